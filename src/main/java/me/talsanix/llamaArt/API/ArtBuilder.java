package me.talsanix.llamaArt.API;

import java.awt.Color;
import java.util.ArrayList;

import me.talsanix.llamaArt.Main;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.material.Wool;

public class ArtBuilder {
	/**
	 * "which" indexes both ImageFileRGBPixels and ImageFileHEXPixels, so the two lists must stay
	 * parallel. Every change records the block's previous type in undoBlocks, keyed by location.
	 */
	public void buildPixelAirOrWool( Player p ,int which, int xPoint, int yPoint, int zPoint, boolean applyPalette, boolean transparency, boolean dither, World world){

		// gets the color of the pixel at the given index
		Color RGBPixel = Main.ImageFileRGBPixels.get(which);
		String whichColor = Main.ImageFileHEXPixels.get(which);

		// Stores the block as refrence
		Block newBlock = world.getBlockAt( xPoint, yPoint, zPoint );
		// Default Block to set is empty.
		String toSet = null;

		try{
			// If the palette is applied
			if ( applyPalette == true && dither == false ) {
				// Start trying to find the closest color in the palette
				ArrayList<Color> PaletteloopList = Main.RGBPallette;
				// This is the last index, which is why the loop below uses <=.
				int paletteSize = PaletteloopList.size() - 1;
				// Finds the nearest color in the palette to the color of the pixel being checked
				Color h = null;
				double distance = 0.0;
				// Any palette colour closer than this starting value replaces it. With an empty
				// palette, h stays null and the exception lands in the catch below.
				double d = 1000000.00;
				toSet = null;
				// Fully transparent pixels skip matching and count as untranslated.
				if ( RGBPixel.getAlpha() != 0 ) {
					for ( int i = 0; i <= paletteSize; i++ ) {
						distance = ColorDistance.getDistance( RGBPixel, PaletteloopList.get(i) );
						if ( distance < d ) {
							d = distance;
							h = PaletteloopList.get(i);
						}
					}
					// The mask drops alpha and the loop pads to six digits. For example, 0x00FF00
					// gives "ff00", then "00ff00", then "00FF00" after toUpperCase.
					String hexString = Integer.toHexString( h.getRGB() & 0xffffff );
					while ( hexString.length() < 6 ) {
						hexString = "0" + hexString;
					}
					toSet = Main.Translate.get(hexString.toUpperCase() );
				} else {
					toSet = null;
				}
			}
			else {
				//find out block to build
				toSet = Main.Translate.get( whichColor.toUpperCase() );
			}
		} catch ( Exception e ) {
			p.sendMessage(ChatColor.GREEN + "Couldn't translate the color "+ ChatColor.YELLOW + whichColor + ChatColor.GREEN + ".");
		}
		// End trying to find the closest color in the palette -- Code
		if ( toSet == null ) {
			// Duplicates are kept, so one colour can appear many times.
			Main.Conflicts.add(whichColor);
			// If transparency is enabled, turn pixel into air
			if ( transparency == true ) {
				// Undo Code
				BlockState oldBlockState = newBlock.getState();
				newBlock.setType( Material.AIR );
				// A later put at the same location replaces the earlier undo entry.
				Main.undoBlocks.put( newBlock.getLocation(), oldBlockState.getType().toString() );
				// Undo Code -- End
			}
			return;
		}

		else if (toSet.equals("AIR") == true) {
			// Undo Code
			BlockState oldBlockState = newBlock.getState();
			newBlock.setType( Material.AIR );
			Main.undoBlocks.put( newBlock.getLocation(), oldBlockState.getType().toString() );
			// Undo Code -- End
			return;
		}

		else {
			// Undo Code
			BlockState oldBlockState = newBlock.getState();
			// Undo Code -- End
			String type =  toSet.substring(0, Math.min(4, toSet.length()));
			Wool woolBlock = null;
			BlockState updatedBlock = null;
			// Wool Blocks
			if ( type.equalsIgnoreCase( "WOOL" ) ) {
				try {
					newBlock.setType( Material.WOOL);
				} catch ( Exception e ) {
					p.sendMessage(ChatColor.GREEN + "Couldn't set Wool Material "+ ChatColor.YELLOW + toSet + ChatColor.GREEN + ".");
				}
				updatedBlock = newBlock.getState();
				woolBlock = (Wool) updatedBlock.getData();
				// Skips the four-letter prefix and its separator, so "WOOL_RED" becomes "RED" for
				// DyeColor.valueOf.
				toSet = toSet.substring(5);
				try {
					woolBlock.setColor(DyeColor.valueOf(toSet));
				} catch ( Exception e) {
					p.sendMessage(ChatColor.GREEN + "Couldn't set Wool color to "+ ChatColor.YELLOW + toSet + ChatColor.GREEN + ".");
					Main.undoBlocks.put( newBlock.getLocation(), oldBlockState.getType().toString() );
					return;
				}
			}
			// Clay Blocks
			else if ( type.equalsIgnoreCase( "CLAY" ) ) {
				try {
					newBlock.setType( Material.STAINED_CLAY);
				} catch ( Exception e ) {
					p.sendMessage(ChatColor.GREEN + "Couldn't set Clay Material "+ ChatColor.YELLOW + toSet + ChatColor.GREEN + ".");
				}
				updatedBlock = newBlock.getState();
				toSet = toSet.substring(5);
				try {
					// Stained clay takes the dye colour as its data value.
					updatedBlock.getData().setData(DyeColor.valueOf(toSet).getWoolData());
				} catch ( Exception e) {
					p.sendMessage(ChatColor.GREEN + "Couldn't set Clay color to "+ ChatColor.YELLOW + toSet + ChatColor.GREEN + ".");
					Main.undoBlocks.put( newBlock.getLocation(), oldBlockState.getType().toString() );
					return;
				}
			}
			// Any other block
			else {
				//set block
				try {
					Material otherMaterial =  Material.valueOf(toSet);
					newBlock.setType( otherMaterial );
				} catch ( Exception e ) {
					p.sendMessage(ChatColor.GREEN + "Couldn't set Other material "+ ChatColor.YELLOW + toSet + ChatColor.GREEN + ".");
					e.printStackTrace();
				}
				updatedBlock = newBlock.getState();
			}
			// Writes the changed state, including the dye colour set on its data, back to the
			// world.
			updatedBlock.update();
			// Undo Code
			Main.undoBlocks.put( newBlock.getLocation(), oldBlockState.getType().toString() );
			// Undo Code -- End
		}
	} // end buildPixelAirOrWool( ) Method


}

/*
 * Places one block of pixel art and records the block's previous material for undo. The material
 * comes from Main.Translate. When ApplyPalette is on and dithering is off, the key is the nearest
 * Main.RGBPallette colour; otherwise it is the given hex string. With no translation, the hex is
 * logged in Main.Conflicts. "AIR" clears the block, and other values become coloured wool, stained
 * clay or a named Material, each change adding a Main.undoBlocks entry.
 */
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

public class BuildPixelAirOrWool {
	public GetSetConfig gc;
	
	public BuildPixelAirOrWool(Main main) {
		gc = new GetSetConfig(main);
	}//constructor

public void buildPixelAirOrWool(Player p, Color RGBPixel, String whichColor, int aPoint, int bPoint, int cPoint, int colorErrors, boolean dither, World world) {
	
	Block newBlock = world.getBlockAt(aPoint, bPoint, cPoint);
	String toSet = null;		

	try {
		if (gc.getConfigBoolean("ApplyPalette") && !dither) {
			ArrayList<Color> PaletteloopList = Main.RGBPallette;
			int paletteSize = (PaletteloopList.size()-1);
			Color h = null;
			double distance = 0;
			// Any real distance beats this start value, and only strictly closer colours replace
			// the best, so ties keep the earlier palette entry.
			double d = 1000000;
			// Alpha 0 skips matching and leaves toSet null, which sends the pixel down the
			// conflict path.
			if (RGBPixel.getAlpha() !=0) {
				for (int i=0; i<=paletteSize; i++) {
					distance = ColorDistance.getDistance(RGBPixel, PaletteloopList.get(i));
					if(distance < d){
						d = distance;
						h = PaletteloopList.get(i);
					}//second if
				}//for loop
				// For example, 0x000AFF gives "aff" from toHexString, which is padded to "000aff"
				// and looked up as "000AFF".
				String hexString = Integer.toHexString(h.getRGB() & 0xffffff);
	        	while (hexString.length() < 6) {
	        		hexString = "0" + hexString;
	        	}//while
	    		toSet = Main.Translate.get(hexString.toUpperCase());
				}//aplha check
			else {
				toSet = null;
			}//alpha check
		} else {
			toSet = Main.Translate.get(whichColor.toUpperCase());
		}//if config apply palette
	} catch (Exception e) {			
		p.sendMessage(ChatColor.GREEN + "Couldn't translate the color " + ChatColor.YELLOW + whichColor + ChatColor.GREEN + ".");
	}//try/catch

	// The block becomes air only when Transparency is on; otherwise it stays unchanged and gets no
	// undo entry.
	if (toSet==null) {
		Main.Conflicts.add(whichColor);
		if (gc.getConfigBoolean("Transparency")) {
			colorErrors++;
			BlockState oldBlockState = newBlock.getState();
			newBlock.setType(Material.AIR);
			Main.undoBlocks.put(newBlock.getLocation(), oldBlockState.getType().toString());
		}//if ignore conflict
	} else if (toSet.equals("AIR")) {
		BlockState oldBlockState = newBlock.getState();
		newBlock.setType(Material.AIR);
        Main.undoBlocks.put(newBlock.getLocation(), oldBlockState.getType().toString());
	} else {
		// Captured before any change so undo stores the material that was here.
		BlockState oldBlockState = newBlock.getState();
		// The first four characters choose the branch; otherwise the value must be a Material name.
		String type = toSet.substring(0, Math.min(4, toSet.length()));
		Wool woolBlock = null;
        BlockState updatedBlock = null;
        
		if (type.equalsIgnoreCase("WOOL")) {
			try {
				newBlock.setType(Material.WOOL);
			} catch (Exception e) {
				p.sendMessage(ChatColor.GREEN + "Couldn't set Wool Material " + ChatColor.YELLOW + toSet + ChatColor.GREEN + ".");
			}//try catch
			updatedBlock = newBlock.getState();
			woolBlock = (Wool)updatedBlock.getData();
			// Drops five characters, so "WOOL_LIGHT_BLUE" leaves LIGHT_BLUE for DyeColor.valueOf;
			// clay values are cut the same way below.
			toSet = toSet.substring(5);
			try {
				woolBlock.setColor(DyeColor.valueOf(toSet));
			} catch (Exception e) {
				p.sendMessage(ChatColor.GREEN + "Couldn't set Wool color to " + ChatColor.YELLOW + toSet + ChatColor.GREEN + ".");
				// By now the material may already be wool, so the old type is recorded before
				// returning without update().
				Main.undoBlocks.put(newBlock.getLocation(), oldBlockState.getType().toString());
				return;
				//don't attempt to updateBlock
			}//try/catch
		} else if (type.equalsIgnoreCase("CLAY")) {
			try {
				newBlock.setType(Material.STAINED_CLAY);
			} catch (Exception e) {
				p.sendMessage(ChatColor.GREEN + "Couldn't set Clay Material " + ChatColor.YELLOW + toSet + ChatColor.GREEN + ".");
			}//try catch
			updatedBlock = newBlock.getState();
			toSet = toSet.substring(5);
			try {
				// Stained clay takes the dye colour as its data value.
				updatedBlock.getData().setData(DyeColor.valueOf(toSet).getWoolData());
			} catch (Exception e) {
				p.sendMessage(ChatColor.GREEN + "Couldn't set Clay color to " + ChatColor.YELLOW + toSet + ChatColor.GREEN + ".");
				Main.undoBlocks.put(newBlock.getLocation(), oldBlockState.getType().toString());
				return;
				//don't attempt to updateBlock
			}//try/catch
		} else {
			try {
				// An unknown name leaves the block's type unchanged, yet update() and the undo
				// entry still follow.
				Material otherMaterial = Material.valueOf(toSet);
				newBlock.setType(otherMaterial);
			} catch (Exception e) {	p.sendMessage(ChatColor.GREEN + "Couldn't set Other material "
					+ ChatColor.YELLOW + toSet + ChatColor.GREEN + ".");e.printStackTrace();
			}//try catch 
			updatedBlock = newBlock.getState();
		}//toset checks first 4 for Wool or Clay
		// Writes this block state back to the world; the colour branches set their dye data
		// through it, and return before this call when the dye name is invalid.
		updatedBlock.update();
        Main.undoBlocks.put(newBlock.getLocation(), oldBlockState.getType().toString());     
	}
}//buildPixelAirOrWool
}//class

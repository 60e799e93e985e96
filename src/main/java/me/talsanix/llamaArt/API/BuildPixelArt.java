/*
 * Lays the loaded image's pixels out as a rectangle of blocks from a start location in one of
 * twelve orientations. It reads the shared lists Main.ImageFileHEXPixels and
 * Main.ImageFileRGBPixels. It walks block coordinates in nested loops chosen by the direction code
 * and hands each block and its pixel to BuildPixelAirOrWool, which places the material and fills
 * Main.undoBlocks. Pixels are taken from the end of the lists backwards, one per block. An
 * optional PixelCheck runs CheckConflicts first and stops the build if it reports conflicts, and
 * the player gets a summary at the end.
 */
package me.talsanix.llamaArt.API;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;

import me.talsanix.llamaArt.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class BuildPixelArt {
	public GetSetConfig gc;
	public Main plugin;
	public BuildPixelAirOrWool setAW;
	public CheckConflicts cc;
	
public BuildPixelArt(Main main) {
		gc = new GetSetConfig(main);
		plugin = new Main();
		setAW = new BuildPixelAirOrWool(main);
		cc = new CheckConflicts();
	}//constructor

public void buildPixelArt(Player p, Location loc, int width, int height, String direction, boolean invert, boolean dither, String filename) {
	// Casting truncates toward zero, so x = -3.7 becomes -3.
	int x1 = (int)loc.getX();
	int y1 = (int)loc.getY();
	int z1 = (int)loc.getZ();
	int colorErrors = 0;
	// Empties the previous build's undo entries so undo covers only this build; this happens
	// before the direction is checked, so an invalid direction still clears them.
	Main.undoBlocks.clear();
	World world = loc.getWorld();
	ArrayList<String> loopList = Main.ImageFileHEXPixels;
	ArrayList<Color>RGBList = Main.ImageFileRGBPixels;
	// One past the next pixel index: each block decrements it before reading, so the first block
	// takes the last pixel and the lists must hold at least width*height entries.
	int which = loopList.size();
	// Reverses Main's shared lists in place, so the reversed order stays in them after this call
	// until they are rebuilt or reversed again.
	if(invert) {
		Collections.reverse(loopList);
		Collections.reverse(RGBList);
	}//invert
		//////////////////////////////SOUTH////////////////////////////////////////////////////
		if (direction.equalsIgnoreCase("S")) {
			// South: a vertical wall in the plane x = x1, rising height blocks and running width
			// blocks toward +z, with z varying fastest, then y. With width 2 and height 2 at
			// (0,64,0), blocks (0,64,0), (0,64,1), (0,65,0) and (0,65,1) take pixel indices 3, 2,
			// 1 and 0.
			int xLoopStart = x1;
			int yLoopStart = y1;
			int zLoopStart = z1;
			int x2 = (x1); 
			int y2 = (y1+height-1);
			int z2 = (z1+width-1);
			int xLoopEnd = x2;
			int yLoopEnd = y2;
			int zLoopEnd = z2;
			// A positive conflict count stops the build before any block is placed; each branch
			// repeats this check after computing its bounds.
			if (gc.getConfigBoolean("PixelCheck")) {
				int noConflicts = cc.checkConflicts(p, filename);
				if (noConflicts > 0) {return;}
			}//check pixelCheck
			for (int xPoint=xLoopStart; xPoint<=xLoopEnd; xPoint++) {
				for (int yPoint=yLoopStart; yPoint<=yLoopEnd; yPoint++) {
					for (int zPoint=zLoopStart; zPoint<=(zLoopEnd); zPoint++) {
						which--;
						setAW.buildPixelAirOrWool(p, RGBList.get(which), loopList.get(which), xPoint, yPoint, zPoint, colorErrors, dither, world);
					}//for z
				}//for y
			}//for x
			//////////////////////////////NORTH////////////////////////////////////////////////////
		}else if (direction.equalsIgnoreCase("N")) {
			// North: the same wall as South, but z runs from z1 down to z1-width+1.
			int xLoopStart = x1;
			int yLoopStart = y1;
			int zLoopStart = z1;
			int x2 = (x1); 
			int y2 = (y1+height-1);
			int z2 = (z1-width+1);
			int xLoopEnd = x2;
			int yLoopEnd = y2;
			int zLoopEnd = z2;
			if (gc.getConfigBoolean("PixelCheck")) {
				int noConflicts = cc.checkConflicts(p, filename);
				if (noConflicts > 0) {return;}
			}//check pixelCheck
			for (int xPoint=xLoopStart; xPoint<=xLoopEnd; xPoint++) {
				for (int yPoint=yLoopStart; yPoint<=yLoopEnd; yPoint++) {
					for (int zPoint=zLoopStart; zPoint>=(zLoopEnd); zPoint--) {
						which--;
						setAW.buildPixelAirOrWool(p, RGBList.get(which), loopList.get(which), xPoint, yPoint, zPoint, colorErrors, dither, world);
					}//for z
				}//for y
			}//for x
			//////////////////////////////EAST////////////////////////////////////////////////////
		}else if (direction.equalsIgnoreCase("E")) {
			// East: a wall in the plane z = z1, running width blocks toward +x, with x varying
			// fastest.
			int xLoopStart = x1;
			int yLoopStart = y1;
			int zLoopStart = z1;
			int x2 = (x1+width-1); 
			int y2 = (y1+height-1);
			int z2 = (z1);
			int xLoopEnd = x2;
			int yLoopEnd = y2;
			int zLoopEnd = z2;
			if (gc.getConfigBoolean("PixelCheck")) {
				int noConflicts = cc.checkConflicts(p, filename);
				if (noConflicts > 0) {return;}
			}//check pixelCheck
			for (int zPoint=zLoopStart; zPoint<=zLoopEnd; zPoint++) {
				for (int yPoint=yLoopStart; yPoint<=yLoopEnd; yPoint++) {
					for (int xPoint=xLoopStart; xPoint<=xLoopEnd; xPoint++) {
						which--;
						setAW.buildPixelAirOrWool(p, RGBList.get(which), loopList.get(which), xPoint, yPoint, zPoint, colorErrors, dither, world);
					}//for x
				}//for y
			}//for z
			//////////////////////////////WEST////////////////////////////////////////////////////
		}else if (direction.equalsIgnoreCase("W")) {
			// West: as East, but x runs down from x1 to x1-width+1.
			int xLoopStart = x1;
			int yLoopStart = y1;
			int zLoopStart = z1;
			int x2 = (x1-width+1); 
			int y2 = (y1+height-1);
			int z2 = (z1);
			int xLoopEnd = x2;
			int yLoopEnd = y2;
			int zLoopEnd = z2;
			if (gc.getConfigBoolean("PixelCheck")) {
				int noConflicts = cc.checkConflicts(p, filename);
				if (noConflicts > 0) {return;}
			}//check pixelCheck
			for (int zPoint=zLoopStart; zPoint<=zLoopEnd; zPoint++) {
				for (int yPoint=yLoopStart; yPoint<=yLoopEnd; yPoint++) {
					for (int xPoint=xLoopStart; xPoint>=xLoopEnd; xPoint--) {
						which--;
						setAW.buildPixelAirOrWool(p, RGBList.get(which), loopList.get(which), xPoint, yPoint, zPoint, colorErrors,dither, world);
					}//for x
				}//for y
			}//for z
			//////////////////////////////SOUTH EAST////////////////////////////////////////////////////
		}else if (direction.equalsIgnoreCase("SE")) {
			// South east: a flat layer at y = y1 (y2 equals y1, so the y loop runs once), spanning
			// height blocks toward +x and width blocks toward +z, with z varying fastest.
			int xLoopStart = x1;
			int yLoopStart = y1;
			int zLoopStart = z1;
			int x2 = (x1+height-1); 
			int y2 = (y1);
			int z2 = (z1+width-1);
			int xLoopEnd = x2;
			int yLoopEnd = y2;
			int zLoopEnd = z2;
			if (gc.getConfigBoolean("PixelCheck")) {
				int noConflicts = cc.checkConflicts(p, filename);
				if (noConflicts > 0) {return;}
			}//check pixelCheck
			for (int xPoint=xLoopStart; xPoint<=xLoopEnd; xPoint++) {
				for (int yPoint=yLoopStart; yPoint<=yLoopEnd; yPoint++) {
					for (int zPoint=zLoopStart; zPoint<=(zLoopEnd); zPoint++) {
						which--;
						setAW.buildPixelAirOrWool(p, RGBList.get(which), loopList.get(which), xPoint, yPoint, zPoint, colorErrors, dither, world);
					}//for z
				}//for y
			}//for x
			//////////////////////////////NORTH EAST////////////////////////////////////////////////////
		}else if (direction.equalsIgnoreCase("NE")) {
			// North east: flat like South east, but z runs down to z1-width+1.
			int xLoopStart = x1;
			int yLoopStart = y1;
			int zLoopStart = z1;
			int x2 = (x1+height-1); 
			int y2 = (y1);
			int z2 = (z1-width+1);
			int xLoopEnd = x2;
			int yLoopEnd = y2;
			int zLoopEnd = z2;
			if (gc.getConfigBoolean("PixelCheck")) {
				int noConflicts = cc.checkConflicts(p, filename);
				if (noConflicts > 0) {return;}
			}//check pixelCheck
			for (int xPoint=xLoopStart; xPoint<=xLoopEnd; xPoint++) {
				for (int yPoint=yLoopStart; yPoint<=yLoopEnd; yPoint++) {
					for (int zPoint=zLoopStart; zPoint>=(zLoopEnd); zPoint--) {
						which--;
						setAW.buildPixelAirOrWool(p, RGBList.get(which), loopList.get(which), xPoint, yPoint, zPoint, colorErrors,dither, world);
					}//for z
				}//for y
			}//for x
			//////////////////////////////NORTH WEST////////////////////////////////////////////////////
		}else if (direction.equalsIgnoreCase("NW")) {
			// North west: flat, with both x and z counting down from the origin.
			int xLoopStart = x1;
			int yLoopStart = y1;
			int zLoopStart = z1;
			int x2 = (x1-height+1); 
			int y2 = (y1);
			int z2 = (z1-width+1);
			int xLoopEnd = x2;
			int yLoopEnd = y2;
			int zLoopEnd = z2;
			if (gc.getConfigBoolean("PixelCheck")) {
				int noConflicts = cc.checkConflicts(p, filename);
				if (noConflicts > 0) {return;}
			}//check pixelCheck
			for (int xPoint=xLoopStart; xPoint>=xLoopEnd; xPoint--) {
				for (int yPoint=yLoopStart; yPoint<=yLoopEnd; yPoint++) {
					for (int zPoint=zLoopStart; zPoint>=(zLoopEnd); zPoint--) {
						which--;
						setAW.buildPixelAirOrWool(p, RGBList.get(which), loopList.get(which), xPoint, yPoint, zPoint, colorErrors,dither, world);
					}//for z
				}//for y
			}//for x
			//////////////////////////////SOUTH WEST////////////////////////////////////////////////////
		}else if (direction.equalsIgnoreCase("SW")) {
			// South west: flat, with x counting down and z counting up.
			int xLoopStart = x1;
			int yLoopStart = y1;
			int zLoopStart = z1;
			int x2 = (x1-height+1); 
			int y2 = (y1);
			int z2 = (z1+width-1);
			int xLoopEnd = x2;
			int yLoopEnd = y2;
			int zLoopEnd = z2;
			if (gc.getConfigBoolean("PixelCheck")) {
				int noConflicts = cc.checkConflicts(p, filename);
				if (noConflicts > 0) {return;}
			}//check pixelCheck
			for (int xPoint=xLoopStart; xPoint>=xLoopEnd; xPoint--) {
				for (int yPoint=yLoopStart; yPoint<=yLoopEnd; yPoint++) {
					for (int zPoint=zLoopStart; zPoint<=(zLoopEnd); zPoint++) {
						which--;
						setAW.buildPixelAirOrWool(p, RGBList.get(which), loopList.get(which), xPoint, yPoint, zPoint, colorErrors,dither, world);
					}//for z
				}//for y
			}//for x
			//////////////////////////////NORTH WEST DOWN////////////////////////////////////////////////////
		}else if (direction.equalsIgnoreCase("NWD")) {
			// North west down: a sloped strip with one row of width blocks per level. x runs down
			// from x1, and z moves one block toward -z before each row, so rows sit at z1-1, z1-2
			// and so on as y rises.
			int xLoopStart = x1;
			int yLoopStart = y1;
			int zLoopStart = z1;
			int x2 = (x1-width+1); 
			int y2 = (y1+height-1);
			int z2 = (z1+width-1);
			int xLoopEnd = x2;
			int yLoopEnd = y2;
			int zLoopEnd = z2;
			if (gc.getConfigBoolean("PixelCheck")) {
				int noConflicts = cc.checkConflicts(p, filename);
				// The PixelCheck if closes on this line, so the row loops below run whether or not
				// the setting is on; the three branches after this one are laid out the same way.
				if (noConflicts > 0) {return;}}
				for (int yPoint=yLoopStart; yPoint<=yLoopEnd; yPoint++) {
					zLoopStart--;
					for (int xPoint=xLoopStart; xPoint>=xLoopEnd; xPoint--) {
						which--;
						setAW.buildPixelAirOrWool(p, RGBList.get(which), loopList.get(which), xPoint, yPoint, zLoopStart, colorErrors, dither, world);
					}//for x
				}//for y
			//////////////////////////////SOUTH WEST DOWN////////////////////////////////////////////////////
		}else if (direction.equalsIgnoreCase("SWD")) {
			// South west down: as North west down, but z steps toward +z before each row, starting
			// at z1+1.
			int xLoopStart = x1;
			int yLoopStart = y1;
			int zLoopStart = z1;
			int x2 = (x1-width+1); 
			int y2 = (y1+height-1);
			int z2 = (z1+width-1);
			int xLoopEnd = x2;
			int yLoopEnd = y2;
			int zLoopEnd = z2;
			if (gc.getConfigBoolean("PixelCheck")) {
				int noConflicts = cc.checkConflicts(p, filename);
				if (noConflicts > 0) {return;}}
				for (int yPoint=yLoopStart; yPoint<=yLoopEnd; yPoint++) {
					zLoopStart++;
					for (int xPoint=xLoopStart; xPoint>=xLoopEnd; xPoint--) {
						which--;
						setAW.buildPixelAirOrWool(p, RGBList.get(which), loopList.get(which), xPoint, yPoint, zLoopStart, colorErrors, dither, world);
					}//for x
				}//for y
			//////////////////////////////SOUTH EAST DOWN////////////////////////////////////////////////////
		}else if (direction.equalsIgnoreCase("SED")) {
			// South east down: x runs up from x1, and z steps toward +z before each row. For
			// example, width 3 and height 2 at (0,64,0) fill x 0 to 2 at y 64, z 1, then at y 65,
			// z 2.
			int xLoopStart = x1;
			int yLoopStart = y1;
			int zLoopStart = z1;
			int x2 = (x1+width-1); 
			int y2 = (y1+height-1);
			int z2 = (z1+height-1);
			int xLoopEnd = x2;
			int yLoopEnd = y2;
			int zLoopEnd = z2;
			if (gc.getConfigBoolean("PixelCheck")) {
				int noConflicts = cc.checkConflicts(p, filename);
				if (noConflicts > 0) {return;}}
				for (int yPoint=yLoopStart; yPoint<=yLoopEnd; yPoint++) {
					zLoopStart++;
					for (int xPoint=xLoopStart; xPoint<=xLoopEnd; xPoint++) {
						which--;
						setAW.buildPixelAirOrWool(p, RGBList.get(which), loopList.get(which), xPoint, yPoint, zLoopStart, colorErrors, dither, world);
					}//for x
				}//for y
			//////////////////////////////NORTH EAST DOWN////////////////////////////////////////////////////
		}else if (direction.equalsIgnoreCase("NED")) {
			// North east down: x runs up, and z steps toward -z before each row, starting at z1-1.
			int xLoopStart = x1;
			int yLoopStart = y1;
			int zLoopStart = z1;
			int x2 = (x1+width-1); 
			int y2 = (y1+height-1);
			int z2 = (z1+width-1);
			int xLoopEnd = x2;
			int yLoopEnd = y2;
			int zLoopEnd = z2;
			if (gc.getConfigBoolean("PixelCheck")) {
				int noConflicts = cc.checkConflicts(p, filename);
				if (noConflicts > 0){return;}}
				for (int yPoint=yLoopStart; yPoint<=yLoopEnd; yPoint++) {
					zLoopStart--;
					for (int xPoint=xLoopStart; xPoint<=xLoopEnd; xPoint++) {
						which--;
						setAW.buildPixelAirOrWool(p, RGBList.get(which), loopList.get(which), xPoint, yPoint, zLoopStart, colorErrors,dither, world);
					}//for x
				}//for y
			//////////////////////////////////INVALID DIRECTION//////////////////////////////////////////////
		} else {p.sendMessage(ChatColor.RED + "Invalid orientation.");return;}
		// Reports the full pixel list size, not the number of blocks visited; when the list holds
		// more than width*height entries, the lowest-index pixels are never placed.
		p.sendMessage(ChatColor.GREEN + " Iterated " + ChatColor.YELLOW + Main.ImageFileHEXPixels.size() + ChatColor.GREEN + " blocks in a " + ChatColor.YELLOW + width + ChatColor.GREEN + " X " + ChatColor.YELLOW + height + ChatColor.GREEN + " area.");
		if (colorErrors>0) {
			p.sendMessage(ChatColor.YELLOW + filename + " produced " + ChatColor.RED + colorErrors + ChatColor.YELLOW + " pixel conflicts.");	
		}//print the # errors
		// The count is the number of distinct locations in Main.undoBlocks; conflict pixels left
		// unchanged add none.
		p.sendMessage(ChatColor.GREEN + "Undo (" + ChatColor.YELLOW + Main.undoBlocks.size() + ChatColor.GREEN + ") changes with " + ChatColor.YELLOW + "/art undo" + ChatColor.GREEN + ".");
	}//buildPixelArt  
}//class

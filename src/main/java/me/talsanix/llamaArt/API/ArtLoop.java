package me.talsanix.llamaArt.API;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;

import me.talsanix.llamaArt.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Turns a start location and a facing code into a queue of {pixel index, x, y, z} entries in
 * Main.ReadyForArtBuilder. It then hands that queue to ArtThrottle, which places the entries over
 * later ticks.
 */
public class ArtLoop {
	private GetSetConfig config;
	private CheckConflicts checker;
	private ArtThrottle throttle;

	public ArtLoop(Main main) {
		config = new GetSetConfig(main);
		checker = new CheckConflicts();
		throttle = new ArtThrottle(main);
	}

	/**
	 * Empties the shared build queue so entries left from an earlier build are not placed again
	 * with this one.
	 */
	private void clear() {
		Main.ReadyForArtBuilder.clear();
	}

	/**
	 * The direction is matched case-insensitively. An unknown code only sends "Invalid
	 * orientation.", and by then the undo list has already been cleared and the pixel lists may be
	 * reversed. In each branch the outer loop walks height and the inner loop walks width, so
	 * width*height entries are queued.
	 */
	public void buildPixelArt(Player p, Location loc, int width, int height, String direction, boolean invert,
			boolean dither, String filename) {
		// local vars for coordinates and loops
		int x1 = loc.getBlockX();
		int y1 = loc.getBlockY();
		int z1 = loc.getBlockZ();

		int x2 = x1;
		int y2 = y1;
		int z2 = z1;

		int xLoopStart = x1;
		int xLoopEnd = x2;

		int yLoopStart = y1;
		int yLoopEnd = y2;

		int zLoopStart = z1;
		int zLoopEnd = z2;

		// local vars from variable config

		boolean applyPalette = config.getConfigBoolean("ApplyPalette");
		boolean transparency = config.getConfigBoolean("Transparency");
		int interval = config.getConfigInt("BlocksPerTick");
		int ramThreshold = config.getConfigInt("RAMThreshold");

		// clear basic vars

		config.setConfigBoolean("CancelBuild", false);

		// Undo entries from earlier builds are dropped here, before the conflict check, so even an
		// aborted or invalid build leaves none.
		Main.undoBlocks.clear();

		// array lists

		ArrayList<String> loopList = Main.ImageFileHEXPixels;
		ArrayList<Color> RGBList = Main.ImageFileRGBPixels;

		// local vars config dependency

		int which = loopList.size();

		// Both lists are reversed together so the HEX and RGB entries at one index stay paired. A
		// second build with invert reverses them back.
		if (invert) {
			Collections.reverse(loopList);
			Collections.reverse(RGBList);
		}

		// check conflicts

		if (config.getConfigBoolean("PixelCheck")) {
			// Any conflict stops here, before the queue is touched or any block is placed. The
			// checker sends its own messages.
			int noConflicts = checker.checkConflicts(p, filename);
			if (noConflicts > 0) {
				return;
			}
		}

		// S
		if (direction.equalsIgnoreCase("S")) {

			// Every valid branch clears the queue first so only this build's coordinates are in
			// it.
			clear();

			// set start coordinates next to the target loc
			zLoopStart = zLoopStart + 1;

			// set stop coordinates
			yLoopEnd = y1 + height - 1;
			// Example: z1 = 10 and width 3 fill z 11..13; y1 = 64 and height 2 fill y 64..65.
			zLoopEnd = z1 + width;

			// outer Y for height
			for (int yPoint = yLoopStart; yPoint <= yLoopEnd; yPoint++) {
				// Z ++ for width
				for (int zPoint = zLoopStart; zPoint <= zLoopEnd; zPoint++) {
					// which starts at the pixel count and is decremented before each add, so the
					// first entry carries size-1. For 6 pixels in a 3x2 area the indexes run 5, 4,
					// 3, 2, 1, 0. If width*height exceeds the pixel count, the indexes go
					// negative.
					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xLoopStart, yPoint, zPoint };
					Main.ReadyForArtBuilder.add(value);
				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

			// N
		} else if (direction.equalsIgnoreCase("N")) {

			clear();

			// set start coordinates next to the target loc
			zLoopStart = zLoopStart - 1;

			// set stop coordinates
			yLoopEnd = y1 + height - 1;
			// Mirror of S: z1 = 10 and width 3 fill z 9, 8, 7.
			zLoopEnd = z1 - width;

			// outer Y for height
			for (int yPoint = yLoopStart; yPoint <= yLoopEnd; yPoint++) {
				// Z -- for width
				for (int zPoint = zLoopStart; zPoint >= zLoopEnd; zPoint--) {
					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xLoopStart, yPoint, zPoint };
					Main.ReadyForArtBuilder.add(value);
				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

			// E
		} else if (direction.equalsIgnoreCase("E")) {

			clear();

			// set start coordinates next to the target loc
			xLoopStart = xLoopStart + 1;

			// set stop coordinates
			xLoopEnd = x1 + width; // update with width of pixel
			// x runs x1+1..x1+width, e.g. x1 = 0 and width 3 give 1..3.
			yLoopEnd = y1 + height - 1;

			// outer Y for height
			for (int yPoint = yLoopStart; yPoint <= yLoopEnd; yPoint++) {
				// X ++ for width
				for (int xPoint = xLoopStart; xPoint <= xLoopEnd; xPoint++) {
					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xPoint, yPoint, zLoopStart };
					Main.ReadyForArtBuilder.add(value);
				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

			// W
		} else if (direction.equalsIgnoreCase("W")) {

			clear();

			// specific setup
			xLoopStart = xLoopStart - 1;

			// x runs x1-1 down to x1-width, e.g. x1 = 0 and width 3 give -1..-3.
			xLoopEnd = x1 - width; // update with width of pixel
			yLoopEnd = y1 + height - 1;

			// outer Y for height
			for (int yPoint = yLoopStart; yPoint <= yLoopEnd; yPoint++) {
				// X -- for width
				for (int xPoint = xLoopStart; xPoint >= xLoopEnd; xPoint--) {
					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xPoint, yPoint, zLoopStart };
					Main.ReadyForArtBuilder.add(value);
				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

			// SW
		} else if (direction.equalsIgnoreCase("SW")) {

			clear();

			// specific setup
			x1 = x1 - 1;

			// After the one-block shift, x2 = x1-width+1 yields exactly width columns. For loc x =
			// 0 and width 4, x runs -1..-4.
			x2 = x1 - width + 1; // update with width of pixel
			y2 = y1 + height - 1;
			z2 = z1 + width - 1;

			xLoopStart = x1;
			xLoopEnd = x2;

			yLoopStart = y1;
			yLoopEnd = y2;

			zLoopStart = z1;
			zLoopEnd = z2;

			// start at height
			for (int yPoint = yLoopStart; yPoint <= yLoopEnd; yPoint++) {

				// start the width
				// reset x loop starts and z loop start before each width loop
				xLoopStart = x1;
				// Both starts are reset per row so every row repeats the same diagonal, one y
				// higher.
				zLoopStart = z1;

				// end same as calculated previously
				for (int xPoint = xLoopStart; xPoint >= xLoopEnd; xPoint--) {
					// z advances before use, so each row's first pixel is at z1+1. With z1 = 0 and
					// width 4, z goes 1..4 while x goes -1..-4, forming a diagonal wall.
					zLoopStart = zLoopStart + 1;

					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xPoint, yPoint, zLoopStart };
					Main.ReadyForArtBuilder.add(value);

				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

			// NW
		} else if (direction.equalsIgnoreCase("NW")) {

			clear();

			// specific setup
			x1 = x1 - 1;

			x2 = x1 - width + 1; // update with width of pixel
			y2 = y1 + height - 1;
			z2 = z1 + width - 1;

			xLoopStart = x1;
			xLoopEnd = x2;

			yLoopStart = y1;
			yLoopEnd = y2;

			zLoopStart = z1;
			zLoopEnd = z2;

			// start at height
			for (int yPoint = yLoopStart; yPoint <= yLoopEnd; yPoint++) {

				// reset x loop starts and z loop start before each width loop
				xLoopStart = x1;
				zLoopStart = z1;

				// end same as calculated previously
				for (int xPoint = xLoopStart; xPoint >= xLoopEnd; xPoint--) {
					// Same as SW, but z steps down: z1-1..z1-width.
					zLoopStart = zLoopStart - 1;

					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xPoint, yPoint, zLoopStart };
					Main.ReadyForArtBuilder.add(value);

				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

			// NE
		} else if (direction.equalsIgnoreCase("NE")) {

			clear();

			// specific setup
			x1 = x1 + 1;

			// For loc x = 0 and width 4, x runs 1..4 after the shift.
			x2 = x1 + width - 1; // update with width of pixel
			y2 = y1 + height - 1;
			z2 = z1 + width - 1;

			xLoopStart = x1;
			xLoopEnd = x2;

			yLoopStart = y1;
			yLoopEnd = y2;

			zLoopStart = z1;
			zLoopEnd = z2;

			// start at height
			for (int yPoint = yLoopStart; yPoint <= yLoopEnd; yPoint++) {

				// reset x loop starts and z loop start before each width loop
				xLoopStart = x1;
				zLoopStart = z1;

				// end same as calculated previously
				for (int xPoint = xLoopStart; xPoint <= xLoopEnd; xPoint++) {
					// z steps down alongside x, giving the NE diagonal.
					zLoopStart = zLoopStart - 1;

					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xPoint, yPoint, zLoopStart };
					Main.ReadyForArtBuilder.add(value);

				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

			// SE
		} else if (direction.equalsIgnoreCase("SE")) {

			clear();

			// specific setup
			x1 = x1 + 1;

			x2 = x1 + width - 1; // update with width of pixel
			y2 = y1 + height - 1;
			z2 = z1 + width - 1;

			xLoopStart = x1;
			xLoopEnd = x2;

			yLoopStart = y1;
			yLoopEnd = y2;

			zLoopStart = z1;
			zLoopEnd = z2;

			// start at height
			for (int yPoint = yLoopStart; yPoint <= yLoopEnd; yPoint++) {

				// reset x loop starts and z loop start before each width loop
				xLoopStart = x1;
				zLoopStart = z1;

				// end same as calculated previously
				for (int xPoint = xLoopStart; xPoint <= xLoopEnd; xPoint++) {
					// z steps up alongside x, giving the SE diagonal.
					zLoopStart = zLoopStart + 1;

					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xPoint, yPoint, zLoopStart };
					Main.ReadyForArtBuilder.add(value);

				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

			// SEF
		} else if (direction.equalsIgnoreCase("SEF")) {

			clear();

			// specific setup
			xLoopStart = xLoopStart + 1;
			zLoopStart = zLoopStart + 1;

			// Flat layer at y1: height counts along x (x1+1..x1+height) and width along z
			// (z1+1..z1+width).
			xLoopEnd = x1 + height; // update with height of pixel
			zLoopEnd = z1 + width; // update with width of pixel

			// outer X for height
			for (int xPoint = xLoopStart; xPoint <= xLoopEnd; xPoint++) {
				// Z ++ for width
				for (int zPoint = zLoopStart; zPoint <= zLoopEnd; zPoint++) {
					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xPoint, yLoopStart, zPoint };
					Main.ReadyForArtBuilder.add(value);
				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

			// NEF
		} else if (direction.equalsIgnoreCase("NEF")) {

			clear();

			// specific setup

			xLoopStart = xLoopStart + 1;
			zLoopStart = zLoopStart - 1;

			xLoopEnd = x1 + height; // update with height of pixel
			// z runs z1-1 down to z1-width.
			zLoopEnd = z1 - width; // update (-) with width of pixel

			// outer X for height
			for (int xPoint = xLoopStart; xPoint <= xLoopEnd; xPoint++) {
				// Z -- for width
				for (int zPoint = zLoopStart; zPoint >= zLoopEnd; zPoint--) {
					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xPoint, yLoopStart, zPoint };
					Main.ReadyForArtBuilder.add(value);
				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

			// NWF
		} else if (direction.equalsIgnoreCase("NWF")) {

			clear();

			// specific setup

			xLoopStart = xLoopStart - 1;
			zLoopStart = zLoopStart - 1;

			// Both axes run downward: x1-1..x1-height and z1-1..z1-width.
			xLoopEnd = x1 - height; // update (-) with height of pixel
			zLoopEnd = z1 - width; // update (-) with width of pixel

			// outer X for height (backwards N/S cuz upward X means pos)
			for (int xPoint = xLoopStart; xPoint >= xLoopEnd; xPoint--) {
				// Z -- for width
				for (int zPoint = zLoopStart; zPoint >= zLoopEnd; zPoint--) {
					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xPoint, yLoopStart, zPoint };
					Main.ReadyForArtBuilder.add(value);
				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

			// SWF
		} else if (direction.equalsIgnoreCase("SWF")) {

			clear();

			// specific setup

			xLoopStart = xLoopStart - 1;
			zLoopStart = zLoopStart + 1;

			// x runs downward and z upward.
			xLoopEnd = x1 - height; // update (-) with height of pixel
			zLoopEnd = z1 + width; // update with width of pixel

			// outer X for height (backwards N/S cuz upward X means pos)
			for (int xPoint = xLoopStart; xPoint >= xLoopEnd; xPoint--) {
				// Z ++ for width
				for (int zPoint = zLoopStart; zPoint <= zLoopEnd; zPoint++) {
					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xPoint, yLoopStart, zPoint };
					Main.ReadyForArtBuilder.add(value);
				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

			// WDN
		} else if (direction.equalsIgnoreCase("WDN")) {

			clear();

			// specific setup

			x2 = x1 - width + 1; // update with width of pixel
			y2 = y1 + height - 1;
			z2 = z1 + width - 1;

			// x runs x1-1 down to x1-width, which is width columns.
			xLoopStart = x1 - 1;
			xLoopEnd = x2 - 1;

			yLoopStart = y1;
			yLoopEnd = y2;

			// z starts one past z1 because it is decremented before each row. Rows land on z1,
			// z1-1, …, e.g. height 3 at z1 = 10 gives z 10, 9, 8.
			zLoopStart = z1 + 1;
			zLoopEnd = z2 + 1;

			// start at height, each row one block further north
			for (int yPoint = yLoopStart; yPoint <= yLoopEnd; yPoint++) {

				zLoopStart = zLoopStart - 1;

				for (int xPoint = xLoopStart; xPoint >= xLoopEnd; xPoint--) {
					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xPoint, yPoint, zLoopStart };
					Main.ReadyForArtBuilder.add(value);

				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

			// WDS
		} else if (direction.equalsIgnoreCase("WDS")) {

			clear();

			// specific setup

			x2 = x1 - width + 1; // update with width of pixel
			y2 = y1 + height - 1;
			z2 = z1 + width - 1;

			xLoopStart = x1 - 1;
			xLoopEnd = x2 - 1;

			yLoopStart = y1;
			yLoopEnd = y2;

			// z starts one short of z1 and is incremented per row, so rows land on z1, z1+1, ….
			zLoopStart = z1 - 1;
			zLoopEnd = z2 - 1;

			// start at height, each row one block further south
			for (int yPoint = yLoopStart; yPoint <= yLoopEnd; yPoint++) {

				zLoopStart = zLoopStart + 1;

				for (int xPoint = xLoopStart; xPoint >= xLoopEnd; xPoint--) {
					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xPoint, yPoint, zLoopStart };
					Main.ReadyForArtBuilder.add(value);

				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

			// EDS
		} else if (direction.equalsIgnoreCase("EDS")) {

			clear();

			// specific setup

			x2 = x1 + width - 1; // update with width of pixel
			y2 = y1 + height - 1;
			z2 = z1 + width - 1;

			// x runs x1+1..x1+width.
			xLoopStart = x1 + 1;
			xLoopEnd = x2 + 1;

			yLoopStart = y1;
			yLoopEnd = y2;

			// Rows land on z1, z1+1, …, as in WDS.
			zLoopStart = z1 - 1;
			zLoopEnd = z2 - 1;

			// start at height, each row one block further south
			for (int yPoint = yLoopStart; yPoint <= yLoopEnd; yPoint++) {

				zLoopStart = zLoopStart + 1;

				for (int xPoint = xLoopStart; xPoint <= xLoopEnd; xPoint++) {
					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xPoint, yPoint, zLoopStart };
					Main.ReadyForArtBuilder.add(value);

				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

			// EDN
		} else if (direction.equalsIgnoreCase("EDN")) {

			clear();

			// specific setup

			x2 = x1 + width - 1; // update with width of pixel
			y2 = y1 + height - 1;
			z2 = z1 + width - 1;

			xLoopStart = x1 + 1;
			xLoopEnd = x2 + 1;

			yLoopStart = y1;
			yLoopEnd = y2;

			// Rows land on z1, z1-1, …, as in WDN.
			zLoopStart = z1 + 1;
			zLoopEnd = z2 + 1;

			// start at height, each row one block further north
			for (int yPoint = yLoopStart; yPoint <= yLoopEnd; yPoint++) {

				zLoopStart = zLoopStart - 1;

				for (int xPoint = xLoopStart; xPoint <= xLoopEnd; xPoint++) {
					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xPoint, yPoint, zLoopStart };
					Main.ReadyForArtBuilder.add(value);

				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

			// SDE
		} else if (direction.equalsIgnoreCase("SDE")) {

			clear();

			// specific setup

			x2 = x1 + width - 1; // update with width of pixel
			y2 = y1 + height - 1;
			z2 = z1 + width - 1;

			// x starts one below x1 and rises before each row, so rows sit at x1, x1+1, …. z runs
			// z1+1..z1+width.
			xLoopStart = x1 - 1;
			xLoopEnd = x2 - 1;

			yLoopStart = y1;
			yLoopEnd = y2;

			zLoopStart = z1 + 1;
			zLoopEnd = z2 + 1;

			// start at height
			for (int yPoint = yLoopStart; yPoint <= yLoopEnd; yPoint++) {

				xLoopStart = xLoopStart + 1;

				for (int zPoint = zLoopStart; zPoint <= zLoopEnd; zPoint++) {
					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xLoopStart, yPoint, zPoint };
					Main.ReadyForArtBuilder.add(value);

				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

			// SDW
		} else if (direction.equalsIgnoreCase("SDW")) {

			clear();

			// specific setup

			x2 = x1 + width - 1; // update with width of pixel
			y2 = y1 + height - 1;
			z2 = z1 + width - 1;

			// x starts one above x1 and falls before each row, so rows sit at x1, x1-1, ….
			xLoopStart = x1 + 1;
			xLoopEnd = x2 + 1;

			yLoopStart = y1;
			yLoopEnd = y2;

			zLoopStart = z1 + 1;
			zLoopEnd = z2 + 1;

			// start at height
			for (int yPoint = yLoopStart; yPoint <= yLoopEnd; yPoint++) {

				xLoopStart = xLoopStart - 1;

				for (int zPoint = zLoopStart; zPoint <= zLoopEnd; zPoint++) {
					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xLoopStart, yPoint, zPoint };
					Main.ReadyForArtBuilder.add(value);

				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

			// NDW
		} else if (direction.equalsIgnoreCase("NDW")) {

			clear();

			// specific setup

			x2 = x1 + width - 1; // update with width of pixel
			y2 = y1 + height - 1;
			// z runs z1-1 down to z1-width; rows sit at x1, x1-1, ….
			z2 = z1 - width + 1;

			xLoopStart = x1 + 1;
			xLoopEnd = x2 + 1;

			yLoopStart = y1;
			yLoopEnd = y2;

			zLoopStart = z1 - 1;
			zLoopEnd = z2 - 1;

			// start at height
			for (int yPoint = yLoopStart; yPoint <= yLoopEnd; yPoint++) {

				xLoopStart = xLoopStart - 1;

				for (int zPoint = zLoopStart; zPoint >= zLoopEnd; zPoint--) {
					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xLoopStart, yPoint, zPoint };
					Main.ReadyForArtBuilder.add(value);

				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

			// NDE
		} else if (direction.equalsIgnoreCase("NDE")) {

			clear();

			// specific setup

			x2 = x1 + width - 1; // update with width of pixel
			y2 = y1 + height - 1;
			z2 = z1 - width + 1;

			// z runs z1-1 down to z1-width; rows sit at x1, x1+1, ….
			xLoopStart = x1 - 1;
			xLoopEnd = x2 - 1;

			yLoopStart = y1;
			yLoopEnd = y2;

			zLoopStart = z1 - 1;
			zLoopEnd = z2 - 1;

			// start at height
			for (int yPoint = yLoopStart; yPoint <= yLoopEnd; yPoint++) {

				xLoopStart = xLoopStart + 1;

				for (int zPoint = zLoopStart; zPoint >= zLoopEnd; zPoint--) {
					which--; // update list size throttle decreasing value decrementer
					Integer[] value = { which, xLoopStart, yPoint, zPoint };
					Main.ReadyForArtBuilder.add(value);

				}
			}

			throttle.artThrottle(p, dither, interval, ramThreshold, applyPalette, transparency, width, height, filename);

		} else
			p.sendMessage(ChatColor.RED + "Invalid orientation.");
	}
}

/*
 * Checks the cancel, undo, list and log commands of /art against the blocks and messages they
 * leave, using imports of data-folder PNGs run on the scheduler.
 */
package me.talsanix.llamaArt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

class ManageCommandsTest extends PluginHarness {

	@Test
	void cancelStopsTheRunningImport() throws IOException {
		image("pic.png", 3, PICTURE);
		type(op, "/art pic.png S");
		// After 41 ticks the test expects some but not all of the six blocks placed, so the cancel
		// lands mid-import.
		ticks(41);
		int placed = blocks().size();
		type(op, "/art cancel");
		finish();
		assertTrue(op.messages.contains("Import cancelled."));
		assertTrue(placed > 0 && placed < 6);
		// No block is placed after the cancel, even when ticking until nothing is scheduled.
		assertEquals(placed, blocks().size());

		// A second cancel finds nothing running.
		type(op, "/art cancel");
		assertEquals("There is no import to cancel.", op.messages.get(op.messages.size() - 1));
	}

	@Test
	void undoPutsBackWhatTheLastImportReplaced() throws IOException {
		World world = server.getWorld("world");
		// The stone stands where the first red pixel lands, so undo must restore the replaced
		// block rather than only remove the wool.
		world.getBlockAt(0, 64, 1).setType(Material.STONE);
		image("pic.png", 3, PICTURE);
		type(op, "/art pic.png S");
		finish();
		type(op, "/art undo");
		assertTrue(op.messages.contains("Undo finished. (6)"));
		assertEquals(Arrays.asList("0 64 1 STONE"), blocks());
		// Cleared by hand, since undo put it back.
		world.getBlockAt(0, 64, 1).setType(Material.AIR);

		// The last import's changes are spent, so a second undo has nothing left to do.
		type(op, "/art undo");
		assertEquals("Nothing to undo", op.messages.get(op.messages.size() - 1));
	}

	@Test
	void listNamesTheImageFilesOfTheDataFolder() throws IOException {
		image("pic.png", 1, WHITE);
		// This file is named like a picture but holds text, and the list excludes it.
		Files.write(dataFile("notes.png.txt").toPath(), "no picture".getBytes());
		type(op, "/art list");
		assertEquals("Image files in the plugin folder:", op.messages.get(0));
		assertTrue(op.messages.contains("pic.png"));
		assertTrue(!op.messages.contains("notes.png.txt") && !op.messages.contains("config.yml"));
	}

	@Test
	void logWritesTheColoursThatHadNoBlock() throws IOException {
		image("odd.png", 2, WHITE, OFF_PALETTE);
		// With the palette no longer applied, the 123456 pixel is logged as a conflict, while the
		// palette's E4E4E4 is not.
		type(op, "/art toggle palette");
		type(op, "/art odd.png S");
		finish();
		type(op, "/art log");
		assertTrue(op.messages.contains("Pixel conflicts of the last import written to the plugin folder."));
		String html = new String(Files.readAllBytes(dataFile("PixelConflicts.html").toPath()));
		// Only the text after the heading is searched.
		String conflicts = html.substring(html.indexOf("<h1>Pixel Conflicts</h1>"));
		assertTrue(conflicts.contains("#123456"));
		assertTrue(!conflicts.contains("#E4E4E4"));
	}
}

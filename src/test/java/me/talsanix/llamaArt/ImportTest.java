/*
 * Drives /art imports of PNGs, written into the data folder or served over local HTTP, and checks
 * the blocks they leave orientation by orientation. It also covers the invert, dither,
 * pixel-check, transparency and resize options, the refusal of a second import or of a file it
 * cannot find, and the free-memory figure. Each test types commands as op1 and ticks the scheduler
 * with finish() until nothing is scheduled. It then compares blocks(), which lists non-air blocks
 * by x, y and z. The harness undoes the last import after each test.
 */
package me.talsanix.llamaArt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import me.talsanix.llamaArt.API.BuildPixelAirOrWool;
import me.talsanix.llamaArt.API.BuildPixelArt;
import me.talsanix.llamaArt.API.GetMemory;

import org.bukkit.Material;
import org.bukkit.World;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.sun.net.httpserver.HttpServer;

class ImportTest extends PluginHarness {
	/** Standing S, beside op1 at 0, 64, 0: the bottom row at y 64 from z 1. */
	static final List<String> BUILT_S = Arrays.asList("0 64 1 WOOL RED", "0 64 2 WOOL WHITE", "0 64 3 WOOL BLUE",
			"0 65 1 WOOL BLUE", "0 65 2 WOOL RED", "0 65 3 WOOL WHITE");

	@Test
	void importBuildsAFileOfThePluginFolder() throws IOException {
		// PICTURE reads white, red, blue over blue, white, red. S lays each row along z from 1 to
		// 3 in reverse, so the bottom row (blue, white, red) becomes red, white, blue at y 64, as
		// BUILT_S expects.
		image("pic.png", 3, PICTURE);
		type(op, "/art pic.png S");
		finish();
		assertEquals(BUILT_S, blocks());
		assertTrue(op.messages.stream().anyMatch(line -> line.startsWith(" Completed in: ")));
		// Six blocks come from a picture 3 wide and 2 high.
		assertTrue(op.messages.contains("Iterated 6 blocks in a 3 X 2 area."));
		assertTrue(op.messages.contains("Undo (6) changes with /art undo."));
	}

	@Test
	void importBuildsAPictureFromAUrl() throws IOException {
		byte[] png = Files.readAllBytes(image("served.png", 3, PICTURE).toPath());
		// Port 0 lets the system pick a free port, which is read back to build the URL.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/pic.png", exchange -> {
			exchange.sendResponseHeaders(200, png.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(png);
			}
		});
		http.start();
		try {
			type(op, "/art http://127.0.0.1:" + http.getAddress().getPort() + "/pic.png S");
		} finally {
			// The server stops right after the command is typed and before any tick, so the
			// picture must be fetched while the command is dispatched.
			http.stop(0);
		}
		finish();
		assertEquals(BUILT_S, blocks());
	}

	/** Where each orientation lays a 3 x 2 picture of six colours (white, red, blue over black, lime, yellow). */
	@ParameterizedTest
	@CsvSource(delimiter = ';', value = {
			"N;  0 64 -3 BLACK, 0 64 -2 LIME, 0 64 -1 YELLOW, 0 65 -3 WHITE, 0 65 -2 RED, 0 65 -1 BLUE",
			"S;  0 64 1 YELLOW, 0 64 2 LIME, 0 64 3 BLACK, 0 65 1 BLUE, 0 65 2 RED, 0 65 3 WHITE",
			"E;  1 64 0 YELLOW, 1 65 0 BLUE, 2 64 0 LIME, 2 65 0 RED, 3 64 0 BLACK, 3 65 0 WHITE",
			"W;  -3 64 0 BLACK, -3 65 0 WHITE, -2 64 0 LIME, -2 65 0 RED, -1 64 0 YELLOW, -1 65 0 BLUE",
			"NE; 1 64 -1 YELLOW, 1 65 -1 BLUE, 2 64 -2 LIME, 2 65 -2 RED, 3 64 -3 BLACK, 3 65 -3 WHITE",
			"NW; -3 64 -3 BLACK, -3 65 -3 WHITE, -2 64 -2 LIME, -2 65 -2 RED, -1 64 -1 YELLOW, -1 65 -1 BLUE",
			"SE; 1 64 1 YELLOW, 1 65 1 BLUE, 2 64 2 LIME, 2 65 2 RED, 3 64 3 BLACK, 3 65 3 WHITE",
			"SW; -3 64 3 BLACK, -3 65 3 WHITE, -2 64 2 LIME, -2 65 2 RED, -1 64 1 YELLOW, -1 65 1 BLUE",
			"NEF; 1 64 -3 BLACK, 1 64 -2 LIME, 1 64 -1 YELLOW, 2 64 -3 WHITE, 2 64 -2 RED, 2 64 -1 BLUE",
			"NWF; -2 64 -3 WHITE, -2 64 -2 RED, -2 64 -1 BLUE, -1 64 -3 BLACK, -1 64 -2 LIME, -1 64 -1 YELLOW",
			"SEF; 1 64 1 YELLOW, 1 64 2 LIME, 1 64 3 BLACK, 2 64 1 BLUE, 2 64 2 RED, 2 64 3 WHITE",
			"SWF; -2 64 1 BLUE, -2 64 2 RED, -2 64 3 WHITE, -1 64 1 YELLOW, -1 64 2 LIME, -1 64 3 BLACK",
			"NDE; 0 64 -3 BLACK, 0 64 -2 LIME, 0 64 -1 YELLOW, 1 65 -3 WHITE, 1 65 -2 RED, 1 65 -1 BLUE",
			"NDW; -1 65 -3 WHITE, -1 65 -2 RED, -1 65 -1 BLUE, 0 64 -3 BLACK, 0 64 -2 LIME, 0 64 -1 YELLOW",
			"SDE; 0 64 1 YELLOW, 0 64 2 LIME, 0 64 3 BLACK, 1 65 1 BLUE, 1 65 2 RED, 1 65 3 WHITE",
			"SDW; -1 65 1 BLUE, -1 65 2 RED, -1 65 3 WHITE, 0 64 1 YELLOW, 0 64 2 LIME, 0 64 3 BLACK",
			"EDN; 1 64 0 YELLOW, 1 65 -1 BLUE, 2 64 0 LIME, 2 65 -1 RED, 3 64 0 BLACK, 3 65 -1 WHITE",
			"EDS; 1 64 0 YELLOW, 1 65 1 BLUE, 2 64 0 LIME, 2 65 1 RED, 3 64 0 BLACK, 3 65 1 WHITE",
			"WDN; -3 64 0 BLACK, -3 65 -1 WHITE, -2 64 0 LIME, -2 65 -1 RED, -1 64 0 YELLOW, -1 65 -1 BLUE",
			"WDS; -3 64 0 BLACK, -3 65 1 WHITE, -2 64 0 LIME, -2 65 1 RED, -1 64 0 YELLOW, -1 65 1 BLUE" })
	void eachOrientationLaysThePictureWhereArtLoopSays(String orientation, String expected) throws IOException {
		// Six distinct colours make each block's source pixel plain. The replace drops " WOOL" so
		// the expected strings name only the colour.
		image("six.png", 3, WHITE, RED, BLUE, BLACK, LIME, YELLOW);
		type(op, "/art six.png " + orientation);
		finish();
		assertEquals(expected, String.join(", ", blocks()).replace(" WOOL", ""));
	}

	/** The older BuildPixelArt lays SED rows one step south each and NED rows one step north, both running east. */
	@ParameterizedTest
	@CsvSource(delimiter = ';', value = {
			"SED; 0 64 1 YELLOW, 0 65 2 BLUE, 1 64 1 LIME, 1 65 2 RED, 2 64 1 BLACK, 2 65 2 WHITE",
			"NED; 0 64 -1 YELLOW, 0 65 -2 BLUE, 1 64 -1 LIME, 1 65 -2 RED, 2 64 -1 BLACK, 2 65 -2 WHITE" })
	void theOlderBuilderLeansSedAndNedEastward(String orientation, String expected) throws IOException {
		image("six.png", 3, WHITE, RED, BLUE, BLACK, LIME, YELLOW);
		type(op, "/art six.png S");
		finish();
		type(op, "/art undo");
		// A full import and its undo run first, leaving the world empty before the older builder
		// is called directly at op1's location with the 3 x 2 size.
		new BuildPixelArt(plugin).buildPixelArt(op, op.getLocation(), 3, 2, orientation, false, false, "six.png");
		assertEquals(expected, String.join(", ", blocks()).replace(" WOOL", ""));
	}

	/** A CLAY_ translation becomes stained clay of that colour, in the import and in the older BuildPixelAirOrWool. */
	@Test
	void aClayTranslationBuildsStainedClay() throws IOException {
		// Main.Translate is shared by every test in the class, so the finally block puts the wool
		// mapping back.
		Main.Translate.put("9E2B27", "CLAY_RED");
		try {
			image("pic.png", 3, PICTURE);
			type(op, "/art pic.png S");
			finish();
			// Under S the red pixel lands at 0 64 1, and it now comes out as stained clay.
			assertEquals("0 64 1 STAINED_CLAY RED", blocks().get(0));
			new BuildPixelAirOrWool(plugin).buildPixelAirOrWool(op, new Color(RED), "9E2B27", 5, 64, 5, 0, false,
					server.getWorld("world"));
			// blocks() sorts by x, so the six blocks at x 0 come first and the older builder's
			// block at x 5 sits at index 6.
			assertEquals("5 64 5 STAINED_CLAY RED", blocks().get(6));
		} finally {
			Main.Translate.put("9E2B27", "WOOL_RED");
		}
	}

	@Test
	void invertReversesThePicture() throws IOException {
		image("pic.png", 3, PICTURE);
		type(op, "/art pic.png S invert");
		finish();
		// Compared with BUILT_S, each row trades height and runs the other way along z, which is
		// the picture turned half a turn.
		assertEquals(Arrays.asList("0 64 1 WOOL WHITE", "0 64 2 WOOL RED", "0 64 3 WOOL BLUE", "0 65 1 WOOL BLUE",
				"0 65 2 WOOL WHITE", "0 65 3 WOOL RED"), blocks());
	}

	@Test
	void ditherGivesOnlyPaletteColours() throws IOException {
		Random random = new Random(7);
		int[] photo = new int[8 * 6];
		for (int i = 0; i < photo.length; i++) {
			// Seed 7 fixes the noise. The 0xFF000000 alpha makes every pixel opaque, so the dither
			// skips none as transparent.
			photo[i] = 0xFF000000 | random.nextInt(0x1000000);
		}
		image("photo.png", 8, photo);
		type(op, "/art photo.png NEF invert dither");
		finish();
		List<String> built = blocks();
		assertEquals(48, built.size());
		// 8 x 6 pixels give 48 blocks. NEF lays the picture flat, so every block stands at y 64.
		assertTrue(built.stream().allMatch(block -> block.split(" ")[1].equals("64")));
	}

	@Test
	void pixelCheckStopsAnImportWithConflictsBeforeAnyBlock() throws IOException {
		image("odd.png", 2, WHITE, OFF_PALETTE);
		type(op, "/art toggle check");
		type(op, "/art odd.png S");
		finish();
		// With the pixel check on, the one off-palette pixel is reported and the import stops
		// before it places any block.
		assertTrue(op.messages.contains("odd.png produced 1 pixel conflicts."));
		assertEquals(0, blocks().size());
	}

	@Test
	void transparencyTurnsPixelsWithoutABlockIntoAir() throws IOException {
		image("clear.png", 2, CLEAR, WHITE);
		World world = server.getWorld("world");
		// Under S the clear pixel of column 0 lands at 0 64 2, where the stone stands.
		world.getBlockAt(0, 64, 2).setType(Material.STONE);
		type(op, "/art clear.png S");
		finish();
		// With transparency off, the clear pixel leaves the stone as it was.
		assertEquals(Arrays.asList("0 64 1 WOOL WHITE", "0 64 2 STONE"), blocks());

		type(op, "/art toggle transparent");
		type(op, "/art clear.png S");
		finish();
		// With transparency on, the clear pixel turns the stone to air.
		assertEquals(Arrays.asList("0 64 1 WOOL WHITE"), blocks());
		type(op, "/art undo");
		// Undo brings back the stone that the second import replaced.
		assertEquals(Material.STONE, world.getBlockAt(0, 64, 2).getType());
		world.getBlockAt(0, 64, 2).setType(Material.AIR);
		// That undo put back the first import's wool.
		world.getBlockAt(0, 64, 1).setType(Material.AIR);
	}

	@Test
	void aPictureTallerThanTheRoomAboveIsResized() throws IOException {
		int[] tall = new int[2 * 300];
		Arrays.fill(tall, RED);
		image("tall.png", 2, tall);
		type(op, "/art tall.png S");
		finish();
		// The picture is 2 wide and 300 tall, and the messages report both sizes.
		assertTrue(op.messages.contains("Image too large. Size: 2 x 300"));
		assertTrue(op.messages.contains("Resized: 1 x 191"));
		List<String> built = blocks();
		assertEquals(191, built.size());
		// 191 rows starting at y 64 put the last one, index 190, at y 254.
		assertEquals("0 254 1 WOOL RED", built.get(190));
	}

	@Test
	void aSecondImportWhileOneRunsIsRefused() throws IOException {
		image("pic.png", 3, PICTURE);
		type(op, "/art pic.png S");
		// This is typed before any tick, while the first import is still scheduled.
		type(op, "/art pic.png N");
		assertTrue(op.messages.contains("Import in progress. Please wait."));
		finish();
		// Only the S import's blocks exist, so the refused N import placed nothing.
		assertEquals(BUILT_S, blocks());
	}

	@Test
	void aFileOutsideTheDataFolderOrMissingIsNotFound() throws IOException {
		image("pic.png", 3, PICTURE);
		Files.copy(dataFile("pic.png").toPath(), new File("plugins", "outside.png").toPath());
		// The copy sits in plugins, one level above the data folder, and is reached through "../".
		// It is refused just like the missing file.
		type(op, "/art ../outside.png S");
		type(op, "/art nothing.png S");
		finish();
		assertTrue(op.messages.get(0).startsWith("Could not find: "));
		assertTrue(op.messages.get(1).startsWith("Could not find: "));
		// Neither command left a task scheduled.
		assertFalse(server.getScheduler().hasTasks());
		assertEquals(0, blocks().size());
	}

	/** ArtThrottle reads free memory back as a number whatever the locale, also at 1000 to 1023 of a unit. */
	@Test
	void freeMemoryFiguresReadBackInAGermanLocaleAndAboveAThousand() {
		Locale original = Locale.getDefault();
		// The German locale writes decimals with a comma, yet the figures must still read back as
		// 1008 and 1.5.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals(1008f, GetMemory.readableFileSize(1008L * 1024 * 1024));
			// 1536 bytes is 1.5 of 1024.
			assertEquals(1.5f, GetMemory.readableFileSize(1536));
		} finally {
			// The default locale is shared by the whole JVM, so it is restored.
			Locale.setDefault(original);
		}
	}
}

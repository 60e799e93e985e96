/*
 * Checks the settings commands. Throttle and threshold values are checked, stored in config.yml
 * and shown by /art status. Toggle flips its three keys. /art answers unknown input with its
 * usage, and it refuses players who are not operators and the console.
 */
package me.talsanix.llamaArt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class SettingsCommandsTest extends PluginHarness {

	@Test
	void throttleAndThresholdAreStoredAndShownByStatus() throws IOException {
		type(op, "/art throttle 7");
		type(op, "/art threshold 40");
		type(op, "/art throttle fast");
		type(op, "/art throttle 0");
		type(op, "/art threshold 1");
		type(op, "/art threshold 101");
		// The rejected values left the stored 7 and 40 in place.
		Map<String, Object> config = savedConfig();
		assertEquals(7, config.get("BlocksPerTick"));
		assertEquals(40, config.get("RAMThreshold"));
		// Each command answers with exactly one line. Thresholds are accepted from 2 to 100, and
		// throttles above 0.
		assertEquals(Arrays.asList("Blocks-Per-Tick set to 7", "RAM Threshold set to 40%", "Invalid throttle fast.",
				"Throttle must be greater than 0.", "RAM Threshold ( 1 ) must be between 2 and 100",
				"RAM Threshold ( 101 ) must be between 2 and 100"), op.messages);

		op.messages.clear();
		type(op, "/art status");
		// The status listing puts the throttle at index 5 and the threshold at index 6, after the
		// three toggles at indexes 2 to 4.
		assertEquals("Blocks Per Tick: 7 - /art throttle #", op.messages.get(5));
		assertEquals("RAM Threshold: 40 - /art threshold %", op.messages.get(6));
	}

	@Test
	void toggleFlipsEachKey() throws IOException {
		type(op, "/art toggle check");
		type(op, "/art toggle transparent");
		type(op, "/art toggle palette");
		Map<String, Object> config = savedConfig();
		// The shipped settings have check and transparency off and palette on, and one toggle each
		// reverses them.
		assertEquals(true, config.get("PixelCheck"));
		assertEquals(true, config.get("Transparency"));
		assertEquals(false, config.get("ApplyPalette"));
		op.messages.clear();
		type(op, "/art status");
		assertEquals("Pixel Check: ON - /art toggle check", op.messages.get(2));
		assertEquals("Existing Block Transparency: ON - /art toggle transparent", op.messages.get(3));
		assertEquals("Apply Palette: OFF - /art toggle palette", op.messages.get(4));

		type(op, "/art toggle check");
		assertEquals(false, savedConfig().get("PixelCheck"));
		// An unknown key gets the toggle usage.
		type(op, "/art toggle colour");
		assertTrue(op.messages.get(op.messages.size() - 1).startsWith("/art toggle [palette|transparent|check]"));
	}

	@Test
	void usageIsShownAndOnlyOperatorsPlayersMayUseArt() {
		// A bare /art, an unknown subcommand and the /llamaart name each show the usage.
		type(op, "/art");
		type(op, "/art paint");
		type(op, "/llamaart");
		assertEquals(3, op.messages.stream().filter(line -> line.startsWith("Usage: /art [image|URL]")).count());

		// guest1 joins without operator rights, and both of its commands are refused.
		Player guest = server.join("guest1", false);
		type(guest, "/art status");
		type(guest, "/llamaart");
		assertEquals(Arrays.asList("You do not have access to that command.", "You do not have access to that command."),
				guest.messages);

		// The console gets no chat, so its refusal is caught from System.out.
		String printed = console(() -> type(server.getConsoleSender(), "/art status"));
		assertEquals("/art - should not be run from the console.", printed.trim());
	}
}

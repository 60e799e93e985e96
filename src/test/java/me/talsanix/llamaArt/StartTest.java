/*
 * Checks what startup leaves: six config keys, 19 colour translations in memory and in their file,
 * hex and RGB palette files that open with E4E4E4 as 228,228,228, and a non-empty palette image.
 */
package me.talsanix.llamaArt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class StartTest extends PluginHarness {

	@Test
	void startFillsTheDataFolderAndLoadsThePalette() throws IOException {
		assertEquals(6, savedConfig().size());
		assertEquals(19, Main.Translate.size());
		assertEquals("WOOL_SILVER", Main.Translate.get("A0A7A7"));
		assertEquals(19, Files.readAllLines(dataFile("llamaArtColorTranslations.txt").toPath()).size());
		assertEquals("E4E4E4", Files.readAllLines(dataFile("llamaArtHEXPalette.txt").toPath()).get(0));
		assertEquals("228,228,228", Files.readAllLines(dataFile("llamaArtRGBPalette.txt").toPath()).get(0));
		assertTrue(dataFile("llamaArtColorPalette.png").length() > 0);
	}
}

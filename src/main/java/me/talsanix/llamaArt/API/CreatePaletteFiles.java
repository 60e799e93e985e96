package me.talsanix.llamaArt.API;

import java.awt.Color;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import me.talsanix.llamaArt.Main;

public class CreatePaletteFiles {
	
	/**
	 * Creates a Hex Color palette file.
	 * 
	 * @param file Location of the file that will be created
	 * @throws IOException 
	 */
	public static void createHexPalletteFile(String file) throws IOException {
		ArrayList<String> hex = Main.HexPallette;
		PrintWriter phex = new PrintWriter(new FileOutputStream(file));

		for (String s : hex) {
			phex.println(s);
		}
		phex.flush();
		phex.close();
	}
	
	/**
	 * Creates an RGB Color palette file.
	 * 
	 * @param file Location of the file that will be created
	 * @throws IOException 
	 */
	public static void createRGBPalletteFile(String file) throws IOException {
		ArrayList<Color> rgb = Main.RGBPallette;
		PrintWriter prgb = new PrintWriter(new FileOutputStream(file));

		for (Color color : rgb) {
			int cRed = color.getRed();
			int cGreen = color.getGreen();
			int cBlue = color.getBlue();
			prgb.println(cRed + "," + cGreen + "," + cBlue);
		}
		prgb.flush();
		prgb.close();
	}

}

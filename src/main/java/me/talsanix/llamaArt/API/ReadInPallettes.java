/*
 * Loads a palette file of "hex,name" lines into Main.Translate, Main.HexPallette and
 * Main.RGBPallette, uppercasing both fields.
 */
package me.talsanix.llamaArt.API;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.FileReader;

import me.talsanix.llamaArt.Main;

public class ReadInPallettes {
	
	/**
	 * Reads in the Color Pallette file.
	 * 
	 * @param file ColorPallette.txt location of file
	 * @throws Exception
	 */
	public static void readColorPallette(String file) throws Exception {
		BufferedReader in = new BufferedReader(new FileReader(file));
		String line = "";

		while ((line = in.readLine()) != null) {
			String[] parts = line.split(",");
			// Left-pads the hex to six digits, e.g. "FF" becomes "0000FF". A line without a comma
			// makes parts[1] throw, which ends the load.
			while (parts[0].length() < 6) {
				parts[0] = "0" + parts[0];
			}
			Main.Translate.put(parts[0].toUpperCase(), parts[1].toUpperCase());	
			Main.HexPallette.add(parts[0].toUpperCase());
			Color rgb = HEXtoRGB.hex2Rgb("#" + parts[0]);
			Main.RGBPallette.add(rgb);
		}
		in.close();
		System.out.println("[llamaArt] " + Main.Translate.size() + " colors loaded into the map");		
	}
}

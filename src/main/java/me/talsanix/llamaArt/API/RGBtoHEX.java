package me.talsanix.llamaArt.API;

import java.awt.Color;

public class RGBtoHEX {
	/**
	 * Converts a RGB Color to a Hex value.
	 * 
	 * @param rgb packed RGB value
	 * @return String containing hex value
	 */
	public String rgbTOhex(int rgb) {

		int inR = (rgb & 0x00ff0000) >> 16;
		int inG = (rgb & 0x0000ff00) >> 8;
		int inB = (rgb & 0x000000ff) >> 0;

		Color c = new Color(inR, inG, inB);

		String hexString = Integer.toHexString(c.getRGB() & 0xffffff);
		while (hexString.length() < 6) {
			hexString = "0" + hexString;
		}

		return hexString;

	}
}

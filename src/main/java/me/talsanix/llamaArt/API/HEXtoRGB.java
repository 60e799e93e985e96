package me.talsanix.llamaArt.API;

import java.awt.Color;

public class HEXtoRGB {
	/**
	 * Converts a Hex value to a RGB Color.
	 * 
	 * @param colorStr "#" followed by six hex digits
	 * @return Color of the hex value
	 */
	public static Color hex2Rgb(String colorStr) {
		return Color.decode(colorStr);
	}
}

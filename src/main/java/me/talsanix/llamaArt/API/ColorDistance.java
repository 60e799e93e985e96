package me.talsanix.llamaArt.API;

import java.awt.Color;

public class ColorDistance {
	/**
	 * Distance between two colors in RGB space.
	 * 
	 * @param c1 first color
	 * @param c2 second color
	 * @return the distance, 0 for the same color
	 */
	public static double getDistance(Color c1, Color c2) {
		int red = c1.getRed() - c2.getRed();
		int green = c1.getGreen() - c2.getGreen();
		int blue = c1.getBlue() - c2.getBlue();
		return Math.sqrt(red * red + green * green + blue * blue);
	}
}

package me.talsanix.llamaArt.API;

import java.awt.Color;
import java.awt.image.BufferedImage;

import me.talsanix.llamaArt.Main;

public class FloydSteinbergDither {
	/**
	 * Dithers an image to the colors of Main.RGBPallette. Each pixel becomes its nearest palette
	 * color, and the difference is spread to the pixels right of and below it by Floyd and
	 * Steinberg's weights. Fully transparent pixels are left as they are.
	 * 
	 * @param img image to dither
	 * @return a new image of the same size
	 */
	public static BufferedImage floydSteinbergDithering(BufferedImage img) {
		int width = img.getWidth();
		int height = img.getHeight();
		BufferedImage dithered = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		float[][][] rgb = new float[height][width][];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				Color c = new Color(img.getRGB(x, y));
				rgb[y][x] = new float[] { c.getRed(), c.getGreen(), c.getBlue() };
			}
		}
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int argb = img.getRGB(x, y);
				if ((argb >>> 24) == 0) {
					dithered.setRGB(x, y, argb);
					continue;
				}
				Color pixel = new Color(clamp(rgb[y][x][0]), clamp(rgb[y][x][1]), clamp(rgb[y][x][2]));
				Color nearest = nearest(pixel);
				dithered.setRGB(x, y, nearest.getRGB());
				float[] error = { pixel.getRed() - nearest.getRed(), pixel.getGreen() - nearest.getGreen(),
						pixel.getBlue() - nearest.getBlue() };
				spread(rgb, x + 1, y, error, 7);
				spread(rgb, x - 1, y + 1, error, 3);
				spread(rgb, x, y + 1, error, 5);
				spread(rgb, x + 1, y + 1, error, 1);
			}
		}
		return dithered;
	}

	private static Color nearest(Color pixel) {
		Color nearest = null;
		double d = Double.MAX_VALUE;
		for (Color color : Main.RGBPallette) {
			double distance = ColorDistance.getDistance(pixel, color);
			if (distance < d) {
				d = distance;
				nearest = color;
			}
		}
		return nearest;
	}

	private static void spread(float[][][] rgb, int x, int y, float[] error, int sixteenths) {
		if (y < rgb.length && x >= 0 && x < rgb[y].length) {
			for (int i = 0; i < 3; i++) {
				rgb[y][x][i] += error[i] * sixteenths / 16;
			}
		}
	}

	private static int clamp(float value) {
		return Math.max(0, Math.min(255, Math.round(value)));
	}
}

package me.talsanix.llamaArt.API;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class ResizeBufferedImage {
	/**
	 * Scales an image to the given size, keeping its alpha.
	 * 
	 * @param img image to scale
	 * @param width new width
	 * @param height new height
	 * @return the scaled image
	 */
	public BufferedImage ScaledImage(BufferedImage img, int width, int height) {
		BufferedImage resized = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = resized.createGraphics();
		graphics.drawImage(img, 0, 0, width, height, null);
		graphics.dispose();
		return resized;
	}
}

package me.talsanix.llamaArt.API;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import me.talsanix.llamaArt.Main;

public class CreatePaletteImage {

	
	/**
	 * Creates an image showing the loaded palette colors, one pixel per color.
	 * 
	 * @param png Location of the png file that will be written
	 * @throws IOException
	 */
	public static void createPalletteImage(String png) throws IOException {
		ArrayList<String> hex = Main.HexPallette;
		double hexWidth = Math.ceil(Math.sqrt(Main.HexPallette.size()));
		double hexHeight = Math.ceil(Main.HexPallette.size() / hexWidth);

		int count = 0;

		BufferedImage myimage = new BufferedImage((int) hexWidth, (int) hexHeight,
				BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = myimage.createGraphics();
		graphics.setPaint(new Color(228, 228, 228)); // Fills the background light gray
		graphics.fillRect(0, 0, myimage.getWidth(), myimage.getHeight());
		myimage.flush();

		for (int i = 0; i < hexWidth; i++) {
			for (int j = 0; j < hexHeight && hex.size() > count; j++) {
				int rgbValue = Integer.parseInt(hex.get(count), 16);
				myimage.setRGB(i, j, rgbValue);
				count++;
			}
		}

		File outImage = new File(png);
		ImageIO.write(myimage, "png", outImage);
		myimage.flush();
	}
}

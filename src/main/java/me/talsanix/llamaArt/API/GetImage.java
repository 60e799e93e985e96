/*
 * Loads an image from an http URL or from a file in the plugin data folder, shrinks it to fit the
 * height left above the player when it is built upright, and optionally dithers it. It then fills
 * Main.ImageFileRGBPixels and Main.ImageFileHEXPixels with its pixels in row order before passing
 * the size to ArtLoop.buildPixelArt, which reads those shared lists. Every failure is reported to
 * the player as a chat message, and the method still returns true.
 */
package me.talsanix.llamaArt.API;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import me.talsanix.llamaArt.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class GetImage {
	
	private Main plugin;
	private RGBtoHEX rgb2hex;
	private ArtLoop builder;
	private ResizeBufferedImage rbi;
	
	public GetImage(Main instance) {
		plugin = instance;
		rgb2hex = new RGBtoHEX();
		builder = new ArtLoop(instance);
		rbi = new ResizeBufferedImage();
	
	}
	
	/**
	 * Converts an image into an ArrayList of each pixels RGB Color and Hex value.
	 * 
	 * The pixels are saved into Main.ImageFileHEXPixels ArrayList
	 * and Main.ImageFileRGBPixels ArrayList.
	 * 
	 * @param player player building the art
	 * @param loc location to build at
	 * @param orientation direction of the art
	 * @param invert whether the art is inverted
	 * @param dither whether the image is dithered first
	 * @param imagePath http URL or file name in the plugin data folder
	 * @return always true
	 */
	public boolean pixelsToArray(Player player, Location loc, String orientation, boolean invert, boolean dither, String imagePath) {

		/**
		 * Finds the Y limit of each dimension.
		 */
	       double pY = player.getLocation().getY();
	       String thisWorld = player.getWorld().getName();
	       // Height room comes from the player's Y: in "world" and "world_the_end" it is 255 minus
	       // Y, in "world_nether" it is 127 minus Y, and any other world keeps 255. For example, Y
	       // 64 in "world" leaves 191.
	       double yMax  = 255;
	       if(thisWorld.equals("world")) {
	    		 yMax  = 255.00 - pY;
	       }
	       if(thisWorld.equals("world_nether")) {
	    		 yMax  = 127.00 - pY;
	       }
	       if(thisWorld.equals("world_the_end")) {
	    		 yMax  = 255.00 - pY;
	       }
		
		// Cleared first so pixels of an earlier image do not mix into this build.
		Main.ImageFileHEXPixels.clear();
		Main.ImageFileRGBPixels.clear();
		
		BufferedImage sourceImage = null;
		// Math.min guards paths shorter than four characters.
		String type = imagePath.substring(0, Math.min(4, imagePath.length()));
		if (type.equalsIgnoreCase("http")) {

			try {
				sourceImage = ImageIO.read(new URL(imagePath));
			} catch (MalformedURLException e) {
				player.sendMessage(ChatColor.RED + "Malformed URL!");
				return true;
			} catch (IOException e) {
				player.sendMessage(ChatColor.RED + "Failed to read URL!");
				return true;
			}
		} else {
			File img = new File(plugin.getDataFolder(), imagePath);
			// Canonical paths resolve ".." and links, so a name that leads outside the data folder
			// is refused before reading.
			if (!isInsideFolder(plugin.getDataFolder(), img)) {
				player.sendMessage(ChatColor.YELLOW + "Could not find: " + ChatColor.RED + img);
				return true;
			}
			try {
				sourceImage = ImageIO.read(img);
			} catch (IOException e) {
				player.sendMessage(ChatColor.YELLOW + "Could not find: " + ChatColor.RED + img);
				return true;
			}
		}
		BufferedImage imageIn = sourceImage;
		int width;
		int height;
		// ImageIO.read returns null when no reader accepts the data, so unknown formats surface
		// here, at the size lookup.
		try {
			width = imageIn.getWidth();
			height = imageIn.getHeight();
		} catch (Exception e1) {
			player.sendMessage(
					ChatColor.RED + imagePath + ChatColor.YELLOW + " is not a recognized image format or may be corrupt.");
			return true;
		}
		// Only these orientations are checked against the height limit; any other orientation
		// builds at full size.
		if ((yMax < height) && (orientation.equalsIgnoreCase("n") || orientation.equalsIgnoreCase("s") || orientation.equalsIgnoreCase("e") || orientation.equalsIgnoreCase("w") || orientation.equalsIgnoreCase("ne") || orientation.equalsIgnoreCase("nw") || orientation.equalsIgnoreCase("se") || orientation.equalsIgnoreCase("sw") || orientation.equalsIgnoreCase("ndw") || orientation.equalsIgnoreCase("nde") || orientation.equalsIgnoreCase("sdw") || orientation.equalsIgnoreCase("sde") || orientation.equalsIgnoreCase("edn") || orientation.equalsIgnoreCase("eds") || orientation.equalsIgnoreCase("wdn") || orientation.equalsIgnoreCase("wds"))) {
			// Scales width by the same ratio as height; e.g. 400x300 with yMax 191 gives 300/191 ≈
			// 1.571 and 400/1.571 ≈ 254, so the result is 254x191.
			int resizedWidth = (int) (width / (height / yMax));
			int resizedHeight = (int) (yMax);
			
			player.sendMessage(ChatColor.RED + "Image too large. " + ChatColor.YELLOW + "Size: " + ChatColor.RED + width + ChatColor.YELLOW + " x "
					+ ChatColor.RED + height);
			player.sendMessage(
					ChatColor.GREEN + "Resized: " + ChatColor.YELLOW + resizedWidth + ChatColor.GREEN + " x " + ChatColor.YELLOW + resizedHeight);

			try {
				imageIn = rbi.ScaledImage(sourceImage, resizedWidth, resizedHeight);
				width = imageIn.getWidth();
				height = imageIn.getHeight();
			} catch (Exception e) {
				// On failure the original image and size are kept and the build still goes ahead.
				player.sendMessage(ChatColor.RED + "Failed to resize " + ChatColor.YELLOW + imagePath);
			}
		}
		
		
		/**
		 * Floyd-Steinberg dithering
		 */
		if(dither) {
			imageIn = FloydSteinbergDither.floydSteinbergDithering(imageIn);
		}
		
		
		// With a scan size equal to width, pixel (x, y) lands at index y*width + x.
		int[] imageInPixels = imageIn.getRGB(0, 0, width, height, null, 0, width);
		for (int i = 0; i < imageInPixels.length; i++) {
			Color c = new Color(imageInPixels[i], true);
			Main.ImageFileRGBPixels.add(c);
			// rgbTOhex keeps only the low 24 bits, so alpha is dropped from the hex form while the
			// Color above keeps it; uppercasing matches the palette keys.
			String hexString = rgb2hex.rgbTOhex(imageInPixels[i]);
			Main.ImageFileHEXPixels.add(hexString.toUpperCase());
		}

		builder.buildPixelArt(player, loc, width, height, orientation, invert, dither, imagePath);
		imageIn.flush();
		sourceImage.flush();

		return true;
	}

	private static boolean isInsideFolder(File base, File file) {
		try {
			Path basePath = base.getCanonicalFile().toPath();
			Path filePath = file.getCanonicalFile().toPath();
			return filePath.startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}
}

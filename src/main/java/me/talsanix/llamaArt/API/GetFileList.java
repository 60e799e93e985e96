/*
 * Tells a player which files in the plug-in's data folder hold pictures, sorted by name, or that
 * there are none. A file counts only when ImageIO finds a reader for its content, so the file's
 * name plays no part.
 */
package me.talsanix.llamaArt.API;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageInputStream;

import me.talsanix.llamaArt.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class GetFileList {

	private Main plugin;

	public GetFileList(Main instance) {
		plugin = instance;
	}

	/**
	 * Sends the player the names of the image files in the plugin folder.
	 * 
	 * @param p player to tell
	 */
	public void getFileList(Player p) {
		ArrayList<String> images = new ArrayList<String>();
		// listFiles gives null when the folder is missing or cannot be read, and that case ends in
		// the "no image files" message.
		File[] files = plugin.getDataFolder().listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile() && isImage(file)) {
					images.add(file.getName());
				}
			}
		}
		if (images.isEmpty()) {
			p.sendMessage(ChatColor.GREEN + "There are no image files in the plugin folder.");
			return;
		}
		Collections.sort(images);
		p.sendMessage(ChatColor.GREEN + "Image files in the plugin folder:");
		for (String name : images) {
			p.sendMessage(ChatColor.YELLOW + name);
		}
	}

	/**
	 * A text file named notes.png.txt is left out, because only a reader for its bytes counts. A
	 * read error counts as not an image, and the stream is closed either way.
	 */
	private static boolean isImage(File file) {
		try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
			return in != null && ImageIO.getImageReaders(in).hasNext();
		} catch (IOException e) {
			return false;
		}
	}
}

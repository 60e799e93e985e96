/*
 * Checks each hex pixel of the loaded image against the palette map Main.Translate, records every
 * unmatched value in Main.Conflicts and tells the player how many there were.
 */
package me.talsanix.llamaArt.API;

import java.util.ArrayList;

import me.talsanix.llamaArt.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CheckConflicts {

	public int checkConflicts(Player p, String filename) {
		ArrayList<String> loopList = Main.ImageFileHEXPixels;
		int colorVerifyErrors = 0;

		for (String value : loopList) {
			// Lookup uses the upper-cased hex string; a value repeated in the image is added and
			// counted once per pixel.
			String match = Main.Translate.get(value.toUpperCase());

			if (match == null) {
				Main.Conflicts.add(value);
				colorVerifyErrors++;
			}
		}

		if (colorVerifyErrors > 0) {
			p.sendMessage("-----------------------------------------------------");
			p.sendMessage(ChatColor.GREEN + "This checks your image against the color pallete.");
			p.sendMessage(ChatColor.GREEN + filename + ChatColor.YELLOW + " produced " + ChatColor.RED
					+ colorVerifyErrors + ChatColor.YELLOW + " pixel conflicts.");
			p.sendMessage(ChatColor.YELLOW + "/art toggle check" + ChatColor.GREEN + " to toggle Pixel Check.");
			p.sendMessage(ChatColor.YELLOW + "/art toggle palette" + ChatColor.GREEN + " to toggle Apply Palette.");
			p.sendMessage(
					ChatColor.YELLOW + "/art log" + ChatColor.GREEN + " to write pixel conflicts to the plugin folder.");
			p.sendMessage("-----------------------------------------------------");
		}

		// Zero means every pixel matched and no message was sent; ArtLoop abandons the build when
		// this is above zero.
		return colorVerifyErrors;
	}
}

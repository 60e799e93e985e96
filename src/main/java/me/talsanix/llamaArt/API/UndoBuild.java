/*
 * Restores every block recorded in Main.undoBlocks to its saved material name, then empties the
 * map and reports how many blocks were restored.
 */
package me.talsanix.llamaArt.API;

import java.util.Map;

import me.talsanix.llamaArt.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class UndoBuild {
	
	public void undoBuild(Player p, World world) {
		int before = Main.undoBlocks.size();
		
		if(before == 0) {
			p.sendMessage(ChatColor.GREEN + "Nothing to undo");
			return;
		}
		for (Map.Entry<Location, String> entry : Main.undoBlocks.entrySet()) {
			
			Block newBlock = world.getBlockAt(entry.getKey());
			// Material.valueOf throws for an unknown name, which stops the loop before the map is
			// cleared.
			newBlock.setType (Material.valueOf(entry.getValue()));

		}
		// Restored blocks are forgotten so they are not undone again
		Main.undoBlocks.clear();
		p.sendMessage(ChatColor.GREEN + "Undo finished. (" + ChatColor.YELLOW + before + ChatColor.GREEN + ")");
		
	}

}

/*
 * Stand-in for the Bukkit API (not the real one): a world that keeps its blocks in memory. Every
 * block is AIR until it is set.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final String name;
	private final Map<Location, Block> blocks = new HashMap<Location, Block>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		Location key = new Location(this, x, y, z);
		Block block = blocks.get(key);
		if (block == null) {
			block = new Block(this, x, y, z);
			blocks.put(key, block);
		}
		return block;
	}

	public Block getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	/** Every block that is not AIR, by x, then y, then z. */
	public List<Block> getBlocks() {
		List<Block> placed = new ArrayList<Block>();
		for (Block block : blocks.values()) {
			if (block.getType() != Material.AIR) {
				placed.add(block);
			}
		}
		placed.sort(Comparator.comparingInt(Block::getX).thenComparingInt(Block::getY).thenComparingInt(Block::getZ));
		return placed;
	}
}

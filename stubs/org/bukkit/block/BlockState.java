/*
 * Stand-in for the Bukkit API (not the real one): a snapshot of a Block. update() writes its type
 * and the data byte set on getData() (for wool, its colour) back to the block.
 */
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;
import org.bukkit.material.Wool;

public class BlockState {
	private final Block block;
	private final Material type;
	private final MaterialData data;

	BlockState(Block block) {
		this.block = block;
		type = block.type;
		data = type == Material.WOOL ? new Wool() : new MaterialData();
		data.setData(block.data);
	}

	public Material getType() {
		return type;
	}

	public MaterialData getData() {
		return data;
	}

	public boolean update() {
		block.type = type;
		block.data = data.getData();
		return true;
	}
}

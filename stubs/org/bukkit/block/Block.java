/*
 * Stand-in for the Bukkit API (not the real one): one block of a World, with its type and its data
 * byte (the colour of wool and stained clay). Setting a type resets the data, as the game does.
 */
package org.bukkit.block;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;
	Material type = Material.AIR;
	byte data;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		data = 0;
	}

	public BlockState getState() {
		return new BlockState(this);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	/** "x y z TYPE", with the colour after WOOL and STAINED_CLAY. */
	@Override
	public String toString() {
		return x + " " + y + " " + z + " " + type + (type == Material.WOOL || type == Material.STAINED_CLAY ? " " + DyeColor.getByWoolData(data) : "");
	}
}

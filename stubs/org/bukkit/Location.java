/*
 * Stand-in for the Bukkit API (not the real one): a point in a world. Two locations are equal when
 * they share a world and a block.
 */
package org.bukkit;

public class Location {
	private final World world;
	private final double x;
	private final double y;
	private final double z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Location)) {
			return false;
		}
		Location l = (Location) other;
		return world == l.world && getBlockX() == l.getBlockX() && getBlockY() == l.getBlockY()
				&& getBlockZ() == l.getBlockZ();
	}

	@Override
	public int hashCode() {
		return (getBlockX() * 31 + getBlockY()) * 31 + getBlockZ();
	}
}

/*
 * Stand-in for the Bukkit API (not the real one): a player, with an op flag and a location.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final boolean op;
	private final Location location;

	public Player(String name, boolean op, Location location) {
		super(name);
		this.op = op;
		this.location = location;
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}
}

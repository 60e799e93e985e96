/*
 * Stand-in for the Bukkit API (not the real one): the colour of a wool block.
 */
package org.bukkit.material;

import org.bukkit.DyeColor;

public class Wool extends MaterialData {
	private DyeColor color;

	public Wool(DyeColor color) {
		this.color = color;
	}

	public DyeColor getColor() {
		return color;
	}

	public void setColor(DyeColor color) {
		this.color = color;
	}
}

/*
 * Stand-in for the Bukkit API (not the real one): the colour of a wool block, kept in its data byte.
 */
package org.bukkit.material;

import org.bukkit.DyeColor;

public class Wool extends MaterialData {

	public DyeColor getColor() {
		return DyeColor.getByWoolData(getData());
	}

	public void setColor(DyeColor color) {
		setData(color.getWoolData());
	}
}

/*
 * Stand-in for the Bukkit API (not the real one): the sixteen dye colours of wool and stained clay,
 * in the order of their data values.
 */
package org.bukkit;

public enum DyeColor {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

	public byte getWoolData() {
		return (byte) ordinal();
	}

	public static DyeColor getByWoolData(byte data) {
		return values()[data];
	}
}

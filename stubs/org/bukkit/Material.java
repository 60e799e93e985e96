/*
 * Stand-in for the Bukkit API (not the real one): the block types that llamaArt and its colour
 * translation file name.
 */
package org.bukkit;

public enum Material {
	AIR, WOOL, STAINED_CLAY, STONE, DIRT, NETHERRACK
}

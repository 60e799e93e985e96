/*
 * Stand-in for the Bukkit API (not the real one): the data of a block; Wool holds a colour.
 */
package org.bukkit.material;

public class MaterialData {
}

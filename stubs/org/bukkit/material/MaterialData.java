/*
 * Stand-in for the Bukkit API (not the real one): the data of a block, one byte (the dye colour of
 * wool and stained clay); Wool reads and sets it as a colour.
 */
package org.bukkit.material;

public class MaterialData {
	private byte data;

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}
}

/*
 * Stand-in for the usage-statistics client that llamaArt bundles (not the original): Main starts
 * it, and it sends nothing anywhere.
 */
package me.talsanix.llamaArt.Includes;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {

	public Metrics(Plugin plugin) throws IOException {
	}

	/** Starts nothing, so it answers false. */
	public boolean start() {
		return false;
	}
}

/*
 * Stand-in for the Bukkit API (not the real one): a loaded plug-in.
 */
package org.bukkit.plugin;

public interface Plugin {
}

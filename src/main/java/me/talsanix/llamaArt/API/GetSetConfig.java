/*
 * Wraps the plugin's Bukkit configuration. Getters read a path and return null or false if the
 * lookup throws, and setters store a value, save it to disk and reload it so later reads see the
 * saved file. No exception leaves these methods.
 */
package me.talsanix.llamaArt.API;

import java.util.List;

import me.talsanix.llamaArt.Main;

public class GetSetConfig {
	
	private Main plugin;
	
	public GetSetConfig(Main main) {
		plugin = main;
	}

	public String getConfigString(String path) {
		try {
			return plugin.getConfig().getString(path);
		} catch (Exception e) {
			return null;
		}
	}
	
	public List<String> getConfigStringList(String path) {
		try {
			return plugin.getConfig().getStringList(path);
		} catch (Exception e) {
			return null;
		}
	}
	
	
	public boolean setConfigString(String node, String data) {
			try {
				plugin.getConfig().set(node, data);
				// The result of saveConfig is ignored, so true here only means no exception was
				// thrown.
				saveConfig();
				reloadConfig();
				return true;
			} catch (Exception e) {
				return false;
			}
	}
	
	public boolean setConfigStringList(String node, List<String> data) {
			try {
				plugin.getConfig().set(node, data);
				saveConfig();
				reloadConfig();
				return true;
			} catch (Exception e) {
				return false;
			}
	}
	
	public boolean getConfigBoolean(String node) {
			try {
				// Bukkit returns false for a missing path, so false does not tell a missing node
				// from an error.
				return plugin.getConfig().getBoolean(node);
			} catch (Exception e) {
				return false;
			}
	}
	
	public List<Boolean> getConfigBooleanList(String node) {
			try {
				return plugin.getConfig().getBooleanList(node);
			} catch (Exception e) {
				return null;
			}
	}
	
	public void setConfigBoolean(String node, boolean data) {
			try {
				plugin.getConfig().set(node, data);
				saveConfig();
				reloadConfig();
			} catch (Exception e) {
			}
	}
	
	public Integer getConfigInt(String node) {
			try {
				// Returns 0 for a missing path; null appears only when the lookup throws.
				return plugin.getConfig().getInt(node);
			} catch (Exception e) {
				return null;
			}
	}
	
	public boolean setConfigInt(String node, Integer data) {
			try {
				plugin.getConfig().set(node, data);
				saveConfig();
				reloadConfig();
				return true;
			} catch (Exception e) {
				return false;
			}
	}
	
	public boolean saveConfig() {
		try {
			plugin.saveConfig();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	public void reloadConfig() {
		try {
			plugin.reloadConfig();
			return;
		} catch (Exception e) {
			return;
		}
	}
	
}

/*
 * Stand-in for the Bukkit API (not the real one): what a plug-in's plugin.yml says.
 */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream stream) {
		yaml = new Yaml().load(stream);
	}

	public String getName() {
		return String.valueOf(yaml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return String.valueOf(yaml.get("main"));
	}

	public Map<String, Map<String, Object>> getCommands() {
		return section(yaml, "commands");
	}

	/** The permission's default ("true", "false", "op" or "not op"); "op" when it has none. */
	public String getPermissionDefault(String node) {
		Object given = section(section(yaml, "permissions"), node).get("default");
		return given == null ? "op" : String.valueOf(given);
	}

	@SuppressWarnings("unchecked")
	private static <T> Map<String, T> section(Map<String, ?> map, String key) {
		Object value = map.get(key);
		return value instanceof Map ? (Map<String, T>) value : Collections.<String, T>emptyMap();
	}
}

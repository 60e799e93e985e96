/*
 * Stand-in for the update checker that llamaArt bundles (not the original). It asks the files API
 * at the address in the system property "updater.url", with the project id appended, for the
 * project's files (a JSON array, oldest first) and keeps the last one's name and link. It
 * downloads nothing.
 */
package me.talsanix.llamaArt.Includes;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.Plugin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Updater {

	public enum UpdateType {
		/** Only looks for the latest file. */
		NO_DOWNLOAD
	}

	private String latestName;
	private String latestFileLink;

	public Updater(Plugin plugin, int projectId, File file, UpdateType type, boolean announce) {
		String api = System.getProperty("updater.url");
		if (api == null) {
			System.out.println("[Updater] No files API is set (updater.url), so no update check.");
			return;
		}
		try {
			URLConnection connection = new URL(api + projectId).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
				JsonArray files = JsonParser.parseReader(in).getAsJsonArray();
				if (files.size() > 0) {
					JsonObject latest = files.get(files.size() - 1).getAsJsonObject();
					latestName = latest.get("name").getAsString();
					latestFileLink = latest.get("fileUrl").getAsString();
				}
			}
		} catch (IOException | RuntimeException e) {
			System.out.println("[Updater] The files API at " + api + projectId + " did not answer: " + e);
		}
	}

	public String getLatestName() {
		return latestName;
	}

	public String getLatestFileLink() {
		return latestFileLink;
	}

	/**
	 * True when the version after the last "v" of the remote title is newer than the local one,
	 * compared part by part as numbers, so that 1.10 is newer than 1.9.
	 */
	public boolean shouldUpdate(String localTitle, String remoteTitle) {
		if (localTitle == null || remoteTitle == null) {
			return false;
		}
		String[] local = version(localTitle);
		String[] remote = version(remoteTitle);
		for (int i = 0; i < Math.max(local.length, remote.length); i++) {
			long localPart = part(local, i);
			long remotePart = part(remote, i);
			if (localPart != remotePart) {
				return remotePart > localPart;
			}
		}
		return false;
	}

	private static String[] version(String title) {
		return title.substring(title.lastIndexOf('v') + 1).split("\\.");
	}

	private static long part(String[] parts, int i) {
		String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
		return digits.isEmpty() ? 0 : Long.parseLong(digits);
	}
}

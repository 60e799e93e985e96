/*
 * Stand-in for the Bukkit API (not the real one): runs repeating tasks on the server's ticks. Task
 * ids count from 1; a task may cancel itself while it runs.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Map<Integer, long[]> times = new LinkedHashMap<Integer, long[]>();
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
	private int lastId;
	private long tick;

	/** Runs the task after delay ticks, then every period ticks. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		lastId++;
		times.put(lastId, new long[] { tick + delay, Math.max(period, 1) });
		tasks.put(lastId, task);
		return lastId;
	}

	public void cancelTask(int id) {
		times.remove(id);
		tasks.remove(id);
	}

	public boolean hasTasks() {
		return !tasks.isEmpty();
	}

	/** One tick of the server: every task that is due runs once. */
	public void tick() {
		tick++;
		for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
			long[] time = times.get(id);
			if (time == null || time[0] > tick) {
				continue;
			}
			time[0] += time[1];
			try {
				tasks.get(id).run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}

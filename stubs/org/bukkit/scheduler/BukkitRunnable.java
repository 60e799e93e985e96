/*
 * Stand-in for the Bukkit API (not the real one): a task that can be handed to the scheduler.
 */
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable {
}

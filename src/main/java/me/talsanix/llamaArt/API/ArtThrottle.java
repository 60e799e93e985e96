/*
 * Places the queued pixels in the world a few at a time on the server's main thread. artThrottle
 * starts a repeating task that drains Main.ReadyForArtBuilder (entries of which-index, x, y, z)
 * from the front, hands each entry to ArtBuilder and removes it. The batch size rises or falls
 * with free memory, and when every queued entry is placed the task cancels itself and reports time
 * and undo count.
 */
package me.talsanix.llamaArt.API;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import me.talsanix.llamaArt.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class ArtThrottle {
	private Main plugin;
	private ArtBuilder artBuilder;

	public ArtThrottle(Main main) {
		plugin = main;
		artBuilder = new ArtBuilder();
	}

	/**
	 * Scheduler task id of the running build; the inner cancel() stops whichever task this holds,
	 * and it is reset to 0 when a build finishes.
	 */
	public static int id = 0;

	public void artThrottle(final Player p, final boolean dither, final int interval, final int ramThreshold,
			final boolean applyPalette, final boolean transparency, final int width, final int height,
			final String fileName) {
		// First run after a 40-tick delay, then every tick; the fields below are captured once,
		// when the task is created.
		id = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			Long startTime = new Date().getTime();

			final ArrayList<Integer[]> arrayList = Main.ReadyForArtBuilder;

			// Queue size at start; the build is done when countRunning reaches this.
			int countTotal = Main.ReadyForArtBuilder.size();
			int count = 0;
			int countRunning = 0;
			int blocksPerTick = 1;

			final World world = p.getWorld();

			Iterator<Integer[]> pixels = arrayList.iterator();

			final float total = GetMemory.readableFileSize(Runtime.getRuntime().freeMemory());

			public void run() {
				while (pixels.hasNext()) {
					// Ends this tick's batch after blocksPerTick pixels; count resets so the next
					// tick gets a full batch.
					if (count >= blocksPerTick) {
						count = 0;
						break;
					}

					Integer[] value = pixels.next();
					Integer which = value[0];
					int x = value[1];
					int y = value[2];
					int z = value[3];

					artBuilder.buildPixelAirOrWool(p, which, x, y, z, applyPalette, transparency, dither, world);
					count++;

					countRunning++;

					pixels.remove();
				}

				/*
				 * Memory management
				 */

				float free = GetMemory.readableFileSize(Runtime.getRuntime().freeMemory());
				float ourMemory = (free / total);

				// ramThreshold becomes a fraction by prefixing a decimal point, e.g. 25 gives
				// 0.25: if the current memory reading divided by the starting one is 0.25 or less,
				// the batch shrinks by one (not below 1), otherwise it grows by one (up to
				// interval).
				float threshold = Float.parseFloat("." + ramThreshold);

				if (ourMemory <= threshold) {
					if (blocksPerTick > 1) {
						blocksPerTick--;
					}
				} else {
					if (blocksPerTick < interval) {
						blocksPerTick++;
					}
				}

				// end memory managment

				if (countRunning >= countTotal) {
					cancel();

					id = 0;

					long finishTime = new Date().getTime();
					long millis = finishTime - startTime;
					// Splits the elapsed milliseconds into hours, minutes and seconds, e.g.
					// 3,725,000 ms gives 01:02:05.
					String buildTime = String.format("%02d:%02d:%02d",
							TimeUnit.MILLISECONDS.toHours(millis),
							TimeUnit.MILLISECONDS.toMinutes(millis)
									- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
							TimeUnit.MILLISECONDS.toSeconds(millis)
									- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

					p.sendMessage(ChatColor.GREEN + "[" + ChatColor.YELLOW + fileName + ChatColor.GREEN + "]");
					p.sendMessage(ChatColor.GREEN + " Completed in: " + ChatColor.YELLOW + buildTime);
					p.sendMessage(ChatColor.GREEN + "Iterated " + ChatColor.YELLOW + Main.ImageFileHEXPixels.size()
							+ ChatColor.GREEN + " blocks in a " + ChatColor.YELLOW + width + ChatColor.GREEN + " X "
							+ ChatColor.YELLOW + height + ChatColor.GREEN + " area.");
					p.sendMessage(ChatColor.GREEN + "Undo (" + ChatColor.YELLOW + Main.undoBlocks.size()
							+ ChatColor.GREEN + ") changes with " + ChatColor.YELLOW + "/art undo" + ChatColor.GREEN
							+ ".");
				}
			}

			public void cancel() {
				Bukkit.getServer().getScheduler().cancelTask(id);
			}
		}, 40L, 1L);
	}
}

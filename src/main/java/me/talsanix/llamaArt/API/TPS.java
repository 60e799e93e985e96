/*
 * Counts run calls per wall-clock second and blends each finished count into static tps.
 */
package me.talsanix.llamaArt.API;

import org.bukkit.scheduler.BukkitRunnable;

public class TPS extends BukkitRunnable
{

	public static double tps = 0;
	private static long sec;
	private static long currentSec = 0;
	private static int ticks = 0;

	public void run()
	{
		sec = (System.currentTimeMillis() / 1000);

		if (currentSec == sec)
		{
			ticks++;
		}
		else
		{
			currentSec = sec;
			// Takes the first count as is, then averages with it: tps 20 and ticks 18 give 19.
			tps = (tps == 0 ? ticks : ((tps + ticks) / 2));
			ticks = 1;
		}

	}
	

}

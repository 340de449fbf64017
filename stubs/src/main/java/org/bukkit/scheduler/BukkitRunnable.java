// Stand-in for the Bukkit API: a task the server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private long ticksLeft, period;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		ticksLeft = delay;
		this.period = period;
		plugin.getServer().schedule(this);
	}

	/** One server tick: runs the task when it falls due. */
	public void tick() {
		if (--ticksLeft <= 0) {
			ticksLeft = period;
			run();
		}
	}
}

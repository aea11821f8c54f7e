// Stand-in for the Bukkit server API: tasks run some ticks later, when the host lets time pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<Runnable> tasks = new ArrayList<>();
	private final List<Long> due = new ArrayList<>();
	private long tick;

	/**
	 * Plugin is ignored; Bukkit returns a BukkitTask.
	 */
	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(task);
		due.add(tick + delay);
	}

	/** Lets the ticks pass and runs the tasks that fell due, in the order they were scheduled. */
	public void advance(long ticks) {
		tick += ticks;
		for (int i = 0; i < tasks.size(); )
			if (due.get(i) <= tick) {
				due.remove(i);
				tasks.remove(i).run();
			} else i++;
	}
}

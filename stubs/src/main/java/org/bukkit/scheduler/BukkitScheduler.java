// Stand-in for the Bukkit API's BukkitScheduler: tasks run on the server's tick clock (20 ticks
// a second), or off the main thread.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

    /** Runs the task once on the main thread, delay ticks from now; returns the task's id. */
    int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

    /** Runs the task off the main thread, delay ticks from now and then every period ticks. */
    int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

    BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);
}

// Stand-in for the Bukkit API's BukkitRunnable: a task that can cancel itself; the scheduler does
// not run it again once cancelled.
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable {

    private volatile boolean cancelled;

    /**
     * Only sets a flag; Bukkit's cancel throws IllegalStateException when the task was never
     * scheduled.
     */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}

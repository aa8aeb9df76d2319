// The stand-in server's scheduler: async tasks run at once, in the caller's thread; delayed and
// repeating tasks run when the tick clock (moved on by "wait") reaches them.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

class StandInScheduler implements BukkitScheduler {

    private final class Task implements BukkitTask {

        final int id = ++lastId;
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long due;

        Task(Plugin plugin, Runnable runnable, long due, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }

    private final StandInServer server;
    private final List<Task> tasks = new ArrayList<>();
    private long tick;
    private int lastId;

    StandInScheduler(StandInServer server) {
        this.server = server;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0);
    }

    @Override
    public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(1, period));
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        // Unlike Bukkit, which returns at once and runs the task on another thread, this returns
        // only after the task has run.
        Task now = new Task(plugin, task, tick, 0);
        run(now);
        return now;
    }

    private int schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(plugin, runnable, tick + Math.max(1, delay), period);
        tasks.add(task);
        return task.id;
    }

    /** Moves the clock on by the ticks, running each task that falls due on the way. */
    void advance(long ticks) {
        for (long i = 0; i < ticks; i++) {
            tick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.due <= tick && tasks.contains(task)) {
                    if (task.period > 0) {
                        task.due += task.period;
                    } else {
                        tasks.remove(task);
                    }
                    run(task);
                }
            }
        }
    }

    void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    private void run(Task task) {
        if (task.runnable instanceof BukkitRunnable && ((BukkitRunnable) task.runnable).isCancelled()) {
            tasks.remove(task);
            return;
        }
        try {
            task.runnable.run();
        } catch (Throwable ex) {
            server.getLogger().log(Level.WARNING, "Plugin " + task.plugin.getDescription().getName()
                    + " generated an exception while executing task " + task.id, ex);
        }
    }
}

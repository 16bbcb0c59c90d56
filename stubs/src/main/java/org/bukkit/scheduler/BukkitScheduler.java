// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitScheduler): a tick-driven scheduler; every
// task, "asynchronous" ones included, runs on the host's thread on the tick it is due.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;

/**
 * A concrete class here, where Bukkit's BukkitScheduler is an interface the server implements; the
 * host, not a server loop, advances it by calling tick().
 */
public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
    private long currentTick;
    private int nextId = 1;

    private BukkitTask schedule(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask t = new BukkitTask(nextId++, plugin, task, currentTick + Math.max(1, delay), period);
        tasks.add(t);
        return t;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0, -1);
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1);
    }

    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1);
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(1, period));
    }

    /** The tasks not yet run, or repeating, and not cancelled. */
    public List<BukkitTask> getPendingTasks() {
        List<BukkitTask> pending = new ArrayList<BukkitTask>(tasks);
        pending.removeIf(BukkitTask::isCancelled);
        return pending;
    }

    public void cancelTasks(Plugin plugin) {
        for (BukkitTask t : tasks) {
            if (t.getOwner() == plugin) {
                t.cancel();
            }
        }
    }

    /** Host-only: advances one tick and runs, in order, every task due by then. */
    public void tick() {
        currentTick++;
        List<BukkitTask> due = new ArrayList<BukkitTask>();
        for (BukkitTask t : tasks) {
            if (!t.isCancelled() && t.nextTick <= currentTick) {
                due.add(t);
            }
        }
        due.sort(Comparator.comparingLong((BukkitTask t) -> t.nextTick).thenComparingInt(BukkitTask::getTaskId));
        for (BukkitTask t : due) {
            if (t.isCancelled()) {
                continue;
            }
            if (t.period > 0) {
                t.nextTick = currentTick + t.period;
            } else {
                t.cancel();
            }
            try {
                t.getTask().run();
            } catch (Throwable ex) {
                t.getOwner().getLogger().log(Level.WARNING, "Plugin " + t.getOwner().getName()
                        + " generated an exception while executing task " + t.getTaskId(), ex);
            }
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}

// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitTask): a plain class holding a scheduled
// task's state.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Bukkit's BukkitTask is an interface; this class only records state, and cancel() just sets a
 * flag.
 */
public class BukkitTask {
    private final int taskId;
    private final Plugin owner;
    private final Runnable task;
    long nextTick;
    final long period;
    private boolean cancelled;

    BukkitTask(int taskId, Plugin owner, Runnable task, long nextTick, long period) {
        this.taskId = taskId;
        this.owner = owner;
        this.task = task;
        this.nextTick = nextTick;
        this.period = period;
    }

    public int getTaskId() {
        return taskId;
    }

    public Plugin getOwner() {
        return owner;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }

    Runnable getTask() {
        return task;
    }
}

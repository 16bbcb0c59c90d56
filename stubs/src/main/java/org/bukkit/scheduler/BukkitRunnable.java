// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitRunnable): a Runnable base class.
package org.bukkit.scheduler;

/**
 * Unlike Bukkit's BukkitRunnable, this offers no runTask or cancel of its own.
 */
public abstract class BukkitRunnable implements Runnable {
}

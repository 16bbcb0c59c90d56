// Stand-in for the Bukkit API (org.bukkit.event.Listener): marker for classes with @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}

// Stand-in for the Bukkit API (org.bukkit.event.Event): base of all events (no HandlerList here:
// the stand-in PluginManager dispatches by parameter type).
package org.bukkit.event;

public abstract class Event {
}

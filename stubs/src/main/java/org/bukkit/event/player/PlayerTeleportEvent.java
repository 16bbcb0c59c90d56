// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerTeleportEvent): a player is teleported
// (the stand-in does not extend PlayerMoveEvent).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerTeleportEvent extends PlayerEvent implements Cancellable {
    /**
     * Final here with no setTo, unlike Bukkit.
     */
    private final Location to;
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    public PlayerTeleportEvent(Player player, Location to) {
        super(player);
        this.to = to;
    }

    public Location getTo() {
        return to;
    }

    public enum TeleportCause {
        PLUGIN
    }
}

// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerKickEvent): a player is kicked.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerKickEvent extends PlayerEvent implements Cancellable {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    public PlayerKickEvent(Player playerKicked) {
        super(playerKicked);
    }
}

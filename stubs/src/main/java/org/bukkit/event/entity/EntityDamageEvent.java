// Stand-in for the Bukkit API (org.bukkit.event.entity.EntityDamageEvent): an entity is hurt.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    /**
     * No cause or damage amount, unlike Bukkit.
     */
    public EntityDamageEvent(Entity damagee) {
        super(damagee);
    }
}

// Stand-in for the Spigot API (org.spigotmc.event.entity.EntityDismountEvent): fired while a rider
// is still on its vehicle, just before it gets off.
package org.spigotmc.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityEvent;

public class EntityDismountEvent extends EntityEvent {
    private final Entity dismounted;

    public EntityDismountEvent(Entity what, Entity dismounted) {
        super(what);
        this.dismounted = dismounted;
    }

    public Entity getDismounted() {
        return dismounted;
    }
}

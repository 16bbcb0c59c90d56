// Stand-in for ClearLag (me.minebuilders.clearlag.events.EntityRemoveEvent): the entities a sweep is about to remove.
package me.minebuilders.clearlag.events;

import java.util.List;

import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityRemoveEvent extends Event {

    private final List<Entity> entities;
    private final World world;

    public EntityRemoveEvent(List<Entity> entities, World world) {
        this.entities = entities;
        this.world = world;
    }

    /** Mutable: entities taken out of it are spared. */
    public List<Entity> getEntityList() {
        return entities;
    }

    public World getWorld() {
        return world;
    }
}

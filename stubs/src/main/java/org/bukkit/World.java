// Stand-in for the Bukkit API (org.bukkit.World): a plain class holding a name and its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;

public class World {
    private final String name;
    private final List<Entity> entities = new ArrayList<Entity>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Entity> getEntities() {
        return new ArrayList<Entity>(entities);
    }

    /** Creates the entity at the location (a Player body for PLAYER) and adds it to this world. */
    public Entity spawnEntity(Location loc, EntityType type) {
        Location at = new Location(this, loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        Entity e;
        // Bukkit refuses to spawn a PLAYER and throws an IllegalArgumentException; this stub makes
        // a Player body.
        if (type == EntityType.PLAYER) {
            e = new Player(at, null);
        } else if (type == EntityType.ARROW || type == EntityType.FIREBALL || type == EntityType.SMALL_FIREBALL
                || type == EntityType.SNOWBALL) {
            e = new Projectile(at, type);
        } else if (type.isAlive()) {
            e = new LivingEntity(at, type);
        } else {
            e = new Entity(at, type);
        }
        return e;
    }

    /** Host-only: called by Entity when it enters this world. */
    public void addEntity(Entity e) {
        if (!entities.contains(e)) {
            entities.add(e);
        }
    }

    /** Host-only: called by Entity when it leaves this world or is removed. */
    public void removeEntity(Entity e) {
        entities.remove(e);
    }
}

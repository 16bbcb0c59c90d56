// Stand-in for the Bukkit API (org.bukkit.entity.Entity): a plain class holding its own state
// (type, location, riders, flags); riders leaving fire Spigot's EntityDismountEvent first.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.spigotmc.event.entity.EntityDismountEvent;

public class Entity {
    private final EntityType type;
    private UUID uniqueId = UUID.randomUUID();
    private Location location;
    private boolean dead;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<Entity>();
    private boolean invulnerable;
    private boolean silent;
    private String customName;

    /** Adds the new entity to the location's world. */
    public Entity(Location location, EntityType type) {
        this.type = type;
        this.location = location.clone();
        if (location.getWorld() != null) {
            location.getWorld().addEntity(this);
        }
    }

    protected void setUniqueId(UUID uuid) {
        this.uniqueId = uuid;
    }

    protected static void fire(Event event) {
        if (Bukkit.getServer() != null) {
            Bukkit.getPluginManager().callEvent(event);
        }
    }

    public EntityType getType() {
        return type;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    /**
     * An unnamed entity gets its enum name in words, so PIG_ZOMBIE gives "Pig Zombie", where
     * Bukkit gives the game's "Zombie Pigman".
     */
    public String getName() {
        if (customName != null) {
            return customName;
        }
        StringBuilder sb = new StringBuilder();
        for (String part : type.name().toLowerCase(Locale.ROOT).split("_")) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.toString();
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location to) {
        return teleport(to, PlayerTeleportEvent.TeleportCause.PLUGIN);
    }

    /** Moves it (and whatever rides it); a rider that is teleported leaves its vehicle first. */
    public boolean teleport(Location to, PlayerTeleportEvent.TeleportCause cause) {
        // Unlike Bukkit, which returns false for an entity that has passengers, this teleports it
        // and place() carries the riders along.
        if (dead) {
            return false;
        }
        leaveVehicle();
        place(to);
        return true;
    }

    /** Host-only: moves it without events (walking), changing world lists if needed; riders come along. */
    public void place(Location to) {
        World from = location.getWorld();
        location = to.clone();
        if (from != to.getWorld()) {
            if (from != null) {
                from.removeEntity(this);
            }
            if (to.getWorld() != null && !dead) {
                to.getWorld().addEntity(this);
            }
        }
        for (Entity p : new ArrayList<Entity>(passengers)) {
            p.place(to);
        }
    }

    public void remove() {
        if (dead) {
            return;
        }
        dead = true;
        leaveVehicle();
        eject();
        if (location.getWorld() != null) {
            location.getWorld().removeEntity(this);
        }
    }

    public boolean isDead() {
        return dead;
    }

    /** Other live entities of the same world within the box x, y, z around this one. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> result = new ArrayList<Entity>();
        World world = location.getWorld();
        if (world == null) {
            return result;
        }
        for (Entity e : world.getEntities()) {
            if (e == this || e.dead) {
                continue;
            }
            // This compares positions only, where Bukkit grows this entity's bounding box by x, y
            // and z and takes the entities whose boxes intersect it, so their size counts there.
            if (Math.abs(e.location.getX() - location.getX()) <= x
                    && Math.abs(e.location.getY() - location.getY()) <= y
                    && Math.abs(e.location.getZ() - location.getZ()) <= z) {
                result.add(e);
            }
        }
        return result;
    }

    public Entity getPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    /** Replaces every rider by this one (null: just ejects). */
    public boolean setPassenger(Entity passenger) {
        eject();
        if (passenger == null) {
            return true;
        }
        return addPassenger(passenger);
    }

    public List<Entity> getPassengers() {
        return new ArrayList<Entity>(passengers);
    }

    public boolean addPassenger(Entity passenger) {
        if (passenger == null || passenger == this || passenger.vehicle == this || dead || passenger.dead) {
            return false;
        }
        passenger.leaveVehicle();
        passengers.add(passenger);
        passenger.vehicle = this;
        passenger.place(location);
        return true;
    }

    public boolean eject() {
        List<Entity> riders = new ArrayList<Entity>(passengers);
        for (Entity p : riders) {
            p.leaveVehicle();
        }
        return !riders.isEmpty();
    }

    /** Fires EntityDismountEvent(this, vehicle) while still riding, then gets off. */
    public boolean leaveVehicle() {
        Entity v = vehicle;
        if (v == null) {
            return false;
        }
        fire(new EntityDismountEvent(this, v));
        if (vehicle == v) {
            v.passengers.remove(this);
            vehicle = null;
        }
        return true;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean flag) {
        this.invulnerable = flag;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean flag) {
        this.silent = flag;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + type + "," + getName() + "}";
    }
}

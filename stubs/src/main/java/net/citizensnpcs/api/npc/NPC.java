// Stand-in for the Citizens API (net.citizensnpcs.api.npc.NPC): a plain class holding the NPC's body, traits and navigator.
package net.citizensnpcs.api.npc;

import java.util.LinkedHashMap;
import java.util.Map;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.ai.Navigator;
import net.citizensnpcs.api.event.NPCRemoveEvent;
import net.citizensnpcs.api.event.NPCSpawnEvent;
import net.citizensnpcs.api.event.NPCTeleportEvent;
import net.citizensnpcs.api.trait.Trait;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

public class NPC {

    private final NPCRegistry registry;
    private final int id;
    private final EntityType type;
    private final String name;
    private final Map<Class<? extends Trait>, Trait> traits = new LinkedHashMap<Class<? extends Trait>, Trait>();
    private final Navigator navigator = new Navigator(this);
    private Entity entity;
    private boolean destroyed;

    NPC(NPCRegistry registry, int id, EntityType type, String name) {
        this.registry = registry;
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The body, or null when not spawned. */
    public Entity getEntity() {
        return entity;
    }

    public boolean isSpawned() {
        return entity != null;
    }

    /** Creates the body with world.spawnEntity (named after the NPC), then fires NPCSpawnEvent. */
    public boolean spawn(Location location) {
        if (entity != null || destroyed) {
            return false;
        }
        entity = location.getWorld().spawnEntity(location, type);
        entity.setCustomName(name);
        Bukkit.getPluginManager().callEvent(new NPCSpawnEvent(this));
        return true;
    }

    /** Removes the body and stops navigating. */
    public boolean despawn() {
        if (entity == null) {
            return false;
        }
        // No NPCDespawnEvent fires, unlike Citizens.
        navigator.cancelNavigation();
        Entity body = entity;
        entity = null;
        body.remove();
        return true;
    }

    /** Fires NPCRemoveEvent, despawns it and takes it out of the registry; once only. */
    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        Bukkit.getPluginManager().callEvent(new NPCRemoveEvent(this));
        despawn();
        registry.deregister(this);
    }

    /** Fires NPCTeleportEvent, then moves the body (if spawned). */
    public void teleport(Location location, TeleportCause cause) {
        Bukkit.getPluginManager().callEvent(new NPCTeleportEvent(this));
        if (entity != null) {
            entity.teleport(location, cause);
        }
    }

    public Navigator getNavigator() {
        return navigator;
    }

    /**
     * The attached trait of that class; if none, a new one is attached when the class is registered
     * with the trait factory (or is one of Citizens' own), else null.
     */
    public <T extends Trait> T getTrait(Class<T> clazz) {
        Trait trait = traits.get(clazz);
        if (trait == null) {
            trait = CitizensAPI.getTraitFactory().getTrait(clazz);
            if (trait == null) {
                return null;
            }
            trait.linkToNPC(this);
            traits.put(clazz, trait);
        }
        return clazz.cast(trait);
    }

    public boolean hasTrait(Class<? extends Trait> clazz) {
        return traits.containsKey(clazz);
    }
}

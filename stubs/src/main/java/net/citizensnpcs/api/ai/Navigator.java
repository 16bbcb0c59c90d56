// Stand-in for the Citizens API (net.citizensnpcs.api.ai.Navigator): holds the NPC's target and parameters (no pathfinding).
package net.citizensnpcs.api.ai;

import net.citizensnpcs.api.ai.event.NavigationCancelEvent;
import net.citizensnpcs.api.ai.event.NavigationReplaceEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class Navigator {

    private final NPC npc;
    private final NavigatorParameters defaultParameters = new NavigatorParameters();
    private Location targetLocation;
    private EntityTarget entityTarget;

    public Navigator(NPC npc) {
        this.npc = npc;
    }

    public NavigatorParameters getDefaultParameters() {
        return defaultParameters;
    }

    /** Heads for a fixed location; replacing a running target fires NavigationReplaceEvent first. */
    public void setTarget(Location target) {
        replacing();
        targetLocation = target.clone();
        entityTarget = null;
    }

    /** Heads for (follows) an entity; replacing a running target fires NavigationReplaceEvent first. */
    public void setTarget(final Entity target, boolean aggressive) {
        replacing();
        targetLocation = null;
        entityTarget = new EntityTarget() {
            public Entity getTarget() {
                return target;
            }
        };
    }

    private void replacing() {
        if (isNavigating()) {
            Bukkit.getPluginManager().callEvent(new NavigationReplaceEvent(npc));
        }
    }

    /** null unless following an entity. */
    public EntityTarget getEntityTarget() {
        return entityTarget;
    }

    /** The target location (an entity target's current location), or null. */
    public Location getTargetAsLocation() {
        if (entityTarget != null) {
            return entityTarget.getTarget().getLocation();
        }
        return targetLocation == null ? null : targetLocation.clone();
    }

    public boolean isNavigating() {
        return targetLocation != null || entityTarget != null;
    }

    /** Drops the target, then fires NavigationCancelEvent (if it was navigating). */
    public void cancelNavigation() {
        if (isNavigating()) {
            targetLocation = null;
            entityTarget = null;
            Bukkit.getPluginManager().callEvent(new NavigationCancelEvent(npc));
        }
    }
}

// Stand-in for the Citizens API (net.citizensnpcs.api.ai.Navigator): walks the NPC in a straight line to its target
// (no pathfinding, no obstacles).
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
        // A null target throws here; Citizens cancels the navigation instead.
        targetLocation = target.clone();
        entityTarget = null;
    }

    /** Heads for (follows) an entity; replacing a running target fires NavigationReplaceEvent first. */
    public void setTarget(final Entity target, boolean aggressive) {
        // aggressive is ignored; Citizens would attack the target.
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

    /**
     * Host-only (each tick of Citizens): moves the body a step toward the target, 0.2 block times
     * baseSpeed times speedModifier, never past it (at speed 0 it stands); a location target that is
     * reached ends that navigation.
     */
    public void walk() {
        // No stuck or completion events fire; Citizens sends NavigationStuckEvent and
        // NavigationCompleteEvent.
        Location to = getTargetAsLocation();
        double step = 0.2 * defaultParameters.baseSpeed() * defaultParameters.speedModifier();
        if (to == null || !npc.isSpawned() || step <= 0) {
            return;
        }
        Entity body = npc.getEntity();
        Location from = body.getLocation();
        if (from.getWorld() != to.getWorld()) {
            return;
        }
        double dx = to.getX() - from.getX();
        double dy = to.getY() - from.getY();
        double dz = to.getZ() - from.getZ();
        double part = Math.min(1, step / Math.sqrt(dx * dx + dy * dy + dz * dz));
        body.place(new Location(from.getWorld(), from.getX() + dx * part, from.getY() + dy * part,
                from.getZ() + dz * part, from.getYaw(), from.getPitch()));
        if (part == 1 && entityTarget == null) {
            targetLocation = null;
        }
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

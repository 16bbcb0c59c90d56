// Stand-in for the Citizens API (net.citizensnpcs.api.ai.EntityTarget): the entity a navigator heads for.
package net.citizensnpcs.api.ai;

import org.bukkit.entity.Entity;

public interface EntityTarget {

    /**
     * No isAggressive here, unlike Citizens.
     */
    Entity getTarget();
}

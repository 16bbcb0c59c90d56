// Stand-in for the Citizens API (net.citizensnpcs.api.ai.event.NavigationEvent): base of the navigation events.
package net.citizensnpcs.api.ai.event;

import net.citizensnpcs.api.npc.NPC;

import org.bukkit.event.Event;

public abstract class NavigationEvent extends Event {

    private final NPC npc;

    protected NavigationEvent(NPC npc) {
        this.npc = npc;
    }

    public NPC getNPC() {
        return npc;
    }
}

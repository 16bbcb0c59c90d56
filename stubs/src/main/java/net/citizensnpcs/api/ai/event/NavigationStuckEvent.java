// Stand-in for the Citizens API (net.citizensnpcs.api.ai.event.NavigationStuckEvent): the NPC's navigation is stuck.
package net.citizensnpcs.api.ai.event;

import net.citizensnpcs.api.npc.NPC;

public class NavigationStuckEvent extends NavigationEvent {

    public NavigationStuckEvent(NPC npc) {
        super(npc);
    }
}

// Stand-in for the Citizens API (net.citizensnpcs.api.ai.event.NavigationCancelEvent): the navigation was cancelled.
package net.citizensnpcs.api.ai.event;

import net.citizensnpcs.api.npc.NPC;

public class NavigationCancelEvent extends NavigationEvent {

    public NavigationCancelEvent(NPC npc) {
        super(npc);
    }
}

// Stand-in for the Citizens API (net.citizensnpcs.api.ai.event.NavigationReplaceEvent): a new target replaces the running one.
package net.citizensnpcs.api.ai.event;

import net.citizensnpcs.api.npc.NPC;

/**
 * Not a NavigationCancelEvent here, unlike Citizens.
 */
public class NavigationReplaceEvent extends NavigationEvent {

    public NavigationReplaceEvent(NPC npc) {
        super(npc);
    }
}

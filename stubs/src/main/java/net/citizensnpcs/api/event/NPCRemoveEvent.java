// Stand-in for the Citizens API (net.citizensnpcs.api.event.NPCRemoveEvent): the NPC is being destroyed.
package net.citizensnpcs.api.event;

import net.citizensnpcs.api.npc.NPC;

public class NPCRemoveEvent extends NPCEvent {

    public NPCRemoveEvent(NPC npc) {
        super(npc);
    }
}

// Stand-in for the Citizens API (net.citizensnpcs.api.event.NPCDeathEvent): the NPC's body died.
package net.citizensnpcs.api.event;

import net.citizensnpcs.api.npc.NPC;

public class NPCDeathEvent extends NPCEvent {

    public NPCDeathEvent(NPC npc) {
        super(npc);
    }
}

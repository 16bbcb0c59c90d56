// Stand-in for the Citizens API (net.citizensnpcs.api.event.NPCSpawnEvent): the NPC has been spawned.
package net.citizensnpcs.api.event;

import net.citizensnpcs.api.npc.NPC;

public class NPCSpawnEvent extends NPCEvent {

    public NPCSpawnEvent(NPC npc) {
        super(npc);
    }
}

// Stand-in for the Citizens API (net.citizensnpcs.api.event.NPCTeleportEvent): the NPC is teleported.
package net.citizensnpcs.api.event;

import net.citizensnpcs.api.npc.NPC;

public class NPCTeleportEvent extends NPCEvent {

    public NPCTeleportEvent(NPC npc) {
        super(npc);
    }
}

// Stand-in for the Citizens API (net.citizensnpcs.api.npc.NPCRegistry): the NPCs by id, in creation order.
package net.citizensnpcs.api.npc;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.EntityType;

public class NPCRegistry implements Iterable<NPC> {

    private final Map<Integer, NPC> npcs = new LinkedHashMap<Integer, NPC>();
    private int nextId;

    /** A new, not yet spawned NPC. */
    public NPC createNPC(EntityType type, String name) {
        NPC npc = new NPC(this, nextId++, type, name);
        npcs.put(npc.getId(), npc);
        return npc;
    }

    /** null when there is no such NPC (or it was destroyed). */
    public NPC getById(int id) {
        return npcs.get(id);
    }

    public Iterator<NPC> iterator() {
        return npcs.values().iterator();
    }

    void deregister(NPC npc) {
        npcs.remove(npc.getId());
    }
}

/*
 * Destroys every NPC carrying CloneTrait and sets the owner's active flag to false where one
 * exists; this method leaves the clonelist and cloneplayers entries as they are.
 */
package me.tornenia.cloneme.script;

import java.util.ArrayList;
import java.util.List;

import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.trait.CloneTrait;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.entity.Player;

public class RemoveAllClones {
	public static void removeClones() {
		// Clones are collected first so that the registry is not changed while it is being
		// iterated.
		List<NPC> removednpcs = new ArrayList<NPC>();
		for (NPC npc : CitizensAPI.getNPCRegistry()) {
			if (npc.hasTrait(CloneTrait.class)) {
				removednpcs.add(npc);
			}
		}
	    for (NPC npc : removednpcs) {
	    	int npcid = npc.getId();
	    	if (StoreClones.cloneplayers.containsKey(npcid)) {
	    		Player p = StoreClones.cloneplayers.get(npcid);
	    		String playername = p.getName();
	    		if (StoreClones.active.containsKey(playername)) {
	    			StoreClones.active.put(playername, false);
	    		}
	    	}
			npc.destroy();
	    }
	}
}

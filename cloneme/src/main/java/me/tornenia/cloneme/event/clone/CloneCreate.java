/*
 * When a Citizens NPC spawns, is registered in StoreClones.cloneplayers and carries a CloneTrait,
 * this points its navigator at the owning player unless it already has an entity target.
 */
package me.tornenia.cloneme.event.clone;

import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.trait.CloneTrait;

import net.citizensnpcs.api.ai.Navigator;
import net.citizensnpcs.api.event.NPCSpawnEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CloneCreate implements Listener {

	@EventHandler
	public void onCloneCreate(NPCSpawnEvent event) {
		NPC clone = event.getNPC();
		int cloneid = clone.getId();
		if(StoreClones.cloneplayers.get(cloneid) != null) {
			Player p = StoreClones.cloneplayers.get(cloneid);
			if (clone.hasTrait(CloneTrait.class)) {
				Navigator clonenav = clone.getNavigator();
				if (clonenav.getEntityTarget() == null) {
					// The false flag makes the clone follow the player rather than attack it.
					clonenav.setTarget(p, false);
				}
			}
		}
	}
}

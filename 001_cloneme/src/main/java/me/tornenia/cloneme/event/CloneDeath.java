package me.tornenia.cloneme.event;

import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.util.SpawnUtil;

import net.citizensnpcs.api.event.NPCDeathEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CloneDeath implements Listener {

	// When a clone of a player dies, this event handles deleting the clone.
	@EventHandler
	public void onCloneDeath(NPCDeathEvent event) {

		// Reached for any Citizens NPC death. The owner lookup is by NPC id.
		NPC clone = event.getNPC();
		int cloneid = clone.getId();

		Player p = StoreClones.cloneplayers.get(cloneid);
		String playername = p.getName();

		// If the clone is still active for the player, the dead clone is deleted.
		if (StoreClones.active.containsKey(playername)) {

			// Deletes only while the owner's active flag is true. A false or missing flag leaves
			// the dead NPC alone.
			if (StoreClones.active.get(playername)) {
				SpawnUtil.deleteClone(false, clone);
			}
		}
	}
}

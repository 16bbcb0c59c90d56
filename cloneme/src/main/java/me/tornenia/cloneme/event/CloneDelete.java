package me.tornenia.cloneme.event;

import me.tornenia.cloneme.storage.StoreClones;

import net.citizensnpcs.api.event.NPCRemoveEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CloneDelete implements Listener {

	/*
	 * CloneDelete event class
	 */
	@EventHandler
	public void onCloneDelete(NPCRemoveEvent event) {

		/*
		 * get the clone
		 */
		NPC clone = event.getNPC();

		// NPCs with no owner in cloneplayers are ignored. Otherwise the owner's clonelist entry
		// and the id mapping are dropped, and the active flag is left as is.
		int cloneid = clone.getId();
		Player p;

		/*
		 * proceed if there has been a player correlated with this NPC
		 * (otherwise there is no active clone)
		 */
		if (StoreClones.cloneplayers.get(cloneid) != null) {

			p = StoreClones.cloneplayers.get(cloneid);
			String playername = p.getName();

			/*
			 * Remove the clone from our various hashes
			 */
			StoreClones.clonelist.remove(playername);

			StoreClones.cloneplayers.remove(cloneid);

		}

	}

}

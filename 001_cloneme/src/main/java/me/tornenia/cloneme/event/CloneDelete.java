package me.tornenia.cloneme.event;

import me.tornenia.cloneme.storage.StoreClones;

import net.citizensnpcs.api.event.NPCRemoveEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CloneDelete implements Listener {

	// Handles clearing the clone data from the plugin when a clone is deleted.
	@EventHandler
	public void onCloneDelete(NPCRemoveEvent event) {

		NPC clone = event.getNPC();
		int cloneid = clone.getId();

		// Removed NPCs that are not registered as clones are ignored.
		if (StoreClones.cloneplayers.get(cloneid) != null) {

			Player p = StoreClones.cloneplayers.get(cloneid);
			String playername = p.getName();

			// The notice goes only to an owner whose Player object is among those online.
			for(Player player : Bukkit.getOnlinePlayers()) {
				if (player == p) {
					p.sendMessage(StoreClones.messages.get("KillClone"));
				}
			}

			// Only the name and id mappings are cleared here. The active flag and other per-clone
			// maps are left as they are.
			StoreClones.clonelist.remove(playername);
			StoreClones.cloneplayers.remove(cloneid);

		} else {
			return;
		}
	}
}

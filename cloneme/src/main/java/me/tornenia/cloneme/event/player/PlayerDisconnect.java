/*
 * Removes a player's clone when they quit or are kicked, but only if their active flag is true;
 * both handlers run the same steps.
 */
package me.tornenia.cloneme.event.player;

import me.tornenia.cloneme.storage.StoreClones;

import net.citizensnpcs.api.npc.NPC;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerDisconnect implements Listener {
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		Player p = event.getPlayer();
		String playername = p.getName();
		if (StoreClones.active.containsKey(playername)) {
			if (StoreClones.active.get(playername) == true) {
				// All three map entries are cleared before destroy(), so the name, id and flag no
				// longer point at the clone once it is gone.
				NPC clone = StoreClones.clonelist.get(playername);
				int cloneid = clone.getId();
				StoreClones.clonelist.remove(playername);
				StoreClones.cloneplayers.remove(cloneid);
				StoreClones.active.remove(playername);
				clone.destroy();
			}
		}
	}	
	
	@EventHandler
	public void onPlayerKick(PlayerKickEvent event) {
		Player p = event.getPlayer();
		String playername = p.getName();
		if (StoreClones.active.containsKey(playername)) {
			// A player whose flag is false keeps their map entries on disconnect.
			if (StoreClones.active.get(playername) == true) {
				NPC clone = StoreClones.clonelist.get(playername);
				int cloneid = clone.getId();
				StoreClones.clonelist.remove(playername);
				StoreClones.cloneplayers.remove(cloneid);
				StoreClones.active.remove(playername);
				clone.destroy();
			}
		}
	}
}

/*
 * Clears a departing player's cached clone data and, if their clone is marked active, deletes that
 * clone NPC; the quit and kick handlers run the same steps.
 */
package me.tornenia.cloneme.event;

import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.util.SpawnUtil;

import net.citizensnpcs.api.npc.NPC;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerDisconnect
implements Listener {
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		Player p = event.getPlayer();
		String playername = p.getName();
		StoreClones.heads.remove(p);
		// Inventories are stored under two name-prefixed keys, so both keys are removed.
		StoreClones.invs.remove("c@" + p.getName());
		StoreClones.invs.remove("p@" + p.getName());
		// Removing through the values view drops one target entry that maps to this player,
		// whatever its key.
		StoreClones.targetcm.values().remove(p);
		// The containsKey check comes first so that booleanValue is not called on a missing entry.
		if (StoreClones.active.containsKey(playername)) {
			if (StoreClones.active.get(playername).booleanValue()) {
				NPC clone = StoreClones.clonelist.get(playername);
				SpawnUtil.deleteClone(true, clone);
			}
		}
	}

	/**
	 * Mirrors the quit handler step for step.
	 */
	@EventHandler
	public void onPlayerKick(PlayerKickEvent event) {
		Player p = event.getPlayer();
		String playername = p.getName();
		StoreClones.heads.remove(p);
		StoreClones.invs.remove("c@" + p.getName());
		StoreClones.invs.remove("p@" + p.getName());
		StoreClones.targetcm.values().remove(p);
		if (StoreClones.active.containsKey(playername)) {
			if (StoreClones.active.get(playername).booleanValue()) {
				NPC clone = StoreClones.clonelist.get(playername);
				SpawnUtil.deleteClone(true, clone);
			}
		}
	}
}

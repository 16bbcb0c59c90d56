package me.tornenia.cloneme.event;

import java.util.List;

import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.trait.CloneTrait;

import net.citizensnpcs.api.ai.event.NavigationStuckEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class TeleportClone implements Listener {
	
	// Handles teleporting a player's clone when the clone gets stuck traversing through terrain.
	@EventHandler
	public void onCloneStuck(NavigationStuckEvent event) {

		NPC clone = event.getNPC();

		// Only NPCs carrying CloneTrait are handled.
		if (clone.hasTrait(CloneTrait.class)) {
			
			int cloneid = clone.getId();

			if (StoreClones.cloneplayers.get(cloneid) != null) {
				
				Player p = StoreClones.cloneplayers.get(cloneid);
				
				// A follow target replaces the owner as the destination.
				if (StoreClones.targetcm.containsKey(clone)) {
					p = StoreClones.targetcm.get(clone);
				}
				
				Entity cloneent = clone.getEntity();
				
				// If the destination is within a 10-block box of the clone, it is left to keep
				// pathing rather than teleported.
				List<Entity> nearw = cloneent.getNearbyEntities(10.0, 10.0, 10.0);
				
				Boolean checkw = false;
				
				for (Entity ent : nearw) {
					if (ent == p) {
						checkw = true;
					}
				}
				
				if (!checkw) {
					// A clone told to stay is never teleported, even when stuck.
					if (!StoreClones.stayput.get(clone)) {
						clone.teleport(p.getLocation(), PlayerTeleportEvent.TeleportCause.PLUGIN);
					}
				}
			} else {
				return;
			}
		}
		
	}

	// Handles removing a clone if its player changes worlds.
	@EventHandler
	public void onPlayerChangeWorld(PlayerChangedWorldEvent event) {

		Player p = event.getPlayer();

		// Acts only if the player is still in the online list, compared by identity.
		for(Player item : Bukkit.getOnlinePlayers()) {

			if (item == p) {

				String playername = p.getName();

				if (StoreClones.clonelist.get(playername) != null) {

					NPC clone = StoreClones.clonelist.get(playername);
					
					// The owner's active flag is set to false, not removed, before the clone is
					// destroyed.
					if (StoreClones.active.get(playername) != null) {
						StoreClones.active.put(playername, false);
					}
					
					clone.destroy();
				}
			}
		}
	}
}

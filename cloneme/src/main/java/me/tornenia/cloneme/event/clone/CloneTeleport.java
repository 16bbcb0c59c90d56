/*
 * Keeps each clone near its owner. A stalled navigation or a clone teleport re-targets the owner
 * with stationaryTicks 50 and speed 1.5. An owner teleport moves the clone to the destination, and
 * a world change turns the clone off and destroys it. Owners are looked up in
 * StoreClones.cloneplayers by NPC id, and clones in StoreClones.clonelist by player name.
 */
package me.tornenia.cloneme.event.clone;

import java.util.List;

import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.trait.CloneTrait;

import net.citizensnpcs.api.ai.Navigator;
import net.citizensnpcs.api.ai.NavigatorParameters;
import net.citizensnpcs.api.ai.event.NavigationCancelEvent;
import net.citizensnpcs.api.event.NPCTeleportEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class CloneTeleport implements Listener {
	
	@EventHandler
	public void onCloneStuck(NavigationCancelEvent event) {
		NPC clone = event.getNPC();
		int cloneid = clone.getId();
		if(StoreClones.cloneplayers.get(cloneid) != null) {
			Player p = StoreClones.cloneplayers.get(cloneid);
			if(clone.hasTrait(CloneTrait.class)) {
				Location loc = p.getLocation();
				Entity cloneent = clone.getEntity();
				// A 10-block box in each direction around the clone decides whether the owner is
				// close enough to walk to; outside it, the clone is teleported to the owner's
				// current location before re-targeting.
				List<Entity> near = cloneent.getNearbyEntities(10,10,10);
				Boolean check = false;
				for (Entity ent : near) {
					if (ent == p) {
						check = true;
					}
				}
				if (!check) {
					clone.teleport(loc, PlayerTeleportEvent.TeleportCause.PLUGIN);
				} else {
					check = false;
				}
				Navigator clonenav = clone.getNavigator();
				NavigatorParameters navpar = clonenav.getDefaultParameters();
				// These values are set on the default parameters, so they carry over to later
				// navigations of this NPC, not just this target.
				navpar.stationaryTicks(50);
				navpar.speedModifier(1.5f);
				clonenav.setTarget(p, false);
			}
		}
	}
	
	@EventHandler
	public void onCloneTeleport(NPCTeleportEvent event) {
		NPC clone = event.getNPC();
		int cloneid = clone.getId();
		if(StoreClones.cloneplayers.get(cloneid) != null) {
			Player p = StoreClones.cloneplayers.get(cloneid);
			if(clone.hasTrait(CloneTrait.class)) {
				Navigator clonenav = clone.getNavigator();
				NavigatorParameters navpar = clonenav.getDefaultParameters();
				navpar.stationaryTicks(50);
				navpar.speedModifier(1.5f);
				clonenav.setTarget(p, false);
			}
		}
	}

	@EventHandler
	public void onPlayerTeleport(PlayerTeleportEvent event) {
		Player p = event.getPlayer();
		for ( Player player : Bukkit.getOnlinePlayers()) {
			// The loop only confirms that the teleporting player is online; at most one iteration
			// matches.
			if (player == p) {
				String playername = p.getName();
				if (StoreClones.clonelist.get(playername) != null) {
					NPC clone = StoreClones.clonelist.get(playername);
					if (clone.hasTrait(CloneTrait.class)) {
						// The event's destination is used because the player has not moved yet
						// while the event runs.
						Location loc = event.getTo();
					    clone.teleport(loc, PlayerTeleportEvent.TeleportCause.PLUGIN);
					    Navigator clonenav = clone.getNavigator();
					    NavigatorParameters navpar = clonenav.getDefaultParameters();
					    navpar.stationaryTicks(50);
					    navpar.speedModifier(1.5f);
					    clonenav.setTarget(p, false);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerChangeWorld(PlayerChangedWorldEvent event) {
		Player p = event.getPlayer();
		for ( Player player : Bukkit.getOnlinePlayers()) {
			if (player == p) {
				String playername = p.getName();
				if (StoreClones.clonelist.get(playername) != null) {
					NPC clone = StoreClones.clonelist.get(playername);
					// Only an existing active entry is set to false, so a player who was never
					// given a status gets none here.
					if (StoreClones.active.get(playername) != null) {
						StoreClones.active.put(playername, false);
					}
					clone.destroy();
				}
			}
		}
	}
}

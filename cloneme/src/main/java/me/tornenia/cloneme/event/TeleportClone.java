/*
 * Moves stuck clones back to their player and removes a player's clone when that player changes
 * world. A Citizens NavigationStuckEvent for an NPC with CloneTrait teleports it to its owner from
 * cloneplayers, or to the target in targetcm, unless that player is within 10 blocks or stayput is
 * set; bat, vex, blaze and stack clones then get MobUtil.cUpdate. On a world change the player's
 * active flag is set false and the NPC destroyed.
 */
package me.tornenia.cloneme.event;

import java.util.List;

import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.trait.BatTrait;
import me.tornenia.cloneme.trait.BlazeTrait;
import me.tornenia.cloneme.trait.CloneTrait;
import me.tornenia.cloneme.trait.StackTrait;
import me.tornenia.cloneme.trait.VexTrait;
import me.tornenia.cloneme.util.MobUtil;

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

	@EventHandler
	public void onCloneStuck(NavigationStuckEvent event) {
		NPC clone = event.getNPC();
		if (clone.hasTrait(CloneTrait.class)) {

			int cloneid = clone.getId();
			Player p;

			/*
			 * proceed if there has been a player correlated with this NPC
			 * (otherwise there is no active clone)
			 */
			if (StoreClones.cloneplayers.get(cloneid) != null) {

				p = StoreClones.cloneplayers.get(cloneid);

				/*
				 * check for alternative teleport target
				 */
				if (StoreClones.targetcm.containsKey(clone)) {
					// An entry in targetcm replaces the owner as the teleport destination.
					p = StoreClones.targetcm.get(clone);
				}

				Entity cloneent = clone.getEntity();
				List<Entity> near = cloneent.getNearbyEntities(10, 10, 10);
				Boolean check = false;
				for (Entity ent : near) {
					// Entities are compared by identity, so only the exact Player object counts as
					// near.
					if (ent == p) {
						check = true;
					}
				}

				// stayput is unboxed here, so the clone must have an entry in that map when it
				// gets stuck.
				if (check == false && StoreClones.stayput.get(clone) == false) {
					clone.teleport(p.getLocation(),
							PlayerTeleportEvent.TeleportCause.PLUGIN);

					if (clone.hasTrait(BatTrait.class)
							|| clone.hasTrait(VexTrait.class)
							|| clone.hasTrait(BlazeTrait.class)
							|| clone.hasTrait(StackTrait.class)) {
						MobUtil.cUpdate(clone);
					}
				}
			}
		}
	}

	/*
	 * PlayerChangeWorld class
	 */
	@EventHandler
	public void onPlayerChangeWorld(PlayerChangedWorldEvent event) {
		Player p = event.getPlayer();
		// The loop only confirms the player is online before the clone is looked up by name.
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player == p) {
				String playername = p.getName();

				/*
				 * if the player has a clone, set it inactive and destroy it
				 */
				if (StoreClones.clonelist.get(playername) != null) {
					NPC clone = StoreClones.clonelist.get(playername);
					if (StoreClones.active.get(playername) != null) {
						StoreClones.active.put(playername, false);
					}
					// The NPC is destroyed even when no active flag exists for the player.
					clone.destroy();
				}
			}
		}
	}
}

/*
 * Reacts to player actions around clones through the shared StoreClones maps. Right clicks on
 * tracked non-player clone entities and damage to entities stored as bats, vexes or blazes are
 * cancelled. With the CloneInteract flag on, a player's sneaking and left clicks are mirrored by
 * sneak and arm-swing animations on their own clone, and a clone whose entity is missing speaks a
 * line instead.
 */
package me.tornenia.cloneme.event;

import java.util.List;

import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.util.CloneChatUtil;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.util.PlayerAnimation;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class PlayerInteract implements Listener {

	/*
	 * onRightClickClone class
	 * 
	 * cancel right clicks on clones that are not players
	 */
	@EventHandler
	public void onRightClickClone(PlayerInteractEntityEvent event) {

		Entity ent = event.getRightClicked();

		if (StoreClones.ents.contains(ent)) {

			// Player-type clones still take right clicks; only other entity types are blocked.
			if (ent.getType() != EntityType.PLAYER) {
				event.setCancelled(true);
			}
		}
	}
	
	/*
	 * FriendlyAttack class
	 */
	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent event) {

		// Each check scans the map values, so the cost grows with the number of stored mob clones.
		if (StoreClones.bats.containsValue(event.getEntity()) ||
				StoreClones.vexs.containsValue(event.getEntity()) ||
				StoreClones.blazes.containsValue(event.getEntity())) {
			event.setCancelled(true);
		}

	}
	/*
	 * PlayerSneak class
	 */
	@EventHandler
	public void onPlayerSneak(PlayerToggleSneakEvent event) {
		if (StoreClones.bools.get("CloneInteract") == true) {

			if (StoreClones.active.containsKey(event.getPlayer().getName())) {

				Player p = event.getPlayer();
				String playername = p.getName();
				NPC clone = StoreClones.clonelist.get(playername);

				// The toggle event fires before the state changes, so a player who is not yet
				// sneaking is starting to sneak and the clone copies that.
				if (p.isSneaking() == false) {
					try {
						// A null clone or a clone with no spawned entity throws here, and the
						// catch makes it speak instead of animating.
						if (clone.getEntity().getType() == EntityType.PLAYER) {
							PlayerAnimation.SNEAK.play((Player) clone
									.getEntity());
						}
					} catch (NullPointerException npex) {
						CloneChatUtil.sayAs(clone, "This is fun!");
					}

				}

				if (p.isSneaking()) {

					try {
						if (clone.getEntity().getType() == EntityType.PLAYER) {
							PlayerAnimation.STOP_SNEAKING.play((Player) clone
									.getEntity());
						}
					} catch (NullPointerException npex2) {
						CloneChatUtil.sayAs(clone, "I am having fun!");
					}
				}
			}
		}

	}

	@EventHandler
	public void onPlayerHit(PlayerInteractEvent event) {

		if (StoreClones.bools.get("CloneInteract") == true) {

			try {
				// Matches both LEFT_CLICK_AIR and LEFT_CLICK_BLOCK by action name.
				if ((event.getAction().toString().contains("LEFT"))) {

					if (StoreClones.active.containsKey(event.getPlayer()
							.getName())) {

						Player p = event.getPlayer();
						String playername = p.getName();
						NPC clone = StoreClones.clonelist.get(playername);

						// cancel the click when the clone is an item frame
						if(clone.getEntity().getType() == EntityType.ITEM_FRAME){
							event.setCancelled(true);
						}
						
						/*
						 * check if a player is near before playing ArmSwing
						 * animation
						 */
						List<Entity> near = clone.getEntity()
								.getNearbyEntities(5, 5, 5);
						// The arm swing only plays when the player is within 5 blocks of their
						// clone on each axis.
						if (near.contains(p)) {
							if (clone.getEntity().getType() == EntityType.PLAYER) {
								PlayerAnimation.ARM_SWING
										.play((Player) clone.getEntity());
							}
						}
					}
				}

			} catch (NullPointerException npex) {
				// Reached when the clone or its entity is null; the clone says Ow! instead of
				// swinging.
				if (StoreClones.active
						.containsKey(event.getPlayer().getName())) {
					Player p = event.getPlayer();
					String playername = p.getName();
					NPC clone = StoreClones.clonelist.get(playername);
					CloneChatUtil.sayAs(clone, "Ow!");
				}

			}
		}
	}

}

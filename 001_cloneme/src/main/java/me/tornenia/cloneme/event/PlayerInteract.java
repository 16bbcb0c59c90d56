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

	// Cancels right-click interaction with tracked clone entities that are not player-type entities.
	@EventHandler
	public void onRightClickClone(PlayerInteractEntityEvent event) {

		Entity ent = event.getRightClicked();

		// Player-type clones stay clickable. Other tracked entities cannot be interacted with.
		if (StoreClones.ents.contains(ent)) {
			if (!(ent.getType() == EntityType.PLAYER)) {
				event.setCancelled(true);
			}
		}
	}

	// Handles disabling damage to CloneMe-created ents (bats, vexes, blazes).
	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent event) {

		// Immunity covers any entity stored in these maps, whoever the attacker is. Only damage
		// dealt by another entity passes through this handler.
		if (StoreClones.bats.containsValue(event.getEntity())) {
			event.setCancelled(true);
		}

		if (StoreClones.vexs.containsValue(event.getEntity())) {
			event.setCancelled(true);
		}

		if (StoreClones.blazes.containsValue(event.getEntity())) {
			event.setCancelled(true);
		}
	}

	// If permitted, handles sneaking animations for a player's clone when the player activates their sneak key.
	@EventHandler
	public void onPlayerSneak(PlayerToggleSneakEvent event) {

		// The CloneInteract switch gates both animation handlers.
		if (StoreClones.bools.get("CloneInteract")) {

			if (StoreClones.active.containsKey(event.getPlayer().getName())) {

				Player p = event.getPlayer();
				String playername = p.getName();

				NPC clone = StoreClones.clonelist.get(playername);

				// The toggle event fires before the player's state changes. So "not sneaking" here
				// means the player is starting to sneak, and the clone starts too.
				if (!p.isSneaking()) {
					try {
						if (clone.getEntity().getType() == EntityType.PLAYER) {
							PlayerAnimation.SNEAK.play((Player)clone.getEntity());
						}
					} catch(NullPointerException npex) {
						CloneChatUtil.sayAs(clone, "This is fun!");
					}
				}

				if (p.isSneaking()) {
					try {
						if (clone.getEntity().getType() == EntityType.PLAYER) {
							PlayerAnimation.STOP_SNEAKING.play((Player)clone.getEntity());
						}
					} catch(NullPointerException npex2) {
						CloneChatUtil.sayAs(clone, "I am having fun!");
					}
				}
			}
		}
	}

	// If permitted, handles arm-swing animations for a player's clone when the player left-clicks near their clone.
	@EventHandler
	public void onPlayerHit(PlayerInteractEvent event) {

		if (StoreClones.bools.get("CloneInteract")) {
			try {
				// Matches LEFT_CLICK_AIR and LEFT_CLICK_BLOCK.
				if (event.getAction().toString().contains("LEFT")) {

					if (StoreClones.active.containsKey(event.getPlayer().getName())) {

						Player p = event.getPlayer();
						String playername = p.getName();
						
						NPC clone = StoreClones.clonelist.get(playername);

						// The owner must be within a 5-block box around the clone on every axis.
						List<Entity> near = clone.getEntity().getNearbyEntities(5.0, 5.0, 5.0);

						if (near.contains(p)) {
							if (clone.getEntity().getType() == EntityType.PLAYER) {
								PlayerAnimation.ARM_SWING.play((Player)clone.getEntity());
							}
						}

					}

				}
			} catch(NullPointerException npex) {
				if (StoreClones.active.containsKey(event.getPlayer().getName())) {
					
					Player p = event.getPlayer();
					String playername = p.getName();
					
					NPC clone = StoreClones.clonelist.get(playername);
					
					CloneChatUtil.sayAs(clone, "Ow!");
				}
			}
		}
	}
}

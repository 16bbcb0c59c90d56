/*
 * Ties mob entities paired with clone NPCs to this plugin's event rules. Each handler checks the
 * affected entity against the shared StoreClones maps (bats, vexs, blazes, sheepstacks, jockeys),
 * whose keys are clone NPCs and whose values are the paired entities. It then either cancels the
 * event or passes clones to MobUtil for an update. A dismount removes the entity and refreshes
 * clones, and a Citizens navigation replacement triggers liteUpdate for NPCs with one of four
 * traits. Launches, targeting, damage and combustion are cancelled for particular maps.
 */
package me.tornenia.cloneme.event;

import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.trait.BatTrait;
import me.tornenia.cloneme.trait.BlazeTrait;
import me.tornenia.cloneme.trait.StackTrait;
import me.tornenia.cloneme.trait.VexTrait;
import me.tornenia.cloneme.util.MobUtil;

import net.citizensnpcs.api.ai.event.NavigationReplaceEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.spigotmc.event.entity.EntityDismountEvent;

public class VehicleEvent implements Listener{
	
	/**
	 * getDismounted() is the entity that was dismounted from. The else-if chain handles only the
	 * first map holding it as a value, and every branch returns.
	 */
	@EventHandler
	public void onVehicleExit(EntityDismountEvent event) {
		// A NullPointerException anywhere in the lookups is swallowed and ends the handler. The
		// dismount itself is never cancelled here.
		try {
			if(StoreClones.bats.containsValue(event.getDismounted())) {
				// Every clone in the matching map is tested, not only the one paired with the
				// dismounted entity. For example, with three riderless clones in bats, each of the
				// three gets cUpdate, and remove() is called once per such clone.
				for(NPC clone : StoreClones.bats.keySet()) {
					if(clone.getEntity().getPassenger() == null) {
						event.getDismounted().remove();
						MobUtil.cUpdate(clone);
					}
				}
				return;
			}else if(StoreClones.vexs.containsValue(event.getDismounted())) {
				for(NPC clone : StoreClones.vexs.keySet()) {
					if(clone.getEntity().getPassenger() == null) {
						event.getDismounted().remove();
						MobUtil.cUpdate(clone);
					}
				}
				return;
			}else if(StoreClones.blazes.containsValue(event.getDismounted())) {
				for(NPC clone : StoreClones.blazes.keySet()) {
					if(clone.getEntity().getPassenger() == null) {
						event.getDismounted().remove();
						MobUtil.cUpdate(clone);
					}
				}
				return;
			}else if(StoreClones.sheepstacks.containsValue(event.getDismounted())) {
				for(NPC clone : StoreClones.sheepstacks.keySet()) {
					if(clone.getEntity().getPassenger() == null) {
						event.getDismounted().remove();
						MobUtil.cUpdate(clone);
					}
				}
				return;
			}else if(StoreClones.jockeys.containsValue(event.getDismounted())) {
				for(NPC clone : StoreClones.jockeys.keySet()) {
					if(clone.getEntity().getPassenger() == null) {
						event.getDismounted().remove();
						MobUtil.cUpdate(clone);
					}
				}
				return;
			}
			
		} catch(NullPointerException ex) {
		
		}
	}
	
	/**
	 * Any projectile whose shooter is stored in blazes is cancelled at launch, so those entities
	 * fire nothing.
	 */
	@EventHandler
	public void onShoot(ProjectileLaunchEvent event) {
		Projectile e = event.getEntity();
		if(StoreClones.blazes.containsValue(e.getShooter())) {
			event.setCancelled(true);
		}
	}
	
	/**
	 * Citizens raises this when an NPC's navigation is replaced. Only NPCs with one of these four
	 * traits get the lighter liteUpdate, and jockeys have no trait check here.
	 */
	@EventHandler
	public void onMove(NavigationReplaceEvent event) {
		NPC clone = event.getNPC();
		if(clone.hasTrait(BatTrait.class) ||  clone.hasTrait(VexTrait.class) || clone.hasTrait(BlazeTrait.class) || clone.hasTrait(StackTrait.class)) {
			MobUtil.liteUpdate(clone);
		}
	}
	
	/**
	 * Entities in blazes, vexs or jockeys cannot take a target; sheepstacks are not listed, so
	 * they still can.
	 */
	@EventHandler
	public void onAttack(EntityTargetEvent event) {
		if(StoreClones.blazes.containsValue(event.getEntity()) || StoreClones.vexs.containsValue(event.getEntity()) || StoreClones.jockeys.containsValue(event.getEntity())) {
			event.setCancelled(true);
		}
	}
	
	/**
	 * Sheepstacks and jockeys entities take no damage of any cause.
	 */
	@EventHandler
	public void onHit(EntityDamageEvent event) {
		if(StoreClones.sheepstacks.containsValue(event.getEntity()) || StoreClones.jockeys.containsValue(event.getEntity())) {
			event.setCancelled(true);
		}
	}
	
	/**
	 * The same two maps are also kept from catching fire.
	 */
	@EventHandler
	public void onCombust(EntityCombustEvent event) {
		if(StoreClones.sheepstacks.containsValue(event.getEntity()) || StoreClones.jockeys.containsValue(event.getEntity())) {
			event.setCancelled(true);
		}
	}

}

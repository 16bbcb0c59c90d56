/*
 * A repeating main-thread task keeps clones close to their targets. Each target is the owning
 * player from StoreClones.cloneplayers, or a StoreClones.targetcm entry for that NPC. Entity types
 * that cannot pathfind are moved with Util.move once the target leaves a 2-block box, and in some
 * cases their riders are unseated first, using mainPassenger. Every clone's navigator is then
 * halted near its target, or aimed at the target unless stayput holds it.
 */
package me.tornenia.cloneme.util;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.tornenia.cloneme.CloneMeMain;
import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.trait.StackTrait;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.ai.Navigator;
import net.citizensnpcs.api.ai.NavigatorParameters;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.npc.NPCRegistry;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

public class FollowUtil {

	/**
	 * Yields the last entity in the passenger list, or null if nothing rides; if getEntity returns
	 * null, the call on it throws NullPointerException.
	 */
	public static Entity mainPassenger(NPC clone) {
		Entity passenger = null;
		for (Entity rider : clone.getEntity().getPassengers()) {
			passenger = rider;
		}
		return passenger;
	}

	/**
	 * Runs every 10 ticks on the main thread, starting after 10 ticks. Any null ends that pass,
	 * and the next run starts over.
	 */
	public static void startNearCheck() {
		Plugin plugin = CloneMeMain.getPlugin();
		BukkitScheduler scheduler = plugin.getServer().getScheduler();
		scheduler.runTaskTimer(plugin, new Runnable() {
			public void run() {
				try {
					// Iterating a copy of the ids keeps the loop independent of changes to
					// cloneplayers during the pass.
					Set<Integer> keys = new HashSet<Integer>();
					keys.addAll(StoreClones.cloneplayers.keySet());
					if(StoreClones.cloneplayers.size()>0) {
						for(Integer i: keys) {
							NPCRegistry reg = CitizensAPI.getNPCRegistry();
							// If getById returns null, the next line throws and every clone still
							// left in this pass is skipped.
							NPC clone = reg.getById(i);
							Navigator nav = clone.getNavigator();
							NavigatorParameters navp = nav.getDefaultParameters();
							navp.stationaryTicks(50);
							Player p = StoreClones.cloneplayers.get(i);
							if(StoreClones.targetcm.containsKey(clone)) {
								p = StoreClones.targetcm.get(clone);
							}
							Entity cloneent = clone.getEntity();

							List<Entity> near;
							// Dragons and ghasts count the target as near within 20 blocks on each
							// axis, other types within 5.
							if(clone.getEntity().getType() == EntityType.ENDER_DRAGON || clone.getEntity().getType() == EntityType.GHAST) {
								near = cloneent.getNearbyEntities(20, 20, 20);
							} 
							else {
								near = cloneent.getNearbyEntities(5, 5, 5);
							}
							List<Entity> neartp = cloneent.getNearbyEntities(2, 2, 2);

							Boolean cannotPathfind = (clone.getEntity().getType() == EntityType.SQUID || 
									clone.getEntity().getType() == EntityType.ENDER_CRYSTAL || 
									clone.getEntity().getType() == EntityType.MINECART ||
									clone.getEntity().getType() == EntityType.FALLING_BLOCK || 
									clone.getEntity().getType() == EntityType.DROPPED_ITEM ||
									clone.getEntity().getType() == EntityType.ARMOR_STAND ||
									clone.getEntity().getType() == EntityType.ITEM_FRAME ||
									clone.getEntity().getType() == EntityType.BOAT);			

							// On 1.9 the list is rebuilt with AREA_EFFECT_CLOUD and SHULKER added
							// to the same eight types.
							if(Version.is1_9()) {
								cannotPathfind = (clone.getEntity().getType() == EntityType.AREA_EFFECT_CLOUD || 
										clone.getEntity().getType() == EntityType.ENDER_CRYSTAL || 
										clone.getEntity().getType() == EntityType.SHULKER || 
										clone.getEntity().getType() == EntityType.SQUID || 
										clone.getEntity().getType() == EntityType.MINECART ||
										clone.getEntity().getType() == EntityType.FALLING_BLOCK || 
										clone.getEntity().getType() == EntityType.DROPPED_ITEM ||
										clone.getEntity().getType() == EntityType.ARMOR_STAND ||
										clone.getEntity().getType() == EntityType.ITEM_FRAME ||
										clone.getEntity().getType() == EntityType.BOAT);
							}
							if (cannotPathfind) {
								if (!(neartp.contains(p))) {
									// Case-insensitive names blaze, bat, spiderpig and vex, or any
									// containing jockey or stack, keep their riders.
									if (!(clone.getName().equalsIgnoreCase("blaze") || clone.getName().equalsIgnoreCase("bat") || clone.getName().equalsIgnoreCase("spiderpig") || clone.getName().toLowerCase().contains("jockey") || clone.getName().equalsIgnoreCase("vex") || clone.getName().toLowerCase().contains("stack"))) {
										// Riders are dropped only when a last rider exists and is
										// not a bat; the null test short-circuits before getType.
										if (!(FollowUtil.mainPassenger(clone) == null || FollowUtil.mainPassenger(clone).getType() == EntityType.BAT)) {
											for (Entity rider : clone.getEntity().getPassengers()) {
												rider.leaveVehicle();
											}
										}	
									}
									// Blaze, bat and vex names and StackTrait clones are not moved
									// here, even with the target out of reach.
									if (!(clone.getName().equalsIgnoreCase("blaze") || clone.getName().equalsIgnoreCase("bat") || clone.getName().equalsIgnoreCase("vex") || (clone.hasTrait(StackTrait.class)))) {
										Util.move(clone, p);
									}
								}
							}
							Boolean check = false;
							for (Entity ent : near) {
								if (ent == p) {
									check = true;
								}
							}
							// A target inside the near box zeroes both speeds, so the clone stops
							// beside it.
							if (check) {
								navp.baseSpeed(0);
								navp.speedModifier(0);
							} else {
								// A clone missing from stayput unboxes null here, and the
								// NullPointerException ends the pass.
								if (StoreClones.stayput.get(clone) == false) {
									// Retargets only when the navigator's entity target is not
									// this player; the new target is the player's current
									// location.
									if (nav.getEntityTarget() != p) {
										nav.setTarget(p.getLocation());
										navp.baseSpeed(1);
										navp.speedModifier(1.5f);
									}
								}
							}
						}
					}
				} catch(NullPointerException npex) {
				}
			}
		}, 10, 10);
	}
}

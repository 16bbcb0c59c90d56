/*
 * Creates and tears down per-player companion NPCs through Citizens and records each one in the
 * shared static collections of StoreClones. Each spawn method first checks a permission. It then
 * refuses if the player's StoreClones.active entry is already true. Otherwise it marks the player
 * active, creates the NPC with its traits and spawns it at the player. It registers the NPC by
 * owner name, NPC id, lowercased NPC name and entity, and attaches a Cleverbot bot and session
 * keyed by the owner's UUID. The mounted variants also spawn an ordinary entity that rides the
 * NPC, and keep it in a per-kind map so deleteClone can find and remove it; removeClones runs
 * deleteClone silently over every NPC carrying CloneTrait.
 */
package me.tornenia.cloneme.util;

import com.google.code.chatterbotapi.ChatterBot;
import com.google.code.chatterbotapi.ChatterBotFactory;
import com.google.code.chatterbotapi.ChatterBotSession;
import com.google.code.chatterbotapi.ChatterBotType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.trait.BatTrait;
import me.tornenia.cloneme.trait.BlazeTrait;
import me.tornenia.cloneme.trait.CloneTrait;
import me.tornenia.cloneme.trait.PetTrait;
import me.tornenia.cloneme.trait.StackTrait;
import me.tornenia.cloneme.trait.VexTrait;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.trait.LookClose;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Holds only static methods. All state they read and write lives in StoreClones, so a spawn for
 * one player and a delete for another touch the same maps.
 */
public class SpawnUtil {

	/**
	 * Spawns a player-shaped NPC named clonename at the sender's location. It has no silent flag,
	 * so refusal messages are always sent. Example: a player named Alice who has the permission
	 * and no active entry ends with active Alice=true, clonelist Alice→npc, cloneplayers
	 * npcId→Alice, clonenames with the lowercased NPC name →npc, and a bot and session under
	 * Alice's UUID.
	 */
	public static void spawnClone(Player sender, String clonename, String permission, Boolean AI) throws Exception {
		// A fresh factory per call, used for this one bot only.
		final ChatterBotFactory factory = new ChatterBotFactory();
		String sendername = sender.getName();
		if (!sender.hasPermission(permission)) {
			sender.sendMessage(ChatColor.RED + "You lack the permission to use this command.");
		} else {
			// A missing key and a stored false both allow spawning. Checking containsKey first
			// keeps get from returning null, which would throw NullPointerException when unboxed
			// for the comparison.
			if (StoreClones.active.containsKey(sendername) && (StoreClones.active.get(sendername) == true)) {
				sender.sendMessage(ChatColor.YELLOW + "You already have an active clone! You can get rid of it with /cloneme off.");
			} else {
				// The player is marked active before the NPC exists. If a later step throws, this
				// entry stays true, so further spawn attempts are refused until deleteClone clears
				// it.
				StoreClones.active.put(sendername, true);
				// Reads back the value just stored, so with the put above this branch always runs.
				if (StoreClones.active.get(sendername) == true) {
					NPC clone = CitizensAPI.getNPCRegistry().createNPC(EntityType.PLAYER, clonename);
					// Citizens getTrait attaches the trait when it is absent, so this call is made
					// only for that effect. removeClones later recognises clones by CloneTrait.
					clone.getTrait(CloneTrait.class);
					clone.getTrait(LookClose.class).lookClose(true);
					// Keyed by player name, while bots and sessions below are keyed by UUID.
					// deleteClone clears each map by the same key kind it was filled with.
					StoreClones.clonelist.put(sendername, clone);
					int cloneid = clone.getId();
					StoreClones.cloneplayers.put(cloneid, sender);
					// Stored lowercased, so a lookup only matches if the caller lowercases too.
					// deleteClone removes it with the same lowercasing.
					StoreClones.clonenames.put(clone.getName().toLowerCase(), clone);
					// Comparing the Boolean to true unboxes it, so a null AI throws here after the
					// NPC is already created and registered.
					if (AI == true) {
						StoreClones.clonemeAI.put(clone, true);
					} else {
						StoreClones.clonemeAI.put(clone, false);
					}
					// Every new NPC starts with stayput false.
					StoreClones.stayput.put(clone, false);

					Location loc = sender.getLocation();
					// Must come before getEntity below, so ents receives the entity the spawn
					// produced.
					clone.spawn(loc);
					StoreClones.ents.add(clone.getEntity());
					UUID puuid = sender.getUniqueId();

					// Each clone gets its own bot and conversation session. Creating them can
					// throw, and that exception leaves the method after the NPC has been spawned
					// and registered.
					ChatterBot chatter = factory.create(ChatterBotType.CLEVERBOT);
					ChatterBotSession csession = chatter.createSession();

					StoreClones.bots.put(puuid, chatter);
					StoreClones.sessions.put(puuid, csession);
					// The text comes from the messages map loaded elsewhere under the key
					// MakeClone.
					sender.sendMessage(StoreClones.messages.get("MakeClone"));
				}
			}
		}
	}    

	/**
	 * Same steps as spawnClone, but the caller picks the entity type, PetTrait is added, and
	 * silent suppresses every message. Example: silent true without permission returns with no
	 * output. Silent false sends the red refusal and then simply reaches the end of the method.
	 */
	public static void spawnPet(Boolean silent, Player sender, String clonename, String permission, Boolean AI, EntityType type) throws Exception {
		final ChatterBotFactory factory = new ChatterBotFactory();
		String sendername = sender.getName();
		if (!sender.hasPermission(permission)) {
			// Both branches end the method, since nothing follows the if/else. The explicit return
			// only makes the silent path visible. A null silent throws when unboxed.
			if (silent == false) {
				sender.sendMessage(ChatColor.RED + "You lack the permission to use this command.");
			} else {
				return;
			}
		} else {
			if (StoreClones.active.containsKey(sendername) && (StoreClones.active.get(sendername) == true)) {
				if (silent == false) {
					sender.sendMessage(ChatColor.YELLOW + "You already have an active clone! You can get rid of it with /cloneme off.");
				} else {
					return;
				}
			} else {
				StoreClones.active.put(sendername, true);
				if (StoreClones.active.get(sendername) == true) {
					// The caller's type goes straight to Citizens, unlike the fixed-type methods
					// below.
					NPC clone = CitizensAPI.getNPCRegistry().createNPC(type, clonename);
					clone.getTrait(CloneTrait.class);
					clone.getTrait(PetTrait.class);
					clone.getTrait(LookClose.class).lookClose(true);
					StoreClones.clonelist.put(sendername, clone);
					int cloneid = clone.getId();

					StoreClones.cloneplayers.put(cloneid, sender);
					StoreClones.clonenames.put(clone.getName().toLowerCase(), clone);
					if (AI == true) {
						StoreClones.clonemeAI.put(clone, true);
					} else {
						StoreClones.clonemeAI.put(clone, false);
					}
					StoreClones.stayput.put(clone, false);

					Location loc = sender.getLocation();
					clone.spawn(loc);
					StoreClones.ents.add(clone.getEntity());
					UUID puuid = sender.getUniqueId();

					ChatterBot chatter = factory.create(ChatterBotType.CLEVERBOT);
					ChatterBotSession csession = chatter.createSession();

					StoreClones.bots.put(puuid, chatter);
					StoreClones.sessions.put(puuid, csession);
					// Success is reported only when not silent. The active entry, maps and bot are
					// set up either way.
					if (silent == false) {
						sender.sendMessage(StoreClones.messages.get("MakeClone"));
					}
				}
			}
		}
	}   

	/**
	 * Builds a mount: an invisible, silent SHEEP NPC named bat carries a real bat as its
	 * passenger, so only the bat is seen. The bat goes into bats, keyed by the NPC, and that entry
	 * is how deleteClone finds it.
	 */
	public static void spawnBat(Boolean silent, Player sender, Boolean AI) throws Exception {
		final ChatterBotFactory factory = new ChatterBotFactory();
		String sendername = sender.getName();
		if (!sender.hasPermission("cloneme.pet.bat")) {
			if (silent == false) {
				sender.sendMessage(ChatColor.RED + "You lack the permission to use this command.");
			} else {
				return;
			}
		} else {
			if (StoreClones.active.containsKey(sendername) && (StoreClones.active.get(sendername) == true)) {
				if (silent == false) {
					sender.sendMessage(ChatColor.YELLOW + "You already have an active clone!"
							+ " You can get rid of it with /cloneme off.");
				} else {
					return;
				}
			} else {
				StoreClones.active.put(sendername, true);
				if (StoreClones.active.get(sendername) == true) {
					NPC clone = CitizensAPI.getNPCRegistry().createNPC(EntityType.SHEEP, "bat");

					clone.getTrait(CloneTrait.class);
					clone.getTrait(PetTrait.class);
					clone.getTrait(BatTrait.class);
					clone.getTrait(LookClose.class).lookClose(true);
					// The bat is spawned as a plain world entity, not through Citizens, so only
					// the bats map links it to the NPC. Each use of sender.getLocation() reads the
					// player's position afresh.
					Entity ent = sender.getLocation().getWorld().spawnEntity(sender.getLocation(), EntityType.BAT);
					StoreClones.bats.put(clone, ent);
					// The rider is made immune to damage.
					ent.setInvulnerable(true);
					clone.spawn(sender.getLocation());
					// The cast relies on the NPC's entity being living, which holds for the sheep
					// created above. It needs the spawn on the previous line, since the entity is
					// read from the spawned NPC.
					LivingEntity lent = (LivingEntity) clone.getEntity();

					// The duration is Integer.MAX_VALUE ticks (2147483647 / 20 ≈ 107 million
					// seconds, roughly 3.4 years) at amplifier 0. The true argument is Bukkit's
					// force flag, which replaces any existing invisibility effect.
					lent.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 0), true);
					lent.setSilent(true);

					// Seats the bat on the hidden sheep, so the bat moves wherever the NPC moves.
					lent.setPassenger(ent);
					// In the mounted variants the registration comes after the spawn, unlike
					// spawnClone. ents is filled further below, once the entity is known.
					StoreClones.clonelist.put(sendername, clone);
					int cloneid = clone.getId();

					StoreClones.cloneplayers.put(cloneid, sender);
					StoreClones.clonenames.put(clone.getName().toLowerCase(), clone);
					// As in spawnClone, a null AI throws here. By then the bat and NPC are already
					// in the world, and bats already holds the rider.
					if (AI == true) {
						StoreClones.clonemeAI.put(clone, true);
					} else {
						StoreClones.clonemeAI.put(clone, false);
					}
					StoreClones.stayput.put(clone, false);
					StoreClones.ents.add(clone.getEntity());
					UUID puuid = sender.getUniqueId();

					ChatterBot chatter = factory.create(ChatterBotType.CLEVERBOT);
					ChatterBotSession csession = chatter.createSession();

					StoreClones.bots.put(puuid, chatter);
					StoreClones.sessions.put(puuid, csession);
					if (silent == false) {
						sender.sendMessage(StoreClones.messages.get("MakeClone"));
					}
				}
			}
		}
	}

	/**
	 * Same mount as spawnBat, with a vex as the visible rider. The vex is stored in vexs so
	 * deleteClone removes it through VexTrait.
	 */
	public static void spawnVex(Boolean silent, Player sender, Boolean AI) throws Exception {
		final ChatterBotFactory factory = new ChatterBotFactory();
		String sendername = sender.getName();
		if (!sender.hasPermission("cloneme.pet.vex")) {
			if (silent == false) {
				sender.sendMessage(ChatColor.RED + "You lack the permission to use this command.");
			} else {
				return;
			}
		} else {
			if (StoreClones.active.containsKey(sendername) && (StoreClones.active.get(sendername) == true)) {
				if (silent == false) {
					sender.sendMessage(ChatColor.YELLOW + "You already have an active clone!"
							+ " You can get rid of it with /cloneme off.");
				} else {
					return;
				}
			} else {
				StoreClones.active.put(sendername, true);
				if (StoreClones.active.get(sendername) == true) {
					NPC clone = CitizensAPI.getNPCRegistry().createNPC(EntityType.SHEEP, "vex");

					clone.getTrait(CloneTrait.class);
					clone.getTrait(PetTrait.class);
					// VexTrait is what deleteClone checks to decide that vexs holds a rider for
					// this NPC.
					clone.getTrait(VexTrait.class);
					clone.getTrait(LookClose.class).lookClose(true);
					// The vex appears at the player's current position, like the NPC spawned
					// below.
					Entity ent = sender.getLocation().getWorld().spawnEntity(sender.getLocation(), EntityType.VEX);
					StoreClones.vexs.put(clone, ent);
					ent.setInvulnerable(true);
					clone.spawn(sender.getLocation());
					LivingEntity lent = (LivingEntity) clone.getEntity();

					// Hides the carrier sheep so only the vex shows.
					lent.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 0), true);
					lent.setSilent(true);

					lent.setPassenger(ent);
					StoreClones.clonelist.put(sendername, clone);
					int cloneid = clone.getId();

					StoreClones.cloneplayers.put(cloneid, sender);
					StoreClones.clonenames.put(clone.getName().toLowerCase(), clone);
					if (AI == true) {
						StoreClones.clonemeAI.put(clone, true);
					} else {
						StoreClones.clonemeAI.put(clone, false);
					}
					StoreClones.stayput.put(clone, false);
					StoreClones.ents.add(clone.getEntity());
					UUID puuid = sender.getUniqueId();

					ChatterBot chatter = factory.create(ChatterBotType.CLEVERBOT);
					ChatterBotSession csession = chatter.createSession();

					StoreClones.bots.put(puuid, chatter);
					StoreClones.sessions.put(puuid, csession);
					if (silent == false) {
						sender.sendMessage(StoreClones.messages.get("MakeClone"));
					}
				}
			}
		}
	}

	/**
	 * Same mount as spawnBat, with a blaze as the rider, stored in blazes and tied to BlazeTrait.
	 */
	public static void spawnBlaze(Boolean silent, Player sender, Boolean AI) throws Exception {
		final ChatterBotFactory factory = new ChatterBotFactory();
		String sendername = sender.getName();
		if (!sender.hasPermission("cloneme.pet.blaze")) {
			if (silent == false) {
				sender.sendMessage(ChatColor.RED + "You lack the permission to use this command.");
			} else {
				return;
			}
		} else {
			if (StoreClones.active.containsKey(sendername) && (StoreClones.active.get(sendername) == true)) {
				if (silent == false) {
					sender.sendMessage(ChatColor.YELLOW + "You already have an active clone! You can get rid of it with /cloneme off.");
				} else {
					return;
				}
			} else {
				StoreClones.active.put(sendername, true);
				if (StoreClones.active.get(sendername) == true) {
					NPC clone = CitizensAPI.getNPCRegistry().createNPC(EntityType.SHEEP, "blaze");

					clone.getTrait(CloneTrait.class);
					clone.getTrait(PetTrait.class);
					clone.getTrait(BlazeTrait.class);
					clone.getTrait(LookClose.class).lookClose(true);
					Entity ent = sender.getLocation().getWorld().spawnEntity(sender.getLocation(), EntityType.BLAZE);
					// Keyed by NPC object; deleteClone looks it up with the same NPC instance.
					StoreClones.blazes.put(clone, ent);
					ent.setInvulnerable(true);
					clone.spawn(sender.getLocation());
					LivingEntity lent = (LivingEntity) clone.getEntity();

					// Same permanent forced invisibility as the other hidden carriers.
					lent.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 0), true);
					lent.setSilent(true);

					lent.setPassenger(ent);
					StoreClones.clonelist.put(sendername, clone);
					int cloneid = clone.getId();

					StoreClones.cloneplayers.put(cloneid, sender);
					StoreClones.clonenames.put(clone.getName().toLowerCase(), clone);
					if (AI == true) {
						StoreClones.clonemeAI.put(clone, true);
					} else {
						StoreClones.clonemeAI.put(clone, false);
					}
					StoreClones.stayput.put(clone, false);
					StoreClones.ents.add(clone.getEntity());
					UUID puuid = sender.getUniqueId();

					ChatterBot chatter = factory.create(ChatterBotType.CLEVERBOT);
					ChatterBotSession csession = chatter.createSession();

					StoreClones.bots.put(puuid, chatter);
					StoreClones.sessions.put(puuid, csession);
					if (silent == false) {
						sender.sendMessage(StoreClones.messages.get("MakeClone"));
					}
				}
			}
		}
	}

	/**
	 * Stacks a real sheep on a sheep NPC. No invisibility is applied, so both sheep are visible.
	 * The rider is stored in sheepstacks, and StackTrait marks the NPC.
	 */
	public static void spawnSheepStack(Boolean silent, Player sender, Boolean AI) throws Exception {
		final ChatterBotFactory factory = new ChatterBotFactory();
		String sendername = sender.getName();
		if (!sender.hasPermission("cloneme.pet.sheepstack")) {
			if (silent == false) {
				sender.sendMessage(ChatColor.RED + "You lack the permission to use this command.");
			} else {
				return;
			}
		} else {
			if (StoreClones.active.containsKey(sendername) && (StoreClones.active.get(sendername) == true)) {
				if (silent == false) {
					sender.sendMessage(ChatColor.YELLOW + "You already have an active clone! You can get rid of it with /cloneme off.");
				} else {
					return;
				}
			} else {
				StoreClones.active.put(sendername, true);
				if (StoreClones.active.get(sendername) == true) {
					NPC clone = CitizensAPI.getNPCRegistry().createNPC(EntityType.SHEEP, "sheepstack");

					clone.getTrait(CloneTrait.class);
					clone.getTrait(PetTrait.class);
					// The jockey methods below use StackTrait too, so deleteClone cannot tell the
					// map from the trait alone. It tries sheepstacks first and falls back to
					// jockeys.
					clone.getTrait(StackTrait.class);
					clone.getTrait(LookClose.class).lookClose(true);
					Entity ent = sender.getLocation().getWorld().spawnEntity(sender.getLocation(), EntityType.SHEEP);
					StoreClones.sheepstacks.put(clone, ent);
					ent.setInvulnerable(true);
					clone.spawn(sender.getLocation());
					LivingEntity lent = (LivingEntity) clone.getEntity();

					// Only sound is suppressed here; the carrier sheep stays visible.
					lent.setSilent(true);

					lent.setPassenger(ent);

					StoreClones.clonelist.put(sendername, clone);
					int cloneid = clone.getId();

					StoreClones.cloneplayers.put(cloneid, sender);
					StoreClones.clonenames.put(clone.getName().toLowerCase(), clone);
					if (AI == true) {
						StoreClones.clonemeAI.put(clone, true);
					} else {
						StoreClones.clonemeAI.put(clone, false);
					}
					StoreClones.stayput.put(clone, false);
					StoreClones.ents.add(clone.getEntity());
					UUID puuid = sender.getUniqueId();

					ChatterBot chatter = factory.create(ChatterBotType.CLEVERBOT);
					ChatterBotSession csession = chatter.createSession();

					StoreClones.bots.put(puuid, chatter);
					StoreClones.sessions.put(puuid, csession);
					if (silent == false) {
						sender.sendMessage(StoreClones.messages.get("MakeClone"));
					}
				}
			}
		}
	}

	/**
	 * A SPIDER NPC carries a real skeleton. The skeleton goes into jockeys, the map shared by all
	 * spider-based variants, and is removed through the StackTrait path in deleteClone.
	 */
	public static void spawnJockey(Boolean silent, Player sender, Boolean AI) throws Exception {
		final ChatterBotFactory factory = new ChatterBotFactory();
		String sendername = sender.getName();
		if (!sender.hasPermission("cloneme.pet.spiderjockey")) {
			if (silent == false) {
				sender.sendMessage(ChatColor.RED + "You lack the permission to use this command.");
			} else {
				return;
			}
		} else {
			if (StoreClones.active.containsKey(sendername) && (StoreClones.active.get(sendername) == true)) {
				if (silent == false) {
					sender.sendMessage(ChatColor.YELLOW + "You already have an active clone!"
							+ " You can get rid of it with /cloneme off.");
				} else {
					return;
				}
			} else {
				StoreClones.active.put(sendername, true);
				if (StoreClones.active.get(sendername) == true) {
					NPC clone = CitizensAPI.getNPCRegistry().createNPC(EntityType.SPIDER, "spiderjockey");

					clone.getTrait(CloneTrait.class);
					clone.getTrait(PetTrait.class);
					clone.getTrait(StackTrait.class);
					clone.getTrait(LookClose.class).lookClose(true);
					// The skeleton spawns at the player and is then seated on the spider.
					Entity ent = sender.getLocation().getWorld().spawnEntity(sender.getLocation(), EntityType.SKELETON);
					StoreClones.jockeys.put(clone, ent);
					ent.setInvulnerable(true);
					clone.spawn(sender.getLocation());
					LivingEntity lent = (LivingEntity) clone.getEntity();

					// The spider carrier stays visible; only its sound is turned off.
					lent.setSilent(true);

					lent.setPassenger(ent);

					StoreClones.clonelist.put(sendername, clone);
					int cloneid = clone.getId();

					StoreClones.cloneplayers.put(cloneid, sender);
					StoreClones.clonenames.put(clone.getName().toLowerCase(), clone);
					if (AI == true) {
						StoreClones.clonemeAI.put(clone, true);
					} else {
						StoreClones.clonemeAI.put(clone, false);
					}
					StoreClones.stayput.put(clone, false);
					StoreClones.ents.add(clone.getEntity());
					UUID puuid = sender.getUniqueId();

					ChatterBot chatter = factory.create(ChatterBotType.CLEVERBOT);
					ChatterBotSession csession = chatter.createSession();

					StoreClones.bots.put(puuid, chatter);
					StoreClones.sessions.put(puuid, csession);
					if (silent == false) {
						sender.sendMessage(StoreClones.messages.get("MakeClone"));
					}
				}
			}
		}
	}

	/**
	 * Same spider mount as spawnJockey, with a wither skeleton as the rider, stored in jockeys.
	 */
	public static void spawnWitherJockey(Boolean silent, Player sender, Boolean AI) throws Exception {
		final ChatterBotFactory factory = new ChatterBotFactory();
		String sendername = sender.getName();
		if (!sender.hasPermission("cloneme.pet.witherjockey")) {
			if (silent == false) {
				sender.sendMessage(ChatColor.RED + "You lack the permission to use this command.");
			} else {
				return;
			}
		} else {
			if (StoreClones.active.containsKey(sendername) && (StoreClones.active.get(sendername) == true)) {
				if (silent == false) {
					sender.sendMessage(ChatColor.YELLOW + "You already have an active clone!"
							+ " You can get rid of it with /cloneme off.");
				} else {
					return;
				}
			} else {
				StoreClones.active.put(sendername, true);
				if (StoreClones.active.get(sendername) == true) {
					NPC clone = CitizensAPI.getNPCRegistry().createNPC(EntityType.SPIDER, "witherjockey");

					clone.getTrait(CloneTrait.class);
					clone.getTrait(PetTrait.class);
					clone.getTrait(StackTrait.class);
					clone.getTrait(LookClose.class).lookClose(true);
					// A wither skeleton is the only difference from spawnJockey in this body.
					Entity ent = sender.getLocation().getWorld().spawnEntity(sender.getLocation(), EntityType.WITHER_SKELETON);
					StoreClones.jockeys.put(clone, ent);
					ent.setInvulnerable(true);
					clone.spawn(sender.getLocation());
					LivingEntity lent = (LivingEntity) clone.getEntity();

					lent.setSilent(true);

					lent.setPassenger(ent);

					StoreClones.clonelist.put(sendername, clone);
					int cloneid = clone.getId();

					StoreClones.cloneplayers.put(cloneid, sender);
					StoreClones.clonenames.put(clone.getName().toLowerCase(), clone);
					if (AI == true) {
						StoreClones.clonemeAI.put(clone, true);
					} else {
						StoreClones.clonemeAI.put(clone, false);
					}
					StoreClones.stayput.put(clone, false);
					StoreClones.ents.add(clone.getEntity());
					UUID puuid = sender.getUniqueId();

					ChatterBot chatter = factory.create(ChatterBotType.CLEVERBOT);
					ChatterBotSession csession = chatter.createSession();

					StoreClones.bots.put(puuid, chatter);
					StoreClones.sessions.put(puuid, csession);
					if (silent == false) {
						sender.sendMessage(StoreClones.messages.get("MakeClone"));
					}
				}
			}
		}
	}

	/**
	 * Same spider mount, with a stray as the rider, stored in jockeys.
	 */
	public static void spawnStrayJockey(Boolean silent, Player sender, Boolean AI) throws Exception {
		final ChatterBotFactory factory = new ChatterBotFactory();
		String sendername = sender.getName();
		if (!sender.hasPermission("cloneme.pet.strayjockey")) {
			if (silent == false) {
				sender.sendMessage(ChatColor.RED + "You lack the permission to use this command.");
			} else {
				return;
			}
		} else {
			if (StoreClones.active.containsKey(sendername) && (StoreClones.active.get(sendername) == true)) {
				if (silent == false) {
					sender.sendMessage(ChatColor.YELLOW + "You already have an active clone!"
							+ " You can get rid of it with /cloneme off.");
				} else {
					return;
				}
			} else {
				StoreClones.active.put(sendername, true);
				if (StoreClones.active.get(sendername) == true) {
					NPC clone = CitizensAPI.getNPCRegistry().createNPC(EntityType.SPIDER, "strayjockey");

					clone.getTrait(CloneTrait.class);
					clone.getTrait(PetTrait.class);
					clone.getTrait(StackTrait.class);
					clone.getTrait(LookClose.class).lookClose(true);
					// The stray is made invulnerable and mounted just like the other riders.
					Entity ent = sender.getLocation().getWorld().spawnEntity(sender.getLocation(), EntityType.STRAY);
					StoreClones.jockeys.put(clone, ent);
					ent.setInvulnerable(true);
					clone.spawn(sender.getLocation());
					LivingEntity lent = (LivingEntity) clone.getEntity();

					lent.setSilent(true);

					lent.setPassenger(ent);

					StoreClones.clonelist.put(sendername, clone);
					int cloneid = clone.getId();

					StoreClones.cloneplayers.put(cloneid, sender);
					StoreClones.clonenames.put(clone.getName().toLowerCase(), clone);
					if (AI == true) {
						StoreClones.clonemeAI.put(clone, true);
					} else {
						StoreClones.clonemeAI.put(clone, false);
					}
					StoreClones.stayput.put(clone, false);
					StoreClones.ents.add(clone.getEntity());
					UUID puuid = sender.getUniqueId();

					ChatterBot chatter = factory.create(ChatterBotType.CLEVERBOT);
					ChatterBotSession csession = chatter.createSession();

					StoreClones.bots.put(puuid, chatter);
					StoreClones.sessions.put(puuid, csession);
					if (silent == false) {
						sender.sendMessage(StoreClones.messages.get("MakeClone"));
					}
				}
			}
		}
	}

	/**
	 * Same spider mount, with a pig as the rider, stored in jockeys under StackTrait.
	 */
	public static void spawnSpiderPig(Boolean silent, Player sender, Boolean AI) throws Exception {
		final ChatterBotFactory factory = new ChatterBotFactory();
		String sendername = sender.getName();
		if (!sender.hasPermission("cloneme.pet.spiderpig")) {
			if (silent == false) {
				sender.sendMessage(ChatColor.RED + "You lack the permission to use this command.");
			} else {
				return;
			}
		} else {
			if (StoreClones.active.containsKey(sendername) && (StoreClones.active.get(sendername) == true)) {
				if (silent == false) {
					sender.sendMessage(ChatColor.YELLOW + "You already have an active clone! You can get rid of it with /cloneme off.");
				} else {
					return;
				}
			} else {
				StoreClones.active.put(sendername, true);
				if (StoreClones.active.get(sendername) == true) {
					NPC clone = CitizensAPI.getNPCRegistry().createNPC(EntityType.SPIDER, "spiderpig");

					clone.getTrait(CloneTrait.class);
					clone.getTrait(PetTrait.class);
					clone.getTrait(StackTrait.class);
					clone.getTrait(LookClose.class).lookClose(true);
					// The pig rides the spider NPC; deleteClone finds it in jockeys, because
					// sheepstacks has no entry for this NPC.
					Entity ent = sender.getLocation().getWorld().spawnEntity(sender.getLocation(), EntityType.PIG);
					StoreClones.jockeys.put(clone, ent);
					ent.setInvulnerable(true);
					clone.spawn(sender.getLocation());
					LivingEntity lent = (LivingEntity) clone.getEntity();

					lent.setSilent(true);

					lent.setPassenger(ent);

					StoreClones.clonelist.put(sendername, clone);
					int cloneid = clone.getId();

					StoreClones.cloneplayers.put(cloneid, sender);
					StoreClones.clonenames.put(clone.getName().toLowerCase(), clone);
					if (AI == true) {
						StoreClones.clonemeAI.put(clone, true);
					} else {
						StoreClones.clonemeAI.put(clone, false);
					}
					StoreClones.stayput.put(clone, false);
					StoreClones.ents.add(clone.getEntity());
					UUID puuid = sender.getUniqueId();

					ChatterBot chatter = factory.create(ChatterBotType.CLEVERBOT);
					ChatterBotSession csession = chatter.createSession();

					StoreClones.bots.put(puuid, chatter);
					StoreClones.sessions.put(puuid, csession);
					if (silent == false) {
						sender.sendMessage(StoreClones.messages.get("MakeClone"));
					}
				}
			}
		}
	}

	/**
	 * Destroys every NPC in the Citizens registry that carries CloneTrait, including ones that
	 * have no entry in StoreClones.
	 */
	public static void removeClones() {
		// Matches are gathered first and deleted afterwards, because deleteClone destroys NPCs and
		// so changes the registry; doing that inside the loop over the registry would change it
		// during iteration.
		List<NPC> removednpcs = new ArrayList<NPC>();
		for (NPC npc : CitizensAPI.getNPCRegistry()) {
			if (npc.hasTrait(CloneTrait.class)) {
				removednpcs.add(npc);
			}
		}
		for (NPC npc : removednpcs) {
			// Silent, so no owner is sent a KillClone message.
			SpawnUtil.deleteClone(true, npc);
		}
	}

	/**
	 * Undoes a spawn. If cloneplayers knows the NPC id, it messages the owner (unless silent) and
	 * removes the rider entity chosen by trait. If the owner's active entry is true, it also
	 * clears every StoreClones entry for the NPC, owner name and UUID. Example: Alice's bat NPC
	 * with id 5 loses its bat, then all of Alice's entries, then the NPC itself.
	 */
	public static void deleteClone(Boolean silent, NPC npc) {
		int npcid = npc.getId();
		if (StoreClones.cloneplayers.containsKey(npcid)) {
			// The owner comes from the id map, not from the NPC, so an NPC that was never
			// registered skips every step down to destroy.
			Player p = StoreClones.cloneplayers.get(npcid);
			if (silent == false) {
				p.sendMessage(StoreClones.messages.get("KillClone"));
			}
			// Each trait names the map its rider was stored in. If the trait is present but the
			// map has no entry, get returns null and remove throws, so the NPC is not destroyed.
			if (npc.hasTrait(BatTrait.class)) {
				Entity ent = StoreClones.bats.get(npc);
				ent.remove();
			}
			if (npc.hasTrait(VexTrait.class)) {
				Entity ent = StoreClones.vexs.get(npc);
				ent.remove();
			}
			if (npc.hasTrait(BlazeTrait.class)) {
				Entity ent = StoreClones.blazes.get(npc);
				ent.remove();
			}
			// StackTrait covers the sheep stack and every spider jockey. Example: a spiderpig NPC
			// has no sheepstacks entry, so ent is null and the pig is taken from jockeys.
			if (npc.hasTrait(StackTrait.class)) {
				Entity ent = StoreClones.sheepstacks.get(npc);
				if (ent == null) {
					ent = StoreClones.jockeys.get(npc);
				}
				ent.remove();
			}
			UUID puuid = p.getUniqueId();
			String playername = p.getName();
			// Map cleanup runs only while the owner's active entry is true. If it is missing or
			// false, the rider is still removed and the NPC destroyed, but the entries remain.
			if (StoreClones.active.containsKey(playername) && (StoreClones.active.get(playername) == true)) {
				StoreClones.bats.remove(npc);
				StoreClones.vexs.remove(npc);
				StoreClones.blazes.remove(npc);
				StoreClones.sheepstacks.remove(npc);
				StoreClones.jockeys.remove(npc);
				// getEntity is read before destroy at the end, so it is still the entity that was
				// added to ents at spawn.
				StoreClones.ents.remove(npc.getEntity());
				StoreClones.clonelist.remove(playername);
				// Lowercased the same way as when it was stored.
				StoreClones.clonenames.remove(npc.getName().toLowerCase());
				StoreClones.cloneplayers.remove(npcid);
				// Clearing this entry is what lets the owner spawn a new clone.
				StoreClones.active.remove(playername);
				StoreClones.clonemeAI.remove(npc);
				StoreClones.stayput.remove(npc);
				// Bot and session are keyed by UUID, matching how the spawn methods stored them.
				StoreClones.bots.remove(puuid);
				StoreClones.sessions.remove(puuid);
				// saidname is never filled in this class, but any entry for this NPC is cleared
				// with the rest.
				if (StoreClones.saidname.containsKey(npc)) {
					StoreClones.saidname.remove(npc);
				}
			}
		}
		// Outside every condition, so an NPC is destroyed even when it was never in cloneplayers,
		// as long as nothing above threw.
		npc.destroy();
	}
}

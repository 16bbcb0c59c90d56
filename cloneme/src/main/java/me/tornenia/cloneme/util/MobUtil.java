/*
 * Keeps Citizens clone NPCs carrying a companion entity, and turns a typed pet name into a spawn
 * request. cUpdate replaces a clone's rider by spawning a fresh invulnerable entity at the owner's
 * location. liteUpdate only re-seats the rider already stored, so cUpdate must have run for a
 * clone before liteUpdate has anything to attach. Both choose a StoreClones map by the clone's
 * name, and the four jockey-style names share the single jockeys map. loadPets fills the static
 * mobs list, and checkMob maps a name, ignoring case and accepting some aliases, to a SpawnUtil
 * call gated by Version checks.
 */
package me.tornenia.cloneme.util;

import java.util.ArrayList;
import java.util.List;

import me.tornenia.cloneme.storage.StoreClones;

import net.citizensnpcs.api.npc.NPC;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * Holds only static members, so the mobs list is one shared list for every caller in the program.
 */
public class MobUtil {

	/**
	 * Rebuilds the rider for a clone whose NPC name is one of eight special names; any other name
	 * does nothing. StoreClones.cloneplayers must hold a player under clone.getId(), because the
	 * new entity is placed at that player's location. The NPC must also be spawned, because the
	 * entity is mounted on clone.getEntity().
	 */
	public static void cUpdate(NPC clone) {

		// Names compare case-insensitively, so an NPC named "Bat" or "BAT" takes this branch too.
		if (clone.getName().equalsIgnoreCase("bat")) {
			Entity ent = StoreClones.bats.get(clone);

			Player p = StoreClones.cloneplayers.get(clone.getId());

			// The old rider is removed before put replaces the map entry; otherwise it would stay
			// in the world with no reference left to remove it. Null means the clone has no rider
			// yet.
			if (ent != null) {
				ent.remove();
			}

			// Spawns at the owner's location, not the NPC's, and then setPassenger moves the
			// entity onto the clone.
			Entity ent2 = p.getLocation().getWorld().spawnEntity(p.getLocation(), EntityType.BAT);
			StoreClones.bats.put(clone, ent2);
			// Made invulnerable so that ordinary damage does not take the rider away while it is
			// mounted.
			ent2.setInvulnerable(true);
			clone.getEntity().setPassenger(ent2);
		} else if (clone.getName().equalsIgnoreCase("vex")) {
			Entity ent = StoreClones.vexs.get(clone);

			Player p = StoreClones.cloneplayers.get(clone.getId());

			if (ent != null) {
				ent.remove();
			}

			Entity ent2 = p.getLocation().getWorld().spawnEntity(p.getLocation(), EntityType.VEX);
			StoreClones.vexs.put(clone, ent2);
			ent2.setInvulnerable(true);
			clone.getEntity().setPassenger(ent2);
		} else if (clone.getName().equalsIgnoreCase("blaze")) {
			Entity ent = StoreClones.blazes.get(clone);

			Player p = StoreClones.cloneplayers.get(clone.getId());

			if (ent != null) {
				ent.remove();
			}

			Entity ent2 = p.getLocation().getWorld().spawnEntity(p.getLocation(), EntityType.BLAZE);
			StoreClones.blazes.put(clone, ent2);
			ent2.setInvulnerable(true);
			clone.getEntity().setPassenger(ent2);
		} else if (clone.getName().equalsIgnoreCase("sheepstack")) {
			Entity ent = StoreClones.sheepstacks.get(clone);

			Player p = StoreClones.cloneplayers.get(clone.getId());

			if (ent != null) {
				ent.remove();
			}

			Entity ent2 = p.getLocation().getWorld().spawnEntity(p.getLocation(), EntityType.SHEEP);
			ent2.setInvulnerable(true);
			StoreClones.sheepstacks.put(clone, ent2);
			clone.getEntity().setPassenger(ent2);
		} else if (clone.getName().equalsIgnoreCase("spiderjockey")) {
			// spiderjockey, witherjockey, strayjockey and spiderpig all keep their rider in
			// StoreClones.jockeys, keyed by the clone, so a clone holds at most one of these
			// entries at a time.
			Entity ent = StoreClones.jockeys.get(clone);

			Player p = StoreClones.cloneplayers.get(clone.getId());

			if (ent != null) {
				ent.remove();
			}

			// The rider type differs per name: skeleton here, wither skeleton and stray in the
			// next two branches, and pig for spiderpig.
			Entity ent2 = p.getLocation().getWorld().spawnEntity(p.getLocation(), EntityType.SKELETON);
			ent2.setInvulnerable(true);
			StoreClones.jockeys.put(clone, ent2);
			clone.getEntity().setPassenger(ent2);
		} else if (clone.getName().equalsIgnoreCase("witherjockey")) {
			Entity ent = StoreClones.jockeys.get(clone);

			Player p = StoreClones.cloneplayers.get(clone.getId());

			if (ent != null) {
				ent.remove();
			}

			Entity ent2 = p.getLocation().getWorld().spawnEntity(p.getLocation(), EntityType.WITHER_SKELETON);
			ent2.setInvulnerable(true);
			StoreClones.jockeys.put(clone, ent2);
			clone.getEntity().setPassenger(ent2);
		} else if (clone.getName().equalsIgnoreCase("strayjockey")) {
			Entity ent = StoreClones.jockeys.get(clone);

			Player p = StoreClones.cloneplayers.get(clone.getId());

			if (ent != null) {
				ent.remove();
			}

			Entity ent2 = p.getLocation().getWorld().spawnEntity(p.getLocation(), EntityType.STRAY);
			ent2.setInvulnerable(true);
			StoreClones.jockeys.put(clone, ent2);
			clone.getEntity().setPassenger(ent2);
		} else if (clone.getName().equalsIgnoreCase("spiderpig")) {
			Entity ent = StoreClones.jockeys.get(clone);

			Player p = StoreClones.cloneplayers.get(clone.getId());

			if (ent != null) {
				ent.remove();
			}

			Entity ent2 = p.getLocation().getWorld().spawnEntity(p.getLocation(), EntityType.PIG);
			ent2.setInvulnerable(true);
			StoreClones.jockeys.put(clone, ent2);
			clone.getEntity().setPassenger(ent2);
		}
	}

	/**
	 * Cheaper counterpart to cUpdate: it spawns nothing and only re-mounts the stored entity when
	 * the clone has no passenger. It uses the same name branches and maps as cUpdate.
	 */
	public static void liteUpdate(NPC clone) {

		// The cast requires the clone's entity to be a LivingEntity; any other entity type fails
		// here before any name is checked.
		LivingEntity ve = (LivingEntity) clone.getEntity();

		// A clone that still carries any passenger is left alone, even if that passenger is not
		// the stored rider.
		if (ve.getPassenger() == null) {

			if (clone.getName().equalsIgnoreCase("bat")) {
				Entity ent = StoreClones.bats.get(clone);

				// Null means cUpdate has not stored a rider for this clone, and then the clone
				// simply stays bare.
				if (ent != null) {
					clone.getEntity().setPassenger(ent);
				}
			} else if (clone.getName().equalsIgnoreCase("vex")) {
				Entity ent = StoreClones.vexs.get(clone);

				if (ent != null) {
					clone.getEntity().setPassenger(ent);
				}
			} else if (clone.getName().equalsIgnoreCase("blaze")) {

				Entity ent = StoreClones.blazes.get(clone);

				if (ent != null) {
					clone.getEntity().setPassenger(ent);
				}
			} else if (clone.getName().equalsIgnoreCase("sheepstack")) {
				Entity ent = StoreClones.sheepstacks.get(clone);

				if (ent != null) {
					clone.getEntity().setPassenger(ent);
				}
			} else if (clone.getName().equalsIgnoreCase("spiderjockey")) {
				// The four jockey-style names read the same jockeys map, so the name only picks
				// the branch; the same entity would be found under any of the four.
				Entity ent = StoreClones.jockeys.get(clone);

				if (ent != null) {
					clone.getEntity().setPassenger(ent);
				}
			} else if (clone.getName().equalsIgnoreCase("witherjockey")) {
				Entity ent = StoreClones.jockeys.get(clone);

				if (ent != null) {
					clone.getEntity().setPassenger(ent);
				}
			} else if (clone.getName().equalsIgnoreCase("strayjockey")) {
				Entity ent = StoreClones.jockeys.get(clone);

				if (ent != null) {
					clone.getEntity().setPassenger(ent);
				}
			} else if (clone.getName().equalsIgnoreCase("spiderpig")) {
				Entity ent = StoreClones.jockeys.get(clone);

				if (ent != null) {
					clone.getEntity().setPassenger(ent);
				}
			}

		}
	}

	/** Names of the pets on offer, filled by loadPets depending on the server version.
	 */
	
	public static List<String> mobs = new ArrayList<String>();
	
	/**
	 * Appends to mobs without clearing it, so a second call lists every name twice. The order of
	 * the adds sets the listing order. Gated names appear only when their Version checks hold:
	 * where Version.is1_10() holds but Version.isSpigot() does not, blaze, bat, sheepstack,
	 * spiderpig and spiderjockey are left out while polarbear is kept.
	 */
	public static void loadPets(){
	//Mobs
		mobs.add("cow");
		mobs.add("cavespider");
		mobs.add("chicken");
		// Blaze is listed only when both checks hold, the same pair that checkMob requires before
		// spawning it.
		if(Version.is1_10()){
		  if(Version.isSpigot()){
	        mobs.add("blaze");
		  }
		}
		mobs.add("enderman");
		mobs.add("ghast");
		mobs.add("pig");
		mobs.add("sheep");
		mobs.add("mooshroom");
		mobs.add("ocelot");
		mobs.add("villager");
		mobs.add("snowgolem");
		mobs.add("irongolem");
		mobs.add("squid");
		mobs.add("rabbit");
		mobs.add("horse");
		mobs.add("creeper");
		mobs.add("witch");
		mobs.add("zombie");
		mobs.add("pigzombie");
		if(Version.is1_10()){
			if(Version.isSpigot()){
				mobs.add("bat");
			}
		}
		mobs.add("slime");
		mobs.add("wolf");
		mobs.add("silverfish");
		mobs.add("wither");
		mobs.add("skeleton");
		// witherskeleton, stray and husk need only Version.is1_11(), matching the single gate each
		// gets in checkMob.
		if(Version.is1_11()){
			mobs.add("witherskeleton");
			mobs.add("stray");
			mobs.add("husk");
		}
		// Endermite and guardian depend only on Version.is1_8(), matching the gate checkMob uses
		// for them.
		if(Version.is1_8()){
			mobs.add("endermite");
			mobs.add("guardian");
		}
	//Specials
		if(Version.is1_9()){
			// Shulker uses the same Version.is1_9() gate as in checkMob.
			mobs.add("shulker");
		}
		if(Version.is1_10()){
			mobs.add("polarbear");
			if(Version.isSpigot()){
				mobs.add("sheepstack");
				mobs.add("spiderpig");
				mobs.add("spiderjockey");
			}
		}
		if(Version.is1_11()){
			if(Version.isSpigot()){
				mobs.add("vex");
				mobs.add("witherjockey");
				mobs.add("strayjockey");
			}
			// Llama, evoker and vindicator need only Version.is1_11(), unlike the three
			// Spigot-only specials just above.
			mobs.add("llama");
			mobs.add("evoker");
			mobs.add("vindicator");
		}
	//Falling Block
		mobs.add("rock");
	}
	/**
	 * Spawns the pet named by mob for the player, or tells the player it is not a pet option.
	 */
	public static void checkMob(Player p, String mob) throws Exception {

		//Mobs

	   if (mob.equalsIgnoreCase("cow")) {
		   // The node string passed on is built from mob exactly as typed, not lowercased: "Cow"
		   // gives "cloneme.pet.Cow" while "cow" gives "cloneme.pet.cow".
		   SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.COW);
	   return;
	}

	  if (mob.equalsIgnoreCase("chicken")) {
		   SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.CHICKEN);
	    return;
	  }
  
	  if (mob.equalsIgnoreCase("sheep")) {
	      SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.SHEEP);
	  return;
	  }
  
	  if (mob.equalsIgnoreCase("mooshroom")) {
		  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob, true, EntityType.MUSHROOM_COW);
	  return;
	  }
	
	  if (mob.equalsIgnoreCase("ocelot")) {
		  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.OCELOT);
	  return;
	  }
	
	  if (mob.equalsIgnoreCase("polarbear")) {
	    // When this check fails there is no return, so control runs through the remaining tests.
	    // None of them match polarbear, so it ends at the final else with the not-a-pet message.
	    if (Version.is1_10()) {
	      SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.POLAR_BEAR);
	    return;
	    }
	  }
  
	  if (mob.equalsIgnoreCase("stray")) {
	     if (Version.is1_11()) {
	         SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.STRAY);
	     return;
	     }
	  }
  
	  if (mob.equalsIgnoreCase("villager")) {
	      SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.VILLAGER);
	  return;
	  }
	
	  // Both aliases spawn a snowman, but each produces its own node string: snowman gives
	  // cloneme.pet.snowman and snowgolem gives cloneme.pet.snowgolem.
	  if (mob.equalsIgnoreCase("snowman") || mob.equalsIgnoreCase("snowgolem")) {
	      SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.SNOWMAN);
	  return;
	  }
  
	  if (mob.equalsIgnoreCase("irongolem")) {
	      SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.IRON_GOLEM);
	  return;
	  }
  
	if (mob.equalsIgnoreCase("squid")) {
	   SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.SQUID);
	return;
	}
  
	if (mob.equalsIgnoreCase("pig")) {
	   SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.PIG);
	return;
	}
 
	if (mob.equalsIgnoreCase("bunny")) {
	 SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.RABBIT);
	return;
	}
 
	// bunny and rabbit both spawn a rabbit, again with separate node strings.
	if (mob.equalsIgnoreCase("rabbit")) {
	 SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.RABBIT);
	return;
	}
  
	if (mob.equalsIgnoreCase("horse")) {
	   SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.HORSE);
	return;
	}
 
	if (mob.equalsIgnoreCase("creeper")) {
	   SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.CREEPER);
	return;
	}
  
	if (mob.equalsIgnoreCase("witch")) {
	  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.WITCH);
	return;
	}
 
	if (mob.equalsIgnoreCase("zombie")) {
	  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.ZOMBIE);
	return;
	}
  
	if (mob.equalsIgnoreCase("guardian")) {
		if(Version.is1_8()){
	       SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.GUARDIAN);
	   return;
		}
	}
 
	if (mob.equalsIgnoreCase("enderman")) {
	  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.ENDERMAN);
	return;
	}
  
	if (mob.equalsIgnoreCase("husk")) {
		if(Version.is1_11()){
	      SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.HUSK);
	  return;
		}
	}
  
	// zombiepigman, pigman and pigzombie all spawn PIG_ZOMBIE; only pigzombie appears in the mobs
	// list.
	if (mob.equalsIgnoreCase("zombiepigman")) {
	   SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.PIG_ZOMBIE);
	return;
	}
  
	if (mob.equalsIgnoreCase("pigman")) {
	   SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.PIG_ZOMBIE);
	return;
	}
  
	if (mob.equalsIgnoreCase("pigzombie")) {
	  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.PIG_ZOMBIE);
	return;
	}
  
	if (mob.equalsIgnoreCase("endermite")) {
		if(Version.is1_8()){
	       SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.ENDERMITE);
	    return;
		}
	}
  
	if (mob.equalsIgnoreCase("witherskeleton")) {
		if(Version.is1_11()){
	       SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.WITHER_SKELETON);
	    return;
		}
	}
  
	if (mob.equalsIgnoreCase("skeleton")) {
	  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.SKELETON);
	return;
	}
  
	// Unlike the other gated names, bat returns even when the checks fail, so in that case the
	// player gets no message at all.
	if (mob.equalsIgnoreCase( "bat")) {
	  if (Version.is1_10()) {
		  if(Version.isSpigot()){
		    SpawnUtil.spawnBat(false, p, true);
		  }
	    }
	  return;
	}
  
	// Blaze also returns silently when its checks fail, just like bat.
	if (mob.equalsIgnoreCase("blaze")) {
	  if (Version.is1_10()) {
		  if(Version.isSpigot()){
	          SpawnUtil.spawnBlaze(false, p, true);
		  }
	  }
	  return;
	}
  
	if (mob.equalsIgnoreCase("slime")) {
	  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.SLIME);
	return;
	}
  
	// minecart and several names below, such as stone, pebble, armorstand, dragon, cloud, boat and
	// itemframe, are accepted here although loadPets never adds them to mobs.
	if (mob.equalsIgnoreCase("minecart")) {
	   SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.MINECART);
	return;
	}
  
	//Falling Blocks
  
	if (mob.equalsIgnoreCase("stone")) {
	  // stone spawns a falling block, as rock does further down, while pebble uses a dropped-item
	  // entity.
	  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.FALLING_BLOCK);
	return;
	}
  
	if (mob.equalsIgnoreCase("pebble")) {
	  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.DROPPED_ITEM);
	return;
	}
  
	if (mob.equalsIgnoreCase( "wolf")) {
	  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.WOLF);
	return;
	}
  
	if (mob.equalsIgnoreCase( "armorstand")) {
	  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.ARMOR_STAND);
	return;
	}
   
	if (mob.equalsIgnoreCase("rock")) {
	  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.FALLING_BLOCK);
	return;
	}
  
	if (mob.equalsIgnoreCase("magmacube")) {
	  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.MAGMA_CUBE);
	return;
	}
  
	if (mob.equalsIgnoreCase("silverfish")) {
	   SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.SILVERFISH);
	return;
	}
  
	if (mob.equalsIgnoreCase("dragon")) {
	  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.ENDER_DRAGON);
	return;
	}
 
	if (mob.equalsIgnoreCase("wither")) {
	   SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.WITHER);
	return;
	}
  
	if (mob.equalsIgnoreCase("evoker")) {
		if(Version.is1_11()){
	      SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.EVOKER);
	  return;
		}
	}
  
	if (mob.equalsIgnoreCase("llama")) {
		if(Version.is1_11()){
	      SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.LLAMA);
	  return;
		}
	}
  
	if (mob.equalsIgnoreCase("vindicator")) {
		if(Version.is1_11()){
	      SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.VINDICATOR);
	  return;
		}
	}
  
	if (mob.equalsIgnoreCase("cloud")) {
		if(Version.is1_9()){
	      SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.AREA_EFFECT_CLOUD);
	  return;
		}
	}
  
	if (mob.equalsIgnoreCase("boat")) {
	  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.BOAT);
	return;
	}
  
	if (mob.equalsIgnoreCase("shulker")) {
		if(Version.is1_9()){
	      SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.SHULKER);
	  return;
		}
	}
  
	if (mob.equalsIgnoreCase("itemframe")) {
	  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.ITEM_FRAME);
	return;
	}
  
	// Vex returns only inside both checks; on failure it falls through to the final message.
	if (mob.equalsIgnoreCase("vex")) {
	  if (Version.is1_11()) {
		 if(Version.isSpigot()){
	    SpawnUtil.spawnVex(false, p, true);
		 return;
		 }
	  }
	}
 
	if (mob.equalsIgnoreCase("cavespider")) {
	  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.CAVE_SPIDER);
	return;
	}
  
	if (mob.equalsIgnoreCase("endercrystal")) {
	  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.ENDER_CRYSTAL);
	return;
	}
  
	if (mob.equalsIgnoreCase("ghast")) {
	  SpawnUtil.spawnPet(false, p, mob, "cloneme.pet."+mob,true, EntityType.GHAST);
	return;
	}
  
	  //Specials
  
	if (mob.equalsIgnoreCase("sheepstack")) {
	  if (Version.is1_10()) {
	    if(Version.isSpigot()){
	    SpawnUtil.spawnSheepStack(false, p, true);
	  return;
		}
	  }
	}
  
	if (mob.equalsIgnoreCase("spiderjockey")) {
      if (Version.is1_10()) {
        if(Version.isSpigot()) {
	      SpawnUtil.spawnJockey(false, p, true);
	   return;
      }
	}
	}
  
	if (mob.equalsIgnoreCase("strayjockey")) { //1.11 +
	  if (Version.is1_11()) {
		if(Version.isSpigot()){
		  SpawnUtil.spawnStrayJockey(false, p, true);
		return;
		}
	  }
	}
 
	if (mob.equalsIgnoreCase("witherjockey")) { //1.11 +
	  if (Version.is1_11()) {
	    if(Version.isSpigot()){
	      SpawnUtil.spawnWitherJockey(false, p, true);
	    return;
	    }
	  }
	}
  
	// The spiderpig test folds its checks into one condition, so its else acts as the catch-all.
	// Any name not matched and returned above ends here with the message, including a gated name
	// such as strayjockey whose checks failed.
	if (mob.equalsIgnoreCase("spiderpig") && Version.is1_10() && Version.isSpigot()) {
	      SpawnUtil.spawnSpiderPig(false, p, true);
		  return;
	}
	else {
	  p.sendMessage(ChatColor.YELLOW + "This is not a pet option.");
	  return;
	}
  }
}

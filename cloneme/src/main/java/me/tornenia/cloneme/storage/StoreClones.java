/*
 * Holds the plugin's shared runtime state as public static collections and strings, with no
 * methods and no synchronization, so other classes read and change them directly. The chat
 * handlers key conversation state by NPC: clonemeAI marks clones that answer chat, saidname tracks
 * whether a clone is being addressed, stayput and targetcm drive staying and chasing, and keys
 * supplies trigger phrases and response templates.
 */
package me.tornenia.cloneme.storage;

import com.google.code.chatterbotapi.ChatterBot;
import com.google.code.chatterbotapi.ChatterBotSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.citizensnpcs.api.npc.NPC;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class StoreClones {
	
	//CLONE COLLECTIONS
	public static HashMap<String, NPC> clonelist = new HashMap<String, NPC>();
	public static HashMap<String, NPC> clonenames = new HashMap<String, NPC>();
	/**
	 * Maps an NPC id to its owning player; the chat handlers call getName on the result, so an AI
	 * clone needs an entry here.
	 */
	public static HashMap<Integer, Player> cloneplayers = new HashMap<Integer, Player>();
	public static HashMap<String, Boolean> active = new HashMap<String, Boolean>();
	public static HashMap<String, String> conString = new HashMap<String, String>();
	public static HashMap<String, String> messages = new HashMap<String, String>();
	public static HashMap<NPC, BukkitRunnable> npcPass = new HashMap<NPC, BukkitRunnable>();
	public static HashMap<Player, Integer> pageInstance = new HashMap<Player, Integer>();
	/**
	 * The chat handlers only check for presence here; they do not read the stored Boolean.
	 */
	public static HashMap<NPC, Boolean> clonemeAI = new HashMap<NPC, Boolean>();
	public static HashMap<NPC, Boolean> stayput = new HashMap<NPC, Boolean>();
	/**
	 * Three states: absent means no conversation, true means just addressed, false means one more
	 * message is still treated as addressed.
	 */
	public static HashMap<NPC, Boolean> saidname = new HashMap<NPC, Boolean>();
	public static HashMap<NPC, Player> targetcm = new HashMap<NPC, Player>();
	
	//BOOLEANS
	public static HashMap<String, Boolean> bools = new HashMap<String, Boolean>();
	
	//CHATBOTS
	public static HashMap<UUID, ChatterBot> bots = new HashMap<UUID, ChatterBot>();
	
	//SPECIALIST CLONES
	public static HashMap<NPC, Entity> bats = new HashMap<NPC, Entity>();
	public static HashMap<NPC, Entity> vexs = new HashMap<NPC, Entity>();
	public static HashMap<NPC, Entity> blazes = new HashMap<NPC, Entity>();
	public static HashMap<NPC, Entity> sheepstacks = new HashMap<NPC, Entity>();
	public static HashMap<NPC, Entity> jockeys = new HashMap<NPC, Entity>();
	
	//INVENTORIES
	public static HashMap<String, Inventory> invs = new HashMap<String, Inventory>();
	
	//HEADS
	public static HashMap<Player, ItemStack> heads = new HashMap<Player, ItemStack>();
	
	public static HashMap<UUID, ChatterBotSession> sessions = new HashMap<>();
	public static HashMap<String, String> keys = new HashMap<>();
	
	//ENTITIES
	public static List<Entity> ents = new ArrayList<Entity>();
	
	//COMPANIONS
	public static List<String> comps = new ArrayList<String>();
	public static List<String> comps2 = new ArrayList<String>();
	public static List<String> comps3 = new ArrayList<String>();
	
	//CONFIGURATION
	public static String version;
	public static String plversion;
}

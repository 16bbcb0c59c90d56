/*
 * Sets up the clone plugin on a Bukkit server, which depends on Citizens. On enable it records the
 * server version and loads the pet list. It then registers the listeners, fills in the config and
 * data files, caches messages and settings into the static StoreClones maps and binds the command.
 * Only when Citizens is present and enabled does it register the NPC traits, clear old clones and
 * start the follow check. A static self-reference serves other classes through getPlugin.
 * Per-player flags live in data.yml under AllowedClones.<uuid> as status and playername; set and
 * adminSet write them, and isAllowed reads them.
 */
package me.tornenia.cloneme;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.logging.Level;

import me.tornenia.cloneme.commands.CloneMe;
import me.tornenia.cloneme.event.ChatEvent;
import me.tornenia.cloneme.event.ClearLagEvent;
import me.tornenia.cloneme.event.CloneDeath;
import me.tornenia.cloneme.event.CloneDelete;
import me.tornenia.cloneme.event.PlayerDisconnect;
import me.tornenia.cloneme.event.PlayerInteract;
import me.tornenia.cloneme.event.TeleportClone;
import me.tornenia.cloneme.event.VehicleEvent;
import me.tornenia.cloneme.inventory.CloneGUI;
import me.tornenia.cloneme.inventory.CompGUI;
import me.tornenia.cloneme.inventory.CompThreeGUI;
import me.tornenia.cloneme.inventory.CompTwoGUI;
import me.tornenia.cloneme.inventory.PetGUI;
import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.trait.BatTrait;
import me.tornenia.cloneme.trait.BlazeTrait;
import me.tornenia.cloneme.trait.CloneTrait;
import me.tornenia.cloneme.trait.PetTrait;
import me.tornenia.cloneme.trait.StackTrait;
import me.tornenia.cloneme.trait.VexTrait;
import me.tornenia.cloneme.util.FollowUtil;
import me.tornenia.cloneme.util.MobUtil;
import me.tornenia.cloneme.util.SpawnUtil;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.trait.TraitInfo;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CloneMeMain extends JavaPlugin
{
	
	/**
	 * Trait info for the clone NPC trait. It is registered with Citizens on enable and
	 * deregistered on disable, together with petInfos.
	 */
	public static TraitInfo info = TraitInfo.create(CloneTrait.class).withName("CloneTrait");
	
	/**
	 * The traits of pets and mounts, registered and deregistered beside the clone trait.
	 */
	public static TraitInfo[] petInfos = { TraitInfo.create(PetTrait.class).withName("PetTrait"),
			TraitInfo.create(BatTrait.class).withName("BatTrait"), TraitInfo.create(VexTrait.class).withName("VexTrait"),
			TraitInfo.create(BlazeTrait.class).withName("BlazeTrait"), TraitInfo.create(StackTrait.class).withName("StackTrait") };
	
	/**
	 * Set at the start of onEnable and cleared at the end of onDisable, so getPlugin returns null
	 * outside that window.
	 */
	private static CloneMeMain plugin;
	
	public void onEnable()
	{
		plugin = this;
		
		// The version checks, the menus and the pet list read the server version.
		StoreClones.version = getServer().getVersion();
		// The pet list is static and outlives a disable while the class stays loaded, so it is
		// filled only while empty.
		if (MobUtil.mobs.isEmpty())
		{
			MobUtil.loadPets();
		}
		
		registerEvents();
		
		// Must run before messageSet: it copies the jar defaults into the config and saves them,
		// then creates data.yml and the AIML file if they are missing.
		registerConfig();
		
		messageSet();
		
		getCommand("CloneMe").setExecutor(new CloneMe(this));
		
		// This check comes after the listeners and command are set up. Without an enabled
		// Citizens, the plugin disables itself and returns before any trait registration, clone
		// removal or follow task.
		if(getServer().getPluginManager().getPlugin("Citizens") == null || getServer().getPluginManager().getPlugin("Citizens").isEnabled() == false)
		{
		    getLogger().log(Level.SEVERE, "Citizens 2 is required to use this plugin.");
		    getServer().getPluginManager().disablePlugin(this);
		    
		    return;
		}
		
		CitizensAPI.getTraitFactory().registerTrait(info);
		for (TraitInfo petInfo : petInfos)
		{
			CitizensAPI.getTraitFactory().registerTrait(petInfo);
		}
		
		// Clears any clones present at startup before the follow check begins.
		SpawnUtil.removeClones();
		
		FollowUtil.startNearCheck();
	}
	
	public void onDisable()
	{
		// Without Citizens onEnable registered nothing, so there is nothing to remove or deregister.
		if(getServer().getPluginManager().getPlugin("Citizens") == null || getServer().getPluginManager().getPlugin("Citizens").isEnabled() == false)
		{
			plugin = null;
			return;
		}
		
		// Clones are removed while their traits are still registered; deregistration follows.
		SpawnUtil.removeClones();
		
		CitizensAPI.getTraitFactory().deregisterTrait(info);
		for (TraitInfo petInfo : petInfos)
		{
			CitizensAPI.getTraitFactory().deregisterTrait(petInfo);
		}
		
		plugin = null;
	}
	
	public static Plugin getPlugin()
	{
		return plugin;
	}
	/**
	 * The data.yml file in the plugin's data folder, fixed when the plugin object is constructed.
	 */
	public File getDataf()
	{
		return dataf;
	}
	
	public void registerEvents()
	{
		PluginManager pm = getServer().getPluginManager();
		
		pm.registerEvents(new CloneDelete(), this);
		pm.registerEvents(new TeleportClone(), this);
		pm.registerEvents(new PlayerInteract(), this);
		pm.registerEvents(new PlayerDisconnect(), this);
		pm.registerEvents(new ChatEvent(), this);
		pm.registerEvents(new CloneDeath(), this);
		pm.registerEvents(new VehicleEvent(), this);
		// CloneGUI goes first: the other menus read CloneGUI.getInstance() when they are built.
		pm.registerEvents(new CloneGUI(), this);
		pm.registerEvents(new PetGUI(), this);
		pm.registerEvents(new CompGUI(), this);
		pm.registerEvents(new CompTwoGUI(), this);
		pm.registerEvents(new CompThreeGUI(), this);
		// This listener is added only when a plugin named ClearLag is installed; it need not be
		// enabled.
		if (pm.getPlugin("ClearLag") != null)
		{
			pm.registerEvents(new ClearLagEvent(), this);
		}
	}
	
	private void registerConfig()
	{
		// With copyDefaults on, keys present in the jar's config.yml but absent on disk are filled
		// in, and the saveConfig below writes them out.
		getConfig().options().copyDefaults(true);
		
	    saveConfig();
	    
		// The data field was loaded at construction, so when the file is missing it holds an empty
		// config and this save creates the file.
		if (!dataf.exists())
		{
			saveData();
	    }
		
		// The chat bot reads its AIML files from bots/clone/aiml under the data folder.
		if (!new File(getDataFolder(), "bots/clone/aiml/clone.aiml").exists())
		{
			// Passing false leaves an existing copy untouched, so edits to the AIML file survive
			// restarts.
			saveResource("bots/clone/aiml/clone.aiml", false);
		}
		
	}
	public void saveData()
	{
		try
		{
			// A failed save is logged, not thrown, so callers carry on with only the in-memory
			// data.
			data.save(dataf);
		}
		catch (IOException e)
		{
			getLogger().log(Level.SEVERE, "CLONEME DATA FILE ERROR!", e);
		}
	}
	public FileConfiguration getData()
	{
		return data;
	}
	
	public void reload()
	{
		reloadConfig();
		
		// reloadConfig swaps in a new configuration object, so the field must be reassigned or the
		// caches below would keep the old values.
		config = getConfig();
		
		StoreClones.messages.put("MakeClone", (String) config.get("Options.CloneCreateMessage"));
		StoreClones.messages.put("KillClone", (String) config.get("Options.CloneDestroyMessage"));
		
		StoreClones.messages.put("ChatFormat", (String) config.get("Options.CloneChatFormat"));
		
		StoreClones.bools.put("CloneInteract", config.getBoolean("Options.CloneInteractEnabled"));
		
		// Unlike messageSet, reload writes no defaults and does not save the file.
		loadSettings();
	}
	
	/**
	 * Caches the chat switch and pet format, the menu pages and the conversation phrases, whose
	 * defaults come from the config.yml in the jar.
	 */
	private void loadSettings()
	{
		StoreClones.bools.put("ConversationsEnabled", config.getBoolean("ConversationsEnabled"));
		
		ConfigurationSection messages = config.getConfigurationSection("Messages");
		// Copies every top-level key of Messages into the message cache under its own name.
		for (String key : messages.getKeys(false))
		{
			StoreClones.messages.put(key, messages.getString(key));
		}
		
		ConfigurationSection conversation = config.getConfigurationSection("Conversation");
		// Deep keys give full paths: Conversation.Greeting.Hello is stored as "Greeting.Hello",
		// while the Greeting section itself is skipped.
		for (String key : conversation.getKeys(true))
		{
			if (!conversation.isConfigurationSection(key))
			{
				StoreClones.keys.put(key, conversation.getString(key));
			}
		}
		
		// The menus hold these lists from class load, so they are refilled, not replaced.
		StoreClones.comps.clear();
		StoreClones.comps.addAll(config.getStringList("Companions.PageOne"));
		StoreClones.comps2.clear();
		StoreClones.comps2.addAll(config.getStringList("Companions.PageTwo"));
		StoreClones.comps3.clear();
		StoreClones.comps3.addAll(config.getStringList("Companions.PageThree"));
	}
	
	//Files
	public FileConfiguration config = this.getConfig();
	
	//data file setup
	private File dataf = new File(this.getDataFolder(), "data.yml");
	/**
	 * Read once when the plugin object is built; all later writes go through this object and are
	 * then saved to dataf.
	 */
	FileConfiguration data = YamlConfiguration.loadConfiguration(dataf);
	
	public void messageSet()
	{
		// Defaults are written only when the whole Options section is absent; a partial Options
		// section is left as it is.
		if(config.get("Options") == null)
		{
			config.createSection("Options.CloneCreateMessage");
			config.createSection("Options.CloneDestroyMessage");
			config.createSection("Options.CloneChatFormat");
			config.createSection("Options.CloneInteractEnabled");
			config.set("Options.CloneCreateMessage", ChatColor.RED + "[" + ChatColor.AQUA + "CloneMe" + ChatColor.RED + "]" + ChatColor.GREEN + " A new clone has been dispatched to your location!");
			config.set("Options.CloneDestroyMessage", ChatColor.RED + "[" + ChatColor.AQUA + "CloneMe" + ChatColor.RED + "]" + ChatColor.GREEN + " Your clone disintigrated!");
			
			config.set("Options.CloneChatFormat", ChatColor.YELLOW + "[L]" + ChatColor.DARK_GRAY + "[" + ChatColor.RED + "Clone" + ChatColor.DARK_GRAY + "]" + ChatColor.AQUA + "&n" + ChatColor.DARK_GRAY + ": " + ChatColor.GRAY + "&m");
			
			config.set("Options.CloneInteractEnabled", true);
		}
		
		// These are the same cache keys that reload refreshes.
		StoreClones.messages.put("MakeClone", (String) config.get("Options.CloneCreateMessage"));
		StoreClones.messages.put("KillClone", (String) config.get("Options.CloneDestroyMessage"));
		StoreClones.messages.put("ChatFormat", (String) config.get("Options.CloneChatFormat"));
		
		
		StoreClones.bools.put("CloneInteract", config.getBoolean("Options.CloneInteractEnabled"));
		
		loadSettings();
		
		// Saves the defaults just added, along with the copied jar defaults.
		saveConfig();
	}
	
	/**
	 * Stores the given status for an online player and refreshes the stored name on each call. The
	 * file is saved at once, and failures are only logged.
	 */
	public void set(Player p, Boolean status)
	{
		UUID playerUUID = p.getUniqueId();
		String playername = p.getName();
		
		String sc = "AllowedClones." + playerUUID.toString();
		// The section is created only for a new player; the set calls below overwrite its values
		// either way.
		if(data.get(sc) == null)
		{
			data.createSection(sc + ".playername");
		}
		data.set(sc + ".status", status);
		data.set(sc + ".playername", playername);
		
		try
		{
			data.save(dataf);
		}
		catch (IOException e)
		{
			getLogger().log(Level.SEVERE, "CLONEME DATA FILE ERROR!", e);
		}
	}
	
	/**
	 * Works like set for a player who may be offline, but always stores false.
	 */
	public void adminSet(OfflinePlayer p)
	{
		UUID playerUUID = p.getUniqueId();
		String playername = p.getName();
		
		String sc = "AllowedClones." + playerUUID.toString();
		if(data.get(sc) == null)
		{
			data.createSection(sc + ".playername");
		}
		data.set(sc + ".status", false);
		data.set(sc + ".playername", playername);
		
		try
		{
			data.save(dataf);
		}
		catch (IOException e)
		{
			getLogger().log(Level.SEVERE, "CLONEME DATA FILE ERROR!", e);
		}
	}
	
	/**
	 * Looks up the name case-insensitively among all known offline players and returns true if any
	 * matching player has a true status. A player with no status entry counts as not allowed.
	 */
	public boolean isAllowed(Player sender, String pn)
	{
		boolean found = false;
		for (OfflinePlayer item : Bukkit.getOfflinePlayers())
		{
			// An offline player whose name is null never matches, since equalsIgnoreCase returns
			// false for null.
			if(pn.equalsIgnoreCase(item.getName()))
			{
				UUID playerUUID = item.getUniqueId();
				String sc = "AllowedClones." + playerUUID.toString();
				if(data.get(sc + ".status") != null && data.getBoolean((sc + ".status"), true))
				{
					found = true;
				}
			}
		}
		
		return found;
	}
}

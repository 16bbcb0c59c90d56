// Stand-in for the Bukkit API (org.bukkit.Server): a plain class holding the server's state
// (plug-ins, scheduler, worlds, online and known players, console); standin.StandInServer adds
// the host calls.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    protected final File directory;
    protected final PluginManager pluginManager = new PluginManager(this);
    protected final BukkitScheduler scheduler = new BukkitScheduler();
    protected final Map<String, World> worlds = new LinkedHashMap<String, World>();
    protected final Map<String, Player> onlinePlayers = new LinkedHashMap<String, Player>();
    /** Every player that ever joined: the Player while online, a LeftPlayer after he left. */
    protected final Map<UUID, OfflinePlayer> knownPlayers = new LinkedHashMap<UUID, OfflinePlayer>();
    protected final ConsoleCommandSender console = new ConsoleCommandSender();

    /** A player who has left: just his name and UUID. */
    protected static class LeftPlayer implements OfflinePlayer {
        private final String name;
        private final UUID uuid;

        public LeftPlayer(String name, UUID uuid) {
            this.name = name;
            this.uuid = uuid;
        }

        public String getName() {
            return name;
        }

        public UUID getUniqueId() {
            return uuid;
        }
    }

    public Server(File directory) {
        this.directory = directory;
    }

    /**
     * A fixed text here; a real server reports the build it runs.
     */
    public String getVersion() {
        return "git-Spigot-standin (MC: 1.12.2)";
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /**
     * A fresh copy on each call, whereas Bukkit returns a reused live view.
     */
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<Player>(onlinePlayers.values());
    }

    public OfflinePlayer[] getOfflinePlayers() {
        return knownPlayers.values().toArray(new OfflinePlayer[0]);
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public List<World> getWorlds() {
        return new ArrayList<World>(worlds.values());
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, size, title);
    }
}

// Stand-in for a Spigot 1.12.2 server (the host): loads plug-ins, and turns what players and the
// world do into the events and commands a real server would fire; tests and standin.Example use it.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class StandInServer extends Server {

    private StandInServer(File directory) {
        super(directory);
    }

    /** A new server in dir with the world "world", made the current Bukkit server. */
    public static StandInServer start(File dir) {
        StandInServer server = new StandInServer(dir);
        server.worlds.put("world", new World("world"));
        Bukkit.setServer(server);
        return server;
    }

    /** Disables the enabled plug-ins, last loaded first. */
    public void stop() {
        List<Plugin> plugins = new ArrayList<Plugin>(Arrays.asList(pluginManager.getPlugins()));
        Collections.reverse(plugins);
        for (Plugin p : plugins) {
            pluginManager.disablePlugin(p);
        }
    }

    /** Loads (does not enable) the plug-in whose plugin.yml on the classpath is named name. */
    public JavaPlugin loadPlugin(String name) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = StandInServer.class.getClassLoader();
        }
        try {
            Enumeration<URL> urls = loader.getResources("plugin.yml");
            while (urls.hasMoreElements()) {
                PluginDescriptionFile description;
                Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8);
                try {
                    description = new PluginDescriptionFile(reader);
                } finally {
                    reader.close();
                }
                if (name.equals(description.getName())) {
                    Class<?> main = Class.forName(description.getMain(), true, loader);
                    return load(description, main.asSubclass(JavaPlugin.class));
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not load plugin " + name, e);
        }
        throw new IllegalArgumentException("No plugin.yml named " + name + " on the classpath");
    }

    /** Loads (does not enable) a plug-in that has no plugin.yml (the stand-in Citizens, ClearLag). */
    public JavaPlugin loadPlugin(String name, Class<? extends JavaPlugin> main) {
        return load(new PluginDescriptionFile(name, "standin", main.getName()), main);
    }

    private JavaPlugin load(PluginDescriptionFile description, Class<? extends JavaPlugin> main) {
        if (pluginManager.getPlugin(description.getName()) != null) {
            throw new IllegalStateException("Plugin " + description.getName() + " is already loaded");
        }
        File dataFolder = new File(directory, "plugins/" + description.getName());
        JavaPlugin plugin = JavaPluginLoader.load(this, description, dataFolder, main);
        pluginManager.addPlugin(plugin);
        return plugin;
    }

    private <T extends Event> T fire(T event) {
        pluginManager.callEvent(event);
        return event;
    }

    private static boolean cancelled(Event event) {
        return ((Cancellable) event).isCancelled();
    }

    /** A player logs in at 0 64 0 of "world" with these permission nodes. */
    public Player join(String name, String... permissions) {
        // No PlayerLoginEvent or PlayerJoinEvent is fired, unlike a real login, so join listeners
        // never run here.
        if (onlinePlayers.containsKey(name)) {
            throw new IllegalStateException(name + " is already online");
        }
        Player player = new Player(new Location(worlds.get("world"), 0, 64, 0), name);
        player.getPermissions().addAll(Arrays.asList(permissions));
        onlinePlayers.put(name, player);
        knownPlayers.put(player.getUniqueId(), player);
        return player;
    }

    /** AsyncPlayerChatEvent; unless cancelled each recipient receives "<name> message". */
    public void chat(Player player, String message) {
        AsyncPlayerChatEvent event = fire(new AsyncPlayerChatEvent(player, message,
                new LinkedHashSet<Player>(onlinePlayers.values())));
        if (!event.isCancelled()) {
            for (Player p : event.getRecipients()) {
                // This is always the fixed "<name> message" form. A real server formats the line
                // with the event's format and the player's display name, so a listener that
                // changes the format has effect only there.
                p.sendMessage("<" + player.getName() + "> " + event.getMessage());
            }
        }
    }

    /** Runs a command line (leading '/' optional) by command name or alias; false when unknown. */
    public boolean command(CommandSender sender, String line) {
        // No PlayerCommandPreprocessEvent or ServerCommandEvent is fired first, unlike a real
        // server, so listeners of those never see these commands.
        String[] parts = (line.startsWith("/") ? line.substring(1) : line).split(" ");
        String label = parts[0].toLowerCase(Locale.ENGLISH);
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        PluginCommand command = findCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            command.execute(sender, label, args);
        } catch (Throwable ex) {
            command.getPlugin().getLogger().log(Level.SEVERE, "Unhandled exception executing command '" + label
                    + "' in plugin " + command.getPlugin().getName(), ex);
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
        }
        return true;
    }

    /** The command of an enabled plug-in named or aliased label, or null. */
    private PluginCommand findCommand(String label) {
        for (Plugin p : pluginManager.getPlugins()) {
            PluginCommand c = p.isEnabled() && p instanceof JavaPlugin ? ((JavaPlugin) p).getCommand(label) : null;
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /** PlayerToggleSneakEvent(player, !sneaking); unless cancelled the player toggles. */
    public boolean sneak(Player player) {
        PlayerToggleSneakEvent event = fire(new PlayerToggleSneakEvent(player, !player.isSneaking()));
        if (!event.isCancelled()) {
            player.setSneaking(!player.isSneaking());
        }
        return event.isCancelled();
    }

    /** PlayerInteractEvent LEFT_CLICK_AIR; returns whether it was cancelled. */
    public boolean leftClick(Player player) {
        return cancelled(fire(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR)));
    }

    public boolean rightClick(Player player, Entity entity) {
        return cancelled(fire(new PlayerInteractEntityEvent(player, entity)));
    }

    /**
     * This only fires the event and returns whether it was cancelled. A real server would then
     * apply the damage, fire or target change.
     */
    public boolean damage(Entity victim, Entity damager) {
        return cancelled(fire(new EntityDamageByEntityEvent(damager, victim)));
    }

    public boolean combust(Entity entity) {
        return cancelled(fire(new EntityCombustEvent(entity)));
    }

    public boolean target(Entity entity, Entity target) {
        return cancelled(fire(new EntityTargetEvent(entity, target)));
    }

    /** Spawns a projectile of type at the shooter and fires ProjectileLaunchEvent; cancelled: removed. */
    public boolean launch(LivingEntity shooter, EntityType type) {
        Projectile projectile = (Projectile) shooter.getWorld().spawnEntity(shooter.getLocation(), type);
        projectile.setShooter(shooter);
        boolean cancelled = cancelled(fire(new ProjectileLaunchEvent(projectile)));
        if (cancelled) {
            projectile.remove();
        }
        return cancelled;
    }

    /** The player walks to x y z of his world (no event). */
    public void move(Player player, double x, double y, double z) {
        // A real server fires PlayerMoveEvent for walking; nothing here can cancel or see this
        // move.
        Location at = player.getLocation();
        player.place(new Location(at.getWorld(), x, y, z, at.getYaw(), at.getPitch()));
    }

    /** Moves him to the same position in that world (made if missing), then PlayerChangedWorldEvent. */
    public void changeWorld(Player player, String worldName) {
        World to = worlds.get(worldName);
        if (to == null) {
            to = new World(worldName);
            worlds.put(worldName, to);
        }
        World from = player.getWorld();
        if (to == from) {
            return;
        }
        Location at = player.getLocation();
        player.place(new Location(to, at.getX(), at.getY(), at.getZ(), at.getYaw(), at.getPitch()));
        fire(new PlayerChangedWorldEvent(player));
    }

    /** PlayerQuitEvent (while still online), then he is gone from the world and the online list. */
    public void quit(Player player) {
        if (onlinePlayers.get(player.getName()) != player) {
            return;
        }
        fire(new PlayerQuitEvent(player));
        player.closeInventory();
        player.remove();
        onlinePlayers.remove(player.getName());
        knownPlayers.put(player.getUniqueId(), new LeftPlayer(player.getName(), player.getUniqueId()));
    }

    /** PlayerKickEvent; unless cancelled he then quits (PlayerQuitEvent too, as on a real server). */
    public void kick(Player player) {
        PlayerKickEvent event = fire(new PlayerKickEvent(player));
        if (!event.isCancelled()) {
            quit(player);
        }
    }

    /** A click on a slot of the inventory he has open (his own when none). */
    public InventoryClickEvent click(Player player, int slot, ClickType click) {
        Inventory inventory = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
        return fire(new InventoryClickEvent(player, inventory, slot, click));
    }

    /** Lets n ticks pass, running the scheduler's due tasks on each. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            scheduler.tick();
        }
    }

    public ConsoleCommandSender console() {
        return console;
    }
}

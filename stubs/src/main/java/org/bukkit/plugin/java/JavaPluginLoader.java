// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPluginLoader): creates a JavaPlugin (which
// knows its server, description and data folder while its fields are initialised) and flips it
// enabled/disabled, logging what its onEnable/onDisable throws.
package org.bukkit.plugin.java;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Bukkit's JavaPluginLoader is an instance implementing PluginLoader that loads jar files; this
 * stub is static and instantiates a class the host passes.
 */
public final class JavaPluginLoader {
    private JavaPluginLoader() {
    }

    /** Host-only: instantiates main for the description. */
    public static synchronized JavaPlugin load(Server server, PluginDescriptionFile description, File dataFolder,
            Class<? extends JavaPlugin> main) {
        JavaPlugin.pendingServer = server;
        JavaPlugin.pendingDescription = description;
        JavaPlugin.pendingDataFolder = dataFolder;
        try {
            return main.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Could not load plugin " + description.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load plugin " + description.getName(), e);
        } finally {
            JavaPlugin.pendingServer = null;
            JavaPlugin.pendingDescription = null;
            JavaPlugin.pendingDataFolder = null;
        }
    }

    /**
     * Bukkit fires PluginEnableEvent here, and PluginDisableEvent when disabling; this stub fires
     * neither.
     */
    public static void enablePlugin(Plugin plugin) {
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable ex) {
            plugin.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), ex);
            plugin.getServer().getPluginManager().disablePlugin(plugin);
        }
    }

    public static void disablePlugin(Plugin plugin) {
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable ex) {
            plugin.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), ex);
        }
    }
}

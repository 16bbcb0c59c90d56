// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPlugin): a plug-in's base class; its
// server, description, data folder (<server dir>/plugins/<name>/) and config are available from
// the constructor on, so field initialisers can use them.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin, CommandExecutor {
    static Server pendingServer;
    static PluginDescriptionFile pendingDescription;
    static File pendingDataFolder;

    private final Server server;
    private final PluginDescriptionFile description;
    private final File dataFolder;
    private final File configFile;
    private final Logger logger;
    private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
    private FileConfiguration newConfig;
    private boolean enabled;

    /**
     * The server, description and data folder come from static fields that this stub's loader
     * sets, whereas Bukkit takes them from the plug-in's class loader; if those fields are unset,
     * the constructor throws.
     */
    public JavaPlugin() {
        if (pendingServer == null) {
            throw new IllegalStateException("JavaPlugin requires the stand-in server's loader");
        }
        this.server = pendingServer;
        this.description = pendingDescription;
        this.dataFolder = pendingDataFolder;
        this.configFile = new File(dataFolder, "config.yml");
        // Bukkit hands out a PluginLogger that prefixes each message with the plug-in's name; this
        // stub uses a plain java.util.logging logger named after the plug-in.
        this.logger = Logger.getLogger(description.getName());
        for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(e.getKey(), this);
            Object aliases = e.getValue().get("aliases");
            List<String> list = new ArrayList<String>();
            if (aliases instanceof List) {
                for (Object a : (List<?>) aliases) {
                    list.add(String.valueOf(a));
                }
            } else if (aliases != null) {
                list.add(String.valueOf(aliases));
            }
            command.setAliases(list);
            commands.put(e.getKey().toLowerCase(), command);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /** Flips the state, then calls onEnable/onDisable. */
    protected final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public final String getName() {
        return description.getName();
    }

    public final Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    /** By name or alias, ignoring case; null when this plug-in has no such command. */
    public PluginCommand getCommand(String name) {
        // Bukkit asks the server's command map and also accepts a "plugin:command" name, whereas
        // this stub looks only in the commands this plug-in built from its own plugin.yml.
        PluginCommand command = commands.get(name.toLowerCase());
        if (command != null) {
            return command;
        }
        for (PluginCommand c : commands.values()) {
            for (String alias : c.getAliases()) {
                if (alias.equalsIgnoreCase(name)) {
                    return c;
                }
            }
        }
        return null;
    }

    public FileConfiguration getConfig() {
        if (newConfig == null) {
            reloadConfig();
        }
        return newConfig;
    }

    /** A new configuration object from config.yml, with the jar's config.yml as its defaults. */
    public void reloadConfig() {
        newConfig = YamlConfiguration.loadConfiguration(configFile);
        InputStream defaults = getResource("config.yml");
        if (defaults != null) {
            newConfig.setDefaults(YamlConfiguration.loadConfiguration(
                    new InputStreamReader(defaults, StandardCharsets.UTF_8)));
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException ex) {
            logger.log(Level.SEVERE, "Could not save config to " + configFile, ex);
        }
    }

    /** Copies a resource of this plug-in's jar (or classes folder) into the data folder. */
    public void saveResource(String resourcePath, boolean replace) {
        if (resourcePath == null || resourcePath.isEmpty()) {
            throw new IllegalArgumentException("ResourcePath cannot be null or empty");
        }
        resourcePath = resourcePath.replace('\\', '/');
        InputStream in = getResource(resourcePath);
        if (in == null) {
            throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
        }
        File outFile = new File(dataFolder, resourcePath);
        outFile.getParentFile().mkdirs();
        try {
            if (!outFile.exists() || replace) {
                OutputStream out = new FileOutputStream(outFile);
                try {
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                }
            } else {
                logger.log(Level.WARNING, "Could not save " + outFile.getName() + " to " + outFile + " because "
                        + outFile.getName() + " already exists.");
            }
            in.close();
        } catch (IOException ex) {
            logger.log(Level.SEVERE, "Could not save " + outFile.getName() + " to " + outFile, ex);
        }
    }

    /** A resource from where this plug-in's class was loaded (its jar or classes folder), or null. */
    public InputStream getResource(String filename) {
        try {
            CodeSource source = getClass().getProtectionDomain().getCodeSource();
            if (source == null || source.getLocation() == null) {
                return null;
            }
            String home = source.getLocation().toString();
            Enumeration<URL> urls = getClass().getClassLoader().getResources(filename);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                String s = url.toString();
                if (s.startsWith(home) || s.startsWith("jar:" + home + "!/")) {
                    URLConnection connection = url.openConnection();
                    connection.setUseCaches(false);
                    return connection.getInputStream();
                }
            }
        } catch (IOException ex) {
            return null;
        }
        return null;
    }
}

// Stand-in for the Bukkit API (org.bukkit.plugin.PluginManager): the loaded plug-ins, enabling and
// disabling them, and event dispatch to the @EventHandler methods of registered listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Bukkit's PluginManager is an interface the server implements; this stub is a concrete class that
 * dispatches events itself.
 */
public class PluginManager {
    private final Server server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
    private final List<Registration> registrations = new ArrayList<Registration>();

    private static final class Registration {
        final Plugin plugin;
        final Listener listener;
        final List<Method> handlers = new ArrayList<Method>();

        Registration(Plugin plugin, Listener listener) {
            this.plugin = plugin;
            this.listener = listener;
            for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1
                            && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                        m.setAccessible(true);
                        handlers.add(m);
                    }
                }
            }
            // Handlers run in method-name order, whereas Bukkit orders them by EventPriority and
            // honours ignoreCancelled, which this stub lacks.
            handlers.sort(Comparator.comparing(Method::getName));
        }
    }

    public PluginManager(Server server) {
        this.server = server;
    }

    /** Host-only: lists a loaded plug-in. */
    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        registrations.add(new Registration(plugin, listener));
    }

    /** Calls every handler (of an enabled plug-in) whose parameter type accepts the event. */
    public void callEvent(Event event) {
        for (Registration r : new ArrayList<Registration>(registrations)) {
            if (!r.plugin.isEnabled()) {
                continue;
            }
            for (Method m : r.handlers) {
                if (!m.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                try {
                    m.invoke(r.listener, event);
                } catch (InvocationTargetException e) {
                    r.plugin.getLogger().log(Level.SEVERE, "Could not pass event "
                            + event.getClass().getSimpleName() + " to " + r.plugin.getName(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public void enablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            JavaPluginLoader.enablePlugin(plugin);
        }
    }

    /** Calls onDisable, then cancels the plug-in's tasks and unregisters its listeners. */
    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            JavaPluginLoader.disablePlugin(plugin);
            server.getScheduler().cancelTasks(plugin);
            registrations.removeIf(r -> r.plugin == plugin);
        }
    }
}

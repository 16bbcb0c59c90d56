// Stand-in for the Bukkit API (org.bukkit.configuration.ConfigurationSection): a plain class holding
// the values of one section, read and written by dotted paths; missing values fall back to the
// root's defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    final Map<String, Object> map = new LinkedHashMap<String, Object>();
    private final Configuration root;
    private final String fullPath;

    /** For the root (a Configuration). */
    protected ConfigurationSection() {
        this.root = (Configuration) this;
        this.fullPath = "";
    }

    protected ConfigurationSection(Configuration root, String fullPath) {
        this.root = root;
        this.fullPath = fullPath;
    }

    private String full(String path) {
        return fullPath.isEmpty() ? path : fullPath + "." + path;
    }

    /** Keys of this section (deep: with the dotted paths below); with copyDefaults also the defaults' keys. */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<String>();
        if (root.options().copyDefaults() && root.getDefaults() != null) {
            Object d = fullPath.isEmpty() ? root.getDefaults() : root.getDefaults().get(fullPath);
            if (d instanceof ConfigurationSection) {
                keys.addAll(((ConfigurationSection) d).getKeys(deep));
            }
        }
        for (Map.Entry<String, Object> e : map.entrySet()) {
            keys.add(e.getKey());
            if (deep && e.getValue() instanceof ConfigurationSection) {
                for (String sub : ((ConfigurationSection) e.getValue()).getKeys(true)) {
                    keys.add(e.getKey() + "." + sub);
                }
            }
        }
        return keys;
    }

    /** The value at path, else the default at path, else null. */
    public Object get(String path) {
        Object v = get(path, null);
        if (v == null && root.getDefaults() != null && root.getDefaults() != root) {
            v = root.getDefaults().get(full(path));
        }
        return v;
    }

    /** The value at path, else def (the defaults are not consulted). */
    public Object get(String path, Object def) {
        if (path.isEmpty()) {
            return this;
        }
        String[] keys = path.split("\\.");
        ConfigurationSection s = this;
        for (int i = 0; i < keys.length - 1; i++) {
            Object o = s.map.get(keys[i]);
            if (!(o instanceof ConfigurationSection)) {
                return def;
            }
            s = (ConfigurationSection) o;
        }
        Object v = s.map.get(keys[keys.length - 1]);
        return v == null ? def : v;
    }

    private ConfigurationSection parentFor(String[] keys) {
        ConfigurationSection s = this;
        for (int i = 0; i < keys.length - 1; i++) {
            Object o = s.map.get(keys[i]);
            if (!(o instanceof ConfigurationSection)) {
                o = new ConfigurationSection(root, s.full(keys[i]));
                s.map.put(keys[i], o);
            }
            s = (ConfigurationSection) o;
        }
        return s;
    }

    /** Sets the value at path (creating the sections on the way); null removes it. */
    public void set(String path, Object value) {
        // An empty path is stored under the key "" here; Bukkit rejects it with an
        // IllegalArgumentException.
        String[] keys = path.split("\\.");
        String last = keys[keys.length - 1];
        if (value == null) {
            Object parent = keys.length == 1 ? this : get(path.substring(0, path.length() - last.length() - 1), null);
            if (parent instanceof ConfigurationSection) {
                ((ConfigurationSection) parent).map.remove(last);
            }
            return;
        }
        parentFor(keys).map.put(last, value);
    }

    /** A new empty section at path, replacing what was there. */
    public ConfigurationSection createSection(String path) {
        // An empty path is not rejected here either, unlike Bukkit.
        String[] keys = path.split("\\.");
        ConfigurationSection parent = parentFor(keys);
        ConfigurationSection section = new ConfigurationSection(root, parent.full(keys[keys.length - 1]));
        parent.map.put(keys[keys.length - 1], section);
        return section;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        Object v = get(path);
        return v == null ? null : v.toString();
    }

    public boolean getBoolean(String path) {
        Object v = get(path);
        // A value that is not a Boolean gives false here, where Bukkit falls back to a Boolean
        // default.
        return v instanceof Boolean ? (Boolean) v : false;
    }

    public boolean getBoolean(String path, boolean def) {
        Object v = get(path, def);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    public List<?> getList(String path) {
        Object v = get(path);
        // A value that is not a List gives null here, where Bukkit falls back to a List default.
        return v instanceof List ? (List<?>) v : null;
    }

    /** The list at path as strings (its strings, numbers, booleans and chars); empty when none. */
    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<String>();
        List<?> list = getList(path);
        if (list != null) {
            for (Object o : list) {
                if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) {
                    result.add(o.toString());
                }
            }
        }
        return result;
    }

    public boolean isConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection;
    }

    /** The section at path; when only the defaults have one, an empty section is created here. */
    public ConfigurationSection getConfigurationSection(String path) {
        Object v = get(path, null);
        if (v != null) {
            return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
        }
        return get(path) instanceof ConfigurationSection ? createSection(path) : null;
    }

    /** Stand-in only: this section as nested plain maps. */
    Map<String, Object> toMap() {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            result.put(e.getKey(), v instanceof ConfigurationSection ? ((ConfigurationSection) v).toMap() : v);
        }
        return result;
    }

    /** Stand-in only: puts the entries of a plain map here (nested maps become sections). */
    void fromMap(Map<?, ?> values) {
        for (Map.Entry<?, ?> e : values.entrySet()) {
            String key = String.valueOf(e.getKey());
            if (e.getValue() instanceof Map) {
                createSection(key).fromMap((Map<?, ?>) e.getValue());
            } else {
                set(key, e.getValue());
            }
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[path='" + fullPath + "']";
    }
}

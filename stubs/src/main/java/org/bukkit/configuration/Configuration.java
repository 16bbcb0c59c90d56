// Stand-in for the Bukkit API (org.bukkit.configuration.Configuration): a root section with
// defaults and options (a plain class, in place of MemoryConfiguration).
package org.bukkit.configuration;

import java.util.Map;

public class Configuration extends ConfigurationSection {
    private Configuration defaults;
    private ConfigurationOptions options;

    public Configuration() {
    }

    public Configuration getDefaults() {
        return defaults;
    }

    public void setDefaults(Configuration defaults) {
        this.defaults = defaults;
    }

    public ConfigurationOptions options() {
        if (options == null) {
            options = new ConfigurationOptions();
        }
        return options;
    }

    /** Stand-in only: the values as nested maps, plus the missing defaults when copyDefaults is on. */
    protected Map<String, Object> valuesToSave() {
        Map<String, Object> values = toMap();
        if (options().copyDefaults() && defaults != null) {
            addMissing(values, defaults.toMap());
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private static void addMissing(Map<String, Object> target, Map<String, Object> defaults) {
        for (Map.Entry<String, Object> e : defaults.entrySet()) {
            Object mine = target.get(e.getKey());
            if (mine == null) {
                target.put(e.getKey(), e.getValue());
            } else if (mine instanceof Map && e.getValue() instanceof Map) {
                addMissing((Map<String, Object>) mine, (Map<String, Object>) e.getValue());
            }
        }
    }

    /** Stand-in only: replaces the values with those of a plain map. */
    protected void replaceWith(Map<?, ?> values) {
        map.clear();
        fromMap(values);
    }
}

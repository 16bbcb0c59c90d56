// Stand-in for Mojang authlib (com.mojang.authlib.properties.PropertyMap): a plain multimap of properties by name.
package com.mojang.authlib.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Duplicate name-value pairs are all kept here, whereas authlib's PropertyMap is a Guava set
 * multimap that keeps only one of each.
 */
public class PropertyMap {

    private final Map<String, List<Property>> map = new LinkedHashMap<String, List<Property>>();

    public boolean put(String key, Property value) {
        List<Property> values = map.get(key);
        if (values == null) {
            values = new ArrayList<Property>();
            map.put(key, values);
        }
        return values.add(value);
    }

    public Collection<Property> get(String key) {
        List<Property> values = map.get(key);
        // An absent key gives an immutable empty list here, unlike authlib's writable Guava view.
        return values == null ? Collections.<Property>emptyList() : values;
    }
}

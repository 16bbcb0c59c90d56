// Stand-in for Mojang authlib (com.mojang.authlib.properties.Property): a name and a value.
package com.mojang.authlib.properties;

/**
 * No signature here, unlike authlib's Property.
 */
public class Property {

    private final String name;
    private final String value;

    public Property(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}

// Stand-in for the Bukkit API (org.bukkit.Material): the item types the plug-in uses.
package org.bukkit;

public enum Material {
    AIR, ARROW, BARRIER, IRON_DOOR, REDSTONE_BLOCK, SKULL_ITEM
}

// Stand-in for the Bukkit API (org.bukkit.event.inventory.ClickType): how an inventory slot was clicked.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT, WINDOW_BORDER_LEFT, WINDOW_BORDER_RIGHT, MIDDLE, NUMBER_KEY,
    DOUBLE_CLICK, DROP, CONTROL_DROP, CREATIVE, UNKNOWN
}

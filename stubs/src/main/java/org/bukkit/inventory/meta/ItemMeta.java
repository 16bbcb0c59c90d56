// Stand-in for the Bukkit API (org.bukkit.inventory.meta.ItemMeta): a plain class holding the
// display name.
package org.bukkit.inventory.meta;

/**
 * In Bukkit, ItemMeta is an interface the server implements; this stub is a plain concrete class.
 */
public class ItemMeta implements Cloneable {
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + displayName + "}";
    }
}

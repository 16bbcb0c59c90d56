// Stand-in for the Bukkit API (org.bukkit.inventory.Inventory): a plain class holding a title and
// its slots (setItem stores a copy, as the real server does).
package org.bukkit.inventory;

public class Inventory {
    private final String title;
    private final ItemStack[] items;

    /**
     * The holder is dropped; Bukkit keeps it for getHolder.
     */
    public Inventory(InventoryHolder holder, int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getName() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    /** Throws ArrayIndexOutOfBoundsException for a slot outside the inventory. */
    public void setItem(int index, ItemStack item) {
        items[index] = item == null ? null : item.clone();
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public ItemStack[] getContents() {
        return items.clone();
    }
}

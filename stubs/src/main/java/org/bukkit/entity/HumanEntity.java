// Stand-in for the Bukkit API (org.bukkit.entity.HumanEntity): a living entity that can have an
// inventory window open.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class HumanEntity extends LivingEntity implements InventoryHolder {
    private final Inventory inventory = new Inventory(this, 36, "container.inventory");
    private Inventory open;

    public HumanEntity(Location location, EntityType type) {
        super(location, type);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Only stores the inventory, unlike Bukkit, which opens a window and returns an InventoryView.
     */
    public void openInventory(Inventory inv) {
        this.open = inv;
    }

    public void closeInventory() {
        this.open = null;
    }

    /** Host-only: the open top inventory, or null (the real one returns an InventoryView). */
    public Inventory getOpenInventory() {
        return open;
    }
}

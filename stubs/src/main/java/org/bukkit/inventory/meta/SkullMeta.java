// Stand-in for the Bukkit API (org.bukkit.inventory.meta.SkullMeta): a head's owner, and the
// private `profile` field that plug-ins set by reflection for custom skins.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {
    private String owner;
    private GameProfile profile;

    public String getOwner() {
        return owner;
    }

    /**
     * Always true; Bukkit rejects names over 16 characters.
     */
    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    @Override
    public SkullMeta clone() {
        return (SkullMeta) super.clone();
    }

    @Override
    public String toString() {
        return "SkullMeta{name=" + getDisplayName() + ",owner=" + owner + ",profile=" + profile + "}";
    }
}

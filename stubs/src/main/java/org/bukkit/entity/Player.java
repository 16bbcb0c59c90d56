// Stand-in for the Bukkit API (org.bukkit.entity.Player): a plain class holding its own state
// (name, UUID, permissions, received messages, sneaking); also used as the body of NPCs.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;

public class Player extends HumanEntity implements CommandSender, OfflinePlayer {
    private final String name;
    private final Set<String> permissions = new LinkedHashSet<String>();
    private final List<String> received = new ArrayList<String>();
    private boolean sneaking;

    /** name null: an NPC body (random UUID); else a player with the offline-mode UUID of the name. */
    public Player(Location location, String name) {
        super(location, EntityType.PLAYER);
        this.name = name;
        if (name != null) {
            setUniqueId(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        }
    }

    @Override
    public String getName() {
        return name != null ? name : super.getName();
    }

    /** Exact node, or a granted "prefix.*" (or "*") wildcard; case-insensitive. */
    public boolean hasPermission(String node) {
        String n = node.toLowerCase(Locale.ROOT);
        for (String g : permissions) {
            String p = g.toLowerCase(Locale.ROOT);
            if (p.equals(n) || (p.endsWith("*") && n.startsWith(p.substring(0, p.length() - 1)))) {
                return true;
            }
        }
        return false;
    }

    /** Host-only: the granted permission nodes (mutable). */
    public Set<String> getPermissions() {
        return permissions;
    }

    public void sendMessage(String message) {
        received.add(message);
    }

    /** Host-only: every message this player received, in order (mutable). */
    public List<String> getReceivedMessages() {
        return received;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneak) {
        this.sneaking = sneak;
    }

    /** An online player fires PlayerTeleportEvent first (cancellable, destination changeable). */
    @Override
    public boolean teleport(Location to, PlayerTeleportEvent.TeleportCause cause) {
        if (Bukkit.getServer() != null && Bukkit.getOnlinePlayers().contains(this)) {
            PlayerTeleportEvent event = new PlayerTeleportEvent(this, to);
            fire(event);
            if (event.isCancelled()) {
                return false;
            }
            to = event.getTo();
        }
        return super.teleport(to, cause);
    }
}

package me.tornenia.cloneme.util;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Util {

	/**
	 * Moves a clone that cannot find a path of its own (a squid, boat, item frame, ...) straight to
	 * its target.
	 */
	public static void move(NPC clone, Player target) {
		clone.teleport(target.getLocation(), PlayerTeleportEvent.TeleportCause.PLUGIN);
	}

	/**
	 * Builds a player-head meta whose game profile carries the skin at url, as a base64 "textures"
	 * property. The server keeps the profile in a private field, so it is set by reflection.
	 */
	public static SkullMeta getSkull(String url) {
		// The meta comes from a fresh single-item stack, so nothing else shares it.
		SkullMeta meta = (SkullMeta) new ItemStack(Material.SKULL_ITEM, 1, (short) 3).getItemMeta();
		// A random UUID gives every call its own profile. The name stays null because only the
		// textures property matters here.
		GameProfile profile = new GameProfile(UUID.randomUUID(), null);
		String textures = "{\"textures\":{\"SKIN\":{\"url\":\"" + url + "\"}}}";
		profile.getProperties().put("textures", new Property("textures",
				Base64.getEncoder().encodeToString(textures.getBytes(StandardCharsets.UTF_8))));
		try {
			Field profileField = meta.getClass().getDeclaredField("profile");
			profileField.setAccessible(true);
			profileField.set(meta, profile);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			// If the field is missing or cannot be set, the trace is printed and the meta comes
			// back without the skin, so callers get a plain head and no exception.
			e.printStackTrace();
		}
		return meta;
	}
}

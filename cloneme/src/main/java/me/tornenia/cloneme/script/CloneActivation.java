/*
 * Records a player's clone on/off flag in StoreClones.active under the player's name, replacing
 * any earlier value.
 */
package me.tornenia.cloneme.script;

import me.tornenia.cloneme.storage.StoreClones;

import org.bukkit.entity.Player;

public class CloneActivation {
	public static void setStatus(Player p, Boolean status) {
		String playername = p.getName();
		StoreClones.active.put(playername, status);
	}
}

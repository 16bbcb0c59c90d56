/*
 * When an NPC whose id maps to an owner is removed, this tells the owner if they are online and
 * drops both the name-to-clone and id-to-owner entries, while the active flag is left untouched.
 */
package me.tornenia.cloneme.event.clone;

import me.tornenia.cloneme.storage.StoreClones;

import net.citizensnpcs.api.event.NPCRemoveEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CloneDelete implements Listener {

	@EventHandler
	public void onCloneDelete(NPCRemoveEvent event) {
		NPC clone = event.getNPC();
		int cloneid = clone.getId();
		if (StoreClones.cloneplayers.get(cloneid) != null) {
			Player p = StoreClones.cloneplayers.get(cloneid);
			String playername = p.getName();
			for ( Player player : Bukkit.getOnlinePlayers()) {
				// Comparing references against the online list serves as an online check before
				// the message is sent.
				if (player == p) {
					p.sendMessage(ChatColor.RED + "[" + ChatColor.AQUA + "CloneMe" + ChatColor.RED + "]" + ChatColor.GREEN + " Your clone disintigrated!");
				}
			}		
			StoreClones.clonelist.remove(playername);
			StoreClones.cloneplayers.remove(cloneid);
		}
	}
}

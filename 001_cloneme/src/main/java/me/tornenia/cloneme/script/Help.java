package me.tornenia.cloneme.script;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Help {
	/**
	 * Lists only the commands the player has permission for, so the output varies by permission.
	 */
	public static void help(Player p) {
		p.sendMessage(ChatColor.GREEN + "---------------- CloneMe Commands ----------------");
		if (p.hasPermission("cloneme.spawn")) {
			p.sendMessage(ChatColor.GOLD + "/cloneme" + ChatColor.GRAY + " - spawns a clone of the player");
		}
		// Turning off a clone is shown to anyone who can create one by any of the three spawn
		// routes.
		if (p.hasPermission("cloneme.spawn") || p.hasPermission("cloneme.friend") || p.hasPermission("cloneme.companion")) {
			p.sendMessage(ChatColor.GOLD + "/cloneme off" + ChatColor.GRAY + " - despawns the player's clone");
		}
		if (p.hasPermission("cloneme.friend")) {
			p.sendMessage(ChatColor.GOLD + "/cloneme friend (playername)" + ChatColor.GRAY + " - spawns a clone of another player if they allow it");
		}
		if (p.hasPermission("cloneme.companion")) {
			p.sendMessage(ChatColor.GOLD + "/cloneme companion (playername)" + ChatColor.GRAY + " - spawns a specific clone if you have access to it");
		}
		if (p.hasPermission("cloneme.allowcloned")) {
			p.sendMessage(ChatColor.GOLD + "/cloneme allow" + ChatColor.GRAY + " - allows clones of the player to be made");
			p.sendMessage(ChatColor.GOLD + "/cloneme unallow" + ChatColor.GRAY + " - unallows clones of the player to be made");
		}
		if (p.hasPermission("cloneme.admin")) {
			p.sendMessage(ChatColor.GOLD + "/cloneme remove (playername)" + ChatColor.GRAY + " - removes a certain player's clone");
			p.sendMessage(ChatColor.GOLD + "/cloneme disable-allow" + ChatColor.GRAY + " - turns off the ability for a certain player to be cloned");
			p.sendMessage(ChatColor.GOLD + "/killclones" + ChatColor.GRAY + " - removes all clones on the server");
		}
	}
}

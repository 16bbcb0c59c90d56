/*
 * Shows a player the /cloneme commands he may use, five to a page. Lines are gathered in order,
 * each group only if the player holds one of its nodes, and the menu and help lines are always
 * added last. The page count is worked out from that list. Out-of-range pages get one notice, and
 * any other page is sent between a header and a "Page n of m" footer.
 */
package me.tornenia.cloneme.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class HelpUtil {
	/**
	 * Lists only the commands the player has permission for, so the output varies by permission.
	 * The lines are shown five to a page.
	 */
	public static void help(Player p, int page) {
		// Order of adding is the order shown, so moving a block changes which page each command
		// lands on.
		List<String> lines = new ArrayList<String>();
		if (p.hasPermission("cloneme.spawn")) {
			lines.add(ChatColor.GOLD + "/cloneme on" + ChatColor.GRAY + " - spawns a clone of the player");
		}
		// Off is offered to anyone who can get a clone in any of three ways, not just through
		// cloneme.spawn.
		if (p.hasPermission("cloneme.spawn") || p.hasPermission("cloneme.friend") || p.hasPermission("cloneme.companion")) {
			lines.add(ChatColor.GOLD + "/cloneme off" + ChatColor.GRAY + " - despawns the player's clone");
		}
		if (p.hasPermission("cloneme.friend")) {
			lines.add(ChatColor.GOLD + "/cloneme friend (playername)" + ChatColor.GRAY + " - spawns a clone of another player if they allow it");
		}
		if (p.hasPermission("cloneme.companion")) {
			lines.add(ChatColor.GOLD + "/cloneme companion (playername)" + ChatColor.GRAY + " - spawns a specific clone if you have access to it");
		}
		if (p.hasPermission("cloneme.pet")) {
			lines.add(ChatColor.GOLD + "/cloneme pet (type)" + ChatColor.GRAY + " - spawns a pet clone of that type");
		}
		if (p.hasPermission("cloneme.allowcloned")) {
			lines.add(ChatColor.GOLD + "/cloneme allow" + ChatColor.GRAY + " - allows clones of the player to be made");
			lines.add(ChatColor.GOLD + "/cloneme unallow" + ChatColor.GRAY + " - unallows clones of the player to be made");
		}
		if (p.hasPermission("cloneme.admin")) {
			lines.add(ChatColor.GOLD + "/cloneme remove (playername)" + ChatColor.GRAY + " - removes a certain player's clone");
			lines.add(ChatColor.GOLD + "/cloneme disable-allow" + ChatColor.GRAY + " - turns off the ability for a certain player to be cloned");
			lines.add(ChatColor.GOLD + "/cloneme remove all" + ChatColor.GRAY + " - removes all clones on the server");
			lines.add(ChatColor.GOLD + "/cloneme reload" + ChatColor.GRAY + " - reloads the config");
		}
		// These two lines are added for every player, so the list is never empty and pages is at
		// least 1.
		lines.add(ChatColor.GOLD + "/cloneme menu" + ChatColor.GRAY + " - opens the clone menu");
		lines.add(ChatColor.GOLD + "/cloneme help (page)" + ChatColor.GRAY + " - shows a page of this help");
		// Ceiling of size / 5: with every node there are 13 lines, and (13 + 4) / 5 = 3 pages; 5
		// lines give (5 + 4) / 5 = 1.
		int pages = (lines.size() + 4) / 5;
		// Page 0, a negative page or one past the end only gets the notice, for example "There is
		// no help page 4. The last is 3."
		if (page < 1 || page > pages) {
			p.sendMessage(ChatColor.YELLOW + "There is no help page " + page + ". The last is " + pages + ".");
			return;
		}
		p.sendMessage(ChatColor.GREEN + "---------------- CloneMe Commands ----------------");
		// Page 2 of 13 lines takes subList(5, 10); page 3 takes subList(10, 13), because the min
		// keeps the end inside the list.
		for (String line : lines.subList((page - 1) * 5, Math.min(page * 5, lines.size()))) {
			p.sendMessage(line);
		}
		p.sendMessage(ChatColor.GREEN + "Page " + page + " of " + pages);
	}
}

/*
 * Handles the KillClones command for senders holding both cloneme.admin and cloneme.use, hands the
 * removal to SpawnUtil and reports back to the sender.
 */
package me.tornenia.cloneme.commands;

import me.tornenia.cloneme.util.SpawnUtil;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class KillClones implements CommandExecutor {

	public boolean onCommand(final CommandSender sender, final Command command, final String label, final String args[]) {
		if (label.equalsIgnoreCase("KillClones")) {
			if (sender.hasPermission("cloneme.admin") && sender.hasPermission("cloneme.use")) {
				SpawnUtil.removeClones();
				sender.sendMessage(ChatColor.GREEN + "All clones removed.");
			} else {
				sender.sendMessage(ChatColor.RED + "You lack the permission to use this command.");
			}
		}
		// Returning true even for other labels stops Bukkit from printing the command's usage
		// text.
		return true;
	}
}

// Stand-in for the Bukkit API (org.bukkit.command.ConsoleCommandSender): the server console; its
// messages are printed to System.out (colour codes stripped) and recorded.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class ConsoleCommandSender implements CommandSender {
    private final List<String> received = new ArrayList<String>();

    public void sendMessage(String message) {
        received.add(message);
        System.out.println(ChatColor.stripColor(message));
    }

    public String getName() {
        return "CONSOLE";
    }

    public boolean hasPermission(String name) {
        return true;
    }

    /** Host-only: every message the console received, in order (mutable). */
    public List<String> getReceivedMessages() {
        return received;
    }
}

package me.tornenia.cloneme;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import me.tornenia.cloneme.storage.StoreClones;
import net.citizensnpcs.Citizens;
import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import standin.ChatBotResponder;
import standin.StandInServer;

/** Starts a stand-in server with Citizens and CloneMe loaded from its plugin.yml, as a server would. */
abstract class ServerTestBase {

	@TempDir
	File dir;
	StandInServer server;
	JavaPlugin plugin;

	@BeforeEach
	void startServer() throws Exception {
		// The plug-in keeps its state in static maps; a real server reloads its classes instead.
		for (Field field : StoreClones.class.getFields()) {
			Object value = field.get(null);
			if (value instanceof Map) {
				((Map<?, ?>) value).clear();
			} else if (value instanceof Collection) {
				((Collection<?>) value).clear();
			}
		}
		ChatBotResponder.start();
		server = StandInServer.start(dir);
		loadPlugins();
	}

	void loadPlugins() {
		// Citizens is enabled before CloneMe, because CloneMe disables itself on enable when
		// Citizens is missing.
		server.getPluginManager().enablePlugin(server.loadPlugin("Citizens", Citizens.class));
		plugin = server.loadPlugin("CloneMe");
		server.getPluginManager().enablePlugin(plugin);
	}

	@AfterEach
	void stopServer() {
		server.stop();
	}

	/** Runs a command line as the sender and returns what the sender received, colours stripped. */
	String run(CommandSender sender, String line) {
		server.command(sender, line);
		return received(sender);
	}

	/** Everything the sender received so far, colours stripped, one line each; then forgets it. */
	static String received(CommandSender sender) {
		// Any sender that is not a player is taken to be the console. Other sender types would
		// fail the cast.
		List<String> messages = sender instanceof Player ? ((Player) sender).getReceivedMessages()
				: ((ConsoleCommandSender) sender).getReceivedMessages();
		String text = messages.stream().map(ChatColor::stripColor).collect(Collectors.joining("\n"));
		// Clearing the list means the next call returns only newer messages.
		messages.clear();
		return text;
	}

	static NPC npc(String name) {
		for (NPC npc : CitizensAPI.getNPCRegistry()) {
			// Names match exactly and case-sensitively. The first match wins, and null means none.
			if (npc.getName().equals(name)) {
				return npc;
			}
		}
		return null;
	}
}

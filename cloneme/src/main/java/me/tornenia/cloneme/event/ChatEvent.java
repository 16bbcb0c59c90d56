package me.tornenia.cloneme.event;

import java.util.List;

import me.tornenia.cloneme.CloneMeMain;
import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.util.ChatBegin;

import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Routes chat into a clone conversation. AsyncPlayerChatEvent may fire off the main server thread,
 * so the conversation is started on the main thread one tick later.
 */
public class ChatEvent implements Listener {

	/*
	 * ChatEvent class
	 */

	@EventHandler
	public void onPlayerChat(final AsyncPlayerChatEvent event) {

		// The event may fire off the main thread, so the clones and the world are read on it.
		Bukkit.getScheduler().runTask(CloneMeMain.getPlugin(), new Runnable() {
			public void run() {
				// bools must hold ConversationsEnabled, or unboxing the missing entry throws.
				if (StoreClones.bools.get("ConversationsEnabled") == true) {

					Player p = event.getPlayer();
					String playername = p.getName();
					NPC clone = null;
					Boolean found = false;

					/*
					 * first, check if any word in chat was a clone name
					 */
					for (String word : event.getMessage().split(" ")) {
						// Words are lowercased, so clonenames keys must be stored lowercase to match. The
						// first matching word wins.
						word = word.toLowerCase();
						if (StoreClones.clonenames.containsKey(word)) {
							if (found == false) {
								clone = StoreClones.clonenames.get(word);
								found = true;
							}
						}
					}

					/*
					 * if we haven't found a name, we use their original clone
					 */
					if (found == false) {
						clone = StoreClones.clonelist.get(playername);
					}

					if (clone != null) {
						try {
							List<Entity> near = clone.getEntity().getNearbyEntities(50,
									50, 50);
							if (near.contains(p)) {
								ChatBegin.listen(clone, p, event.getMessage());
								return;
							} else {
								// Out of range, the sender still gets a reply if they have any active
								// entry, even one set false.
								if (StoreClones.active.containsKey(playername)) {
									ChatBegin.listen(clone, p, event.getMessage());
								}

							}

						} catch (NullPointerException npex) {
							// the clone has no entity, nothing to answer
						}
					}

				}

			}
		});
	}

}

package me.tornenia.cloneme.event;

import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.util.CloneChatUtil;

import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Answers chat addressed to a player's clone, and carries a short "listening" state in saidname so
 * a follow-up message need not repeat the clone's name.
 */
public class ChatEvent implements Listener {

	// When a player types a message, this event checks to see if the player's Clone has been activated and if the
	// player's message contains a valid chat-based command.
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {

		Player p = event.getPlayer();
		String playername = p.getName();

		// If the player's clone exists...
		if (StoreClones.active.containsKey(playername)) {

			NPC clone = StoreClones.clonelist.get(playername);

			// If the player's clone has conversation AI enabled...
			if (StoreClones.clonemeAI.containsKey(clone)) {
				
				String message = event.getMessage().toLowerCase();
				message = ChatColor.stripColor(message);
				
				// While the clone is listening, a bare "hi" becomes "hi@" so the greeting check
				// below matches it. Without a pending name, a lone "hi" contains no "hi " and gets
				// no reply.
				if (StoreClones.saidname.containsKey(clone)) {
					if (message.equalsIgnoreCase("hi") || message.equalsIgnoreCase("hi.") || message.equalsIgnoreCase("hi!")) {
						message = "hi@";
					}
				}
				
				message = ChatColor.stripColor(message);

				// Checks the raw lowercased message for the clone's name, so colour codes inside
				// the name can still match here. A pending saidname entry lets a message without
				// the name through.
				if ((event.getMessage().toLowerCase().contains(clone.getName().toLowerCase()) || StoreClones.saidname.containsKey(clone)) && event.getPlayer().hasPermission("cloneme.conversation")) {
					
					// A message that is only the clone's name starts a listening window for the
					// next message.
					if (message.equals(clone.getName().toLowerCase())) {
						StoreClones.saidname.put(clone, true);

						if (clone.getName().equalsIgnoreCase("bob_ross")) {
							CloneChatUtil.sayAs(clone, "There's nothing wrong with having a tree as a friend.");
						} else if (clone.getName().equalsIgnoreCase("sample_user")) {
							CloneChatUtil.sayAs(clone, "??");
						} else {
							CloneChatUtil.sayAs(clone, "Yes?");
						}
					}
					
					if (message.contains("do you like bob ross")) {
						
						if (clone.getName().equalsIgnoreCase("bob_ross")) {
							CloneChatUtil.sayAs(clone, "I can't think of anything more rewarding than being able to express yourself to others through painting. Exercising the imagination, experimenting with talents, being creative; these things, to me, are truly the windows to your soul.");
						} else if (clone.getName().equalsIgnoreCase("sample_user")) {
							CloneChatUtil.sayAs(clone, "...??");
						} else {
							CloneChatUtil.sayAs(clone, "Of course I like Bob Ross. He is the greatest painter in the universe.");
						}
					}

					if (message.contains("hi ") || message.contains("hi@")) {
						if (clone.getName().equalsIgnoreCase("bob_ross")) {
							CloneChatUtil.sayAs(clone, "I guess I’m a little weird. I like to talk to trees and animals. That’s okay though; I have more fun than most people.");
						} else if (clone.getName().equalsIgnoreCase("sample_user")) {
							CloneChatUtil.sayAs(clone, "hi.");
						} else {
							CloneChatUtil.sayAs(clone, "hi, "+p.getName()+"!");
						}
						
						// "hi <name>" also opens a listening window.
						if (message.contains("hi "+clone.getName().toLowerCase())) {
							StoreClones.saidname.put(clone, true);
						}
					}
					
					if (message.contains("hello")) {
						if (clone.getName().equalsIgnoreCase("bob_ross")) {
							CloneChatUtil.sayAs(clone, "Hello, I'm Bob Ross, and I'd like to welcome you to another series of The Joy of Painting. First of all, let me thank you for inviting me back into your homes for another series of painting shows.");
						} else if (clone.getName().equalsIgnoreCase("sample_user")) {
							CloneChatUtil.sayAs(clone, "hi.");
						} else {
							CloneChatUtil.sayAs(clone, "Hello there, "+p.getName()+"!");
						}
						StoreClones.saidname.put(clone, true);
					}
					
					if (message.contains("hey")) {
						if (clone.getName().equalsIgnoreCase("bob_ross")) {
							CloneChatUtil.sayAs(clone, "Lets build a happy little cloud. Lets build some happy little trees.");
						} else if (clone.getName().equalsIgnoreCase("sample_user")) {
							CloneChatUtil.sayAs(clone, " ... don't talk to me.");
						} else {
							CloneChatUtil.sayAs(clone, "Hey, "+p.getName()+"! How's it going?");
						}
						StoreClones.saidname.put(clone, true);
					}

					if (message.contains("what do you think")) {
						if (clone.getName().equalsIgnoreCase("bob_ross")) {
							CloneChatUtil.sayAs(clone, "The secret to doing anything is believing that you can do it. Anything that you believe you can do strong enough, you can do. Anything. As long as you believe.");
						} else if (clone.getName().equalsIgnoreCase("sample_user")) {
							CloneChatUtil.sayAs(clone, "?? wtf are you talking about?");
						} else {
							CloneChatUtil.sayAs(clone, "I'm not really the one to ask...");
						}
					}
					
					if (message.contains("what are you doing")) {
						if (clone.getName().equalsIgnoreCase("bob_ross")) {
							CloneChatUtil.sayAs(clone, "Now then, let's come right down in here and put some nice big strong arms on these trees. Tree needs an arm too. It'll hold up the weight of the forest. Little bird has to have a place to set there. There he goes...");
						} else if (clone.getName().equalsIgnoreCase("sample_user")) {
							CloneChatUtil.sayAs(clone, "?? wtf kind of question is that...");
						} else {
							// Checked before the stay/come handling below, so a message holding
							// both phrases answers with the flag as it was before this message.
							if (StoreClones.stayput.get(clone)) {
								CloneChatUtil.sayAs(clone, "I am waiting here, just as you asked me to.");
							} else {
								CloneChatUtil.sayAs(clone, "Nothing in particular right now.");
							}
						}
					}

					if (message.contains("follow")) {
						if (clone.getName().equalsIgnoreCase("bob_ross")) {
							CloneChatUtil.sayAs(clone, "The secret to doing anything is believing that you can do it. Anything that you believe you can do strong enough, you can do. Anything. As long as you believe.");
						} else if (clone.getName().equalsIgnoreCase("sample_user")) {
							CloneChatUtil.sayAs(clone, "...");
						} else {
							// This reply is said even when no player name in the message qualifies
							// as a target.
							CloneChatUtil.sayAs(clone, "I will follow them until you need me!");
						}
						
						// Every online player named in the message, other than the speaker,
						// becomes the target if the speaker has cloneme.chase. When several are
						// named, the last one iterated wins. Names are matched as substrings.
						for(Player item : Bukkit.getOnlinePlayers()) {
							if (message.contains(item.getName().toLowerCase()) && !(item.getName().toLowerCase().equals(p.getName().toLowerCase())) && p.hasPermission("cloneme.chase")) {
								StoreClones.targetcm.put(clone, item);
							}
						}
					}
					
					// Both words together apply neither command.
					if (message.contains("stay") && message.contains("come")) {
						if (clone.getName().equalsIgnoreCase("bob_ross")) {
							CloneChatUtil.sayAs(clone, "Don't be afraid to make these big decisions.");
						} else if (clone.getName().equalsIgnoreCase("sample_user")) {
							CloneChatUtil.sayAs(clone, "your statement does not compute...");
						} else {
							CloneChatUtil.sayAs(clone, "Make up your mind, "+p.getName()+"!");
						}
					} else {
						if (message.contains("stay")) {
							StoreClones.stayput.put(clone, true);

							if (clone.getName().equalsIgnoreCase("bob_ross")) {
								CloneChatUtil.sayAs(clone, "Everyone needs a friend. Friends are the most valuable things in the world.");
							} else if (clone.getName().equalsIgnoreCase("sample_user")) {
								CloneChatUtil.sayAs(clone, "??");
							} else {
								CloneChatUtil.sayAs(clone, "I will wait here until you need me.");
							}

						} else if (message.contains("come")) {
							// Coming back clears both the stay flag and any follow target.
							StoreClones.stayput.put(clone, false);
							StoreClones.targetcm.remove(clone);

							if (clone.getName().equalsIgnoreCase("bob_ross")) {
								CloneChatUtil.sayAs(clone, "Let's get crazy.");
							} else if (clone.getName().equalsIgnoreCase("sample_user")) {
								CloneChatUtil.sayAs(clone, "?? not my fault you don't understand advanced network security...");
							} else {
								CloneChatUtil.sayAs(clone, "On my way!");
							}
						}
					}

					// Ages the listening window at the end of each handled message. true becomes
					// false, and false removes the entry. A message that sets true therefore lets
					// exactly one later message through without the name.
					if (StoreClones.saidname.containsKey(clone)) {
						if (StoreClones.saidname.get(clone)) {
							StoreClones.saidname.put(clone, false);
						} else {
							StoreClones.saidname.remove(clone);
						}
					}
				}
			}
		}
	}
}

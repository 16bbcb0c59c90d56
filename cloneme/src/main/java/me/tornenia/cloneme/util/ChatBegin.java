/*
 * Answers a player's chat message on behalf of one AI clone. The message is lowercased and
 * color-stripped, then handled only when it names the clone or StoreClones.saidname shows an open
 * conversation. Trigger phrases from StoreClones.keys are tested in a fixed order and the first
 * match wins, replying via CloneChatUtil.sayAs (fixed lines for a clone named bob_ross) and
 * updating stayput or targetcm; unmatched text goes to CloneChatUtil.passToBot. Each call then
 * ages saidname, which is keyed by clone alone and so shared by every player talking to it.
 */
package me.tornenia.cloneme.util;

import java.util.UUID;

import me.tornenia.cloneme.storage.StoreClones;

import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ChatBegin {

	/**
	 * The player is read before the clone null check, so p must be non-null even when clone is
	 * null.
	 */
	public static void listen(NPC clone, Player p, String msg){
		
		String playername = p.getName();
		UUID puuid = p.getUniqueId();
		if (clone == null)
			return;

		// Clones without a clonemeAI entry ignore chat entirely, including saidname aging.
		if (StoreClones.clonemeAI.containsKey(clone)){
			String message = msg.toLowerCase();
			message = ChatColor.stripColor(message);
			
			// a bare "hi" during an ongoing conversation is marked so it is treated as a greeting
			if (StoreClones.saidname.containsKey(clone)){
				if (message.equalsIgnoreCase("hi") || message.equalsIgnoreCase("hi.") || message.equalsIgnoreCase("hi!")){
					message = "hi@";
				}
			}
			
			message = ChatColor.stripColor(message);
			// The name test uses the raw lowercased msg and matches anywhere: for clone Steve,
			// "hey steve!" enters, as does any message while saidname holds the clone.
			if (msg.toLowerCase().contains(clone.getName().toLowerCase()) || StoreClones.saidname.containsKey(clone)){
				
				// An exact-name message sets saidname true; the aging at the end turns it to
				// false, so the next message is handled without the name.
				if (message.equals(clone.getName().toLowerCase())){
					StoreClones.saidname.put(clone, true);

					if (clone.getName().equalsIgnoreCase("bob_ross"))
						CloneChatUtil.sayAs(clone, "There's nothing wrong with having a tree as a friend.");
					else
						CloneChatUtil.sayAs(clone, StoreClones.keys.get("ClonesName.Response").replaceAll("&p", playername));
				}
				else if (message.contains(StoreClones.keys.get("EasterEgg.TriggerPhrase"))){

					if (clone.getName().equalsIgnoreCase("bob_ross"))
						CloneChatUtil.sayAs(clone, "I can't think of anything more rewarding than being able to express yourself to others through painting. Exercising the imagination, experimenting with talents, being creative; these things, to me, are truly the windows to your soul.");
					else
						CloneChatUtil.sayAs(clone, StoreClones.keys.get("EasterEgg.Response").replaceAll("&p", playername));
				}
				else if (((" " + message).contains(" hi ")) || 
						(message.contains("hi@"))){

					// The leading space makes " hi " a whole-word test at the start too: "hi
					// steve" matches, "this" and "steve hi" do not, so a lone hi only matches once
					// turned into hi@.
					if (clone.getName().equalsIgnoreCase("bob_ross"))
						CloneChatUtil.sayAs(clone, "I guess I’m a little weird. I like to talk to trees and animals. That’s okay though; I have more fun than most people.");
					else
						CloneChatUtil.sayAs(clone, "Hi, " + p.getName() + "!");
					// Only "hi <name>" reopens the conversation; answering hi@ lets the existing
					// state age out.
					if ((" " + message).contains(" hi " + clone.getName().toLowerCase())){
						StoreClones.saidname.put(clone, true);
					}
				}

				else if (message.contains(StoreClones.keys.get("Greeting1.TriggerPhrase"))){
					
					if (clone.getName().equalsIgnoreCase("bob_ross"))
						CloneChatUtil.sayAs(clone, "Hello, I'm Bob Ross, and I'd like to welcome you to another series of The Joy of Painting. First of all, let me thank you for inviting me back into your homes for another series of painting shows.");
					else
						CloneChatUtil.sayAs(clone, StoreClones.keys.get("Greeting1.Response").replaceAll("&p", playername));
					StoreClones.saidname.put(clone, true);
				}
				
				else if (message.contains(StoreClones.keys.get("Greeting2.TriggerPhrase"))){
					
					if (clone.getName().equalsIgnoreCase("bob_ross"))
						CloneChatUtil.sayAs(clone, "Lets build a happy little cloud. Lets build some happy little trees.");
					else
						CloneChatUtil.sayAs(clone, StoreClones.keys.get("Greeting2.Response").replaceAll("&p", playername));
					StoreClones.saidname.put(clone, true);
				}
				
				else if (message.contains(StoreClones.keys.get("WhatDoYouThink.TriggerPhrase"))){
					
					if (clone.getName().equalsIgnoreCase("bob_ross"))
						CloneChatUtil.sayAs(clone, "The secret to doing anything is believing that you can do it. Anything that you believe you can do strong enough, you can do. Anything. As long as you believe.");
					else
						CloneChatUtil.sayAs(clone, StoreClones.keys.get("WhatDoYouThink.Response").replaceAll("&p", playername));
				}
				
				else if (message.contains(StoreClones.keys.get("WhatAreYouDoing.TriggerPhrase"))){
					
					// Outside bob_ross the reply uses Response1 while staying and Response2
					// otherwise; the Boolean is unboxed, so the clone needs a stayput entry first.
					if (clone.getName().equalsIgnoreCase("bob_ross"))
						CloneChatUtil.sayAs(clone, "Now then, let's come right down in here and put some nice big strong arms on these trees. Tree needs an arm too. It'll hold up the weight of the forest. Little bird has to have a place to set there. There he goes...");
					else
					if (StoreClones.stayput.get(clone))
						CloneChatUtil.sayAs(clone, StoreClones.keys.get("WhatAreYouDoing.Response1").replaceAll("&p", playername));
					else
						CloneChatUtil.sayAs(clone, StoreClones.keys.get("WhatAreYouDoing.Response2").replaceAll("&p", playername));
				}
				
				else if (message.contains(StoreClones.keys.get("Follow.TriggerPhrase"))){

					if (clone.getName().equalsIgnoreCase("bob_ross"))
						CloneChatUtil.sayAs(clone, "The secret to doing anything is believing that you can do it. Anything that you believe you can do strong enough, you can do. Anything. As long as you believe.");
					else
						CloneChatUtil.sayAs(clone, StoreClones.keys.get("Follow.Response").replaceAll("&p", playername));
					// The reply is sent whether or not a target is found. Each online player named
					// in the message, other than the speaker, becomes the target if the speaker
					// has cloneme.chase; the last match iterated wins.
					for (Player item : Bukkit.getOnlinePlayers()){
						if ((message.contains(item.getName().toLowerCase())) && (!item.getName().toLowerCase().equals(p.getName().toLowerCase())) && 
								(p.hasPermission("cloneme.chase"))){
							StoreClones.targetcm.put(clone, item);
						}
					}
				}
				// anyone other than the clone's owner may only send it back
				else if (!(StoreClones.cloneplayers.get(clone.getId()).getName().equals(playername))){
					
					// For non-owners the chain ends here: without a GoBack phrase there is no
					// reply, no bot call, and Stay or Come have no effect.
					if (message.contains(StoreClones.keys.get("GoBack.TriggerPhrase1")) || message.contains(StoreClones.keys.get("GoBack.TriggerPhrase2"))
							|| message.contains(StoreClones.keys.get("GoBack.TriggerPhrase3")) || message.contains(StoreClones.keys.get("GoBack.TriggerPhrase4"))){

						if (clone.getName().equalsIgnoreCase("bob_ross"))
							CloneChatUtil.sayAs(clone, "It's the imperfections that make something beautiful, that's what makes it different and unique from everything else.");
						else
							CloneChatUtil.sayAs(clone, StoreClones.keys.get("GoBack.Response").replaceAll("&p", playername));
						StoreClones.targetcm.remove(clone);
					}
				}
				else if (message.contains(StoreClones.keys.get("Stay.TriggerPhrase")) && message.contains(StoreClones.keys.get("Come.TriggerPhrase"))){
					
					// This combined test must stay ahead of the single Stay and Come branches,
					// which would otherwise take such a message.
					if (clone.getName().equalsIgnoreCase("bob_ross"))
						CloneChatUtil.sayAs(clone, "Don't be afraid to make these big decisions.");
					else
						CloneChatUtil.sayAs(clone, StoreClones.keys.get("ConfusedResponse").replaceAll("&p", playername));
				}
				
				else if (message.contains(StoreClones.keys.get("Stay.TriggerPhrase"))){

					StoreClones.stayput.put(clone, true);

					if (clone.getName().equalsIgnoreCase("bob_ross"))
						CloneChatUtil.sayAs(clone, "Everyone needs a friend. Friends are the most valuable things in the world.");
					else
						CloneChatUtil.sayAs(clone, StoreClones.keys.get("Stay.Response").replaceAll("&p", playername));
				} 

				else if (message.contains(StoreClones.keys.get("Come.TriggerPhrase"))){

					// Coming back clears both the stay flag and any chase target set by the Follow
					// branch.
					StoreClones.stayput.put(clone, false);
					StoreClones.targetcm.remove(clone);

					if (clone.getName().equalsIgnoreCase("bob_ross"))
						CloneChatUtil.sayAs(clone, "Let's get crazy.");
					else
						CloneChatUtil.sayAs(clone, StoreClones.keys.get("Come.Response").replaceAll("&p", playername));
				} 
				
				else{
					// The clone's name is removed before the bot sees the text, e.g. "steve how
					// are you" becomes " how are you".
					String readin = message.toLowerCase();
					if (readin.contains(clone.getName().toLowerCase()))
						readin = readin.replace(clone.getName().toLowerCase(), "");
					try{
						
						CloneChatUtil.passToBot(clone, readin, puuid);
					}
					catch (Exception e){
						e.printStackTrace();
					}
				}
			}
			// the conversation stays open for one more message after being addressed
			if (StoreClones.saidname.containsKey(clone)){
				// A branch that set true leaves false after this call; the next call, unless it
				// sets true again, removes the entry and closes the conversation.
				if (StoreClones.saidname.get(clone)){
					StoreClones.saidname.put(clone, false);
				}
				else
					StoreClones.saidname.remove(clone);
			}
		}

	}

}

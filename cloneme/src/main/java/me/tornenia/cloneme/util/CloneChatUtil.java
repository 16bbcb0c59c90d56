package me.tornenia.cloneme.util;

import java.util.List;
import java.util.UUID;

import me.tornenia.cloneme.CloneMeMain;
import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.trait.PetTrait;

import net.citizensnpcs.api.npc.NPC;

import org.alicebot.ab.Bot;
import org.alicebot.ab.Chat;
import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class CloneChatUtil {
	/**
	 * After 25 ticks, on the main thread, this formats msg with ChatFormat, or PetChatFormat for
	 * clones with PetTrait. &n becomes the clone's name and &m the text. The result goes to every
	 * player within 200 blocks on each axis of the clone.
	 */
	public static void sayAs(final NPC clone, final String msg) {
	Bukkit.getScheduler().runTaskLater(CloneMeMain.getPlugin(), new Runnable() {
         public void run() {
             try {
            	 Entity cloneent = clone.getEntity();
         		String clonename = clone.getName();
         		String format = StoreClones.messages.get("ChatFormat");
         		if (clone.hasTrait(PetTrait.class)) {
         			format = StoreClones.messages.get("PetChatFormat");
         		}
         		String say = format.replace("&n", clonename);
         		say = say.replace("&m", msg);

         		List<Entity> near = cloneent.getNearbyEntities(200,200,200);
         		for(Entity ent: near) {
         			if(ent instanceof Player){
         				((Player) ent).sendMessage(say);
         			}
         		}
             } catch(NullPointerException npex) {
            	 // the fallback itself is not retried, or a clone without an entity would retry forever
            	 if (!"What was that?".equals(msg)) sayAs(clone, "What was that?");
             }
         }
     }, 25L);
	}
	
	/**
	 * A new Bot and Chat are built from the plugin's data folder on every call, so no conversation
	 * state carries over between messages.
	 */
	public static void passToBot(final NPC clone, final String input, final UUID puuid) {
		Bukkit.getScheduler().runTaskLaterAsynchronously(CloneMeMain.getPlugin(), new Runnable() {
	         public void run() {
		        	// Stays "none" if the bot cannot be built or cannot answer, and that text is
		        	// what gets sent.
		        	String msg = "none";
			try {
				try {
					Bot bot = new Bot("clone", CloneMeMain.getPlugin().getDataFolder().getPath(), "chat");
					Chat chatSession = new Chat(bot);

					try {
						msg = chatSession.multisentenceRespond(input);
						// Replies that carry out-of-band tags are replaced with a plain answer.
						if (msg.contains("<oob>")) {
							msg = "I don't know.";
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			} 
			catch (NullPointerException npe) {
				
			}
			final String reply = msg;
			// The bot answers off the main thread; the clone speaks on it, one tick later.
			Bukkit.getScheduler().runTask(CloneMeMain.getPlugin(), new Runnable() {
		         public void run() {
		        try {
				Entity cloneent = clone.getEntity();
				String clonename = clone.getName();
				String format = StoreClones.messages.get("ChatFormat");
				if (clone.hasTrait(PetTrait.class)) {
					format = StoreClones.messages.get("PetChatFormat");
				}
				String say = format.replace("&n", clonename);
				say = say.replace("&m", reply);

				List<Entity> near = cloneent.getNearbyEntities(200,200,200);
				for(Entity ent: near) {
					if(ent instanceof Player){
						((Player) ent).sendMessage(say);
					}
				}

		         } catch(NullPointerException npex) {sayAs(clone, "What was that?");}
		         }
			});
	     }	

	}, 25L);
	}
}

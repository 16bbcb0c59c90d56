/*
 * When Citizens reports the death of any NPC, that NPC is passed to SpawnUtil.deleteClone with
 * false, the same call the remove and off commands make.
 */
package me.tornenia.cloneme.event;

import me.tornenia.cloneme.util.SpawnUtil;

import net.citizensnpcs.api.event.NPCDeathEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CloneDeath implements Listener {

	/*
	 * CloneDeath event class
	 */
	@EventHandler
	public void onCloneDeath(NPCDeathEvent event) {

		/*
		 * get the clone
		 */
		NPC clone = event.getNPC();

		/*
		 * remove the clone
		 */
		SpawnUtil.deleteClone(false, clone);

	
	}

}

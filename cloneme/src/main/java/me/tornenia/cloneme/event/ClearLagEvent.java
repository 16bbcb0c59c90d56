/*
 * Takes every entity listed in StoreClones.ents out of the list carried by ClearLag's
 * EntityRemoveEvent, so clones are left out of that removal; removing through the iterator avoids
 * a ConcurrentModificationException.
 */
package me.tornenia.cloneme.event;

import java.util.Iterator;

import me.tornenia.cloneme.storage.StoreClones;
import me.minebuilders.clearlag.events.EntityRemoveEvent;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ClearLagEvent implements Listener{
	
	@EventHandler
	public void onFalseDeleteAttempt(EntityRemoveEvent event){
		Iterator<Entity> items = event.getEntityList().iterator();
		while (items.hasNext()){
			Entity item = items.next();
			if(StoreClones.ents.contains(item)){
				items.remove();
			}
		}
	}

}

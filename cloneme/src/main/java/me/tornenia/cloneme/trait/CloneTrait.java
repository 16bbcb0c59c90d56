/*
 * Citizens trait registered under the name "CloneTrait"; its constructor stores the CloneMe plugin
 * instance fetched by name.
 */
package me.tornenia.cloneme.trait;

import me.tornenia.cloneme.CloneMeMain;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.Bukkit;

public class CloneTrait extends Trait{
	
	CloneMeMain plugin = null;
	public CloneTrait() {
	    super("CloneTrait");
	    plugin = (CloneMeMain) Bukkit.getServer().getPluginManager().getPlugin("CloneMe");
	  }

}

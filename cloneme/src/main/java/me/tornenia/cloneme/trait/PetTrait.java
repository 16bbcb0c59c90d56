/*
 * Citizens trait named "PetTrait"; on construction it fetches the CloneMe plugin by name and keeps
 * it in plugin.
 */
package me.tornenia.cloneme.trait;

import me.tornenia.cloneme.CloneMeMain;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.Bukkit;

public class PetTrait extends Trait{
	
	CloneMeMain plugin = null;
	public PetTrait() {
	    super("PetTrait");
	    plugin = (CloneMeMain) Bukkit.getServer().getPluginManager().getPlugin("CloneMe");
	  }


}

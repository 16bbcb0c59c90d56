/*
 * Citizens trait registered as "PetTrait"; construction looks up the plugin named CloneMe and
 * keeps it in plugin.
 */
package me.tornenia.cloneme.trait;

import me.tornenia.cloneme.CloneMeMain;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.Bukkit;

public class VexTrait extends Trait{
	
	CloneMeMain plugin = null;
	public VexTrait() {
	    super("PetTrait");
	    plugin = (CloneMeMain) Bukkit.getServer().getPluginManager().getPlugin("CloneMe");
	  }

}

/*
 * Citizens trait registered as "PetTrait"; its constructor stores the loaded "CloneMe" plugin in
 * its plugin field.
 */
package me.tornenia.cloneme.trait;

import me.tornenia.cloneme.CloneMeMain;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.Bukkit;

public class ParrotCMTrait extends Trait {
	public ParrotCMTrait(){
		super("PetTrait");
		plugin = (CloneMeMain) Bukkit.getServer().getPluginManager().getPlugin("CloneMe");
	}
	CloneMeMain plugin = null;

}

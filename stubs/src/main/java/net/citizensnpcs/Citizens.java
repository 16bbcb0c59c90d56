// Stand-in for the Citizens plug-in (net.citizensnpcs.Citizens): hands CitizensAPI a registry and a trait factory,
// and every tick walks the spawned NPCs toward their navigation targets.
package net.citizensnpcs;

import java.util.ArrayList;
import java.util.List;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.npc.NPCRegistry;
import net.citizensnpcs.api.trait.TraitFactory;

import org.bukkit.plugin.java.JavaPlugin;

public class Citizens extends JavaPlugin {

    private NPCRegistry registry;

    @Override
    public void onEnable() {
        registry = new NPCRegistry();
        CitizensAPI.setImplementation(registry, new TraitFactory());
        getServer().getScheduler().runTaskTimer(this, new Runnable() {
            public void run() {
                for (NPC npc : registry) {
                    npc.getNavigator().walk();
                }
            }
        }, 1, 1);
    }

    /** Destroys every NPC of its registry. */
    @Override
    public void onDisable() {
        // Destroys rather than despawns, so NPCRemoveEvent fires; Citizens keeps its NPCs saved.
        List<NPC> npcs = new ArrayList<NPC>();
        for (NPC npc : registry) {
            npcs.add(npc);
        }
        for (NPC npc : npcs) {
            npc.destroy();
        }
    }
}

// Stand-in host calls for what happens to Citizens NPCs in a running world: getting stuck, dying.
package standin;

import net.citizensnpcs.api.ai.event.NavigationStuckEvent;
import net.citizensnpcs.api.event.NPCDeathEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;

public final class CitizensHost {

    private CitizensHost() {
    }

    /** The NPC's navigation is stuck: fires NavigationStuckEvent. */
    public static void stuck(NPC npc) {
        Bukkit.getPluginManager().callEvent(new NavigationStuckEvent(npc));
    }

    /** The NPC's body dies: fires NPCDeathEvent, then despawns it (if it is still spawned). */
    public static void kill(NPC npc) {
        Bukkit.getPluginManager().callEvent(new NPCDeathEvent(npc));
        npc.despawn();
    }
}

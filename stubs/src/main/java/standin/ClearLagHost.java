// Stand-in host call for ClearLag's entity sweep: fires EntityRemoveEvent, then removes what is left in its list.
package standin;

import java.util.ArrayList;
import java.util.List;

import me.minebuilders.clearlag.events.EntityRemoveEvent;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public final class ClearLagHost {

    private ClearLagHost() {
    }

    /** Offers the world's non-player entities to the listeners, removes those still listed, returns them. */
    public static List<Entity> sweep(World world) {
        List<Entity> entities = new ArrayList<Entity>();
        for (Entity e : world.getEntities()) {
            if (!(e instanceof Player)) {
                entities.add(e);
            }
        }
        EntityRemoveEvent event = new EntityRemoveEvent(entities, world);
        Bukkit.getPluginManager().callEvent(event);
        List<Entity> removed = new ArrayList<Entity>(event.getEntityList());
        for (Entity e : removed) {
            e.remove();
        }
        return removed;
    }
}

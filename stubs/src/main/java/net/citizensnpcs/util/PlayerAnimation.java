// Stand-in for Citizens' PlayerAnimation (net.citizensnpcs.util.PlayerAnimation): play() records the animation on the entity.
package net.citizensnpcs.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public enum PlayerAnimation {
    /**
     * Only three of Citizens' animations exist here.
     */
    ARM_SWING,
    SNEAK,
    STOP_SNEAKING;

    private static final Map<Entity, List<PlayerAnimation>> PLAYED = new HashMap<Entity, List<PlayerAnimation>>();

    public void play(Player player) {
        List<PlayerAnimation> list = PLAYED.get(player);
        if (list == null) {
            list = new ArrayList<PlayerAnimation>();
            PLAYED.put(player, list);
        }
        list.add(this);
    }

    /** Stand-in only: the animations played on that entity, oldest first. */
    public static List<PlayerAnimation> played(Entity entity) {
        List<PlayerAnimation> list = PLAYED.get(entity);
        return list == null ? Collections.<PlayerAnimation>emptyList() : new ArrayList<PlayerAnimation>(list);
    }
}

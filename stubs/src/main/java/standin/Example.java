// Stand-in host's example: a stand-in server with Citizens, ClearLag and CloneMe, driven by lines on
// standard input; prints what each player receives (the console prints its own messages).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import me.minebuilders.clearlag.Clearlag;
import net.citizensnpcs.Citizens;
import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.util.PlayerAnimation;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

public final class Example {
    private final StandInServer server;
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final Map<Player, Integer> printed = new HashMap<Player, Integer>();
    private final Map<Player, String> shownInventory = new HashMap<Player, String>();

    private Example(StandInServer server) {
        this.server = server;
    }

    /** Args: [server folder] (default: the current folder). */
    public static void main(String[] args) throws IOException {
        ChatBotResponder.start();
        StandInServer server = StandInServer.start(new File(args.length > 0 ? args[0] : "."));
        PluginManager pm = server.getPluginManager();
        pm.enablePlugin(server.loadPlugin("Citizens", Citizens.class));
        // ClearLag is always loaded, so that `sweep` shows its sweep sparing the clones.
        pm.enablePlugin(server.loadPlugin("ClearLag", Clearlag.class));
        pm.enablePlugin(server.loadPlugin("CloneMe"));
        Example example = new Example(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            int ticks = 30;
            try {
                ticks += example.run(line);
            } catch (RuntimeException e) {
                System.err.println("example: cannot do \"" + line + "\": " + e);
            }
            server.tick(ticks);
            example.print();
        }
        server.stop();
        example.print();
    }

    /** Does one input line; returns the extra ticks to let pass. */
    private int run(String line) {
        String[] w = line.split(" +");
        String rest = line.substring(w[0].length()).trim();
        switch (w[0]) {
            case "join":
                players.put(w[1], server.join(w[1], Arrays.copyOfRange(w, 2, w.length)));
                return 0;
            case "console":
                server.command(server.console(), rest);
                return 0;
            case "hit":
                return outcome(line, server.damage(entity(w[1]), anyPlayer()));
            case "burn":
                return outcome(line, server.combust(entity(w[1])));
            case "target":
                return outcome(line, server.target(entity(w[1]), anyPlayer()));
            case "shoot":
                return outcome(line, server.launch((LivingEntity) entity(w[1]), EntityType.SMALL_FIREBALL));
            case "stuck":
                CitizensHost.stuck(npc(w[1]));
                return 0;
            case "kill":
                CitizensHost.kill(npc(w[1]));
                return 0;
            case "sweep":
                ClearLagHost.sweep(server.getWorld("world"));
                return 0;
            case "wait":
                return Integer.parseInt(w[1]);
            case "status":
                status();
                return 0;
            default:
                break;
        }
        Player p = players.get(w[0]);
        if (p == null) {
            throw new IllegalArgumentException("nobody called " + w[0] + " has joined");
        }
        String what = w.length > 1 ? w[1] : "";
        if (rest.startsWith("/")) {
            server.command(p, rest);
        } else if (w.length == 2 && what.equals("sneak")) {
            server.sneak(p);
        } else if (w.length == 2 && what.equals("leftclick")) {
            server.leftClick(p);
        } else if (w.length == 3 && what.equals("rightclick")) {
            outcome(line, server.rightClick(p, entity(w[2])));
        } else if ((w.length == 3 || w.length == 4) && what.equals("click") && w[2].matches("\\d+")) {
            server.click(p, Integer.parseInt(w[2]),
                    w.length == 4 ? ClickType.valueOf(w[3].toUpperCase(Locale.ROOT)) : ClickType.LEFT);
        } else if (w.length == 5 && what.equals("move")) {
            server.move(p, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
        } else if (w.length == 3 && what.equals("world")) {
            server.changeWorld(p, w[2]);
        } else if (w.length == 2 && what.equals("quit")) {
            server.quit(p);
        } else if (w.length == 2 && what.equals("kick")) {
            server.kick(p);
        } else {
            server.chat(p, rest);
        }
        return 0;
    }

    /** Prints whether the plug-in cancelled what the line did. */
    private static int outcome(String line, boolean cancelled) {
        System.out.println(line + (cancelled ? ": cancelled" : ": not cancelled"));
        return 0;
    }

    private Player anyPlayer() {
        return server.getOnlinePlayers().isEmpty() ? null : server.getOnlinePlayers().iterator().next();
    }

    private static NPC npc(String name) {
        for (NPC npc : CitizensAPI.getNPCRegistry()) {
            if (npc.getName().equals(name)) {
                return npc;
            }
        }
        throw new IllegalArgumentException("no NPC called " + name);
    }

    /** An NPC's body by the NPC's name, "rider:<npc name>" for what rides it, else the first of a type. */
    private Entity entity(String name) {
        if (name.startsWith("rider:")) {
            return npc(name.substring("rider:".length())).getEntity().getPassenger();
        }
        for (NPC npc : CitizensAPI.getNPCRegistry()) {
            if (npc.getName().equals(name) && npc.getEntity() != null) {
                return npc.getEntity();
            }
        }
        EntityType type = EntityType.valueOf(name.toUpperCase(Locale.ROOT));
        for (World world : server.getWorlds()) {
            for (Entity e : world.getEntities()) {
                if (e.getType() == type) {
                    return e;
                }
            }
        }
        throw new IllegalArgumentException("no entity " + name);
    }

    /** NPC name, player name, or nothing. */
    private static String nameOf(Entity e) {
        for (NPC npc : CitizensAPI.getNPCRegistry()) {
            if (npc.getEntity() == e) {
                return " " + npc.getName();
            }
        }
        return e instanceof Player && ((Player) e).getName() != null ? " " + ((Player) e).getName() : "";
    }

    private void status() {
        for (Entity e : server.getWorld("world").getEntities()) {
            Location l = e.getLocation();
            StringBuilder sb = new StringBuilder(e.getType() + nameOf(e)
                    + String.format(Locale.ROOT, " %.1f %.1f %.1f", l.getX(), l.getY(), l.getZ()));
            if (!PlayerAnimation.played(e).isEmpty()) {
                sb.append(" animations: ").append(PlayerAnimation.played(e));
            }
            if (!e.getPassengers().isEmpty()) {
                sb.append(" riders:");
                for (Entity r : e.getPassengers()) {
                    sb.append(' ').append(r.getType()).append(nameOf(r));
                }
            }
            System.out.println(sb);
        }
    }

    /** Messages each player got since the last print, and a newly opened inventory. */
    private void print() {
        for (Player p : players.values()) {
            int from = printed.containsKey(p) ? printed.get(p) : 0;
            for (String m : p.getReceivedMessages().subList(from, p.getReceivedMessages().size())) {
                System.out.println("[" + p.getName() + "] " + ChatColor.stripColor(m));
            }
            printed.put(p, p.getReceivedMessages().size());
            Inventory inv = p.getOpenInventory();
            String shown = inv == null ? null : System.identityHashCode(inv) + describe(inv);
            if (shown != null && !shown.equals(shownInventory.get(p))) {
                System.out.println("[" + p.getName() + "]" + describe(inv));
            }
            shownInventory.put(p, shown);
        }
    }

    private static String describe(Inventory inv) {
        StringBuilder sb = new StringBuilder(" opens \"" + ChatColor.stripColor(inv.getTitle()) + "\":");
        ItemStack[] items = inv.getContents();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                ItemStack item = items[i];
                boolean named = item.getItemMeta() != null && item.getItemMeta().hasDisplayName();
                sb.append(' ').append(i).append('=')
                        .append(named ? ChatColor.stripColor(item.getItemMeta().getDisplayName()) : item.getType().name());
            }
        }
        return sb.toString();
    }
}

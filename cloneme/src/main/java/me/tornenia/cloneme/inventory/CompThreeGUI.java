/*
 * Builds and handles a per-player 54-slot menu of player heads, one for each name in the
 * page-three companion list that the player may spawn, plus Exit and Back buttons for holders of
 * cloneme.use. getGUI stores the new inventory in StoreClones.invs under "c3@" plus the player
 * name, then opens it. The click listener looks up that entry and compares titles to recognise the
 * menu. It then closes the menu and spawns a companion, reopens the CloneGUI menu, or just closes.
 */
package me.tornenia.cloneme.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.util.SpawnUtil;
import me.tornenia.cloneme.util.Version;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class CompThreeGUI
  implements Listener
{
  private static CompThreeGUI instance;
  public CloneGUI cmenu = CloneGUI.getInstance();
  
  public CompThreeGUI()
  {
    instance = this;
  }
  
  public static CompThreeGUI getInstance()
  {
    return instance;
  }
  
  /**
   * Bound once at class load to the list object StoreClones.comps3 held then, so reassigning that
   * field later would not change this menu.
   */
  private static List<String> comps = StoreClones.comps3;
  public static HashMap<String, ItemStack> c3heads = new HashMap<String, ItemStack>();
  public static ItemStack exit;
  public static ItemStack back;
  
  public static void getGUI(Player p)
  {
    // Each call replaces any earlier menu under this key with a new one titled from the
    // PageThreeName message, and the click handler recognises the menu by that title.
    StoreClones.invs.put("c3@" + p.getName(), Bukkit.createInventory(p, 54, StoreClones.messages.get("PageThreeName")));
    Inventory compgui = StoreClones.invs.get("c3@" + p.getName());
    // count is both the next free slot and the number of heads placed, and skipped names take no
    // slot: with A, B and C listed but permission only for A and C, A lands in slot 0 and C in
    // slot 1.
    int count = 0;
    boolean error = false;
    for (String item : comps)
    {
      // Only 48 head slots are filled; any further companions are skipped and reported
      if (count >= 48) {
        error = true;
      } else if (p.hasPermission("cloneme.companion." + item.toLowerCase())) {
        c3heads.put(item, new ItemStack(Material.SKULL_ITEM, 1, (short)3));
        SkullMeta skmeta = (SkullMeta)c3heads.get(item).getItemMeta();
        skmeta.setOwner(item);
        skmeta.setDisplayName(ChatColor.BLUE + "Spawn " + item + "!");
        c3heads.get(item).setItemMeta(skmeta);
        compgui.setItem(count, c3heads.get(item));
        count++;
      }
    }
    if (error) {
      System.out.println("[CloneMe] ERROR: Page three companion menu tried to load more heads than the page could fit. Please remove or shift companions to a different page to stop seeing this message.");
    }
    // Slots 45 and 53 are the bottom-left and bottom-right of the six rows, and the 48-head cap
    // keeps heads in slots 0 to 47, so heads never land on these buttons.
    if (p.hasPermission("cloneme.use"))
    {
      if (Version.is1_8()) {
        exit = new ItemStack(Material.BARRIER, 1, (short)3);
      } else {
        exit = new ItemStack(Material.REDSTONE_BLOCK, 1, (short)3);
      }
      ItemMeta meta = exit.getItemMeta();
      meta.setDisplayName(ChatColor.RED + "Exit");
      exit.setItemMeta(meta);
      compgui.setItem(53, exit);
      
      back = new ItemStack(Material.ARROW);
      ItemMeta bmeta = back.getItemMeta();
      bmeta.setDisplayName(ChatColor.YELLOW + "Back");
      back.setItemMeta(bmeta);
      compgui.setItem(45, back);
    }
    StoreClones.invs.put("c3@" + p.getName(), compgui);
    p.openInventory(StoreClones.invs.get("c3@" + p.getName()));
  }
  
  public static boolean checkItem(ItemStack check, ItemStack check2)
  {
    if (Objects.equals(check.getItemMeta().getDisplayName(), check2.getItemMeta().getDisplayName())) {
      return true;
    }
    return false;
  }
  
  public void removeInv(Player p)
  {
    p.closeInventory();
  }
  
  @EventHandler
  public void onCGuiClick(InventoryClickEvent e)
  {
    Player p = (Player)e.getWhoClicked();
    try
    {
      Inventory inv = e.getInventory();
      // Matching is by title string: the player must have a stored page-three menu, and the
      // clicked inventory's title must equal that menu's title.
      if ((inv != null) && (inv.getName() != null) && (StoreClones.invs.containsKey("c3@" + p.getName())) && (inv.getName().equals(StoreClones.invs.get("c3@" + p.getName()).getName())))
      {
        // These clicks are cancelled and the menu is rebuilt from scratch, but the checks below
        // still run for the same event.
        if ((e.getClick() == ClickType.NUMBER_KEY) || (e.getClick() == ClickType.SHIFT_LEFT) || (e.getClick() == ClickType.SHIFT_RIGHT))
        {
          e.setCancelled(true);
          removeInv(p);
          getGUI(p);
        }
        // A raw slot below the menu's size is in the top menu; with 54 slots, raw slot 60 is in
        // the player's own inventory and is ignored.
        if (e.getCurrentItem() != null && e.getRawSlot() < inv.getSize())
        {
          ItemStack i = e.getCurrentItem();
          if ((i.getType() == Material.REDSTONE_BLOCK) || ((Version.is1_8()) && (i.getType() == Material.BARRIER)))
          {
            e.setCancelled(true);
            removeInv(p);
          }
          else
          {
            if (i.getType() == Material.ARROW)
            {
              e.setCancelled(true);
              removeInv(p);
              this.cmenu.getGUI(p);
              return;
            }
            for (String item : comps) {
              if (i.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.BLUE + "Spawn " + item + "!"))
              {
                e.setCancelled(true);
                removeInv(p);
                try
                {
                  SpawnUtil.spawnClone(p, item, "cloneme.companion." + item.toLowerCase(), true);
                }
                catch (Exception e1)
                {
                  e1.printStackTrace();
                }
              }
            }
          }
        }
      }
    }
    catch (NullPointerException npex)
    {
      // A null met above, such as a clicked item with no meta or no display name, ends here and
      // only cancels the click.
      e.setCancelled(true);
    }
  }
}

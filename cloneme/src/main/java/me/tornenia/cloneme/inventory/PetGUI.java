/*
 * Offers each player a 54-slot menu of mob heads, one for each name in MobUtil.mobs that the
 * player holds cloneme.pet permission for, and handles clicks in it. getGUI saves the inventory in
 * StoreClones.invs under "p@" plus the player name, titles it "Pets for" and the name, then opens
 * it. The listener finds the menu by that title, then closes it and spawns the mob through
 * MobUtil.checkMob, reopens CloneGUI, or just closes. Shift and number-key clicks are cancelled
 * and the menu is rebuilt.
 */
package me.tornenia.cloneme.inventory;

import java.util.HashMap;
import java.util.Objects;

import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.util.MobUtil;
import me.tornenia.cloneme.util.SkinUtil;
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

public class PetGUI
  implements Listener
{
  private static PetGUI instance;
  public CloneGUI cmenu = CloneGUI.getInstance();
  public static ItemStack cowhead;
  
  public PetGUI()
  {
    instance = this;
  }
  
  public static PetGUI getInstance()
  {
    return instance;
  }
  
  /**
   * Shared by all players; each build overwrites the stored head for a mob name.
   */
  public static HashMap<String, ItemStack> petheads = new HashMap<String, ItemStack>();
  public static ItemStack exit;
  public static ItemStack back;
  
  public static void getGUI(Player p)
  {
    StoreClones.invs.put("p@" + p.getName(), Bukkit.createInventory(p, 54, "Pets for " + p.getName()));
    Inventory petgui = StoreClones.invs.get("p@" + p.getName());
    
    int count = 0;
    for (String item : MobUtil.mobs) {
      // Unlike the companion pages, the node uses the mob name exactly as listed, and no cap
      // limits how many heads are placed.
      if (p.hasPermission("cloneme.pet." + item))
      {
        petheads.put(item, new ItemStack(Material.SKULL_ITEM, 1, (short)3));
        SkullMeta skmeta = (SkullMeta)petheads.get(item).getItemMeta();
        // A skin from SkinUtil, when there is one, replaces the fresh meta entirely; otherwise the
        // owner becomes MHF_ plus the mob name, for example MHF_cow for cow.
        if (SkinUtil.getSkin(item) == null) {
          skmeta.setOwner("MHF_" + item);
        } else {
          skmeta = SkinUtil.getSkin(item);
        }
        // Wither mobs use the wither skeleton skull (data value 1) instead of a player head
        if (("witherskeleton".equals(item)) || ("witherjockey".equals(item))) {
          petheads.put(item, new ItemStack(Material.SKULL_ITEM, 1, (short)1));
        }
        // This green text is what the click handler matches, ignoring case, to find the mob.
        skmeta.setDisplayName(ChatColor.GREEN + "Spawn a " + item + "!");
        // The meta built above is applied to whichever stack is now stored, including the
        // replacement wither skull.
        petheads.get(item).setItemMeta(skmeta);
        petgui.setItem(count, petheads.get(item));
        count++;
      }
    }
    // Without cloneme.use the menu holds only heads; otherwise Exit sits in slot 53 and Back in
    // slot 45.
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
      petgui.setItem(53, exit);
      
      back = new ItemStack(Material.ARROW);
      ItemMeta bmeta = back.getItemMeta();
      bmeta.setDisplayName(ChatColor.YELLOW + "Back");
      back.setItemMeta(bmeta);
      petgui.setItem(45, back);
    }
    StoreClones.invs.put("p@" + p.getName(), petgui);
    p.openInventory(StoreClones.invs.get("p@" + p.getName()));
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
      if ((inv != null) && (inv.getName() != null) && (StoreClones.invs.containsKey("p@" + p.getName())) && (inv.getName().equals(StoreClones.invs.get("p@" + p.getName()).getName())))
      {
        if ((e.getClick() == ClickType.NUMBER_KEY) || (e.getClick() == ClickType.SHIFT_LEFT) || (e.getClick() == ClickType.SHIFT_RIGHT))
        {
          e.setCancelled(true);
          removeInv(p);
          getGUI(p);
        }
        // Only clicks on a real item inside the top 54 slots are handled; clicks in the player's
        // own inventory are skipped.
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
            // Every mob name is tried in turn, and a matching head closes the menu and hands that
            // name to MobUtil.checkMob, whose errors are printed rather than thrown.
            for (String item : MobUtil.mobs) {
              if (i.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Spawn a " + item + "!"))
              {
                e.setCancelled(true);
                removeInv(p);
                try
                {
                  MobUtil.checkMob(p, item);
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
      // A null met anywhere above, such as an item lacking a display name, just cancels the click.
      e.setCancelled(true);
    }
  }
}

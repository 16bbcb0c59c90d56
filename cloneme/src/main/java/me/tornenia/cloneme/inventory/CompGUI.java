/*
 * Shows companion page one, a 54-slot inventory titled with the PageOneName message and stored per
 * player under "co@" plus the name. getGUI places one skull, from slot 0 upward, per name in
 * StoreClones.comps that the player holds cloneme.companion.<lowercase name> for. With cloneme.use
 * it also adds exit at 53 and back at 45. The click handler finds the menu by title, then either
 * closes it, returns to CloneGUI through cmenu, or spawns the companion whose display name getGUI
 * wrote.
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

public class CompGUI implements Listener {
	
	private static CompGUI instance;
	/**
	 * Read once at construction, so CloneGUI must already have been constructed.
	 */
	public CloneGUI cmenu = CloneGUI.getInstance();
	
	public CompGUI() {
		instance = this;
	}
	
	public static CompGUI getInstance() {
		return instance;
	}
	
	/**
	 * Holds the same list object as StoreClones.comps at class load, so later changes to that list
	 * show here, but reassigning StoreClones.comps would not.
	 */
	private static List<String> comps = StoreClones.comps;
	
	
	/**
	 * Keyed by companion name; each getGUI call replaces the entry for every permitted name with a
	 * new skull.
	 */
	public static HashMap<String, ItemStack> cheads = new HashMap<String, ItemStack>();
	
	public static ItemStack exit;
	public static ItemStack back;
		
	/**
	 * Heads go only into slots 0-47. Once count reaches 48, every further name sets error, even
	 * one the player lacks permission for. For example, 50 permitted names place 48 heads and log
	 * the message once after the loop.
	 */
	public static void getGUI(Player p) {
		
		StoreClones.invs.put("co@" + p.getName(), Bukkit.createInventory(p, 54, StoreClones.messages.get("PageOneName")));
		final Inventory compgui = StoreClones.invs.get("co@" + p.getName());
		int count = 0;
		boolean error = false;
			for(String item : comps) {
				if(count < 48) {
					if(p.hasPermission("cloneme.companion." + item.toLowerCase())) {
						cheads.put(item, new ItemStack(Material.SKULL_ITEM, 1, (short)3));
						final SkullMeta skmeta = (SkullMeta) cheads.get(item).getItemMeta();
						skmeta.setOwner(item);
						skmeta.setDisplayName(ChatColor.BLUE + "Spawn " + item + "!");
						cheads.get(item).setItemMeta(skmeta);
						compgui.setItem(count, cheads.get(item));
						count++;
					}
				} else {
					error = true;
				}
			}
			if(error) {
				System.out.println("[CloneMe] ERROR: Page one companion menu tried to load more heads than the page could fit. "
						+ "Please remove or shift companions to a different page to stop seeing this message.");
			}
			// Exit and back are rebuilt on each call and placed in the fixed slots 53 and 45.
			if(p.hasPermission("cloneme.use")) {
				if(Version.is1_8()) {
					exit = new ItemStack(Material.BARRIER, 1, (short)3);
				} else {
					exit = new ItemStack(Material.REDSTONE_BLOCK, 1, (short)3);
				}
				final ItemMeta meta = exit.getItemMeta();
				meta.setDisplayName(ChatColor.RED + "Exit");
				exit.setItemMeta(meta);
				compgui.setItem(53, exit);
				
				back = new ItemStack(Material.ARROW);
				final ItemMeta bmeta = back.getItemMeta();
				bmeta.setDisplayName(ChatColor.YELLOW + "Back");
				back.setItemMeta(bmeta);
				compgui.setItem(45, back);
				
			}
			
			
			StoreClones.invs.put("co@" + p.getName(), compgui);
			p.openInventory(StoreClones.invs.get("co@" + p.getName()));
	}
	
	/**
	 * Returns true when both display names are equal or both null, using Objects.equals; it calls
	 * getItemMeta() on each stack.
	 */
	public static boolean checkItem(ItemStack check, ItemStack check2) {
		if(Objects.equals(check.getItemMeta().getDisplayName(), check2.getItemMeta().getDisplayName())) {
			return true;
		}
		else return false;
	}
	
	public void removeInv(Player p) {
		p.closeInventory();
	}
	
		/**
		 * Matches this player's page by comparing the clicked inventory's title with the title
		 * stored under "co@" plus the name. Because that title comes from messages, any inventory
		 * with the same title also matches.
		 */
		@EventHandler
		public void onCGuiClick(InventoryClickEvent event) {
			final Player p = (Player) event.getWhoClicked();
			try {
				final Inventory  inventory = event.getInventory();
					if(inventory == null) return;
					if(inventory.getName() == null) return;
					if(!StoreClones.invs.containsKey("co@" + p.getName())) return;
					if(!inventory.getName().equals(StoreClones.invs.get("co@" + p.getName()).getName())) return;
				// These click types are cancelled and the page is rebuilt, and checks continue
				// below because nothing returns.
				if ((event.getClick() == ClickType.NUMBER_KEY) || (event.getClick() == ClickType.SHIFT_LEFT) || (event.getClick() == ClickType.SHIFT_RIGHT)) {
					event.setCancelled(true);
					removeInv(p);	
					getGUI(p);
				}
				if(event.getCurrentItem() != null && event.getRawSlot() < inventory.getSize()) {
					final ItemStack clicked = event.getCurrentItem();
					if (clicked.getType() == Material.REDSTONE_BLOCK || (Version.is1_8() && clicked.getType() == Material.BARRIER) ) {
						event.setCancelled(true);
						removeInv(p);
							return;
					}
					// ARROW returns to the main menu through the CloneGUI captured in cmenu.
					if (clicked.getType() == Material.ARROW) {
						event.setCancelled(true);
						removeInv(p);
							cmenu.getGUI(p);
							return;
					}
					// Compares against the exact text getGUI wrote, ignoring case, with no break.
					// For example, names "Steve" and "steve" both match "Spawn Steve!", so both
					// are spawned. The node passed on uses the lowercase name.
					for(String item : comps) {
						if(clicked.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.BLUE + "Spawn " + item + "!")) {
							event.setCancelled(true);
							removeInv(p);
							try {
								SpawnUtil.spawnClone(p, item, "cloneme.companion." + item.toLowerCase(), true);
								} catch(Exception e) {
									e.printStackTrace();
								}
						}
					}
					
				}	
					
			} catch(NullPointerException npex) {
				// A NullPointerException, as a null display name on the clicked item would raise,
				// cancels the click.
				event.setCancelled(true);
			}
		}
		
}

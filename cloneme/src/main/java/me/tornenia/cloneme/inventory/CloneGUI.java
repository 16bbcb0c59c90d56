/*
 * Builds and answers a per-player 9-slot "Companions" menu, kept in StoreClones.invs under "c@"
 * plus the player name. getGUI fills slots left to right with permission-gated skulls: the
 * player's own head, a pet head, and up to three companion-page heads. Exit and despawn sit at the
 * fixed slots 8 and 7. onCGuiClick recognises the menu by title and acts on the clicked item's
 * material and skull owner. It can spawn the player's clone, open PetGUI or one of the three
 * companion pages, or despawn the active clone. The shared static stacks have their meta rewritten
 * on every getGUI call rather than being built per player.
 */
package me.tornenia.cloneme.inventory;

import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.util.SpawnUtil;
import me.tornenia.cloneme.util.Version;

import net.citizensnpcs.api.npc.NPC;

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

public class CloneGUI implements Listener {
	
	@SuppressWarnings("unused")
	public PetGUI pmenu = PetGUI.getInstance();
	/**
	 * Set by the constructor to the last CloneGUI built. CompGUI reads it into its cmenu field
	 * when constructed, so CloneGUI must be constructed first, or that field stays null.
	 */
	private static CloneGUI instance;
	
	public CloneGUI() {
		instance = this;
	}
	
	public static CloneGUI getInstance() {
		return instance;
	}
	
	
	/**
	 * Static stacks shared by all players. getGUI sets their owner and name each time it runs.
	 */
	public static ItemStack pethead = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
	//Heads
	public static ItemStack chead = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
	public static ItemStack chead2 = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
	public static ItemStack chead3 = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
	
	
	//Exit Block
	public static ItemStack exit = getExit();
	
	
	/**
	 * IRON_DOOR is the material the click handler treats as despawn, so no other item in this menu
	 * may use it.
	 */
	public static ItemStack despawn = new ItemStack(Material.IRON_DOOR);
	
	
	
	/**
	 * Picks a barrier when Version.is1_8() holds, otherwise a redstone block. The click handler
	 * accepts REDSTONE_BLOCK always but BARRIER only under 1.8, matching this choice.
	 */
	public static ItemStack getExit() {
		if(Version.is1_8()) {
			return new ItemStack(Material.BARRIER, 1, (short)3);
		} else {
			return new ItemStack(Material.REDSTONE_BLOCK, 1, (short)3);
		}
		
	}
	
	
	/**
	 * Each call replaces any earlier menu under the player's key. count is the next free slot
	 * starting at 0. For example, a player with spawn and pet permission and non-empty comps gets
	 * their head at 0, the pig at 1 and page one at 2. At most five heads fill slots 0-4, so 7 and
	 * 8 stay free.
	 */
	public void getGUI(Player p) {
		final String playername = p.getName();
		int count = 0;
		
		
	
		// The title "Companions" is what the click handler compares against the stored inventory's
		// name.
		StoreClones.invs.put("c@" + p.getName(), Bukkit.createInventory(p, 9, "Companions"));
		Inventory gui = StoreClones.invs.get("c@" + p.getName());
			
		if(p.hasPermission("cloneme.spawn")) {
			ItemStack plhead = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
			final SkullMeta skmeta = (SkullMeta) plhead.getItemMeta();
			skmeta.setOwner(playername);
			skmeta.setDisplayName(ChatColor.AQUA + "Spawn a clone of yourself!");
			plhead.setItemMeta(skmeta);
			// Records the player's own head stack in StoreClones.heads, keyed by the Player
			// object.
			StoreClones.heads.put(p, plhead);
				gui.setItem(count, plhead);
				count++;
			}
			if(p.hasPermission("cloneme.pet")) {
				final SkullMeta skmeta = (SkullMeta) pethead.getItemMeta();
				// The skull owner MHF_PIG marks the pet button, and the click handler compares it
				// ignoring case.
				skmeta.setOwner("MHF_PIG");
				skmeta.setDisplayName(ChatColor.GREEN + "Spawn a pet!");
				pethead.setItemMeta(skmeta);
				gui.setItem(count, pethead);
				count++;
			}
			// A page button appears only if its list is non-empty. Its skull owner comes from the
			// messages map and is the same value the click handler compares to tell the pages
			// apart.
			if(p.hasPermission("cloneme.companion") && StoreClones.comps.size() > 0) {
				final SkullMeta skmeta = (SkullMeta) chead.getItemMeta();
				skmeta.setOwner(StoreClones.messages.get("PageOneHead"));
				skmeta.setDisplayName(ChatColor.YELLOW + StoreClones.messages.get("PageOneName"));
				chead.setItemMeta(skmeta);
				gui.setItem(count, chead);
				count++;
			}
			if(p.hasPermission("cloneme.companion") && StoreClones.comps2.size() > 0) {
				final SkullMeta skmeta = (SkullMeta) chead2.getItemMeta();
				skmeta.setOwner(StoreClones.messages.get("PageTwoHead"));
				skmeta.setDisplayName(ChatColor.BLUE + StoreClones.messages.get("PageTwoName"));
				chead2.setItemMeta(skmeta);
				gui.setItem(count, chead2);
				count++;
			}
			if(p.hasPermission("cloneme.companion") && StoreClones.comps3.size() > 0) {
				final SkullMeta skmeta = (SkullMeta) chead3.getItemMeta();
				skmeta.setOwner(StoreClones.messages.get("PageThreeHead"));
				skmeta.setDisplayName(ChatColor.GOLD + StoreClones.messages.get("PageThreeName"));
				chead3.setItemMeta(skmeta);
				gui.setItem(count, chead3);
				count++;
			}
			// Exit and despawn go in the fixed slots 8 and 7 regardless of count, and only for
			// cloneme.use.
			if(p.hasPermission("cloneme.use")) {
				final ItemMeta meta = exit.getItemMeta();
				meta.setDisplayName(ChatColor.RED + "Exit");
				exit.setItemMeta(meta);
				gui.setItem(8, exit);
				final ItemMeta dmeta = despawn.getItemMeta();
				dmeta.setDisplayName(ChatColor.YELLOW + "Despawn Companion");
				despawn.setItemMeta(dmeta); 
				gui.setItem(7, despawn);
			}
			// The map already holds this same inventory from above, so this put leaves it
			// unchanged.
			StoreClones.invs.put("c@" + p.getName(), gui);
			// The open, close, open, close, open sequence ends with the menu open.
			p.openInventory(StoreClones.invs.get("c@" + p.getName()));
			removeInv(p);
			p.openInventory(StoreClones.invs.get("c@" + p.getName()));
			removeInv(p);
			p.openInventory(StoreClones.invs.get("c@" + p.getName()));
		}
		
		/**
		 * Closes whatever inventory the player has open; every click action calls it first.
		 */
		public void removeInv(Player p) {
			p.closeInventory();
		}
		
		
	//Events
		@EventHandler
		public void onCGuiClick(InventoryClickEvent event) {
			// Only clicks where the clicked inventory's title equals the title of the inventory
			// stored under "c@" plus this name count. Any other inventory with the same title
			// matches too.
			final Player p = (Player) event.getWhoClicked();
			final String playername = p.getName();
			try {
				Inventory  inventory = event.getInventory();
					if(inventory == null) return;
					if(inventory.getName() == null) return;
					if(!StoreClones.invs.containsKey("c@" + p.getName())) return;
					if(!inventory.getName().equals(StoreClones.invs.get("c@" + p.getName()).getName())) return;
				// Number-key and shift clicks are cancelled and the menu is rebuilt. There is no
				// return, so the item checks below still run.
				if ((event.getClick() == ClickType.NUMBER_KEY) || (event.getClick() == ClickType.SHIFT_LEFT) || (event.getClick() == ClickType.SHIFT_RIGHT)) {
					event.setCancelled(true);
					p.closeInventory();
					getGUI(p);
				}
				// Raw slots below the top inventory's size (0-8 here) belong to the menu; higher
				// ones are the player's own inventory and are ignored.
				if(event.getCurrentItem() != null && event.getRawSlot() < inventory.getSize()) {
					final ItemStack clicked = event.getCurrentItem();
					if (clicked.getType() == Material.SKULL_ITEM) {
						// A skull owned by the clicker's own name calls SpawnUtil.spawnClone with
						// that name and the node cloneme.spawn. Exceptions are printed, not
						// rethrown.
						if(((SkullMeta) clicked.getItemMeta()).getOwner().equalsIgnoreCase(p.getName())) {
							event.setCancelled(true);
							removeInv(p);
							try {
								SpawnUtil.spawnClone(p, playername, "cloneme.spawn", true);
								} catch(Exception e) {
									e.printStackTrace();
								}	
						}
					}
					if (clicked.getType() == Material.REDSTONE_BLOCK || (Version.is1_8() && clicked.getType() == Material.BARRIER) ) {
						event.setCancelled(true);
						removeInv(p);
						}
						// Each skull test is a separate if, so a skull whose owner matches several
						// names triggers every matching action in turn. For example, a page-head
						// name equal to the player's name would both spawn and open that page.
						if (clicked.getType() == Material.SKULL_ITEM) {
							if(((SkullMeta) clicked.getItemMeta()).getOwner().equalsIgnoreCase("MHF_Pig")) {
								event.setCancelled(true);
								removeInv(p);
									PetGUI.getGUI(p);
							}
						}
						if (clicked.getType() == Material.SKULL_ITEM) {
							if(((SkullMeta) clicked.getItemMeta()).getOwner().equalsIgnoreCase(StoreClones.messages.get("PageOneHead"))) {
								event.setCancelled(true);
								removeInv(p);
									CompGUI.getGUI(p);
							}
						}
						if (clicked.getType() == Material.SKULL_ITEM) {
							if(((SkullMeta) clicked.getItemMeta()).getOwner().equalsIgnoreCase(StoreClones.messages.get("PageTwoHead"))) {
								event.setCancelled(true);
								removeInv(p);
									CompTwoGUI.getGUI(p);
							}
						}
						if (clicked.getType() == Material.SKULL_ITEM) {
							if(((SkullMeta) clicked.getItemMeta()).getOwner().equalsIgnoreCase(StoreClones.messages.get("PageThreeHead"))) {
								event.setCancelled(true);
								removeInv(p);
									CompThreeGUI.getGUI(p);
							}
						}
						// Needs one of three permissions. Only when active maps the name to true
						// is it set to false and any NPC in clonelist for that name passed to
						// SpawnUtil.deleteClone(false, clone). A missing entry or a false value
						// both reply that no clone is active.
						if (clicked.getType() == Material.IRON_DOOR) {
							event.setCancelled(true);
							removeInv(p);
							if (p.hasPermission("cloneme.spawn") || p.hasPermission("cloneme.friend") || p.hasPermission("cloneme.companion")) {
								if(StoreClones.active.containsKey(playername)) {
									if(StoreClones.active.get(playername)) {
											StoreClones.active.put(playername, false);
											if(StoreClones.clonelist.containsKey(playername)) {
												final NPC clone = StoreClones.clonelist.get(playername);
												SpawnUtil.deleteClone(false, clone);
											}
										} else {
											p.sendMessage(ChatColor.YELLOW + "You do not have an active clone!");
											return;
										}
									} else {
										p.sendMessage(ChatColor.YELLOW + "You do not have an active clone!");
										return;
									}
							} else {
								p.sendMessage(ChatColor.RED + "You lack the permission to use this command.");
								return;
							}
						}
					}
			} catch(NullPointerException npex) {
				// Any NullPointerException in the checks, such as a null skull owner would raise,
				// cancels the click so nothing moves.
				event.setCancelled(true);
			}
		}
		

}

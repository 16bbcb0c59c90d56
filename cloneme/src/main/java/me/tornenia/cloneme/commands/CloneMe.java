/*
 * Handles the /cloneme and /cm commands by checking the sender's permissions and arguments, then
 * passing the work to the spawn, mob, help and menu helpers or to the plugin instance. A single
 * onCommand call runs a series of independent if-blocks rather than one switch, so each block
 * re-tests the argument count, the first word and whether the sender is a player or the console.
 * Clone state is read and changed through the shared StoreClones maps: the active flags keyed by
 * player name and the clonelist of NPCs. Only remove, disable-allow and reload act for the
 * console; every other subcommand needs a player.
 */
package me.tornenia.cloneme.commands;

import me.tornenia.cloneme.CloneMeMain;
import me.tornenia.cloneme.inventory.CloneGUI;
import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.util.HelpUtil;
import me.tornenia.cloneme.util.MobUtil;
import me.tornenia.cloneme.util.SpawnUtil;

import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class CloneMe implements CommandExecutor {

	/**
	 * Plugin instance used for the allow checks and settings, the admin unallow and the config
	 * reload.
	 */
	private CloneMeMain main;

	/*
	 * constructor
	 */
	public CloneMe(CloneMeMain plugin) {

		main = plugin;
	}

	/*
	 * commands
	 * 
	 * /cloneme on
	 * 
	 * cloneme off
	 * 
	 * cloneme companion (player name)
	 * 
	 * cloneme friend (player name)
	 * 
	 * cloneme remove (player name)
	 * 
	 * cloneme pet (animal name)
	 * 
	 * cloneme disable-allow (player name)
	 * 
	 * cloneme reload
	 * 
	 * cloneme allow
	 * 
	 * cloneme unallow
	 * 
	 * cloneme help (page)
	 * 
	 * cloneme menu
	 * 
	 */
	@SuppressWarnings({ "deprecation" })
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		/*
		 * that CloneMe command
		 */
		if ((label.equalsIgnoreCase("cloneme") || (label.equalsIgnoreCase("cm")))) {

			/*
			 * get the player
			 */
			Player p = null;
			// For the console p stays null, so every later use of p sits behind an instanceof
			// Player test.
			if (sender instanceof Player) {
				p = (Player) sender;
			}

			/*
			 * make sure the player has permission
			 */
			if (sender instanceof ConsoleCommandSender
					|| (sender instanceof Player && p
							.hasPermission("cloneme.use"))) {

				/*
				 * get the player name
				 */
				String playername = null;
				// Like p, playername is null for the console and is only read in player-only
				// branches.
				if (sender instanceof Player) {
					playername = p.getName();
				}

				/*
				 * if we just typed /cloneme
				 */
				if (sender instanceof Player && args.length == 0) {

					/*
					 * direct to help page 1
					 */
					HelpUtil.help(p, 1);
				}

				/*
				 * handle /cm on
				 */

				if (args.length == 1
						&& sender instanceof Player
						&& (args[0].equalsIgnoreCase("on")
								|| args[0].equalsIgnoreCase("me") || args[0]
									.equalsIgnoreCase("self"))) {
					// The sender clones themselves with their own name and the cloneme.spawn node;
					// any exception is only printed to the server log and the sender gets no
					// reply.
					try {
						SpawnUtil.spawnClone(p, playername, "cloneme.spawn",
								true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				
				/*
				 * commands taking an optional player name or type
				 */
				if (args.length == 1 || args.length == 2) {

					/*
					 * handle /cloneme friend
					 */
					if (args[0].equalsIgnoreCase("friend")
							&& sender instanceof Player) {
						if (p.hasPermission("cloneme.friend")) {

							if (args.length == 1) {
								p.sendMessage(ChatColor.YELLOW
										+ "/cloneme friend (playername)");
							}

							if (args.length == 2) {
								// A target name equal to the sender's own, compared
								// case-insensitively, produces no clone and no message.
								if (!args[1].equalsIgnoreCase(playername)) {

									// Unlike companion, friend asks the plugin whether the named
									// player permits cloning before anything is spawned.
									if (main.isAllowed(p, args[1]) == true) {
										try {
											SpawnUtil.spawnClone(p, args[1],
													"cloneme.friend", true);
										} catch (Exception e) {
											e.printStackTrace();
										}
									} else {
										p.sendMessage(ChatColor.RED
												+ "This player has not enabled cloning.");
									}

								}
							}

						} else {
							p.sendMessage(ChatColor.RED
									+ "You lack the permission to use this command.");
						}
					}

					/*
					 * handle /cloneme companion
					 */
					if (args[0].equalsIgnoreCase("companion")
							&& sender instanceof Player) {
						if (p.hasPermission("cloneme.companion")) {

							if (args.length == 1) {
								p.sendMessage(ChatColor.YELLOW
										+ "/cloneme companion (playername)");
							}

							if (args.length == 2) {
								if (!args[1].equalsIgnoreCase(playername)) {
									try {
										// The third argument is built from the target name, so /cm
										// companion Alex passes "cloneme.Alex"; no isAllowed check
										// is made here.
										SpawnUtil.spawnClone(p, args[1],
												"cloneme." + args[1], true);
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else
									p.sendMessage(ChatColor.YELLOW
											+ "It's good to be friends with yourself, but please use someone else's name.");
							}

						} else {
							p.sendMessage(ChatColor.RED
									+ "You lack the permission to use this command.");
						}
					}

					/*
					 * /cloneme pet
					 */

					if (args.length == 2) {
						if (args[0].equalsIgnoreCase("pet")
								&& sender instanceof Player) {
							if (p.hasPermission("cloneme.pet")) {

								/*
								 * spawn the pet clone of the given type
								 */
								try {
									// The type word is passed unchanged; what counts as a valid
									// type is decided inside MobUtil.
									MobUtil.checkMob(p, args[1]);
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								p.sendMessage(ChatColor.RED
										+ "You lack the permission to use this command.");
							}
						}
						// this is just a notice
					} else if (args[0].equalsIgnoreCase("pet")
							&& sender instanceof Player) {
						p.sendMessage(ChatColor.YELLOW + "/cloneme pet (type)");
					}

					/*
					 * remove a clone
					 */
					if (args[0].equalsIgnoreCase("remove")) {

						// for player
						if (sender instanceof Player) {
							if (p.hasPermission("cloneme.admin")) {
								if (args.length == 1) {
									p.sendMessage(ChatColor.YELLOW
											+ "/cloneme remove (playername)");
								}
								if (args.length == 2) {
									// The word all is tested before any name lookup and clears
									// every clone at once.
									if (args[1].equalsIgnoreCase("all")) {
										SpawnUtil.removeClones();
										p.sendMessage(ChatColor.GREEN
												+ "All clones removed.");
									}

									else if (StoreClones.active
											.containsKey(args[1])) {

										// The active flag is cleared before the NPC is deleted; if
										// the flag is true but clonelist has no NPC for that name,
										// only the flag changes, and a single removal sends no
										// confirmation.
										if (StoreClones.active.get(args[1]) == true) {
											StoreClones.active.put(args[1],
													false);

											if (StoreClones.clonelist
													.containsKey(args[1])) {

												NPC clone = StoreClones.clonelist
														.get(args[1]);
												SpawnUtil.deleteClone(false,
														clone);

											}
										}

										else {
											p.sendMessage(ChatColor.YELLOW
													+ "This player does not have an active clone!");
										}

									} else {
										p.sendMessage(ChatColor.YELLOW
												+ "This player does not have an active clone!");
									}
								}
							} else {
								p.sendMessage(ChatColor.RED
										+ "You lack the permission to use this command.");
							}
						}

						// or console
						else if (sender instanceof ConsoleCommandSender) {
							// Console replies go to standard output rather than through
							// sender.sendMessage.
							if (args.length == 1) {
								System.out
										.println("/cloneme remove (playername)");
							}
							if (args.length == 2) {
								if (args[1].equalsIgnoreCase("all")) {
									SpawnUtil.removeClones();
									System.out.println("All clones removed.");
								}

								else if (StoreClones.active
										.containsKey(args[1])) {

									if (StoreClones.active.get(args[1]) == true) {
										StoreClones.active.put(args[1], false);

										if (StoreClones.clonelist
												.containsKey(args[1])) {

											NPC clone = StoreClones.clonelist
													.get(args[1]);
											SpawnUtil.deleteClone(false, clone);

										}
									}

									else {
										System.out
												.println("This player does not have an active clone!");
									}

								} else {
									System.out
											.println("This player does not have an active clone!");
								}
							}

						}
					}

					/*
					 * handle /cm disable-allow
					 */
					if (args[0].equalsIgnoreCase("disable-allow")) {

						// player command
						if (sender instanceof Player) {
							if (p.hasPermission("cloneme.admin")) {
								if (args.length == 1) {
									p.sendMessage(ChatColor.YELLOW
											+ "/cloneme disable-allow (playername)");
								}
								if (args.length == 2) {

									/*
									 * mark the matching offline players as
									 * unallowed
									 */
									for (OfflinePlayer item : Bukkit
											.getOfflinePlayers()) {
										// Matching is case-insensitive and every offline player
										// with that name is passed to adminSet; equalsIgnoreCase
										// returns false for a null name, so nameless entries are
										// skipped.
										if (args[1].equalsIgnoreCase(item
												.getName())) {
											main.adminSet(item);
										}
									}
									// The confirmation is sent even when no offline player matched
									// the name.
									p.sendMessage(ChatColor.YELLOW
											+ "Status unallowed set for player "
											+ args[1] + ".");
								}
							} else {
								p.sendMessage(ChatColor.RED
										+ "You lack the permission to use this command.");
							}
						}
						// console command
						else if (sender instanceof ConsoleCommandSender) {
							if (args.length == 1) {
								System.out
										.println("/cloneme disable-allow (playername)");
							}
							if (args.length == 2) {

								/*
								 * mark the matching offline players as
								 * unallowed
								 */
								for (OfflinePlayer item : Bukkit
										.getOfflinePlayers()) {
									if (args[1].equalsIgnoreCase(item.getName())) {
										main.adminSet(item);
									}
								}
								System.out
										.println("Status unallowed set for player "
												+ args[1] + ".");
							}
						}
					}

				}

				/*
				 * handle /cm help
				 */

				if (args.length == 2 && sender instanceof Player
						&& args[0].equalsIgnoreCase("help")) {
					// Only strings of up to nine digits reach parseInt, which could not hold more.
					// Anything else, including negatives, is ignored with no reply.
					final String pagenum = args[1];

					/*
					 * only a number
					 */
					if (pagenum.matches("[0-9]{1,9}")) {

						/*
						 * finally get the page as an int
						 */
						int pageint = Integer.parseInt(pagenum);
						HelpUtil.help(p, pageint);
					}
				}

				// Single-word subcommands; /cm on was already handled above, so this block only
				// covers the rest.
				if (args.length == 1) {

					/*
					 * handle /cm off
					 */

					if (args[0].equalsIgnoreCase("off")
							&& sender instanceof Player) {
						// Holding any one of the three spawning permissions is enough to dismiss
						// one's own clone.
						if (p.hasPermission("cloneme.spawn")
								|| p.hasPermission("cloneme.friend")
								|| p.hasPermission("cloneme.companion")) {

							// Same order as remove: the flag is set false first, then the NPC is
							// deleted only if clonelist holds one for this name.
							if (StoreClones.active.containsKey(playername)) {

								if (StoreClones.active.get(playername) == true) {
									StoreClones.active.put(playername, false);

									if (StoreClones.clonelist
											.containsKey(playername)) {

										NPC clone = StoreClones.clonelist
												.get(playername);
										SpawnUtil.deleteClone(false, clone);

									}
								}

								else {
									p.sendMessage(ChatColor.YELLOW
											+ "You do not have an active clone!");
								}
							} else {
								p.sendMessage(ChatColor.YELLOW
										+ "You do not have an active clone!");
							}
						} else {
							p.sendMessage(ChatColor.RED
									+ "You lack the permission to use this command.");
						}
					}

					/*
					 * handle /cm help
					 */

					if (args[0].equalsIgnoreCase("help")
							&& sender instanceof Player) {
						// A help with no page number shows page 1, the same page a bare /cm shows.
						HelpUtil.help(p, 1);
					}

					/*
					 * handle reload for player
					 */
					if (args[0].equalsIgnoreCase("reload")) {
						if (sender instanceof Player) {
							// A player without cloneme.admin gets no reply at all here.
							if (p.hasPermission("cloneme.admin")) {
								main.reload();
								p.sendMessage(ChatColor.AQUA
										+ "Config reloaded!");
							}
						}

						else {
							// Only the console reaches this branch, since other non-player senders
							// fail the outer permission check.
							main.reload();
							System.out.println("CloneMe config reloaded!");
						}
					}

					/*
					 * handle /cm menu
					 */

					if (args[0].equalsIgnoreCase("menu")
							&& sender instanceof Player) {
						CloneGUI.getInstance().getGUI(p);
					}

					/*
					 * handle /cm allow
					 */

					if (args[0].equalsIgnoreCase("allow")
							&& sender instanceof Player) {

						// Both allow and unallow need cloneme.allowcloned; without it the command
						// is silently ignored.
						if (p.hasPermission("cloneme.allowcloned")) {
							main.set(p, true);
							p.sendMessage(ChatColor.AQUA
									+ "You now allow other players to make clones of you.");
						}
					}

					/*
					 * handle /cm unallow
					 */

					if (args[0].equalsIgnoreCase("unallow")
							&& sender instanceof Player) {
						if (p.hasPermission("cloneme.allowcloned")) {
							main.set(p, false);
							p.sendMessage(ChatColor.YELLOW
									+ "You now do not allow other players to make clones of you.");
						}

					}

				}

			}

			/*
			 * don't have permission
			 */
			if ((sender instanceof Player)
					&& (!(p.hasPermission("cloneme.use")))) {
				// This runs outside the main block, so a player lacking cloneme.use gets only this
				// denial and no subcommand runs.
				p.sendMessage(ChatColor.RED
						+ "You lack the permission to use this command.");
			}

		}

		// Returning true on every path means Bukkit never shows the command's usage text, even for
		// unknown subcommands.
		return true;

	}

}

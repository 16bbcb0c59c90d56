package me.tornenia.cloneme.commands;

import me.tornenia.cloneme.CloneMeMain;
import me.tornenia.cloneme.storage.StoreClones;
import me.tornenia.cloneme.util.HelpUtil;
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

/**
 * Handles /cloneme and its subcommands. Each subcommand is a separate if block; a given first
 * argument matches only one of them.
 */
public class CloneMe implements CommandExecutor
{
	//Main class
	private CloneMeMain main;
	
	public CloneMe(CloneMeMain plugin)
	{
		main = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// Only the label "cloneme" is handled. Any other label does nothing and still returns
		// true.
		if(label.equalsIgnoreCase("cloneme"))
		{				
			
			Player p = null;
			
			if(sender instanceof Player)
			{
				p = (Player)sender;
			}
			
			// Reads as console OR (player AND cloneme.use). Other sender types, such as command
			// blocks, do nothing.
			if(sender instanceof ConsoleCommandSender || sender instanceof Player && p.hasPermission("cloneme.use"))
			{
				//Variables
				String playername = null;
				if(sender instanceof Player)
				{
					playername = p.getName();
				}
					
				//Help Command
				if(sender instanceof Player && args.length == 0)
				{
					HelpUtil.help(p, 1);
				}
				
				if(args.length == 1 && sender instanceof Player && (args[0].equalsIgnoreCase("on") || args[0].equalsIgnoreCase("me") || args[0].equalsIgnoreCase("self")))
				{
					SpawnUtil.spawnClone(p, playername, "cloneme.spawn", true);
				}
				
				if(args.length == 1 || args.length == 2)
				{
					if(args[0].equalsIgnoreCase("friend") && sender instanceof Player)
					{
						if(p.hasPermission("cloneme.friend"))
						{
							if(args.length == 1)
							{
								p.sendMessage(ChatColor.YELLOW + "/cloneme friend (playername)");
							}
							// Naming yourself as the friend target does nothing and sends no
							// message.
							if(args.length == 2 && !args[1].equalsIgnoreCase(playername))
							{
								// The target must have run "/cloneme allow" with status still
								// true.
								if(main.isAllowed(p, args[1]))
								{
									SpawnUtil.spawnClone(p, args[1], "cloneme.friend", true);
								}
								else
								{
									p.sendMessage(ChatColor.RED + "This player has not enabled cloning.");
								}
							}
						}
						else
						{
							p.sendMessage(ChatColor.RED + "You lack the permission to use this command.");
						}
					}
					if(args[0].equalsIgnoreCase("companion") && sender instanceof Player)
					{
						if(p.hasPermission("cloneme.companion"))
						{
							if(args.length == 1)
							{
								p.sendMessage(ChatColor.YELLOW + "/cloneme companion (playername)");
							}
							if(args.length == 2)
							{
								if(!args[1].equalsIgnoreCase(playername))
								{
									// The permission string is built from the target name, for
									// example "/cloneme companion Steve" passes "cloneme.Steve".
									// No allow check is made here.
									SpawnUtil.spawnClone(p, args[1], "cloneme." + args[1], true);
								}
								else
								{
									p.sendMessage(ChatColor.YELLOW + "It's good to be friends with yourself, but please use someone else's name.");
								}
							}
						}
						else
						{
							p.sendMessage(ChatColor.RED + "You lack the permission to use this command.");
						}
					}
					// The active flag is cleared first, so the player no longer counts as active
					// even when there is no clonelist entry to delete.
					if(args[0].equalsIgnoreCase("remove"))
					{
						if(sender instanceof Player)
						{
							if(p.hasPermission("cloneme.admin"))
							{
								if(args.length == 1)
								{
									p.sendMessage(ChatColor.YELLOW + "/cloneme remove (playername)");
								}
								if(args.length == 2)
								{
									if(args[1].equalsIgnoreCase("all"))
									{
										SpawnUtil.removeClones();
										p.sendMessage(ChatColor.GREEN + "All clones removed.");
									}
									else if(StoreClones.active.containsKey(args[1]))
									{
										if(StoreClones.active.get(args[1]) == true)
										{
											StoreClones.active.put(args[1], false);
											if(StoreClones.clonelist.containsKey(args[1]))
											{
												NPC clone = StoreClones.clonelist.get(args[1]);
												
												SpawnUtil.deleteClone(clone);										
											}									
										}
										else
										{
											p.sendMessage(ChatColor.YELLOW + "This player does not have an active clone!");
										}
									}
									else
									{
										p.sendMessage(ChatColor.YELLOW + "This player does not have an active clone!");
									}
								}
							}
							else
							{
								p.sendMessage(ChatColor.RED + "You lack the permission to use this command.");
							}
						}
						else if(sender instanceof ConsoleCommandSender)
						{
							if(args.length == 1)
							{
								// Console replies go to standard output rather than to the sender.
								System.out.println("/cloneme remove (playername)");
							}
							if(args.length == 2)
							{
								if(args[1].equalsIgnoreCase("all"))
								{
									SpawnUtil.removeClones();
									System.out.println("All clones removed.");
								}
								else if(StoreClones.active.containsKey(args[1]))
								{
									if(StoreClones.active.get(args[1]) == true)
									{
										StoreClones.active.put(args[1], false);
										if(StoreClones.clonelist.containsKey(args[1]))
										{
											NPC clone = StoreClones.clonelist.get(args[1]);
											
											SpawnUtil.deleteClone(clone);										
										}									
									}
									else
									{
										System.out.println("This player does not have an active clone!");
									}
								}
								else
								{
									System.out.println("This player does not have an active clone!");
								}
							}
						}
					}
					if(args[0].equalsIgnoreCase("disable-allow"))
					{
						if(sender instanceof Player)
						{
							if(p.hasPermission("cloneme.admin"))
							{
								if(args.length == 1)
								{
									p.sendMessage(ChatColor.YELLOW + "/cloneme disable-allow (playername)");
								}
								if(args.length == 2)
								{
									// Every known player whose name matches ignoring case is set
									// to false. The confirmation is sent even when no player
									// matched.
									for (OfflinePlayer item : Bukkit.getOfflinePlayers())
									{
										if(args[1].equalsIgnoreCase(item.getName()))
										{
											main.adminSet(item);
										}
									}
									p.sendMessage(ChatColor.YELLOW + "Status unallowed set for player " + args[1] + ".");
								}
							}
							else
							{
								p.sendMessage(ChatColor.RED + "You lack the permission to use this command.");
							}
						}
						else if(sender instanceof ConsoleCommandSender)
						{
							if(args.length == 1)
							{
								System.out.println("/cloneme disable-allow (playername)");
							}
							if(args.length == 2)
							{
								for (OfflinePlayer item : Bukkit.getOfflinePlayers())
								{
									if(args[1].equalsIgnoreCase(item.getName()))
									{
										main.adminSet(item);
									}
								}
								System.out.println("Status unallowed set for player " + args[1] + ".");
							}
						}
					}
				}
				
				if(args.length == 2 && sender instanceof Player)
				{
					if(args[0].equalsIgnoreCase("help"))
					{
						String pagenum = args[1];
						// Only all-digit page numbers are parsed; anything else is ignored
						// silently.
						if(pagenum.matches("[0-9]+"))
						{
							int pageint = Integer.parseInt(pagenum);
							HelpUtil.help(p, pageint);
						}
					}
				}
				
				if(args.length == 1)
				{	
					if(args[0].equalsIgnoreCase("off") && sender instanceof Player)
					{
						// Any one of the three spawn-type permissions is enough to remove your own
						// clone.
						if(p.hasPermission("cloneme.spawn") || p.hasPermission("cloneme.friend") || p.hasPermission("cloneme.companion"))
						{
							if(StoreClones.active.containsKey(playername))
							{
								if(StoreClones.active.get(playername) == true)
								{
									StoreClones.active.put(playername, false);
									if(StoreClones.clonelist.containsKey(playername))
									{
										NPC clone = StoreClones.clonelist.get(playername);
										
										SpawnUtil.deleteClone(clone);
									}
								}
								else
								{
									p.sendMessage(ChatColor.YELLOW + "You do not have an active clone!");
								}
							}
							else
							{
								p.sendMessage(ChatColor.YELLOW + "You do not have an active clone!");
							}
						}
						else
						{
							p.sendMessage(ChatColor.RED + "You lack the permission to use this command.");
						}
					}
					
					if(args[0].equalsIgnoreCase("help") && sender instanceof Player)
					{
						HelpUtil.help(p, 1);
					}
					
					if(args[0].equalsIgnoreCase("reload"))
					{
						if(sender instanceof Player)
						{
							// A player without cloneme.admin gets no reply.
							if(p.hasPermission("cloneme.admin"))
							{
								main.reload();
								p.sendMessage(ChatColor.AQUA + "Config reloaded!");
							}
						}
						else
						{
							main.reload();
							System.out.println("CloneMe config reloaded!");
						}
					}
					
					// Without cloneme.allowcloned, allow and unallow do nothing and send no
					// message.
					if(args[0].equalsIgnoreCase("allow") && sender instanceof Player && p.hasPermission("cloneme.allowcloned"))
					{
						main.set(p, true);
						p.sendMessage(ChatColor.AQUA + "You now allow other players to make clones of you.");
					}
					
					if(args[0].equalsIgnoreCase("unallow") && sender instanceof Player && p.hasPermission("cloneme.allowcloned"))
					{
						main.set(p, false);
						p.sendMessage(ChatColor.YELLOW + "You now do not allow other players to make clones of you.");
					}
				}
			}
			// This check is outside the permitted block, so a player without cloneme.use gets
			// exactly this one reply.
			if(sender instanceof Player && !p.hasPermission("cloneme.use"))
			{
				p.sendMessage(ChatColor.RED + "You lack the permission to use this command.");
			}
		}
				
		// Always true, so Bukkit never prints the command's usage text.
		return true;
	}
}

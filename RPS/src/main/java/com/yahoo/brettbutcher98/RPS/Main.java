/*
 * Handles the RPS command for a two-step rock-paper-scissors match. start stores the sender's
 * weapon in a free slot of a fixed 100-slot table, and reply finds that slot, compares the two
 * weapons, messages both players and clears the slot. nudge and cancel find matches by the same
 * concatenated-name key. Each subcommand scans slots 0 through 99 in order. Null-pointer and index
 * exceptions thrown while handling are caught and reported to the sender and console instead of
 * propagating.
 */
package com.yahoo.brettbutcher98.RPS;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	public String pluginPrefix = "[RPS] ";
	public String person;
	public String opponent;
	public String Players;
	public String weapon;
	public Player target;
	public boolean error;
	/**
	 * Each non-null slot is one pending match; reply and cancel set a slot back to null, so slot
	 * numbers are reused.
	 */
	public Game[] Games = new Game[100];
	
	public void onEnable(){
		Bukkit.broadcastMessage(ChatColor.GREEN + "Running RPS Version 2.2.1! - Made by exampledev.");
	}
	
	/**
	 * Returns false only when the command name is not RPS or the first argument matches no
	 * subcommand; every handled path returns true.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		try{
		if (cmd.getName().equalsIgnoreCase("RPS")){
			if(args.length == 0){
				sender.sendMessage(pluginPrefix + "Usage:");
				sender.sendMessage(pluginPrefix + "/RPS <Start|Reply> <Player> <Rock|Paper|Scissors>");
				sender.sendMessage(pluginPrefix + "/RPS nudge <Player>");
				sender.sendMessage(pluginPrefix + "/RPS cancel <Player>");
				return true;
			}
			else if(args[0].equalsIgnoreCase("start")){
				// This local shadows the target field; it stays null when no second argument is
				// given or that player is offline.
				Player target = null;
				if(args.length >= 2){
					target = Bukkit.getServer().getPlayer(args[1]);
				}
				if(target == null){
					if(args.length > 1){
						sender.sendMessage(pluginPrefix + ChatColor.AQUA + args[1] + ChatColor.WHITE + " is not online!");
						return true;
					}
					else{
						sender.sendMessage(pluginPrefix + "Please define who you are starting a game with.");
						return true;
					}
				}
				else{
					//Start game.
						int count = 0;
						// The scan checks both key orders: sender+target means the sender already
						// started this match, target+sender means the target started one that
						// awaits the sender's reply.
						boolean proceed = false;
						boolean GameStarted = false;
						boolean oGameStarted = false;
						while(!proceed){
							if(Games[count] != null && Games[count].getNames().equals(sender.getName() + target.getName())){
								GameStarted = true;
								proceed = true;
							}
							else if(Games[count] != null && Games[count].getNames().equals(target.getName() + sender.getName())){
								oGameStarted = true;
								proceed = true;
							}
							// With no match, the scan stops after slot 99 and both flags stay
							// false.
							if(count < 99 && !proceed){
								count ++;
							}
							else if(count >= 99 && !proceed){
								proceed = true;
							}
						}
						if(!GameStarted && !oGameStarted){
							// A missing third argument throws ArrayIndexOutOfBoundsException here,
							// which the handler at the end answers.
							if(!args[2].equalsIgnoreCase("rock") && !args[2].equalsIgnoreCase("paper") && !args[2].equalsIgnoreCase("scissors")){
								sender.sendMessage(pluginPrefix + "Invalid weapon!");
								return true;
							}
							else{
								person = sender.getName();
								opponent = target.getName();
								// The weapon is stored as typed, so its case is kept; later
								// comparisons ignore case.
								weapon = args[2];
								count = 0;
								// Takes the first empty slot; if all 100 slots are occupied, the
								// start is refused.
								while(Games[count] != null){
									if(count < 99){
										count ++;
									}
									else{
										sender.sendMessage(pluginPrefix + "Expected error! - None are Null!");
										return true;
									}
								}
								Games[count] = new Game();
								Games[count].setNames(person, opponent);
								Games[count].setPlayerWeapon(weapon);
								sender.sendMessage(pluginPrefix + "Started game with " + ChatColor.AQUA + opponent + ChatColor.WHITE + " and have chosen " + weapon + ".");
								target.sendMessage(pluginPrefix + ChatColor.AQUA + sender.getName() + ChatColor.WHITE + " has started a game with you. Type /RPS reply " + sender.getName() + " <Rock|Paper|Scissors>.");
								return true;
							}
						}
						else{
							if(GameStarted){
								sender.sendMessage(pluginPrefix + "You have already started a game with " + ChatColor.AQUA + args[1] + ChatColor.WHITE + "!");
								return true;
							}
							else{
								sender.sendMessage(pluginPrefix + ChatColor.AQUA + args[1] + ChatColor.WHITE + " has already started a game with you!");
								return true;
							}
						}
					}
			}
			else if(args[0].equalsIgnoreCase("reply")){
				// The key is args[1] followed by the sender's name, so only the player who was
				// challenged can reply to that match.
				int count = 0;
				boolean proceed = false;
				while(!proceed){
					if(Games[count] != null && Games[count].getNames().equals(args[1] + sender.getName())){
						proceed = true;
					}
					if(count < 99 && !proceed){
						count ++;
					}
					else if(count >= 99 && !proceed){
						// error is a field rather than a local, and the else branch below sets it
						// back to false.
						error = true;
						proceed = true;
					}
				}
				proceed = false;
				if(!error){
					// getPerson and getOpponent look up online players, so if either has gone
					// offline, getName throws a NullPointerException that the handler below
					// catches.
					System.out.println(pluginPrefix + "Debug Info: Game #" + count + " - Player: " + Games[count].getPerson().getName() + " | Opponent: " + Games[count].getOpponent().getName() + " | Weapon: " + Games[count].getPlayerWeapon());
					if(!args[2].equalsIgnoreCase("rock") && !args[2].equalsIgnoreCase("paper") && !args[2].equalsIgnoreCase("scissors")){
						sender.sendMessage(pluginPrefix + "Invalid weapon!");
						return true;
					}
					else{
						// In this branch, target and person refer to the starter, and opponent
						// refers to the replier.
						Player target = Games[count].getPerson();
						person = target.getName();
						opponent = sender.getName();
						weapon = Games[count].getPlayerWeapon();
						String opWeapon = args[2];
						
						// Equal weapons tie; otherwise the replier wins when rock meets scissors,
						// paper meets rock or scissors meets paper, e.g. starter Scissors and
						// reply rock sends the win message to the sender, and any other pair goes
						// to the starter.
						if(opWeapon.equalsIgnoreCase(weapon)){
							sender.sendMessage(pluginPrefix + "You and " + ChatColor.AQUA + person + ChatColor.WHITE + " tied!");
							target.sendMessage(pluginPrefix + "You and " + ChatColor.AQUA + opponent + ChatColor.WHITE + " tied!");
						}
						else if(opWeapon.equalsIgnoreCase("rock") && weapon.equalsIgnoreCase("scissors") ||
								opWeapon.equalsIgnoreCase("paper") && weapon.equalsIgnoreCase("rock") ||
								opWeapon.equalsIgnoreCase("scissors") && weapon.equalsIgnoreCase("paper")){
							sender.sendMessage(pluginPrefix + "Yay! You won the game with " + ChatColor.AQUA + person + ChatColor.WHITE + "!");
							target.sendMessage(pluginPrefix + "Awww.. you lost the game with " + ChatColor.AQUA + opponent + ChatColor.WHITE + "..");
						}
						else{
							target.sendMessage(pluginPrefix + "Yay! You won the game with " + ChatColor.AQUA + opponent + ChatColor.WHITE + "!");
							sender.sendMessage(pluginPrefix + "Awww.. you lost the game with " + ChatColor.AQUA + person + ChatColor.WHITE + "..");
						}
						System.out.println(pluginPrefix + "Made Game #" + count + " Null due to completion!");
						// Freeing the slot lets the same two players start a new match.
						Games[count] = null;
						return true;
					}
				}
				else{
					error = false;
					sender.sendMessage(pluginPrefix + ChatColor.AQUA + args[1] + ChatColor.WHITE + " has not started a game with you!");
					return true;
				}
			}
			else if(args[0].equalsIgnoreCase("nudge")){
				int count = 0;
				boolean proceed = false;
				boolean SuchGame = false;
				while(!proceed){
					// The key is the sender followed by args[1], so only the starter can nudge.
					if(Games[count] != null && Games[count].getNames().equals(sender.getName() + args[1])){
						SuchGame = true;
						proceed = true;
					}
					if(count < 99 && !proceed){
						count ++;
					}
					else if(count >= 99 && !proceed){
						proceed = true;
					}
				}
				if(SuchGame){
					// If the opponent is offline, getOpponent returns null and the send throws a
					// NullPointerException, which the handler catches.
					Games[count].getOpponent().sendMessage(pluginPrefix + ChatColor.AQUA + sender.getName() + ChatColor.WHITE + " has reminded you about the game between you two!");
					sender.sendMessage(pluginPrefix + "Reminded " + ChatColor.AQUA + Games[count].getOpponent().getName() + ChatColor.WHITE + "!");
					return true;
				}
				else{
					sender.sendMessage(pluginPrefix + "You have not started a game with " + ChatColor.AQUA + args[1] + ChatColor.WHITE + "!");
					return true;
				}
			}
			else if(args[0].equalsIgnoreCase("cancel")){
				int count = 0;
				boolean proceed = false;
				while(!proceed){
					// Either player can cancel, so both key orders match; the first matching slot
					// is cleared and the loop ends.
					if(Games[count] != null && (Games[count].getNames().equals(sender.getName() + args[1]) || Games[count].getNames().equals(args[1] + sender.getName()))){
						sender.sendMessage(pluginPrefix + "Canceled the game between you and " + ChatColor.AQUA + args[1] + ChatColor.WHITE + ".");
						// The other player is told only when they are online.
						if(Bukkit.getServer().getPlayer(args[1]) != null){
							Bukkit.getServer().getPlayer(args[1]).sendMessage(pluginPrefix + ChatColor.RED + ChatColor.UNDERLINE + "Notice" + ChatColor.WHITE + ": " + ChatColor.AQUA + sender.getName() + ChatColor.WHITE + " has canceled the game between you two!");
						}
						System.out.println(pluginPrefix + "Made Game #" + count + " Null due to being canceled!");
						Games[count] = null;
						proceed = true;
					}
					if(count < 99 && !proceed){
						count ++;
					}
					else if(count >= 99 && !proceed){
						sender.sendMessage(pluginPrefix + "There is no game between you and " + ChatColor.AQUA + args[1] + ChatColor.WHITE + "!");
						proceed = true;
					}
				}
				return true;
			}
		}
		// Reached when the first argument names no subcommand.
		return false;
		}catch(NullPointerException e){
			sender.sendMessage(pluginPrefix + ChatColor.RED + "RPS has caught a NullPointerException error that has not been properly handled yet!");
			sender.sendMessage(pluginPrefix + "To prevent this from happening to you again, please execute the command correctly. ;)");
			System.out.println(pluginPrefix + "A normally serious error has occurred when executing the RPS command! Don't worry, your server log won't be spammed since I compacted the error into this:");
			System.out.println(pluginPrefix + e);
			return true;
		}catch(ArrayIndexOutOfBoundsException e){
			sender.sendMessage(pluginPrefix + ChatColor.RED + "RPS has caught an ArrayIndexOutOfBoundsException error that has not been properly handled yet!");
			sender.sendMessage(pluginPrefix + "To prevent this from happening to you again, please execute the command correctly. ;)");
			System.out.println(pluginPrefix + "A normally serious error has occurred when executing the RPS command! Don't worry, your server log won't be spammed since I compacted the error into this:");
			System.out.println(pluginPrefix + e);
			return true;
		}
	}
}

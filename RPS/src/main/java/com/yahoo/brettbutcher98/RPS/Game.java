/*
 * Holds one pending match: the starter's and opponent's names, their concatenation used as the
 * lookup key, and the starter's weapon; the name getters look up online players on each call.
 */
package com.yahoo.brettbutcher98.RPS;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Game {
	
	private String Players;
	private String person;
	private String opponent;
	private String weapon;
	
	public void setNames(String Iperson, String Iopponent){
		person = Iperson;
		opponent = Iopponent;
		Players = person + opponent;
	}
	public String getNames(){
		return Players;
	}
	public Player getPerson(){
		return Bukkit.getServer().getPlayer(person);
	}
	public Player getOpponent(){
		return Bukkit.getServer().getPlayer(opponent);
	}
	public void setPlayerWeapon(String Iweapon){
		weapon = Iweapon;
	}
	public String getPlayerWeapon(){
		return weapon;
	}

}

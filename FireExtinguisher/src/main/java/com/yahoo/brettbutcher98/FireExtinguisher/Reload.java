/*
 * Refills one player's item: each run removes one point of damage from item 284 in hand and plays
 * a sound, then marks itself finished once the item is switched or fully repaired.
 */
package com.yahoo.brettbutcher98.FireExtinguisher;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class Reload {
	private Player player;
	private boolean Reloading;

	public Reload(Player Iplayer) {
		Reloading = true;
		player = Iplayer;
	}
	
	public Player getPlayer(){
		return player;
	}
	public boolean isReloading() {
		return Reloading;
	}
	
	public void run(){
		if(player.getItemInHand().getTypeId() == 284 && player.getItemInHand().getDurability() != 0) {
			player.getItemInHand().setDurability((short) (player.getItemInHand().getDurability() - 1));
			player.getWorld().playSound(player.getLocation(), Sound.STEP_WOOL, 1, 1);
		}
		else {
			Reloading = false;
		}
		
	}
}

/*
 * A Bukkit plugin that registers itself as an event listener and starts a repeating task.
 * Right-clicking with item type id 284, with the use permission, spends one durability point,
 * pushes the player against their look direction and clears fire in the block they aim at.
 * Left-clicking places a new Reload in the first free slot of a shared 40-slot array. The timer
 * advances each Reload and empties its slot once it stops. While a player has an active Reload,
 * their clicks with the item are ignored.
 */
package com.yahoo.brettbutcher98.FireExtinguisher;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener{
/**
 * Fixed slots filled by the click handler and advanced or cleared by the timer; when all 40 are
 * taken, a left-click adds nothing.
 */
Reload[] Reloads = new Reload[40];
double maxVelocityY = 1.0;
	public void onEnable() {
      final PluginManager pm = this.getServer().getPluginManager();
      pm.registerEvents(this, this);
      
  		// Fires every 5 ticks after a 5-tick delay, restoring one point per active Reload each
  		// time.
  		new BukkitRunnable() {

    			@Override
    			public void run() {
    				for(int i = 0; i!=40; i++) {
    					if(Reloads[i] != null) {
    						if(Reloads[i].isReloading()) {
    							Reloads[i].run();
    						}
    						else {
    							Reloads[i] = null;
    						}
    					}
    				}
    			}
    			
    		}.runTaskTimer(this, 5, 5);
	}
	public boolean isPlayerReloading(Player player) {
		for(int i=0; i!= 40; i++) {
			if(Reloads[i] != null) {
				if(Reloads[i].isReloading()) {
					if(Reloads[i].getPlayer() == player) {
						return true;
					}
				}
			}
		}
		return false;
	}
	@EventHandler
	public void onGoldShovelUse(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		if(player.hasPermission("fireextinguisher.use") && player.getItemInHand().getTypeId() == 284) {
			if(!isPlayerReloading(player)) { //Check to see if the player is reloading
		
				if(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {	
					// Blocks further pushes once upward speed reaches 1.0, so repeated clicks
					// can't stack launches without limit.
					if(!(player.getVelocity().getY() >= maxVelocityY )) {
						short max = player.getItemInHand().getType().getMaxDurability();
						// Durability counts damage upward, so reaching the maximum means empty.
						if(player.getItemInHand().getDurability() != max) {
							player.getItemInHand().setDurability((short) (player.getItemInHand().getDurability() + 1));
					
							// The look direction is reversed and scaled, then added to current
							// motion; looking straight down (0,-1,0) gives +0.75 upward.
							player.setVelocity(player.getLocation().getDirection().multiply(new Vector(-0.8,-0.75,-0.8)).add(player.getVelocity()));
							player.setFallDistance(-6);
		
							// Looks for the target block up to 3 blocks away.
							if(player.getTargetBlock(null, 3).getType() == Material.FIRE) {
								player.getTargetBlock(null, 3).setType(Material.AIR);
							}
							for(int i=0; i!= 4; i++) {
								player.getWorld().playEffect(player.getTargetBlock(null, 3).getLocation().add(0.0,1.0,0.0), Effect.SMOKE, 0);
								player.getWorld().playEffect(player.getLocation(), Effect.EXTINGUISH,0);
							}
						}
						else {
							player.getWorld().playSound(player.getLocation(), Sound.ITEM_BREAK, 1, 1);
						}
					}
				}
				else if(event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) {
					for(int i=0; i!= 40; i++) {
						if(Reloads[i] == null) {
							Reloads[i] = new Reload(player);
							break;
						}
					}
				}
			}
		}	
	}
}

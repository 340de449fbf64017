// Stand-in for the Bukkit API: a player online on the stand-in server.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
	private final String name;
	private final Location location;
	private final Set<String> permissions = new HashSet<>();
	private ItemStack itemInHand = new ItemStack(Material.AIR);
	private Vector velocity = new Vector(0, 0, 0);
	private float fallDistance;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("to " + name + ": " + message);
	}

	public boolean hasPermission(String node) {
		// Only nodes added here count, with none from op status or defaults as in Bukkit.
		return permissions.contains(node);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
		System.out.println(name + " velocity set to " + velocity);
	}

	public float getFallDistance() {
		return fallDistance;
	}

	public void setFallDistance(float fallDistance) {
		this.fallDistance = fallDistance;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/** The first block that is not air along where the player looks, within maxDistance blocks, else the last one. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		Vector direction = location.getDirection();
		Block block = null;
		// The transparent set is ignored, so only air is passed through, checked every tenth of a
		// block; Bukkit uses the given set instead.
		for (int tenths = 1; tenths <= maxDistance * 10 && (block == null || block.getType() == Material.AIR); tenths++) {
			block = location.getBlock(direction, tenths / 10.0);
		}
		return block;
	}
}

// Stand-in for the Bukkit API: a place in a world, and where a player there looks.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
	private final World world;
	private double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public void setYaw(float yaw) {
		this.yaw = yaw;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	public Vector getDirection() {
		double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
		return new Vector(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
	}

	public Location add(double dx, double dy, double dz) {
		x += dx;
		y += dy;
		z += dz;
		return this;
	}

	/** The block at this place plus the given steps along a direction. */
	public org.bukkit.block.Block getBlock(Vector direction, double steps) {
		return world.getBlockAt((int) Math.floor(x + direction.getX() * steps), (int) Math.floor(y + direction.getY() * steps), (int) Math.floor(z + direction.getZ() * steps));
	}

	@Override
	public String toString() {
		return String.format("%.2f %.2f %.2f", x, y, z);
	}
}

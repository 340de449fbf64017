// Stand-in for the Bukkit API: a 3D vector, changed in place as in Bukkit.
package org.bukkit.util;

public class Vector {
	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vector multiply(Vector other) {
		x *= other.x;
		y *= other.y;
		z *= other.z;
		return this;
	}

	public Vector add(Vector other) {
		x += other.x;
		y += other.y;
		z += other.z;
		return this;
	}

	@Override
	public String toString() {
		// Rounds to two decimals with spaces, unlike Bukkit, which joins full values with commas.
		return String.format("%.2f %.2f %.2f", x, y, z);
	}
}

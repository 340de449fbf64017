// Stand-in for the Bukkit API: chat colours, which the plain-text console shows as nothing.
package org.bukkit;

public enum ChatColor {
	GREEN, AQUA, WHITE, RED, UNDERLINE;

	/**
	 * Gives an empty string here. Bukkit's ChatColor gives its colour code.
	 */
	@Override
	public String toString() {
		return "";
	}
}

// Stand-in for the Bukkit API: effects a world plays.
package org.bukkit;

public enum Effect {
	SMOKE, EXTINGUISH
}

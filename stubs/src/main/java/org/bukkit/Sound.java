// Stand-in for the Bukkit API: sounds a world plays.
package org.bukkit;

public enum Sound {
	ITEM_BREAK, STEP_WOOL
}

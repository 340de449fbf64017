// Stand-in for the Bukkit API: the one world, its blocks (air where none is set), its effects and sounds.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final Map<String, Block> blocks = new HashMap<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
	}

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("effect " + effect + " at " + location);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("sound " + sound + " at " + location);
	}
}

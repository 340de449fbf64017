// Stand-in for the Bukkit API: the materials the plug-ins use, with their item ids and uses.
package org.bukkit;

public enum Material {
	AIR(0, 0), FIRE(51, 0), GOLD_SPADE(284, 32);

	private final int id;
	private final short maxDurability;

	Material(int id, int maxDurability) {
		this.id = id;
		this.maxDurability = (short) maxDurability;
	}

	public int getId() {
		return id;
	}

	public short getMaxDurability() {
		return maxDurability;
	}
}

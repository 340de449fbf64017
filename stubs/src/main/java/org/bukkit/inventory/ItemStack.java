// Stand-in for the Bukkit API: the stack a player holds.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	private short durability;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
		// Printing is stub-only; Bukkit's setDurability prints nothing.
		System.out.println(type + " durability set to " + durability);
	}
}

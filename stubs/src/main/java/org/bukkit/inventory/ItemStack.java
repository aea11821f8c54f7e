// Stand-in for the Bukkit server API: a stack of items; its meta is handed out and taken in as copies.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.material.MaterialData;

public class ItemStack implements Cloneable {
	private final Material type;
	private final int amount;
	private final short data;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount, stack.data);
		setItemMeta(stack.meta);
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public MaterialData getData() {
		return new MaterialData((byte) data);
	}

	public ItemMeta getItemMeta() {
		if (meta != null) return meta.clone();
		// For AIR this gives an empty meta, unlike Bukkit, which returns null.
		return type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
	}

	@Override
	public ItemStack clone() {
		return new ItemStack(this);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemStack)) return false;
		ItemStack s = (ItemStack) o;
		return type == s.type && amount == s.amount && data == s.data && getItemMeta().equals(s.getItemMeta());
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, data);
	}
}

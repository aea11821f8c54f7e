// Stand-in for the Bukkit server API: an item's name, lore, flags and enchantments.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable {
	private String name;
	private List<String> lore;
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private Map<Enchantment, Integer> enchants = new HashMap<>();

	public String getDisplayName() {
		return name;
	}

	public void setDisplayName(String name) {
		this.name = name;
	}

	public boolean hasDisplayName() {
		return name != null && !name.isEmpty();
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	public boolean hasLore() {
		return lore != null && !lore.isEmpty();
	}

	public void addItemFlags(ItemFlag... add) {
		Collections.addAll(flags, add);
	}

	/**
	 * The level and ignoreLevelRestriction are not checked, and only a new enchantment gives true;
	 * Bukkit refuses an out-of-range level unless told to ignore it, and also returns true when
	 * only the level changes.
	 */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		return enchants.put(enchantment, level) == null;
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.setLore(lore);
			copy.flags = EnumSet.copyOf(flags);
			copy.enchants = new HashMap<>(enchants);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	/** What makes two metas equal. */
	protected List<Object> fields() {
		return new ArrayList<>(Arrays.asList(name, lore, flags, enchants));
	}

	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && fields().equals(((ItemMeta) o).fields());
	}

	@Override
	public int hashCode() {
		return fields().hashCode();
	}
}

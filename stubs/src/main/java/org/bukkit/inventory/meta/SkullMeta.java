// Stand-in for the Bukkit server API: a skull's meta, which names whose head it shows.
package org.bukkit.inventory.meta;

import java.util.List;

public class SkullMeta extends ItemMeta {
	private String owner;

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	@Override
	protected List<Object> fields() {
		List<Object> fields = super.fields();
		fields.add(owner);
		return fields;
	}
}

// Stand-in for the Bukkit server API: a player, with the messages sent to them and the menu they have open.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player implements CommandSender {
	private final String name;
	private final List<String> messages = new ArrayList<>();
	private final Inventory inventory = new Inventory(36, "container.inventory", null);
	private final InventoryView crafting = new InventoryView(new Inventory(5, "container.crafting", null), inventory);
	private InventoryView view = crafting;
	private int level;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		// The UUID here is derived only from the name.
		return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	/** The messages not yet read, in the order they were sent. */
	public List<String> getMessages() {
		return messages;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	/**
	 * No InventoryOpenEvent is fired, unlike Bukkit.
	 */
	public void openInventory(Inventory top) {
		closeInventory();
		view = new InventoryView(top, inventory);
	}

	public void closeInventory() {
		if (view == crafting) return;
		Inventory top = view.getTopInventory();
		view = crafting;
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, top));
	}

	/**
	 * Does nothing, unlike Bukkit, which resends the inventory to the client.
	 */
	public void updateInventory() {
	}
}

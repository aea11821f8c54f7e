/*
 * Tests listing an item for sale. Alice picks a stack from her inventory, types a price into the
 * anvil and takes its output, which opens a confirm menu. Only confirming writes a line to the
 * auction file and takes the stack from her. A price that is not a number, a cancel, or dropping
 * the stack first all list nothing.
 */
package de.galnonia.auktionen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.junit.Test;

public class SellTest extends ConsoleTest {
	
	/** Alice takes the anvil's output with the price she typed. */
	static String price(String price) {
		// Alice holds the diamonds in slot 0 and the apples in slot 1; "click bottom 0" picks the
		// diamonds, and "click top 2" takes the anvil's output slot, the third in AnvilSlot order.
		return run("alice join 100", "alice give DIAMOND 3 Funkelstein", "alice give APPLE 2", "alice /ah",
				"alice click bottom 0", "alice type " + price, "alice click top 2");
	}
	
	@Test
	public void confirmListsTheItemAndTakesItFromTheInventory() throws IOException {
		assertTrue(price("Preis:50").contains("alice sees \"Auktionshaus - Item hinzufügen\"\n  0: BARRIER"));
		String out = run("alice click top 8");
		assertTrue(out, out.contains("Item wurde hinzugefügt"));
		// The line holds type, data value, amount, name, lore (empty here), price and the seller's
		// UUID, in that order.
		assertEquals(Arrays.asList("DIAMOND,0,3,Funkelstein,,50," + Bukkit.getOfflinePlayer("alice").getUniqueId()), listings());
		assertFalse(out, out.contains("DIAMOND"));
		// The apples stay in slot 1, so taking the diamonds empties their slot without shifting
		// the rest.
		assertTrue(out, out.contains("inventory 1: APPLE x2"));
	}
	
	@Test
	public void priceThatIsNoNumberAndCancelListNothing() throws IOException {
		// "abc" is no number, so the anvil closes with a message and nothing is listed.
		String out = price("Preis:abc");
		assertTrue(out, out.contains("Ungültige Eingabe") && out.contains("alice sees \"container.crafting\""));
		price("Preis:50");
		// Slot 0 of the confirm menu cancels, and the diamonds stay in slot 0.
		out = run("alice click top 0");
		assertTrue(out, out.contains("Abgebrochen") && out.contains("inventory 0: DIAMOND x3"));
		assertTrue(listings().isEmpty());
	}
	
	@Test
	public void itemDroppedBeforeConfirmIsNotListed() throws IOException {
		price("Preis:50");
		// Dropping the diamonds between pricing and confirming makes the confirm cancel, because
		// alice no longer holds them.
		String out = run("alice drop", "alice click top 8");
		assertTrue(out, out.contains("Abgebrochen"));
		assertTrue(listings().isEmpty());
	}
	
	@Test
	public void fileKeepsCommasBackslashesAndLineBreaks() throws IOException {
		// Commas, backslashes and line breaks in the name and lore must come back field for field,
		// and contains must match the fields exactly, so "a,b" does not match "a,b\".
		AuctionFile.addEntry("STONE", (byte) 1, 2, "a,b\\", "x\ny,\\z", 5, "s");
		assertEquals(Arrays.asList("STONE", "1", "2", "a,b\\", "x\ny,\\z", "5", "s"), Arrays.asList(AuctionFile.getEntries()[0]));
		assertTrue(AuctionFile.contains("STONE", (byte) 1, 2, "a,b\\", "x\ny,\\z", 5, "s"));
		assertFalse(AuctionFile.contains("STONE", (byte) 1, 2, "a,b", "x\ny,\\z", 5, "s"));
	}
}

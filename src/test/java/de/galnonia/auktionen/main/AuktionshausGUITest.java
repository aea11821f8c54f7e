/*
 * Checks, through the console host, how the auction-house menu pages its listings and that it
 * cancels clicks, drags, drops and hopper moves only while it is open. Listings are either written
 * straight into the auction file or made by console lines, and each assertion reads the text the
 * host prints back.
 */
package de.galnonia.auktionen.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.junit.Test;

public class AuktionshausGUITest extends ConsoleTest {
	
	/**
	 * Alice must join first, because the seller field is her UUID, which is looked up from the
	 * joined player; listing i holds i stones priced 5, so a stack's amount shows which listing a
	 * slot holds.
	 */
	private static void writeListings(int count) throws IOException {
		run("alice join 100");
		List<String> lines = new ArrayList<>();
		for (int i = 1; i <= count; i++) lines.add("STONE,0," + i + ",,,5," + Bukkit.getOfflinePlayer("alice").getUniqueId());
		Files.write(AuctionFile.getFile().toPath(), lines);
	}
	
	private static boolean hopperMoveCancelled() {
		// The move starts at whatever top inventory alice has open, which after closing is her
		// crafting grid and not the auction house.
		InventoryMoveItemEvent move = new InventoryMoveItemEvent(Bukkit.getOfflinePlayer("alice").getOpenInventory().getTopInventory());
		Bukkit.getPluginManager().callEvent(move);
		return move.isCancelled();
	}
	
	@Test
	public void pagingShowsOnePagePer36ListingsClampedToThem() throws IOException {
		// With 36 listings per page, 37 listings give two pages, and page 2 holds only listing 37,
		// shown in slot 9 as STONE x37.
		writeListings(37);
		String out = run("alice /ah");
		assertTrue(out, out.contains("  0: SKULL_ITEM x1 \"§6← Seite zurück\"") && out.contains("  4: PAPER x1 \"Seite 1 / 2\""));
		out = run("alice click top 8");
		assertTrue(out, out.contains("\"Seite 2 / 2\"") && out.contains("  9: STONE x37 [") && !out.contains("  10: STONE"));
		// Clicking "next" on the last page keeps page 2, and two "back" clicks from page 2 stop at
		// page 1, so the page stays within 1 and the page count.
		assertTrue(run("alice click top 8").contains("\"Seite 2 / 2\""));
		assertTrue(run("alice click top 0", "alice click top 0").contains("\"Seite 1 / 2\""));
		// Exactly 36 listings still fit on a single page.
		writeListings(36);
		assertTrue(run("alice /ah").contains("\"Seite 1 / 1\""));
	}
	
	@Test
	public void clickDragDropAndHopperMovesAreCancelledOnlyInTheAuctionHouse() {
		run("alice join 100", "alice give APPLE 1", "alice /ah");
		for (String line : new String[] {"alice click top 1", "alice drag", "alice drop"})
			assertTrue(line, run(line).contains("\ncancelled\n"));
		assertTrue(hopperMoveCancelled());
		run("alice close");
		for (String line : new String[] {"alice click bottom 0", "alice drag", "alice drop"})
			assertTrue(line, run(line).contains("\nnot cancelled\n"));
		assertFalse(hopperMoveCancelled());
	}
}

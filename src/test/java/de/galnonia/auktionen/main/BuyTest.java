/*
 * Tests buying a listing: before each test alice lists her three diamonds for 50 and bob opens the
 * auction house with 120. A buy must move the price from buyer to seller, hand over the item and
 * delete exactly one matching file line. It must do none of this when the buyer lacks money or the
 * listing has left the file.
 */
package de.galnonia.auktionen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

public class BuyTest extends ConsoleTest {
	
	@Before
	public void aliceSellsAndBobLooks() {
		SellTest.price("Preis:50");
		run("alice click top 8", "bob join 120", "bob /ah");
	}
	
	@Test
	public void buyPaysTheSellerGivesTheItemAndDeletesTheListing() throws IOException {
		// Slot 9 holds the first listing on page 1, and clicking it opens the buy menu, where slot
		// 8 confirms.
		String out = run("bob click top 9");
		assertTrue(out, out.contains("bob sees \"Auktionshaus - Item kaufen\"\n  0: BARRIER"));
		assertTrue(out, out.contains("  5: GOLD_INGOT x1 \"§aPreis: 50\""));
		out = run("bob click top 8");
		// The price is taken from bob's balance (120 - 50 = 70), and the diamonds keep their name.
		assertTrue(out, out.contains("bob has 70 money\n  inventory 0: DIAMOND x3 \"Funkelstein\"\n"));
		// Alice started with 100 and gets the 50 she asked for.
		assertTrue(run("alice close").contains("alice has 150 money"));
		assertTrue(listings().isEmpty());
	}
	
	@Test
	public void tooLittleMoneyAndListingGoneBuyNothing() throws IOException {
		// Carol's 10 is below the price of 50, so she gets a message and is put back in her plain
		// crafting view.
		String out = run("carol join 10", "carol /ah", "carol click top 9");
		assertTrue(out, out.contains("Nicht genügend Geld") && out.contains("carol sees \"container.crafting\""));
		run("bob click top 9");
		// Emptying the file after the buy menu opens means the confirm must check the file again,
		// and it then leaves both balances unchanged.
		Files.write(AuctionFile.getFile().toPath(), Collections.<String>emptyList());
		out = run("bob click top 8");
		assertTrue(out, out.contains("Item nicht mehr im Angebot") && out.contains("bob has 120 money\n"));
		assertTrue(run("alice close").contains("alice has 100 money"));
	}
	
	@Test
	public void buyDeletesOnlyTheFirstOfTwoEqualListings() throws IOException {
		// With two identical lines, one purchase must remove only one of them.
		String line = listings().get(0);
		Files.write(AuctionFile.getFile().toPath(), Arrays.asList(line, line));
		run("bob click top 9", "bob click top 8");
		assertEquals(Arrays.asList(line), listings());
	}
}

/*
 * Checks that enabling the plug-in creates the auction file and that /ah opens page 1 of 1 with
 * the player's balance in slot 45.
 */
package de.galnonia.auktionen.main;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainTest extends ConsoleTest {
	
	@Test
	public void enableCreatesTheFileAndAhOpensPageOne() {
		assertTrue(AuctionFile.getFile().exists());
		String out = run("alice join 100", "alice /ah");
		assertTrue(out, out.contains("alice sees \"Auktionshaus\"\n"));
		assertTrue(out, out.contains("  4: PAPER x1 \"Seite 1 / 1\""));
		assertTrue(out, out.contains("  45: EMERALD x1 \"§aGeld: 100\""));
	}
}

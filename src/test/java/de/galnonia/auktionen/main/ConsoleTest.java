package de.galnonia.auktionen.main;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;

import stubs.Console;

/** Each test starts the plug-in in the console host with no auctions.yml. */
public abstract class ConsoleTest {
	
	@Before
	public void start() throws Exception {
		// Deleted before the host starts, so each test begins with no listings.
		Files.deleteIfExists(Paths.get("target/plugins/Auktionshaus/auctions.yml"));
		Console.start(new File("target/plugins"));
	}
	
	/** Runs the console lines and returns what the last one prints. */
	protected static String run(String... lines) {
		String out = "";
		// Output of earlier lines is dropped.
		for (String line : lines) out = Console.run(line);
		return out;
	}
	
	protected static List<String> listings() throws IOException {
		return Files.readAllLines(AuctionFile.getFile().toPath());
	}
}

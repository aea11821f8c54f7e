package de.galnonia.auktionen.main;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
* Hier wird das Auktions-FIle bearbeitet.
* 
* @category Auktionen
* @see AuktionshausGUI#open(Player, int)
* @see BuyItemGUI#open(Player, ItemStack, int)
*/
public class AuctionFile {
	/**
	 * The path is resolved once when the class loads, so the plugin's data folder must be known
	 * before any method here is first used.
	 */
	private static File auctionFile = new File (Main.getPlugin().getDataFolder().getPath(), "auctions.yml");
	
	public static File getFile() {
		return auctionFile;
	}
	
	/**
	 * Erzeugt das auctions.yml für die Verwaltung der Items und Eintragungen, wenn noch keins vorhanden ist.
	 * 
	 * @throws IOException Bei der Eintragung ans auctions.yml wird eine Exception ausgeworfen, wenn dieses nicht verwendet werden kann
	 */
	public static void create() throws IOException {
		if (!Main.getPlugin().getDataFolder().exists()) Main.getPlugin().getDataFolder().mkdir();
		if (!auctionFile.exists()) auctionFile.createNewFile();
	}
	
	/**
	 * Reverses splitLine: backslash is escaped first so the escapes added for commas and line
	 * breaks are not doubled. A null value becomes the text "null".
	 */
	private static String escape(String value) {
		return String.valueOf(value).replace("\\", "\\\\").replace(",", "\\,").replace("\n", "\\n").replace("\r", "\\r");
	}
	
	/**
	 * Splits on unescaped commas only. A trailing lone backslash is kept as a literal character;
	 * an empty line yields one empty field.
	 */
	private static String[] splitLine(String line) {
		List<String> fields = new ArrayList<>();
		StringBuilder field = new StringBuilder();
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '\\' && i + 1 < line.length()) {
				char n = line.charAt(++i);
				field.append(n == 'n' ? '\n' : n == 'r' ? '\r' : n);
			} else if (c == ',') {
				fields.add(field.toString());
				field.setLength(0);
			} else {
				field.append(c);
			}
		}
		fields.add(field.toString());
		return fields.toArray(new String[0]);
	}
	
	public static boolean contains (String material, byte data, int count, String name, String lore, int price, String seller) throws FileNotFoundException {
		Scanner s = new Scanner(auctionFile);
		while (s.hasNextLine()) {
			String line = s.nextLine();
			// This is a prefix match, so an entry whose seller text begins with the given seller
			// also counts as a match.
			if (line.startsWith(material + ","
				+ data + ","
				+ count + "," 
				+ escape(name) + "," 
				+ escape(lore) + "," 
				+ price + "," 
				+ seller)) {
				s.close();
				return true;
			}
		}
		s.close();
		return false;
	}
	
	/**
	 * Hängt einen neuen Eintrag an das auctions.yml an und erzeugt die Datei, wenn noch keine vorhanden ist.
	 * 
	 * @throws IOException Bei der Eintragung ans auctions.yml wird eine Exception ausgeworfen, wenn dieses nicht verwendet werden kann
	 */
	public static void addEntry (String material, byte data, int count, String name, String lore, int price, String seller) throws IOException {
		if (!auctionFile.exists()) auctionFile.createNewFile();
		Scanner s = new Scanner(auctionFile);
		String file = "";
		while (s.hasNextLine()) {
			String line = s.nextLine();
			file += line + "\n";
		}
		s.close();
		// The file is rewritten in full with the old lines followed by the new one, not opened in
		// append mode.
		BufferedWriter write = new BufferedWriter(new FileWriter(auctionFile));
		if (!file.isEmpty()) write.write(file);
		write.write(material + ","
					+ data + ","
					+ count + "," 
					+ escape(name) + "," 
					+ escape(lore) + "," 
					+ price + "," 
					+ seller + "\n");
		write.close();
	}
	
	
	/**
	 * Only the first matching line is dropped, so identical duplicate listings are removed one at
	 * a time. All other lines, empty ones included, are written back.
	 */
	public static void delEntry (String material, byte data, int count, String name, String lore, int price, String seller) throws IOException {
		if (!auctionFile.exists()) auctionFile.createNewFile();
		Scanner s = new Scanner(auctionFile);
		String file = "";
		boolean removed = false;
		while (s.hasNextLine()) {
			String line = s.nextLine();
			if (line.startsWith(material + ","
					+ data + ","
					+ count + "," 
					+ escape(name) + "," 
					+ escape(lore) + "," 
					+ price + "," 
					+ seller)) {
				if (!removed) {
					removed = true;
					continue;
				}
			}
			file += line + "\n";
		}
		s.close();
		BufferedWriter write = new BufferedWriter(new FileWriter(auctionFile));
		write.write(file);
		write.close();
	}
	
	public static String[][] getEntries() {
		// The capacity starts at 960 rows and doubles when the file holds more. Unused rows keep
		// null fields, and callers count entries by checking field 0 for null.
		String[][] entries = new String[960][7];
		int i = 0;
		try {
			Scanner s = new Scanner(auctionFile);
			while (s.hasNextLine()) {
				String line = s.nextLine();
				if (!line.isEmpty()) {
					if (i == entries.length) {
						String[][] more = new String[i * 2][7];
						System.arraycopy(entries, 0, more, 0, i);
						entries = more;
					}
					entries[i] = splitLine(line);
					i++;
				}
			}
			s.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return entries;
	}
}

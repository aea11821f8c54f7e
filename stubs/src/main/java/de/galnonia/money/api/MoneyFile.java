// Stand-in for the money plug-in: balances by player UUID, held in memory.
package de.galnonia.money.api;

import java.util.HashMap;
import java.util.Map;

public class MoneyFile {
	private static final Map<String, Long> money = new HashMap<>();

	public static long getMoney(String uuid) {
		Long balance = money.get(uuid);
		return balance == null ? 0 : balance;
	}

	public static void setMoney(String uuid, long balance) {
		money.put(uuid, balance);
	}
}

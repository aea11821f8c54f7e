// Stand-in for the Bukkit server API: kinds of skull, whose order gives the skull item's data value.
package org.bukkit;

public enum SkullType {
	SKELETON, WITHER, ZOMBIE, PLAYER
}

// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-in calls. Not Bukkit.
package org.bukkit;

/** In 1.8 order: the ordinal is a skull item's data value (PLAYER is 3). */
public enum SkullType {
	SKELETON, WITHER, ZOMBIE, PLAYER, CREEPER
}

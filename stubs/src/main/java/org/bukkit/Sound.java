// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-in calls. Not Bukkit.
package org.bukkit;

public enum Sound {
	ANVIL_LAND, CLICK, LEVEL_UP, ORB_PICKUP
}

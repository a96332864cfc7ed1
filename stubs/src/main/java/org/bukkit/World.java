// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-in calls. Not Bukkit.
package org.bukkit;

public interface World {
	/** Heard by the players near the location. */
	void playSound(Location location, Sound sound, float volume, float pitch);
}

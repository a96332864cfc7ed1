// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-in calls. Not Bukkit.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	/** The account name. */
	String getName();

	/** The name shown in chat; other plug-ins may set it. */
	String getDisplayName();

	void sendTitle(String title, String subtitle);

	World getWorld();

	Location getLocation();

	boolean teleport(Location location);

	boolean isOnline();
}

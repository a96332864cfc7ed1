// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-in calls. Not Bukkit.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** The host program; the stand-in's is servidor.Servidor. */
public interface Server {
	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	CommandSender getConsoleSender();

	Collection<? extends Player> getOnlinePlayers();

	/** Null when no online player has that name (any case). */
	Player getPlayerExact(String name);

	Inventory createInventory(InventoryHolder owner, int size, String title);
}

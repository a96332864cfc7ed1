// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-in calls. Not Bukkit.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

public interface HumanEntity {
	/** Closes the inventory open before, if any. */
	void openInventory(Inventory inventory);

	void closeInventory();
}

// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-in calls. Not Bukkit.
package org.bukkit.inventory;

public interface Inventory {
	String getTitle();

	int getSize();

	/** Null for an empty slot. */
	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	/** Each item goes to the first empty slot. */
	void addItem(ItemStack... items);

	/** Removes every stack of the material with this id (a material id, not a slot). */
	void remove(int materialId);
}

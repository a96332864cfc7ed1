// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-in calls. Not Bukkit.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta extends Cloneable {
	/** Null when none is set. */
	String getDisplayName();

	void setDisplayName(String name);

	/** A copy, or null when none is set. */
	List<String> getLore();

	void setLore(List<String> lore);

	ItemMeta clone();
}

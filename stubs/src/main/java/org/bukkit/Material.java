// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-in calls. Not Bukkit.
package org.bukkit;

/** Materials the plug-in and its shipped duvidasFrequentes/config.yml name, with their 1.8 ids. */
public enum Material {
	AIR(0), WOOL(35), STAINED_GLASS_PANE(160), ARROW(262), PAPER(339), BOOK(340), ENDER_PEARL(368), SKULL_ITEM(397), NAME_TAG(421);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/** Null for an id that no constant here has. */
	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}

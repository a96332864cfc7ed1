// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-in calls. Not Bukkit.
package org.bukkit.event;

/** Its @EventHandler methods get the events that PluginManager.registerEvents registers them for. */
public interface Listener {
}

// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-in calls. Not Bukkit.
package org.bukkit.command;

public abstract class Command {
	private final String name;
	private final String usage;

	protected Command(String name, String usage) {
		this.name = name;
		this.usage = usage != null ? usage : "/" + name;
	}

	/** The name as plugin.yml declares it. */
	public String getName() {
		return name;
	}

	/** "/name" when plugin.yml gives no usage, as in Bukkit. */
	public String getUsage() {
		return usage;
	}

	public abstract boolean execute(CommandSender sender, String label, String[] args);
}

// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-in calls. Not Bukkit.
package org.bukkit.command;

/** A command that plugin.yml declares. */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it returns false, sends the usage, unless it is empty. */
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean ok = executor != null && executor.onCommand(sender, this, label, args);
		if (!ok && !getUsage().isEmpty()) {
			for (String linha : getUsage().replace("<command>", label).split("\n")) {
				sender.sendMessage(linha);
			}
		}
		return ok;
	}
}

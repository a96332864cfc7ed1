// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-in calls. Not Bukkit.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/** A plug-in's main class. JavaPluginLoader creates it from a jar and hands it its description. */
public abstract class JavaPlugin {
	private Server server;
	private JarFile jar;
	private File dataFolder;
	private final Map<String, PluginCommand> comandos = new LinkedHashMap<>();
	private FileConfiguration config;

	final void init(Server server, JarFile jar, ConfigurationSection descricao) {
		this.server = server;
		this.jar = jar;
		this.dataFolder = new File("plugins", descricao.getString("name"));
		ConfigurationSection cmds = descricao.getConfigurationSection("commands");
		if (cmds != null) {
			for (String nome : cmds.getKeys(false)) {
				comandos.put(nome.toLowerCase(), new PluginCommand(nome, cmds.getString(nome + ".usage")));
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	/** plugins/<name in plugin.yml>/ */
	public File getDataFolder() {
		return dataFolder;
	}

	/** The command plugin.yml declares under this name (any case), or null. */
	public PluginCommand getCommand(String name) {
		return comandos.get(name.toLowerCase());
	}

	/** The data folder's config.yml, read on the first call. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveDefaultConfig() {
		if (!new File(dataFolder, "config.yml").exists()) {
			saveResource("config.yml", false);
		}
	}

	/** Copies the jar's resource at this path into the data folder, keeping an existing file unless replace. */
	public void saveResource(String resourcePath, boolean replace) {
		JarEntry entrada = jar.getJarEntry(resourcePath.replace('\\', '/'));
		if (entrada == null) {
			throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + jar.getName());
		}
		File destino = new File(dataFolder, resourcePath);
		if (destino.exists() && !replace) {
			System.err.println("Could not save " + destino + ": it already exists");
			return;
		}
		destino.getParentFile().mkdirs();
		try (InputStream in = jar.getInputStream(entrada)) {
			Files.copy(in, destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

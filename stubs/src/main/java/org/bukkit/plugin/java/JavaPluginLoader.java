// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-in calls. Not Bukkit.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.bukkit.Server;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public final class JavaPluginLoader {
	private JavaPluginLoader() {
	}

	/** Reads plugin.yml from the jar and creates its main class through a class loader on the jar. */
	public static JavaPlugin loadPlugin(File file, Server server) throws Exception {
		JarFile jar = new JarFile(file);
		JarEntry entrada = jar.getJarEntry("plugin.yml");
		if (entrada == null) {
			throw new IllegalArgumentException(file + " does not contain plugin.yml");
		}
		ConfigurationSection descricao = YamlConfiguration.loadConfiguration(new InputStreamReader(jar.getInputStream(entrada), StandardCharsets.UTF_8));
		ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPlugin.class.getClassLoader());
		JavaPlugin plugin = (JavaPlugin) Class.forName(descricao.getString("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(server, jar, descricao);
		return plugin;
	}
}

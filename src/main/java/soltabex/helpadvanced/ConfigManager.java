/*
 * Keeps one YAML file from the plugin's data folder in memory. The constructor copies the bundled
 * resource out when the file is missing, getConfig loads and caches it on first call, save writes
 * that cache back and reload replaces it with a fresh read of the file.
 */
package soltabex.helpadvanced;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigManager {
	private JavaPlugin plugin;
	private File file = null;
	private String name;
	private FileConfiguration fileConfiguration = null;
	
	public ConfigManager(JavaPlugin plugin, String name) {
		this.plugin = plugin;
		this.name = name;
       File fileVerifica = new File(plugin.getDataFolder(), name);
        if(!fileVerifica.exists()){
        	// false never replaces an existing file, so edits made on disk survive restarts.
        	plugin.saveResource(name, false);
        }
        this.file = fileVerifica;
	}
	public FileConfiguration getConfig(){
		if (this.fileConfiguration == null) {
			this.file = new File(this.plugin.getDataFolder(), this.name);
			this.fileConfiguration = YamlConfiguration.loadConfiguration(this.file);
		}
		return this.fileConfiguration;
	}
	
	public void save(){
		try{
			// A failed write is printed with its cause; the caller goes on.
			getConfig().save(file);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void reload(){
		this.file = new File(this.plugin.getDataFolder(), this.name);
		this.fileConfiguration = YamlConfiguration.loadConfiguration(this.file);
	}
	
	public void saveDefaultConfig() {
	    this.plugin.saveResource(this.name, true);
	}
}

/*
 * Plugin entry point: onEnable stores the instance, opens the three YAML stores and writes the
 * default config, then registers the command executors and listeners that read those static
 * fields. A chat listener here rereads the helper list on every message and puts the configured
 * prefix before the chat format when the speaker has the most answered doubts.
 */
package soltabex.helpadvanced;

import java.util.ArrayList;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	public static JavaPlugin instance;
	public static ConfigManager mensagens;
	public static ConfigManager listaTopAjudantes;
	public static ConfigManager configTopAjudantes;

    /**
     * Ordered by answered count, lowest first; callers sort and then reverse to get the highest
     * first.
     */
    class ajudante implements Comparable<ajudante>{
        private Integer duvidasResolvidas;
        private String nomeJogador;

        public ajudante(Integer duvidasResolvidas, String nomeJogador){
            this.duvidasResolvidas = duvidasResolvidas;
            this.nomeJogador = nomeJogador;
        }

        public Integer getDuvidasResolvidas(){
            return this.duvidasResolvidas;
        }

        public String getNomeJogador(){
            return this.nomeJogador;
        }

        public int compareTo(ajudante o) {
            return getDuvidasResolvidas().compareTo(o.getDuvidasResolvidas());
        }

    }
 	public void onEnable() {
 		// Must run before the command classes are created below, because their static fields copy
 		// instance and these stores when each class first loads.
 		instance = this;//Guarda a instancia do plugin para pegar as configuracoes
 		this.mensagens = new ConfigManager(instance, "comandos/mensagens.yml");
 		this.listaTopAjudantes = new ConfigManager(instance, "topAjudantes/list.yml");
 		this.configTopAjudantes = new ConfigManager(instance, "topAjudantes/config.yml");
 		// Copies config.yml if absent; ComandosBasicos reads allComandsDelay from it for its
 		// cooldowns.
 		saveDefaultConfig();
 		new ConfigManager(instance, "duvidasFrequentes/template.yml");//Cria o template das duvidas frequentes se ainda nao existir
        // Separate instances: this one only handles /duvida and the next only /responder, so each
        // cooldown list is filled by one command, while the pending list is static and shared.
        getCommand("duvida").setExecutor(new ComandosBasicos());//Comando registrado
        getCommand("responder").setExecutor(new ComandosBasicos());//Comando registrado
        getCommand("duvidas").setExecutor(new ComandoDuvidas());//Comando registrado
        getCommand("topAjudantes").setExecutor(new topAjudantes());//Comando registrado
        getServer().getPluginManager().registerEvents(this,this);//Registrando os eventos deste plugin

        Bukkit.getPluginManager().registerEvents(new ComandoDuvidas(), this);//Registrando os eventos deste plugin
		Bukkit.getPluginManager().registerEvents(new topAjudantes(), this);//Registrando os eventos deste plugin

        Bukkit.getConsoleSender().sendMessage("§b [HelpAdvanded-DV] §a Iniciado com sucesso!");
 	}
 	public void onDisable() {
 		Bukkit.getConsoleSender().sendMessage("§b [HelpAdvanded-DV] §c Finalizado com sucesso!");
 	}

     /**
      * Example: players a: 3 and b: 5 sort to [a, b] and reverse to [b, a], so only "b" gives
      * true; with no players section the list stays empty and the answer is false. With equal
      * counts the stable sort plus reverse makes the tied key that comes last from getKeys the
      * winner.
      */
     public Boolean getPlayerIsTOPHelper(String nomeJogador){//Retorna "true" apenas se o nomeJogador for o TOP 1
         Boolean ret = false;
         ArrayList<ajudante> topAjudantes = new ArrayList<ajudante>();

         if(listaTopAjudantes.getConfig().getConfigurationSection("players") != null){
             for(String key : listaTopAjudantes.getConfig().getConfigurationSection("players").getKeys(false)){//Percorre todos os ajudantes da lista
                 Integer duvidasResolvidas = listaTopAjudantes.getConfig().getInt("players."+key);
                 topAjudantes.add(new ajudante(duvidasResolvidas, key));
             }
         }

         if(topAjudantes.size() > 0) {
             Collections.sort(topAjudantes);
             Collections.reverse(topAjudantes);
             ajudante top1 = topAjudantes.get(0);
             ret = top1.getNomeJogador().equals(nomeJogador);
         }
         return ret;
     }

     @EventHandler
     public void sendMessage(AsyncPlayerChatEvent e){
         if(getPlayerIsTOPHelper(e.getPlayer().getDisplayName())){//Se o jogador for o TOP 1 dos ajudantes
             // Matched by display name, the same key the answer command stores counts under; the
             // prefix goes in front of the existing format, so its placeholders still work.
             e.setFormat(configTopAjudantes.getConfig().getString("prefixTOPHelper").replace('&', '§') + e.getFormat());
         }
     }
}

package soltabex.helpadvanced;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

/**
 * Handles /duvida and /responder. Main registers a separate instance for each command, so each
 * command has its own cooldown list.
 */
public class ComandosBasicos implements CommandExecutor, Listener{
	
	/**
	 * Shared by every instance. A new doubt's number is one more than the highest number in this
	 * list when it is created.
	 */
	public static ArrayList<Duvida> duvidasList = new ArrayList<Duvida>();//Esta lista vai conter todas as duvidas que forem sendo requeridas "Cada duvida-> 1 objeto"
	
	private ArrayList<Player> cdDuvida = new ArrayList<Player>();//Cooldown quando vc manda uma duvida
	private ArrayList<Player> cdResposta = new ArrayList<Player>();//Cooldown quando vc responde uma duvida
	
	//Objetos para pegar o plugin e as mensagens dos arquivos de configuracao
	private static Main m = (Main) Main.instance;
	private static ConfigManager mensagens = Main.mensagens;
    public static ConfigManager listaTopAjudantes = Main.listaTopAjudantes;
	
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	if (!(sender instanceof Player)){//Se n for jogador
    		sender.sendMessage("§c Apenas para Jogadores");
    		return true;
    	}
	    Player psender = (Player) sender;//psender eh o player que enviou o comando
	    if (cmd.getName().equalsIgnoreCase("duvida")){//================================DUVIDA====================================
			if (psender.hasPermission("helpadvanced-dv.staff")){//Se o player for staff, vai dizer que o comando é apenas pra usuarios normais
			    psender.sendMessage(mensagens.getConfig().getString("textOnlyOrdinaryPlayers").replace('&', '§'));
			    return true;
			}
			if (cdDuvida.contains(psender)){//Se o player esta em cooldown, envia a mensagem que o cooldown nao terminou
			    psender.sendMessage(mensagens.getConfig().getString("textWaitAFewSeconds").replace('&', '§'));
			    return true;
			}
			if (!ComandoDuvidas.duvidasServidorOn){//Se as duvidas estiver desativadas dps ele envia a mensagem
			    psender.sendMessage(mensagens.getConfig().getString("disableDoubts").replace('&', '§'));
			    return true;
			}
			if (args.length == 0){//Se n foi escrita a duvida
			    psender.sendMessage(mensagens.getConfig().getString("doubtWrongArgs").replace('&', '§'));
			    return true;
			}
			// Each call adds at most one doubt, so the list stops at 54, the slot count of a
			// six-row chest (6 x 9).
			if (duvidasList.size() == 54){//Se atingiu o limite máximo de duvidas
			    psender.sendMessage(mensagens.getConfig().getString("doubtLimitDoubtText").replace('&', '§'));
			    return true;
			}
			//Junta todas as palavras da duvida e objetiza a duvida
			String question= ""; 
			// Each word gets a leading space, so ["how","do"] becomes " how do". The staff
			// messages below add no space of their own.
			for (String arg : args) {
				question += " " + arg;
			}
			// Built before the add below, so its number is one more than the highest pending one.
			// With doubts 2 and 5 pending the new one is "6".
			Duvida objDuvida = new Duvida(question, psender.getName());//Objeto da duvida com o seu numero
			for (Player pstaff : Bukkit.getOnlinePlayers()) {//Enviando mensagem para as staffs que neste momento estao online
				if (pstaff.hasPermission("helpadvanced-dv.staff")) {
					if (!ComandoDuvidas.arrayDisableDuvidas.contains(pstaff)) {//Se a staff nao esta des-ativando as suas duvidas
						//=========================Mensagem para staff============================================
						tocarSound(pstaff, Sound.ANVIL_LAND);//--Toca um som para a staff
					    pstaff.sendTitle("§6 Nova dúvida!", "§a Responda em /duvidas!");//sendTitle avisando a staff da nova duvida
					    pstaff.sendMessage("§6==================== [ Dúvida ]====================");
					    pstaff.sendMessage("§6 N.º da Dúvida:" + objDuvida.getNrDuvida());
					    pstaff.sendMessage("§6 Nome: " + psender.getDisplayName());
					    pstaff.sendMessage("§6 Dúvida :" + question);
					    pstaff.sendMessage("§6 Utilize : /responder " + objDuvida.getNrDuvida() + " <resposta>");
					    pstaff.sendMessage("§6==================== [ Dúvida]====================");
						//=========================Mensagem para staff============================================
					}
				}
			}
		    duvidasList.add(objDuvida);
			psender.sendMessage(mensagens.getConfig().getString("doubtRegistrationMessage").replace('&', '§'));
			tocarSound(psender, Sound.LEVEL_UP);//toca o som que ocorre quando vc sobe de level
			//--Adiciona o player no cooldown
			if(!cdDuvida.contains(psender)){//se o player n estiver em cd
				cdDuvida.add(psender);
			}
			// The config value is in seconds and the scheduler counts ticks (20 per second), so 5
			// gives 100 ticks. The removal runs on the main thread.
			Bukkit.getScheduler().scheduleSyncDelayedTask(m, new Runnable() {
				public void run() {
					cdDuvida.remove(psender);
				}
			}, m.getConfig().getInt("allComandsDelay")*20);
			//--Adiciona o player no cooldown
			return true;
	    }
		
	    if (cmd.getName().equalsIgnoreCase("responder")){//================================RESPONDER====================================
			if (!psender.hasPermission("helpadvanced-dv.staff")){//se o jogador n tiver permissao de staff
				psender.sendMessage(mensagens.getConfig().getString("notHasPermission").replace('&', '§'));
				return true;
			}
			if (cdResposta.contains(psender)){//se o player ja estiver em cd
			    psender.sendMessage(mensagens.getConfig().getString("textWaitAFewSeconds").replace('&', '§'));
			    return true;
			}
			if(args.length< 2){//Se n for passado o numero da duvida e a resposta
			    psender.sendMessage(mensagens.getConfig().getString("answerWrongArgs").replace('&', '§'));
			    return true;
			}
			// Digits only, so "-1" and "1.5" are rejected here.
			if (!StringUtils.isNumeric(args[0])) {//Se o argumento 1 n for um numero
			    psender.sendMessage(mensagens.getConfig().getString("answerNotANumber").replace('&', '§'));
			    return true;
			}	
			Duvida duvida = getDuvidaInList(Integer.parseInt(args[0]));//Recebe o ID da duvida e pega o objeto "Duvida" se tiver na lista
			if(duvida == null) {//Se o ID n estiver na lista
			    psender.sendMessage(mensagens.getConfig().getString("answerNotFound").replace('&', '§'));
			    return true;
			}
			Player presp = Bukkit.getPlayerExact(duvida.getNomeJogador());//Verificar online presp é o player que pediu ajuda
			if(presp == null){//Se o player deslogou antes de receber a sua resposta
			    psender.sendMessage(mensagens.getConfig().getString("playerOffline").replace('&', '§'));
			    return true;
			}
			//Recebe os argumentos e gera a resposta
			String answer = "";
			// Skips the doubt number and joins the rest. "/responder 3 use /spawn" gives " use
			// /spawn".
			boolean privez = true;
			for (String arg : args) {
			    if(privez) {
			    	// This is a reference comparison. It matches on the first pass because the
			    	// loop walks the same array, and the flag then routes every later word to the
			    	// else branch.
			    	if(arg == args[0]) {//se e o primeiro argumento (numero da duvida)
			    		privez = false;
			    	}else {
			    		answer += " "+ arg;
			    	}
			    }else {
			    	answer += " "+ arg;
			    }
			}
			//=========================Mensagem para o player============================================
			presp.sendTitle(mensagens.getConfig().getString("answerDoubtAnswered").replace('&', '§'), "");//sendTitle Mostrando que a sua duvida foi solucionada para o player 
			tocarSound(presp, Sound.ANVIL_LAND);//Toca um som para o player
			presp.sendMessage("§6==================== [ Resposta ]====================");
			presp.sendMessage("§6 N.º da Dúvida:" + duvida.getNrDuvida());
			presp.sendMessage("§6 Staff: " + psender.getDisplayName());
			presp.sendMessage("§6 Resposta:" + answer);
			presp.sendMessage("§6==================== [ Resposta ]====================");
			//=========================Mensagem para o player============================================
			duvidasList.remove(duvida);//Remove a duvida da lista quando a mesma ja foi solucionada
			// Counted under the staff display name. Main.getPlayerIsTOPHelper compares chat
			// display names against these keys.
			addDuvidaSolucionada(psender.getDisplayName());//adiciona +1 duvida para o ajudante
			psender.sendMessage(mensagens.getConfig().getString("answerDoubtSend").replace('&', '§'));//Envia uma mensagem para a staff
			psender.getWorld().playSound(psender.getLocation(), Sound.LEVEL_UP, 1, 1);//toca o som que ocorre quando vc sobe de level
			//--Adiciona o player no cooldown
			if(!cdResposta.contains(psender)) {//se o psender n estiver em cd
				cdResposta.add(psender);
			}
			Bukkit.getScheduler().scheduleSyncDelayedTask(m, new Runnable() {
				public void run() {
					cdResposta.remove(psender);
				}
			}, m.getConfig().getInt("allComandsDelay")*20);
			//--Adiciona o player no cooldown
			return true;
	    }
	    return false;
    }
    
    /**
     * Played at the player's location in the world, so nearby players hear it too. Volume and
     * pitch are both 1.
     */
    public static void tocarSound(Player p, Sound s) {
       	p.getWorld().playSound(p.getLocation(), s, 1, 1);
    }

    /**
     * Numbers are stored as String, so the comparison is on text. Returns null if nothing matches.
     */
    public static Duvida getDuvidaInList(Integer nrDuvida) {//Verificar se tem uma duvida da lista igual ao nr da duvida passado no argumento
        Duvida ret = null;
    	for (Duvida dv : duvidasList) {
    		if(dv.getNrDuvida().equals(nrDuvida.toString())) {
    			ret = dv;
    		}
    	}
    	return ret;
    }
    
    /**
     * Rounds up to whole rows of 9, with at least one row. Examples: 0 -> 9, 10 -> 18, 54 -> 54.
     */
    public static Integer getBauLength(Integer lgt) {//definir o tamanho do inventario (multiplo de 9) para a lista de duvidas
    	Integer div = Math.round(lgt/9);
    	Integer res = lgt%9;
    	if(res > 0) {
        	div += 1;//forcando o inventario a ficar do tamanho correto
    	}
    	if(div == 0) {
    		div = 1;
    	}
    	return div*9;
    }
    
    /**
     * The first lore line must contain a colon followed by the number, e.g. "X: 12" -> 12.
     * Otherwise it throws.
     */
    public static Integer getNrDuvidaByLore(List<String> lore) {//pegar o numero da duvida baseado no lore do item
    	String strNrDuvida = lore.get(0);
    	String[] parts = strNrDuvida.split(":");
    	return Integer.parseInt(parts[1].trim());
    }
    
    /**
     * Returns the last space-separated word of the first lore line, the same line the number is
     * read from.
     */
    public static String getNomeJogadorByLore(List<String> lore) {//pegar o nome do jogador baseado no lore do item
    	String strNomeJogador = lore.get(0);
    	String[] parts = strNomeJogador.split(" ");
    	return parts[parts.length-1].trim();
    }
	
    public static void addDuvidaSolucionada(String nomeAjudante) {//adiciona uma duvida a mais para o helper no arquivo topAjudantes/list.yml
        // getInt gives 0 for a missing key, so a helper's first answer stores 1.
        Integer duvidasResolvidas = listaTopAjudantes.getConfig().getInt("players."+nomeAjudante);
        if(duvidasResolvidas != null) {
            duvidasResolvidas += 1;
            listaTopAjudantes.getConfig().set("players."+nomeAjudante, duvidasResolvidas);
        }else {
            listaTopAjudantes.getConfig().set("players."+nomeAjudante, 1);
        }
        // save prints any error. The reload then rereads whatever is on disk.
        listaTopAjudantes.save();
        listaTopAjudantes.reload();
    }
}

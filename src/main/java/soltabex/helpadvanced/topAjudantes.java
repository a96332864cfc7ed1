/*
 * Shows the helper ranking as a 54-slot chest menu when /topAjudantes is used and the config
 * enables it. openTopAjudantes reads every name and count from the players section of list.yml and
 * sorts them highest first. It fills a glass header with the leader's head in slot 4, up to seven
 * heads in fixed slots, and a glass footer with a close arrow in slot 49. The click listener
 * recognises the menu only by its title, blocks every click in it and closes it when the arrow is
 * clicked.
 */
package soltabex.helpadvanced;

import java.util.ArrayList;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class topAjudantes implements CommandExecutor, Listener{

    /**
     * Same ordering as the class in Main: ascending by count, so sort then reverse gives rank 1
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

    /**
     * Copied from Main when this class first loads, which is the new topAjudantes() in onEnable
     * after those stores are created.
     */
    private static ConfigManager configTopAjudantes = Main.configTopAjudantes;
    private static ConfigManager listaTopAjudantes = Main.listaTopAjudantes;

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)){//Se n for jogador
            sender.sendMessage("§c Apenas para Jogadores");
            return true;
        }
        Player psender = (Player) sender;//psender eh o player que enviou o comando
        if (cmd.getName().equalsIgnoreCase("topAjudantes")) {
            // A missing key reads as false, so the menu stays off unless the config turns it on.
            if(!configTopAjudantes.getConfig().getBoolean("enableTopHelpers")){
                psender.sendMessage(configTopAjudantes.getConfig().getString("textDisableTopHelpers").replace('&', '§'));
                return true;
            }
            openTopAjudantes(psender);
            return true;
        }
    	return false;
	}

	public void openTopAjudantes(Player p){
        ArrayList<ajudante> topAjudantes1 = new ArrayList<ajudante>();

        if(listaTopAjudantes.getConfig().getConfigurationSection("players") != null){
            for(String key : listaTopAjudantes.getConfig().getConfigurationSection("players").getKeys(false)){//Percorre todos os ajudantes da lista
                Integer duvidasResolvidas = listaTopAjudantes.getConfig().getInt("players."+key);
                topAjudantes1.add(new ajudante(duvidasResolvidas, key));
            }
        }

        // With no players section, or an empty one, the player gets textEmptyList and no menu
        // opens.
        if(topAjudantes1.size() > 0){
            Collections.sort(topAjudantes1);
            Collections.reverse(topAjudantes1);
            // The click handler below finds this menu only by this exact title.
            Inventory inv = Bukkit.createInventory(null, 54, "§8 TOP Ajudantes");

            // The leader also gets slot 19 from the loop below, so rank 1 appears twice.
            createHeader(inv, topAjudantes1.get(0));

            for (int i = 0; i< topAjudantes1.size(); i++) {
                // Only indexes 0 to 6 pass, matching the seven slots getSlot knows; shown
                // positions are i+1, so 1 to 7.
                if(i > 6){//Limitar para mostrar apenas os 7 melhores
                    break;
                }
                createSkullAjudante(topAjudantes1.get(i), inv, i+1, getSlot(i));
            }

            // Type 1 names the arrow "§6 Fechar", the one name the click handler acts on.
            createFooter(inv, 1);

            p.openInventory(inv);
        }else {
            p.sendMessage(configTopAjudantes.getConfig().getString("textEmptyList").replace('&', '§'));
        }
    }

    /**
     * For position 2 and name x the title reads "§6 2°, x", and the second lore line shows x's
     * answered count.
     */
    public static void createSkullAjudante(ajudante ajd, Inventory inv, Integer position, Integer slot){
        // The durability value picks the player-head variant of the skull item.
        ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
        SkullMeta sk = (SkullMeta) item.getItemMeta();
        sk.setOwner(ajd.getNomeJogador());
        ArrayList<String> lore = new ArrayList<String>();
        lore.add(" ");
        lore.add("§a Dúvidas respondidas: §e" + ajd.getDuvidasResolvidas());
        lore.add(" ");
        lore.add(" ");
        // SkullMeta is an ItemMeta, so lore and name go on the same object that already holds the
        // owner.
        ItemMeta meta = sk;
        meta.setLore(lore);
        meta.setDisplayName("§6 " + position + "°, " + ajd.getNomeJogador());

        item.setItemMeta(meta);
        inv.setItem(slot, item);
    }

    /**
     * Rank index 0 to 3 fills every other column of row three (19, 21, 23, 25) and 4 to 6 the
     * middle of row four (29, 31, 33); any other index gives 0, a header slot.
     */
    public static Integer getSlot(Integer position){
        //Inventario do TOP Ajudantes.
        // 0 1 2 3 4 5 6 7 8
        // 9 10 11 12 13 14 15 16 17
        // 18 19 20 21 22 23 24 25 26
        // 27 28 29 30 31 32 33 34 35
        // 36 37 38 39 40 41 42 43 44
        // 45 46 47 48 49 50 51 52 53
        if(position == 0){
            return 19;
        }
        if(position == 1){
            return 21;
        }
        if(position == 2){
            return 23;
        }
        if(position == 3){
            return 25;
        }
        if(position == 4){
            return 29;
        }
        if(position == 5){
            return 31;
        }
        if(position == 6){
            return 33;
        }
        return 0;
    }

    /**
     * Panes go across slots 0 to 8 except slot 4, which gets the rank-1 head.
     */
    public static void createHeader(Inventory inv, ajudante ajd){
        for(int i = 0; i<9;i++){
            if(i !=  4){//Apenas no slot 4 do inventario onde vai ficar a cabeca do TOP 1 Ajudante
                ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName("§7 TOP Ajudantes.");
                item.setItemMeta(meta);
                inv.setItem(i, item);
            }else{
                topAjudantes.createSkullAjudante(ajd, inv, 1, 4);//Mandando a cabeca do TOP 1 Ajudante para o slot 4
            }
        }
    }

    /**
     * Same panes across slots 45 to 53 with an arrow in 49; type 1 names it Fechar, type 2 Voltar,
     * and any other type leaves the arrow's default name but still sets the lore.
     */
    public static void createFooter(Inventory inv, Integer type){
        for(int i = 45; i<=53;i++){
            if(i != 49){
                ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName("§7 TOP Ajudantes.");
                item.setItemMeta(meta);
                inv.setItem(i, item);
            }else{
                ItemStack item2 = new ItemStack(Material.ARROW);
                ArrayList<String> lore = new ArrayList<String>();
                lore.add(" ");
                lore.add("§7 Clique para voltar");
                ItemMeta meta2 = item2.getItemMeta();

                if(type == 1){//Tipo 1: botao de fechar
                    meta2.setDisplayName("§6 Fechar");
                }else if(type == 2){//Tipo 2: botao de voltar
                    meta2.setDisplayName("§6 Voltar");
                }
                meta2.setLore(lore);
                item2.setItemMeta(meta2);
                inv.setItem(i, item2);
            }
        }
    }

    @EventHandler
    public static void clickTopAjudantes(InventoryClickEvent e){
        // Clicks on empty slots give null or air; both stop here, before getItemMeta is reached.
        if(e.getCurrentItem() == null) {
            return;
        }
        if(e.getCurrentItem().getType().equals(Material.AIR)) {
            return;
        }
        if (e.getWhoClicked() instanceof Player) { //Se o clicando foi um jogador
            Player p = (Player) e.getWhoClicked();
            // Any inventory with this exact title counts as the menu; getInventory is the top
            // inventory, so clicks in the player's own slots below are cancelled too.
            if (e.getInventory().getTitle().equals("§8 TOP Ajudantes")) {//Verificar se esta no inventario que foi clicado
                e.setCancelled(true);//Impede mover os itens
                // Only the type 1 footer arrow matches; an item without a display name gives null,
                // which equalsIgnoreCase treats as no match.
                if("§6 Fechar".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())){//Se o item clicado foi o de fechar
                    p.closeInventory();
                }
            }
        }
    }
}

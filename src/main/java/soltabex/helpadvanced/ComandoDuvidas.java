/*
 * Runs the /duvidas command and the inventory menus around player questions: a staff list of open
 * questions, a per-question action menu, a staff panel of on/off switches, and a
 * frequently-asked-questions browser built from configuration. The command opens a menu, and the
 * click handlers tell menus apart only by exact inventory title and items by display name or
 * material, so the strings set when building an item must match the strings compared when it is
 * clicked. Every click inside these menus is cancelled, so items cannot be taken out. State is
 * shared through static fields: a per-player opt-out list, a server-wide switch and two config
 * managers, while open questions come from the inherited doubt list.
 */
package soltabex.helpadvanced;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Acts as both command executor and event listener; the three click handlers each receive every
 * inventory click and filter by title themselves.
 */
public class ComandoDuvidas extends ComandosBasicos implements CommandExecutor, Listener {	

	/**
	 * Players who turned off question notifications from the panel; a player in this list is shown
	 * the "disabled" switch at slot 21. It is only in memory.
	 */
	public static ArrayList<Player> arrayDisableDuvidas = new ArrayList<>();
	/**
	 * Server-wide question switch, flipped only from the panel at slot 40; it starts true each
	 * time the class is loaded.
	 */
	public static Boolean duvidasServidorOn = true;
	/**
	 * Message texts are read by key on each use, with '&' colour codes turned into '§' before
	 * sending.
	 */
	public static ConfigManager mensagens = new ConfigManager(Main.instance, "comandos/mensagens.yml");
	/**
	 * Holds the enable flag, the FAQ menu title and the "duvidasFrequentes" section, where each
	 * category key has name, slot, block_item and an "items" subsection.
	 */
	public static ConfigManager configDuvidasFrequentes = new ConfigManager(Main.instance, "duvidasFrequentes/config.yml");


	/**
	 * Console senders are rejected first because every branch below opens an inventory or sends a
	 * title to a Player.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(!(sender instanceof Player)) {
			sender.sendMessage("§c Apenas para Jogadores");
			return true;
		}

		Player psender = (Player) sender;

		if(cmd.getName().equalsIgnoreCase("duvidas")) {

			// With no arguments the staff member gets the list of open questions; "frequentes" is
			// open to everyone, "painel" is staff only.
			if(args.length == 0) {
				if(!psender.hasPermission("helpadvanced-dv.staff")) {
					psender.sendMessage(mensagens.getConfig().getString("notHasPermission").replace('&', '§'));
					return true;
				}
				
				// The chest size comes from the question count, so the inventory grows with the
				// number of open questions.
				Integer bauLength = getBauLength(duvidasList.size());
				
				Inventory inv = Bukkit.createInventory(null, bauLength, "§8 Duvidas");

				for(Duvida dv : duvidasList) {

					// The skull's damage value is the PLAYER ordinal, which makes it a player head
					// that can carry an owner name.
					ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
					SkullMeta sk = (SkullMeta) item.getItemMeta();
					sk.setOwner(dv.getNomeJogador());

					ArrayList<String> lore = new ArrayList<>();
					// The question number in this lore is what clickDuvida reads back to find the
					// question, so the line must stay in the lore.
					lore.add("§6 N.º da Dúvida: " + dv.getNrDuvida());
					lore.add("§6 Jogador: " + dv.getNomeJogador());
					lore.add("§6 Dúvida: " + dv.getDuvida());
					lore.add("§6 Para responder utilize: /responder " + dv.getNrDuvida());
					lore.add(" ");
					lore.add("§a §l Clique para outras funções!");

					ItemMeta meta = sk;
					meta.setLore(lore);
					meta.setDisplayName("§b §l Dúvida de " + dv.getNomeJogador());

					item.setItemMeta(meta);

					inv.addItem(item);

				}

				psender.openInventory(inv);

			}else {
				if(args[0].equalsIgnoreCase("frequentes")) {
					// Only an explicit false in the config blocks the FAQ menu; a missing key also
					// reads as false and blocks it.
					if(configDuvidasFrequentes.getConfig().getBoolean("enableFrequentlyDoubts") == false) {
						psender.sendMessage(configDuvidasFrequentes.getConfig().getString("textDisableFrequentlyDoubts").replace('&', '§'));
						return true;
					}
					startFrequentes(psender);
					return true;
				}else {
					if(args[0].equalsIgnoreCase("painel")) {
						if(!psender.hasPermission("helpadvanced-dv.staff")) {
							psender.sendMessage(mensagens.getConfig().getString("notHasPermission").replace('&', '§'));
							return true;
						}
						abrirPainel(psender);
						tocarSound(psender, Sound.ANVIL_LAND);
						return true;
					}else {
						// Any other first argument only gets the invalid-arguments message.
						psender.sendMessage(mensagens.getConfig().getString("doubtsInvalidArgs").replace('&', '§'));		
					}
				}

			}

		}

		return false;
	}
	/**
	 * The sound is played in the world at the player's position, so players nearby hear it too;
	 * volume and pitch are both 1.
	 */
	public static void tocarSound(Player p, Sound s) {
		p.getWorld().playSound(p.getLocation(), s, 1, 1);
	}
	/**
	 * Fills the 45-slot panel: head at 13, personal switch at 21, answer count at 23, server
	 * switch at 40. The switch items shown mirror the current state of arrayDisableDuvidas and
	 * duvidasServidorOn.
	 */
	public static void abrirPainel(Player p) {

		Inventory inv = createInventoryPainelDuvidas();
		createSkullPlayer(p, inv);

		if(arrayDisableDuvidas.contains(p) == false) {
			createItemPlayerDuvidasOn(inv);
		}else {
			createItemPlayerDuvidasOff(inv);
		}

		if(duvidasServidorOn == true) {
			createItemDuvidasOn(inv);
		}else {
			createItemDuvidasOff(inv);
		}

		createDuvidasRespondidas(inv, p.getDisplayName());

		p.openInventory(inv);

	}
	/**
	 * The count is stored under "players.<name>" in the top-helper config; if the section is
	 * missing or no key equals the name exactly, the total shown is 0. Callers pass the display
	 * name, which is also the name credited when a question is finished.
	 */
	public static void createDuvidasRespondidas(Inventory inv, String nomeJogador) {

		Integer duvidasResolvidas = 0;

		if(listaTopAjudantes.getConfig().getConfigurationSection("players") != null) {
			for(String key : listaTopAjudantes.getConfig().getConfigurationSection("players").getKeys(false)) {
				if(key .equals(nomeJogador)) {
					duvidasResolvidas = listaTopAjudantes.getConfig().getInt("players." + key);
				}
			}			  
		}

		ItemStack item = new ItemStack(Material.NAME_TAG);

		ArrayList<String> lore = new ArrayList<>();

		lore.add(" ");
		lore.add("§a Total: §e" + duvidasResolvidas);
		lore.add(" ");
		lore.add(" ");

		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§6 Respostas de " + nomeJogador);
		meta.setLore(lore);

		item.setItemMeta(meta);

		inv.setItem(23, item);
	}
	public static Inventory createInventoryPainelDuvidas() {
		return Bukkit.createInventory(null, 45, "§8 Painel Dúvidas");
	}
	public static void createSkullPlayer(Player p, Inventory inv) {

		// Same player-head construction as in the question list, here owned by the panel's viewer.
		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta sk = (SkullMeta) item.getItemMeta();
		sk.setOwner(p.getDisplayName());
		ArrayList<String> lore = new ArrayList<>();
		lore.add(" ");
		lore.add("§6 Essas configurações são suas!");
		ItemMeta meta = sk;
		meta.setLore(lore);
		meta.setDisplayName("§b §l Informações de " + p.getDisplayName());
		item.setItemMeta(meta);

		inv.setItem(13, item);

	}
	/**
	 * The server "on" and "off" items differ by wool data value (5 or 14) and display name; both
	 * go to slot 40, so building one replaces the other.
	 */
	public static void createItemDuvidasOn(Inventory inv) {

		ItemStack itemDuvidasOn = new ItemStack(Material.WOOL, 1, (short) 5);
		ArrayList<String> loreDuvidasOn = new ArrayList<>();
		loreDuvidasOn.add("§a Clique para desativar.");
		ItemMeta metaDuvidasOn = itemDuvidasOn.getItemMeta();
		metaDuvidasOn.setLore(loreDuvidasOn);
		metaDuvidasOn.setDisplayName("§6 Dúvidas do servidor habilitadas!");
		itemDuvidasOn.setItemMeta(metaDuvidasOn);

		inv.setItem(40, itemDuvidasOn);

	}
	public static void createItemDuvidasOff(Inventory inv) {

		ItemStack itemDuvidasOff = new ItemStack(Material.WOOL, 1, (short) 14);
		ArrayList<String> loreDuvidasOff = new ArrayList<>();
		loreDuvidasOff.add("§a Clique para habilitar.");
		ItemMeta metaDuvidasOff = itemDuvidasOff.getItemMeta();
		metaDuvidasOff.setLore(loreDuvidasOff);
		metaDuvidasOff.setDisplayName("§6 Dúvidas do servidor desabilitadas!");
		itemDuvidasOff.setItemMeta(metaDuvidasOff);

		inv.setItem(40, itemDuvidasOff);

	}
	/**
	 * The personal switch items use glass panes with the same two data values and share slot 21,
	 * so each overwrites the other.
	 */
	public static void createItemPlayerDuvidasOn(Inventory inv) {

		ItemStack itemDuvidasOn = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 5);
		ArrayList<String> loreDuvidasOn = new ArrayList<>();
		loreDuvidasOn.add("§a Clique para desativar.");
		loreDuvidasOn.add(" ");
		loreDuvidasOn.add("§b Você desativará somente para você.");
		ItemMeta metaDuvidasOn = itemDuvidasOn.getItemMeta();
		metaDuvidasOn.setLore(loreDuvidasOn);
		metaDuvidasOn.setDisplayName("§6 Dúvidas do jogador habilitadas!");
		itemDuvidasOn.setItemMeta(metaDuvidasOn);

		inv.setItem(21, itemDuvidasOn);

	}
	public static void createItemPlayerDuvidasOff(Inventory inv) {

		ItemStack itemDuvidasOff = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
		ArrayList<String> loreDuvidasOff = new ArrayList<>();
		loreDuvidasOff.add("§a Clique para habilitar.");
		loreDuvidasOff.add(" ");
		loreDuvidasOff.add("§b Você habilitará somente para você.");
		loreDuvidasOff.add(" ");
		loreDuvidasOff.add("§6 Obs:. Se as dúvidas do servidor estiverem desabilitadas, ainda sim não irá recebê-las! ");
		ItemMeta metaDuvidasOff = itemDuvidasOff.getItemMeta();
		metaDuvidasOff.setLore(loreDuvidasOff);
		metaDuvidasOff.setDisplayName("§6 Dúvidas do jogador desabilitadas!");
		itemDuvidasOff.setItemMeta(metaDuvidasOff);

		inv.setItem(21, itemDuvidasOff);

	}
	/**
	 * Identifies panel clicks by the "§8 Painel Dúvidas" title and the action by the clicked
	 * item's exact display name; clicks on the head or the count item match nothing and are only
	 * cancelled.
	 */
	@EventHandler
	public static void clickPainel(InventoryClickEvent e) {
		if(e.getCurrentItem() == null) return;
		if(e.getCurrentItem().getType().equals(Material.AIR)) return;
		if(e.getWhoClicked() instanceof Player) {
			Inventory inv = e.getInventory();
			Player p = (Player) e.getWhoClicked();
			if(e.getInventory().getTitle().equals("§8 Painel Dúvidas")) {
				e.setCancelled(true);

				if("§6 Dúvidas do servidor habilitadas!".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {

					// The new state is written first, then the opposite item is drawn into slot 40
					// so the open panel reflects it without reopening.
					duvidasServidorOn = false;
					inv.remove(40);
					createItemDuvidasOff(inv);
					tocarSound(p, Sound.CLICK);

				} else	if("§6 Dúvidas do servidor desabilitadas!".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {

					duvidasServidorOn = true;
					inv.remove(40);
					createItemDuvidasOn(inv);
					tocarSound(p, Sound.CLICK);

				} else if("§6 Dúvidas do jogador habilitadas!".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {

					inv.remove(21);
					// Adding the player here is what makes abrirPainel show the "disabled" item
					// next time; the title and sound confirm the change.
					arrayDisableDuvidas.add(p);
					createItemPlayerDuvidasOff(inv);
					p.sendTitle(mensagens.getConfig().getString("doubtsDisable").replace('&', '§'), "");
					tocarSound(p, Sound.ORB_PICKUP);

				} else	if("§6 Dúvidas do jogador desabilitadas!".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {

					inv.remove(21);
					// The contains check means a click on a stale "disabled" item, with the player
					// not in the list, still redraws the "enabled" item.
					if(arrayDisableDuvidas.contains(p)) {
						arrayDisableDuvidas.remove(p);
					}
					createItemPlayerDuvidasOn(inv);	
					p.sendTitle(mensagens.getConfig().getString("doubtsEnable").replace('&', '§'), "");
					tocarSound(p, Sound.ORB_PICKUP);
				}

			}

		}
	}
	@EventHandler
	public void onEntry(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if(p.hasPermission("helpadvanced-dv.staff") && arrayDisableDuvidas.contains(p)) {
			arrayDisableDuvidas.remove(p);
		}
	}
	/**
	 * Builds the 54-slot FAQ menu: header in slots 0–8, one item per configured category at its
	 * own slot, footer in 45–53. The footer is drawn after the categories, so a category
	 * configured in 45–53 is replaced by it, while one in 0–8 replaces a header item.
	 */
	public static void startFrequentes(Player psender) {

		Inventory inv = Bukkit.createInventory(null, 54, configDuvidasFrequentes.getConfig().getString("titleInventoryFrequentlyDoubts").replace('&', '§'));
		String title = "§6 Seguimentos";
		createHeader(title, inv);

		for(String key : configDuvidasFrequentes.getConfig().getConfigurationSection("duvidasFrequentes").getKeys(false)) {
			String name = configDuvidasFrequentes.getConfig().getString("duvidasFrequentes." + key + ".name").replace('&', '§');
			Integer slot = configDuvidasFrequentes.getConfig().getInt("duvidasFrequentes." + key + ".slot");
			Integer block_item = configDuvidasFrequentes.getConfig().getInt("duvidasFrequentes." + key + ".block_item");
			createItemDoubts(slot, name, block_item, inv);
		}

		createFooter(inv, 1); //Fechar
		psender.openInventory(inv);

	}
	/**
	 * The item type is looked up by numeric ID from the config's block_item value.
	 */
	public static void createItemDoubts(Integer slot, String name, Integer block_item, Inventory inv) {

		ItemStack item = new ItemStack(Material.getMaterial(block_item));
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);

		inv.setItem(slot, item);

	}
	/**
	 * Each question is shown as an item named after the question with the answer in the lore,
	 * placed at the slot given in the config.
	 */
	public static void createItemDoubt(Integer slot, String doubt, String answer, Integer block_item, Inventory inv) {

		ItemStack item = new ItemStack(Material.getMaterial(block_item));
		ArrayList<String> lore = new ArrayList<>();

		lore.add(" ");
		lore.add("§7 R: " + answer);

		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§7 Pergunta: " + doubt);
		meta.setLore(lore);
		item.setItemMeta(meta);

		inv.setItem(slot, item);

	}
	/**
	 * Row one is eight filler panes with a name tag in the middle slot 4 carrying the title; e.g.
	 * startFrequentes passes "§6 Seguimentos", a category menu passes the category name.
	 */
	public static void createHeader(String title, Inventory inv) {
		for(int i = 0; i < 9; i++) {
			if(i != 4) {

				ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName("§7 Dúvidas frequentes.");
				item.setItemMeta(meta);

				inv.setItem(i, item);

			}else {

				ItemStack item2 = new ItemStack(Material.NAME_TAG);
				ArrayList<String> lore = new ArrayList<>();
				lore.add(" ");
				lore.add("§7 Dúvidas frequentes.");
				ItemMeta meta2 = item2.getItemMeta();
				meta2.setDisplayName(title);
				meta2.setLore(lore);
				item2.setItemMeta(meta2);

				inv.setItem(i, item2);
			}
		}
	}
	/**
	 * Type 1 names the middle arrow "§6 Fechar" and type 2 "§6 Voltar"; those names are what the
	 * click handler compares. Any other type leaves the arrow with its default name and no action.
	 */
	public static void createFooter(Inventory inv, Integer type) {
		for(int i = 45; i <= 53; i++) {
			if(i != 49) {

				ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName("§7 Dúvidas frequentes.");
				item.setItemMeta(meta);

				inv.setItem(i, item);

			}else {

				ItemStack item2 = new ItemStack(Material.ARROW);
				ArrayList<String> lore = new ArrayList<>();
				lore.add(" ");
				lore.add("§7 Clique para voltar");
				ItemMeta meta2 = item2.getItemMeta();

				if(type == 1) {
					meta2.setDisplayName("§6 Fechar");
				}else if(type == 2) {
					meta2.setDisplayName("§6 Voltar");
				}

				meta2.setLore(lore);
				item2.setItemMeta(meta2);

				inv.setItem(i, item2);
			}
		}
	}
	/**
	 * Returns true when the display name equals any category name after colour translation; it
	 * checks every key and does not stop at the first match.
	 */
	public static Boolean checkClickIsDuvida(ItemMeta itMeta) {

		Boolean ret = false;

		for(String key1 : configDuvidasFrequentes.getConfig().getConfigurationSection("duvidasFrequentes").getKeys(false)) {
			String name1 = configDuvidasFrequentes.getConfig().getString("duvidasFrequentes." + key1 + ".name").replace('&', '§');					
			if(name1.equals(itMeta.getDisplayName())) {
				ret = true;
			}
		}

		return ret;

	}

	@EventHandler
	public static void clickItemDuvidasFrequentes(InventoryClickEvent e) {

		if(e.getCurrentItem() == null) return;
		if(e.getCurrentItem().getType().equals(Material.AIR)) return;
		if(e.getWhoClicked() instanceof Player) {
			Player p = (Player) e.getWhoClicked();
			ItemMeta itMeta = e.getCurrentItem().getItemMeta();
			if(!e.getInventory().getTitle().equals(configDuvidasFrequentes.getConfig().getString("titleInventoryFrequentlyDoubts").replace('&', '§'))) {

				// Inside a category inventory: only the back button does something
				for(String key1 : configDuvidasFrequentes.getConfig().getConfigurationSection("duvidasFrequentes").getKeys(false)) {
					String name1 = configDuvidasFrequentes.getConfig().getString("duvidasFrequentes." + key1 + ".name").replace('&', '§');
					if(e.getInventory().getTitle().equals(name1)) {
						e.setCancelled(true);
						if("§6 Voltar".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
							startFrequentes(p);
						}
					}
				}
				// Any other inventory that is neither the main menu nor a category menu is left
				// untouched here.
				return;
			}

			// Every click in the main menu is cancelled, including clicks on filler panes.
			e.setCancelled(true);
			if(checkClickIsDuvida(itMeta)) {

				String title = itMeta.getDisplayName();

				// The new inventory is titled with the clicked category's name, which is how later
				// clicks on it are recognised as a category menu.
				Inventory inv2 = Bukkit.createInventory(null, 54, title);

				for(String key1 : configDuvidasFrequentes.getConfig().getConfigurationSection("duvidasFrequentes").getKeys(false)) {
					String name1 = configDuvidasFrequentes.getConfig().getString("duvidasFrequentes." + key1 + ".name").replace('&', '§');

					if(name1.equals(itMeta.getDisplayName())) {
						title = name1;
						createHeader(name1, inv2);
						// Questions come from the category's "items" subsection, each with doubt,
						// answer, slot and block_item.
						for(String key : configDuvidasFrequentes.getConfig().getConfigurationSection("duvidasFrequentes." + key1 + ".items").getKeys(false)) {
							String doubt = configDuvidasFrequentes.getConfig().getString("duvidasFrequentes." + key1 + ".items." + key + ".doubt").replace('&', '§');
							String answer = configDuvidasFrequentes.getConfig().getString("duvidasFrequentes." + key1 + ".items." + key + ".answer").replace('&', '§');
							Integer slot = configDuvidasFrequentes.getConfig().getInt("duvidasFrequentes." + key1 + ".items." + key + ".slot");
							Integer block_item = configDuvidasFrequentes.getConfig().getInt("duvidasFrequentes." + key1 + ".items." + key + ".block_item");
							createItemDoubt(slot, doubt, answer, block_item, inv2);
						}
					}
				}
				createFooter(inv2, 2); //Voltar

				// The menu is closed before the category menu is opened.
				p.closeInventory();
				p.openInventory(inv2);

			}

			// Checked after the category branch; the close arrow is not a category name, so only
			// one of the two branches acts on a click.
			if("§6 Fechar".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
				p.closeInventory();
			}
		}
	}

	@EventHandler
	public void clickDuvida(InventoryClickEvent e) {

		if (e.getCurrentItem() == null)
			return;
		if (e.getCurrentItem().getType().equals(Material.AIR))
			return;
		if (e.getWhoClicked() instanceof Player) {
			Player p = (Player) e.getWhoClicked();

			if (e.getInventory().getTitle().equals("§8 Duvidas")) {
				e.setCancelled(true);
				// Only the heads are questions; the number is read back from their lore and used
				// to fetch the question from the list.
				if (e.getCurrentItem().getType() == Material.SKULL_ITEM) {
					Integer nrDuvida = getNrDuvidaByLore(e.getCurrentItem().getItemMeta().getLore());
					Duvida nduvida = getDuvidaInList(nrDuvida);

					Inventory inv = Bukkit.createInventory(null, 27, "§8 Duvida");

					ItemStack item = new ItemStack(Material.WOOL);
					ArrayList<String> lore = new ArrayList<>();

					// The number is written into the finish item's lore so the next click can
					// recover which question it belongs to without keeping other state.
					lore.add("§6 N.º da Dúvida:" + nrDuvida);
					lore.add("§a Clique para Finalizar esta Dúvida!");
					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName("§6 Finalizar dúvida");
					meta.setLore(lore);
					item.setItemMeta(meta);

					inv.setItem(10, item);

					ItemStack item2 = new ItemStack(Material.ENDER_PEARL);
					ArrayList<String> lore2 = new ArrayList<>();

					// The asker's name is carried in this lore and read back from it by the
					// teleport branch.
					lore2.add("§a Clique para teleportar até " + nduvida.getNomeJogador());
					ItemMeta meta2 = item2.getItemMeta();
					meta2.setDisplayName("§6 Teleportar");
					meta2.setLore(lore2);
					item2.setItemMeta(meta2);

					inv.setItem(16, item2);

					ItemStack item3 = new ItemStack(Material.NAME_TAG);
					ArrayList<String> lore3 = new ArrayList<>();

					lore3.add("§6 N.º da Dúvida: " + nduvida.getNrDuvida());
					lore3.add("§6 Jogador: " + nduvida.getNomeJogador());
					lore3.add("§6 Dúvida: " + nduvida.getDuvida());
					lore3.add("§6 Para responder utilize: /responder " + nduvida.getNrDuvida());

					ItemMeta meta3 = item3.getItemMeta();
					meta3.setDisplayName("§6 Informações da Dúvida");
					meta3.setLore(lore3);

					item3.setItemMeta(meta3);

					inv.setItem(13, item3);

					p.closeInventory();
					p.openInventory(inv);

				}
			}

			if (e.getInventory().getTitle().equals("§8 Duvida")) {
				e.setCancelled(true);
				if (e.getCurrentItem().getType() == Material.WOOL) {

					p.closeInventory();

					Integer nrDuvida = getNrDuvidaByLore(e.getCurrentItem().getItemMeta().getLore());
					Duvida dvd = getDuvidaInList(nrDuvida);

					// The question leaves the list before anyone is notified, so reopening
					// /duvidas no longer shows it.
					duvidasList.remove(dvd);
					p.sendMessage("§a Você finalizou esta Dúvida!");

					Player pd = Bukkit.getPlayerExact(dvd.getNomeJogador());
					if (pd != null) {
						tocarSound(pd, Sound.ANVIL_LAND);
					}

					// Credits the staff member by display name, the same form
					// createDuvidasRespondidas looks up for the panel total.
					addDuvidaSolucionada(p.getDisplayName());

					if (pd != null) {
						// {NOME_DO_STAFF} in both message texts is replaced by the staff member's
						// display name; the asker only gets this if they are online.
						pd.sendTitle(mensagens.getConfig().getString("doubtsDoubtFinishTitle").replace('&','§').replace("{NOME_DO_STAFF}", p.getDisplayName()), mensagens.getConfig().getString("doubtsDoubtFinishSubtitle").replace('&','§').replace("{NOME_DO_STAFF}", p.getDisplayName()));
					}

				}
				if (e.getCurrentItem().getType() == Material.ENDER_PEARL) {
					String nomeJogador = getNomeJogadorByLore(e.getCurrentItem().getItemMeta().getLore());
					Player j = Bukkit.getPlayerExact(nomeJogador);
					// The asker is looked up by exact name; if they are not found or not online
					// the staff member is told and nothing else happens.
					if (j == null || j.isOnline() == false) {
						p.sendMessage(mensagens.getConfig().getString("playerOffline").replace('&', '§'));
						return;
					}

					p.teleport(j.getLocation());
					p.sendMessage(mensagens.getConfig().getString("doubtsStaffHasTeleported").replace('&', '§'));
					p.closeInventory();

					// The asker sees a title naming the staff member and hears a level-up sound
					// where they stand.
					j.sendTitle(mensagens.getConfig().getString("doubtsStaffTeleportTitle").replace('&', '§').replace("{NOME_DO_STAFF}", p.getDisplayName()), mensagens.getConfig().getString("doubtsStaffTeleportSubtitle").replace('&', '§').replace("{NOME_DO_STAFF}", p.getDisplayName()));
					j.getWorld().playSound(j.getLocation(), Sound.LEVEL_UP, 1, 1);
				}
			}
		}
	}
}

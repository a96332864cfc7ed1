// Stand-in (stubs/): a small console server in place of a Bukkit 1.8 server, for trying and
// testing plug-ins. Typed lines act as players; what they receive is printed. Not a game server.
package servidor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Started in a folder whose plugins/ holds plug-in jars. Lines: join NAME [staff], quit NAME,
 * NAME /COMMAND ARGS, console /COMMAND ARGS, NAME chat TEXT, NAME click SLOT, NAME nick TEXT,
 * NAME give MATERIAL, wait SECONDS, stop.
 */
public class Servidor implements Server, World {
	private static final double OUVIDO = 16;

	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Jogador> jogadores = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			imprimir("console", "mensagem: " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	Servidor(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		System.setOut(out);
		Servidor s = new Servidor(out);
		Bukkit.setServer(s);
		s.carregar(new File("plugins"));
		BlockingQueue<String> linhas = new LinkedBlockingQueue<>();
		Thread leitor = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String l = in.readLine(); l != null; l = in.readLine()) {
					linhas.add(l);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			linhas.add("stop");
		});
		leitor.setDaemon(true);
		leitor.start();
		boolean ligado = true;
		while (ligado) {
			s.scheduler.runDue();
			String linha = linhas.poll(Math.max(1, s.scheduler.nextDue() - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
			if (linha != null) {
				ligado = s.executar(linha.trim());
			}
		}
		for (JavaPlugin p : s.plugins) {
			p.onDisable();
		}
		System.exit(0);
	}

	private void carregar(File pasta) {
		File[] jars = pasta.listFiles((d, n) -> n.endsWith(".jar"));
		if (jars == null) {
			imprimir("servidor", "não há a pasta " + pasta.getAbsolutePath());
			return;
		}
		Arrays.sort(jars);
		for (File jar : jars) {
			try {
				JavaPlugin p = JavaPluginLoader.loadPlugin(jar, this);
				plugins.add(p);
				p.onEnable();
			} catch (Throwable t) {
				imprimir("erro", "não foi possível carregar " + jar + ": " + t);
				t.printStackTrace();
			}
		}
	}

	/** Runs one typed line; false on stop. */
	boolean executar(String linha) {
		if (linha.isEmpty()) {
			return true;
		}
		out.println("> " + linha);
		String[] p = linha.split(" +", 3);
		try {
			switch (p[0]) {
				case "stop":
					return false;
				case "wait":
					esperar(Double.parseDouble(p[1]));
					break;
				case "join":
					entrar(p[1], p.length > 2 && p[2].equals("staff"));
					break;
				case "quit":
					jogador(p[1]).sair();
					break;
				case "console":
					comando(console, linha.substring(p[0].length()).trim());
					break;
				default:
					Jogador j = jogador(p[0]);
					if (p[1].startsWith("/")) {
						comando(j, linha.substring(p[0].length()).trim());
					} else if (p[1].equals("chat")) {
						// The event is fired on the server's own thread, unlike Bukkit, which
						// normally fires this event from an asynchronous chat thread.
						AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(j, p.length > 2 ? p[2] : "");
						pluginManager.callEvent(e);
						// The formatted line is only printed under "chat"; no player receives it
						// through sendMessage, unlike Bukkit, which sends it to every recipient.
						imprimir("chat", String.format(e.getFormat(), j.getDisplayName(), e.getMessage()));
					} else if (p[1].equals("click")) {
						j.clicar(Integer.parseInt(p[2].trim()));
					} else if (p[1].equals("nick")) {
						j.apelidar(p[2]);
					} else if (p[1].equals("give")) {
						j.dar(new ItemStack(Material.valueOf(p[2].trim())));
					} else {
						throw new IllegalArgumentException(p[1]);
					}
			}
		} catch (RuntimeException e) {
			imprimir("servidor", "linha não entendida (" + e.getMessage() + "): " + linha);
		}
		return true;
	}

	/** An online player. */
	private Jogador jogador(String nome) {
		Jogador j = (Jogador) getPlayerExact(nome);
		if (j == null) {
			throw new IllegalArgumentException(nome + " não está online");
		}
		return j;
	}

	/** One who joins again is the same player, at a location of its own. */
	private void entrar(String nome, boolean staff) {
		Jogador j = jogadores.get(nome.toLowerCase());
		if (j == null) {
			j = new Jogador(this, nome, new Location(this, 100 * (jogadores.size() + 1), 64, 0));
			jogadores.put(nome.toLowerCase(), j);
		} else if (j.isOnline()) {
			throw new IllegalArgumentException(nome + " já está online");
		}
		j.entrar(staff);
		imprimir(nome, "entrou em " + j.getLocation() + (staff ? " (staff)" : ""));
		pluginManager.callEvent(new PlayerJoinEvent(j));
	}

	/** Lets time pass, running the tasks that fall due. */
	private void esperar(double segundos) {
		long fim = System.currentTimeMillis() + (long) (segundos * 1000);
		for (long agora = System.currentTimeMillis(); agora < fim; agora = System.currentTimeMillis()) {
			try {
				Thread.sleep(Math.max(1, Math.min(fim, scheduler.nextDue()) - agora));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
			scheduler.runDue();
		}
	}

	/** "/label args..." from a player or the console, to the plug-in that declares the label. */
	private void comando(CommandSender sender, String texto) {
		String[] partes = texto.substring(1).split(" +");
		String label = partes[0];
		for (JavaPlugin p : plugins) {
			PluginCommand cmd = p.getCommand(label);
			if (cmd != null) {
				try {
					cmd.execute(sender, label, Arrays.copyOfRange(partes, 1, partes.length));
				} catch (Throwable t) {
					sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
					imprimir("erro", "/" + label + ": " + t);
					t.printStackTrace();
				}
				return;
			}
		}
		sender.sendMessage("Comando desconhecido.");
	}

	void imprimir(String quem, String texto) {
		out.println("[" + quem + "] " + texto);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Collection<Jogador> getOnlinePlayers() {
		List<Jogador> online = new ArrayList<>();
		for (Jogador j : jogadores.values()) {
			if (j.isOnline()) {
				online.add(j);
			}
		}
		return online;
	}

	public Player getPlayerExact(String name) {
		Jogador j = jogadores.get(name.toLowerCase());
		return j != null && j.isOnline() ? j : null;
	}

	/**
	 * The owner is ignored and the size is not checked, unlike Bukkit, which throws
	 * IllegalArgumentException for a size that is not a multiple of 9.
	 */
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventario(this, size, title);
	}

	/** Heard by every online player within 16 blocks. */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Volume and pitch are ignored and the range is always 16 blocks, unlike Bukkit, where a
		// volume above 1 widens the range.
		for (Jogador j : getOnlinePlayers()) {
			if (j.getLocation().getWorld() == location.getWorld() && j.getLocation().distance(location) <= OUVIDO) {
				imprimir(j.getName(), "som: " + sound);
			}
		}
	}
}

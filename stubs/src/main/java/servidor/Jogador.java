// Stand-in (stubs/): a player of the console server; what it receives is printed.
package servidor;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

class Jogador implements Player {
	private final Servidor servidor;
	private final String nome;
	private String apelido;
	private Location local;
	private boolean staff;
	private boolean online;
	private Inventory aberto;
	private final ItemStack[] mochila = new ItemStack[36];

	Jogador(Servidor servidor, String nome, Location local) {
		this.servidor = servidor;
		this.nome = nome;
		this.local = local;
	}

	void entrar(boolean comoStaff) {
		this.staff = comoStaff;
		this.online = true;
		this.apelido = nome;
	}

	/** Sets the display name, as a nickname or rank plug-in would. */
	void apelidar(String apelido) {
		this.apelido = apelido;
		imprimir("apelido: " + apelido);
	}

	/** Puts the item in the first free slot of the player's own inventory. */
	void dar(ItemStack item) {
		for (int i = 0; i < mochila.length; i++) {
			if (mochila[i] == null) {
				mochila[i] = item;
				imprimir("recebeu: " + Inventario.descrever(item));
				return;
			}
		}
	}

	void sair() {
		closeInventory();
		online = false;
		imprimir("saiu");
	}

	Inventory getAberto() {
		return aberto;
	}

	/**
	 * Fires InventoryClickEvent on the open inventory, then tells whether it was cancelled. As in
	 * Bukkit's raw slots, those past the open inventory's are the player's own inventory.
	 */
	void clicar(int slot) {
		if (aberto == null) {
			imprimir("nenhum inventário aberto");
			return;
		}
		int n = aberto.getSize();
		ItemStack item = slot < 0 ? null : slot < n ? aberto.getItem(slot) : slot - n < mochila.length ? mochila[slot - n] : null;
		InventoryClickEvent e = new InventoryClickEvent(this, aberto, item);
		servidor.getPluginManager().callEvent(e);
		imprimir("clique no slot " + slot + ": " + (e.isCancelled() ? "cancelado" : "não cancelado"));
	}

	private void imprimir(String texto) {
		servidor.imprimir(nome, texto);
	}

	public void sendMessage(String message) {
		imprimir("mensagem: " + message);
	}

	/** Staff, like an op, holds every permission; others hold none. */
	public boolean hasPermission(String name) {
		return staff;
	}

	public String getName() {
		return nome;
	}

	public String getDisplayName() {
		return apelido;
	}

	public void sendTitle(String title, String subtitle) {
		imprimir("título: " + title + " | " + subtitle);
	}

	public World getWorld() {
		return servidor;
	}

	public Location getLocation() {
		return local;
	}

	public boolean teleport(Location location) {
		local = location;
		imprimir("teleporte: " + location);
		return true;
	}

	public boolean isOnline() {
		return online;
	}

	public void openInventory(Inventory inventory) {
		closeInventory();
		aberto = inventory;
		imprimir("abriu: \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)");
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) != null) {
				imprimir("  slot " + i + ": " + Inventario.descrever(inventory.getItem(i)));
			}
		}
	}

	public void closeInventory() {
		if (aberto != null) {
			imprimir("fechou: \"" + aberto.getTitle() + "\"");
			aberto = null;
		}
	}
}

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
	private Location local;
	private boolean staff;
	private boolean online;
	private Inventory aberto;

	Jogador(Servidor servidor, String nome, Location local) {
		this.servidor = servidor;
		this.nome = nome;
		this.local = local;
	}

	void entrar(boolean comoStaff) {
		this.staff = comoStaff;
		this.online = true;
	}

	void sair() {
		closeInventory();
		online = false;
		imprimir("saiu");
	}

	Inventory getAberto() {
		return aberto;
	}

	/** Fires InventoryClickEvent on the open inventory, then tells whether it was cancelled. */
	void clicar(int slot) {
		if (aberto == null) {
			imprimir("nenhum inventário aberto");
			return;
		}
		ItemStack item = slot >= 0 && slot < aberto.getSize() ? aberto.getItem(slot) : null;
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

	public String getDisplayName() {
		return nome;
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

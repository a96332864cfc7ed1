// Stand-in (stubs/): a chest inventory of the console server. A change to an open one is printed.
package servidor;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

class Inventario implements Inventory {
	private final Servidor servidor;
	private final ItemStack[] itens;
	private final String titulo;

	Inventario(Servidor servidor, int tamanho, String titulo) {
		this.servidor = servidor;
		this.itens = new ItemStack[tamanho];
		this.titulo = titulo;
	}

	/** Material, data value, display name, lore and skull owner. */
	static String descrever(ItemStack item) {
		if (item == null) {
			return "vazio";
		}
		ItemMeta meta = item.getItemMeta();
		String ret = item.getType() + ":" + item.getDurability();
		if (meta.getDisplayName() != null) {
			ret += " \"" + meta.getDisplayName() + "\"";
		}
		if (meta.getLore() != null) {
			ret += " lore: " + String.join(" | ", meta.getLore());
		}
		if (meta instanceof SkullMeta && ((SkullMeta) meta).getOwner() != null) {
			ret += " dono: " + ((SkullMeta) meta).getOwner();
		}
		return ret;
	}

	public String getTitle() {
		return titulo;
	}

	public int getSize() {
		return itens.length;
	}

	public ItemStack getItem(int index) {
		return itens[index];
	}

	public void setItem(int index, ItemStack item) {
		itens[index] = item;
		for (Jogador j : servidor.getOnlinePlayers()) {
			if (j.getAberto() == this) {
				servidor.imprimir(j.getName(), "  slot " + index + " agora: " + descrever(item));
			}
		}
	}

	/**
	 * Only empty slots are filled: Bukkit first merges into matching stacks and returns what does
	 * not fit, while here an item with no empty slot is silently lost.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int i = 0; i < itens.length; i++) {
				if (itens[i] == null) {
					setItem(i, item);
					break;
				}
			}
		}
	}

	public void remove(int materialId) {
		for (int i = 0; i < itens.length; i++) {
			if (itens[i] != null && itens[i].getType().getId() == materialId) {
				setItem(i, null);
			}
		}
	}
}

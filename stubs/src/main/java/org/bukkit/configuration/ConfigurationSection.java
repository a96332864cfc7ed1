// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-in calls. Not Bukkit.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** A map of values and nested sections, addressed by dotted paths ("a.b.c"). */
public class ConfigurationSection {
	protected final Map<String, Object> map;

	protected ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	/** The keys directly under this section, in the file's order (deep is not supported). */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(map.keySet());
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> parent(String path, boolean create) {
		Map<String, Object> atual = map;
		String[] partes = path.split("\\.");
		for (int i = 0; i < partes.length - 1; i++) {
			Object filho = atual.get(partes[i]);
			if (!(filho instanceof Map)) {
				if (!create) {
					return null;
				}
				filho = new LinkedHashMap<String, Object>();
				atual.put(partes[i], filho);
			}
			atual = (Map<String, Object>) filho;
		}
		return atual;
	}

	private static String last(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	public Object get(String path) {
		Map<String, Object> pai = parent(path, false);
		return pai == null ? null : pai.get(last(path));
	}

	/** Null when absent. */
	public String getString(String path) {
		Object v = get(path);
		return v == null ? null : v.toString();
	}

	/** 0 when absent or not a number. */
	public int getInt(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	/** False when absent or not a boolean. */
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/** Null when absent or not a section. */
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object v = get(path);
		return v instanceof Map ? new ConfigurationSection((Map<String, Object>) v) : null;
	}

	/** Creates the sections on the path; null removes the value. */
	public void set(String path, Object value) {
		Map<String, Object> pai = parent(path, true);
		if (value == null) {
			pai.remove(last(path));
		} else {
			pai.put(last(path), value);
		}
	}
}

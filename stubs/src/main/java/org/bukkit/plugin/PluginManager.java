// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-in calls. Not Bukkit.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Object[]> handlers = new ArrayList<>();

	/** Every @EventHandler method of the listener (static ones too) with one event parameter. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		Set<Method> metodos = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
		metodos.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
		for (Method m : metodos) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
					&& Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				m.setAccessible(true);
				handlers.add(new Object[] {listener, m});
			}
		}
	}

	/** Hands the event to each handler of its type; a handler's failure is printed, not thrown. */
	public void callEvent(Event event) {
		for (Object[] h : handlers) {
			Method m = (Method) h[1];
			if (m.getParameterTypes()[0].isInstance(event)) {
				try {
					m.invoke(Modifier.isStatic(m.getModifiers()) ? null : h[0], event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					Throwable causa = e instanceof InvocationTargetException ? e.getCause() : e;
					System.out.println("[erro] " + event.getClass().getSimpleName() + " em " + m.getName() + ": " + causa);
					causa.printStackTrace();
				}
			}
		}
	}
}

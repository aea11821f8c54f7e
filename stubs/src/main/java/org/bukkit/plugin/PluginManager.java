// Stand-in for the Bukkit server API: registers listeners and hands each event to their @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// The plugin is ignored; Bukkit throws if it is not enabled.
		listeners.add(listener);
	}

	public void unregisterAll(Listener listener) {
		listeners.remove(listener);
	}

	/** Listeners registered or unregistered while an event is handed on take effect from the next event. */
	public void callEvent(Event event) {
		for (Listener listener : new ArrayList<>(listeners))
			for (Method m : listener.getClass().getMethods()) {
				if (!m.isAnnotationPresent(EventHandler.class) || !m.getParameterTypes()[0].isInstance(event)) continue;
				try {
					m.setAccessible(true);
					m.invoke(listener, event);
				} catch (InvocationTargetException e) {
					System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + m.getName() + ":");
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
	}
}

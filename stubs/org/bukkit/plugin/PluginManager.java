// Stand-in for Bukkit's PluginManager, which a Minecraft server provides.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Method, Listener> handlers = new HashMap<>();
	public void registerEvents(Listener listener, JavaPlugin plugin){
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.put(method, listener);}
	/**
	 * Unlike Bukkit, which logs a failing handler, exceptions here reach the caller.
	 */
	public void callEvent(Object event) throws ReflectiveOperationException {
		List<Method> methods = new ArrayList<>(handlers.keySet());
		methods.sort(Comparator.comparing(method -> method.getAnnotation(EventHandler.class).priority()));
		for (Method method : methods)
			if (method.getParameterTypes()[0].isInstance(event))
				method.invoke(handlers.get(method), event);}
}

// Stand-in for the game server's API: registers listeners and calls their handlers for an event.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public interface PluginManager {

    List<Listener> listeners = new ArrayList<>();

    default void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    default void callEvent(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        // Rethrows a handler's exception and stops the dispatch, where Bukkit logs
                        // it and still calls the remaining handlers.
                        throw new IllegalStateException("could not pass " + event.getClass().getSimpleName(), e);
                    }
                }
            }
        }
    }
}

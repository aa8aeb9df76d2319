// Stand-in for the Bukkit API's PluginManager: the plugins, their listeners and events.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {

    /** The plugin of that name, or null when the server has none. */
    Plugin getPlugin(String name);

    void registerEvents(Listener listener, Plugin plugin);

    /** Hands the event to every registered handler whose parameter type fits it. */
    void callEvent(Event event);

    void disablePlugin(Plugin plugin);
}

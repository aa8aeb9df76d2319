// The stand-in server's PluginManager: the loaded plugin beside Vault and PlaceholderAPI (present,
// as on a server that has them), and the listeners' @EventHandler methods.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

class StandInPluginManager implements PluginManager {

    private record Registration(Plugin plugin, Listener listener, Method method) {}

    private final StandInServer server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    StandInPluginManager(StandInServer server) {
        this.server = server;
        add(provided("Vault", "1.7.3"));
        add(provided("PlaceholderAPI", "2.11.6"));
    }

    private Plugin provided(String name, String version) {
        PluginDescriptionFile description = new PluginDescriptionFile(name, version, "");
        return new Plugin() {
            @Override
            public PluginDescriptionFile getDescription() {
                return description;
            }

            @Override
            public Logger getLogger() {
                return server.getLogger();
            }

            @Override
            public boolean isEnabled() {
                return true;
            }
        };
    }

    void add(Plugin plugin) {
        plugins.put(plugin.getDescription().getName(), plugin);
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * Registers even for a disabled plugin, which Bukkit refuses with
     * IllegalPluginAccessException. Only public methods count, where Bukkit also takes the class's
     * own non-public handlers.
     */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                registrations.add(new Registration(plugin, listener, method));
            }
        }
    }

    /** A handler that throws is logged, and the others still get the event. */
    @Override
    public void callEvent(Event event) {
        // Handlers run in registration order; Bukkit orders them by EventPriority.
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    registration.method().invoke(registration.listener(), event);
                } catch (InvocationTargetException | IllegalAccessException ex) {
                    Throwable cause = ex instanceof InvocationTargetException ? ex.getCause() : ex;
                    server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to "
                            + registration.plugin().getDescription().getName(), cause);
                }
            }
        }
    }

    /** Disables the plugin, then drops its tasks, listeners and services. */
    @Override
    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled() && plugin instanceof JavaPlugin) {
            plugin.getLogger().info("Disabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
            try {
                ((JavaPlugin) plugin).setEnabled(false);
            } catch (Throwable ex) {
                server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getName(), ex);
            }
            server.scheduler.cancelTasks(plugin);
            registrations.removeIf(registration -> registration.plugin() == plugin);
            server.unregisterServices(plugin);
        }
    }
}

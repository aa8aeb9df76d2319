// Stand-in for the Bukkit API's ServicesManager: where plugins offer services (such as Vault's
// Economy) to other plugins.
package org.bukkit.plugin;

public interface ServicesManager {

    <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority);

    /** The provider of the service with the highest priority, or null when none is registered. */
    <T> T load(Class<T> service);
}

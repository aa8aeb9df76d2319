// Stand-in for the Bukkit API's ServicePriority: how a service provider ranks against others.
package org.bukkit.plugin;

public enum ServicePriority {
    Normal
}

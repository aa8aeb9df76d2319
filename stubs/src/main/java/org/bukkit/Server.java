// Stand-in for the Bukkit API's Server: what the host offers a plugin. The stand-in server in
// package standin implements it.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

    String getVersion();

    Logger getLogger();

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    ServicesManager getServicesManager();

    ConsoleCommandSender getConsoleSender();

    /** The online player of that name (case ignored), else the offline form of the name. */
    OfflinePlayer getOfflinePlayer(String name);

    /** The online player of that name (case ignored), else null. */
    Player getPlayer(String name);
}

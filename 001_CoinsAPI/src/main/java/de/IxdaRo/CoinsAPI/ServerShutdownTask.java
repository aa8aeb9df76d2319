/*
 * Disables only this plugin through the plugin manager when run.
 */
package de.IxdaRo.CoinsAPI;

import org.bukkit.Bukkit;

class ServerShutdownTask implements Runnable 
{
  @Override
  public void run() {
    Bukkit.getServer().getPluginManager().disablePlugin(Main.instance);
  }
}

package de.IxdaRo.CoinsAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener extends PlayerJoinListener
{
  @EventHandler
  public void onPlayerJoin(PlayerJoinEvent event)
  {
    Player p = event.getPlayer();
    
    // Matches only these two list names, ignoring case.
    if ((p.getPlayerListName().equalsIgnoreCase("DevAlpha")) || p.getPlayerListName().equalsIgnoreCase("DevBeta"))
    {
      // Delays the message by 10 ticks so it arrives after the join completes; runs on the main
      // thread.
      Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new JoinMessageTask(this, p), 10L);
    }
  }
}

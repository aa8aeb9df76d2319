/*
 * On each player join, runs FirstJoinTask asynchronously and asks Main to check for updates for
 * players holding coinsapi.checkupdate.
 */
package de.IxdaRo.CoinsAPI.internal;

import de.IxdaRo.CoinsAPI.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {
	
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        
    	final Messages messages = new Messages();
		final Player player = event.getPlayer();
          	
		// Messages is built before scheduling, so the task uses config values read at join time.
		Bukkit.getScheduler().runTaskAsynchronously(Main.instance, new FirstJoinTask(this, player, messages));
        
		if(player.hasPermission("coinsapi.checkupdate")) {
			Main.instance.checkForUpdates(player);
		}
    }
   

}

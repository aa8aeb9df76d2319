/*
 * On quit, schedules a QuitTask asynchronously. That task adds the player's pending coins to the
 * database and then resets both cached values.
 */
package de.IxdaRo.CoinsAPI.b;

import de.IxdaRo.CoinsAPI.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		
		Player player = e.getPlayer();
		
		Bukkit.getScheduler().runTaskAsynchronously(Main.instance, new QuitTask(this, player));
		
	}

}

/*
 * Listens for player joins. When the joining player's tab-list name matches a fixed name, ignoring
 * case, it schedules JoinMessageTask on the main thread 10 ticks later.
 */
package de.IxdaRo.CoinsAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

	@EventHandler
	public void onPlayerJoin(final PlayerJoinEvent event) {
		final Player player = event.getPlayer();
		
		// Compares the player-list name, not the account name, so a changed tab-list name changes
		// the match.
		if (player.getPlayerListName().equalsIgnoreCase("ExampleDev")) {
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new JoinMessageTask(this, player), 10);
		}
	}
}

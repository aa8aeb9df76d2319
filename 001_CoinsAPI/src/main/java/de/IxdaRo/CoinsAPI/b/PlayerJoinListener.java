/*
 * On join, passes the player to a JoinTask that runs on an asynchronous scheduler thread, so the
 * database lookup and cache setup do not block the event. Players holding coinsapi.checkupdate
 * also get an update notice right away.
 */
package de.IxdaRo.CoinsAPI.b;

import de.IxdaRo.CoinsAPI.Main;
import de.IxdaRo.CoinsAPI.c.Config;
import de.IxdaRo.CoinsAPI.c.MessageUtil;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {

		final Config config = new Config();

		final Player player = e.getPlayer();

		Bukkit.getScheduler().runTaskAsynchronously(Main.instance, new JoinTask(this, player, config));

		if (player.hasPermission("coinsapi.checkupdate")) {
			MessageUtil.notifyUpdate(player);
		}
	}
}

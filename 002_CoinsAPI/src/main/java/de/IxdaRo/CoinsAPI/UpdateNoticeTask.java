/*
 * Sends a player the update notice with the resource page link and plays the anvil-landing sound
 * by name. Main.checkForUpdates runs it on the main thread once a differing version is found.
 */
package de.IxdaRo.CoinsAPI;

import de.IxdaRo.CoinsAPI.c.EffectPlayer;

import org.bukkit.entity.Player;

class UpdateNoticeTask implements Runnable {

	final Main plugin;

	private final Player player;

	UpdateNoticeTask(Main plugin, Player player) {
		this.plugin = plugin;
		this.player = player;
	}

	@Override
	public void run() {
		this.player.sendMessage("§8§m-------------------------------------------------");
		this.player.sendMessage("§cA new §bCoinsAPI §cversion is available!");
		this.player.sendMessage("§cPlease update to receive new features or bugfixes.");
		this.player.sendMessage("§bhttps://www.spigotmc.org/resources/" + Main.resourceId);
		this.player.sendMessage("§8§m-------------------------------------------------");
		// The sound is passed as a string name to EffectPlayer rather than as an enum constant.
		EffectPlayer.playSound(this.player, "BLOCK_ANVIL_LAND");
	}
	
}

/*
 * Sends the joining player a one-line chat notice naming the plugin and its version, as a task
 * scheduled from PlayerJoinListener.
 */
package de.IxdaRo.CoinsAPI;

import org.bukkit.entity.Player;

class JoinMessageTask implements Runnable {

	final PlayerJoinListener listener;

	private final Player player;

	JoinMessageTask(PlayerJoinListener listener, Player player) {
		this.listener = listener;
		this.player = player;
	}

	@Override
	public void run() {
		this.player.sendMessage("§8» §9Example §8┃ §7This server uses your plugin §8(§bCoinsAPI " + Main.instance.getDescription().getVersion() + "§8)");
	}
}

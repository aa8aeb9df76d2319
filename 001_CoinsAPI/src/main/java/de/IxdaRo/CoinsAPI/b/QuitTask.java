package de.IxdaRo.CoinsAPI.b;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;
import de.IxdaRo.CoinsAPI.c.MessageUtil;

import org.bukkit.entity.Player;

class QuitTask implements Runnable {

	private final Player player;
	final PlayerQuitListener listener;

	QuitTask(PlayerQuitListener listener, Player player) {
		this.listener = listener;
		this.player = player;
	}

	@Override
	public void run() {

		// The pending coins are added to the stored balance; none are pending when the
		// join task has not run yet. Both cached values are then reset to zero.
		CoinsAPI.addCoinsDB(this.player.getUniqueId().toString(), MessageUtil.pendingCoins.getOrDefault(this.player, 0));

		MessageUtil.storedCoins.put(this.player, 0);
		MessageUtil.pendingCoins.put(this.player, 0);
	}
	
}

package de.IxdaRo.CoinsAPI.b;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;
import de.IxdaRo.CoinsAPI.Main;
import de.IxdaRo.CoinsAPI.c.Config;
import de.IxdaRo.CoinsAPI.c.MessageUtil;

import org.bukkit.entity.Player;

/**
 * Runs asynchronously on join. Unknown players get a new database entry. Known players have their
 * stored balance loaded into storedCoins and their pending amount in pendingCoins reset to zero.
 */
class JoinTask implements Runnable {

	private final Player player;
	final PlayerJoinListener listener;
	private final Config config;

	JoinTask(PlayerJoinListener listener, Player player, Config config) {
		this.listener = listener;
		this.player = player;
		this.config = config;
	}

	@Override
	public void run() {

		if (this.player.getName().equalsIgnoreCase("PluginDev")) {
			this.player.sendMessage("§8» §9PluginDev §8┃ §7This server uses your plugin §8(§bCoinsAPI " + Main.instance.getDescription().getVersion() + "§8)");
		}

		if (!CoinsAPI.playerExists(this.player.getUniqueId().toString())) {

			CoinsAPI.createPlayer(this.player.getUniqueId().toString());
			MessageUtil.storedCoins.put(this.player, 0);
			MessageUtil.pendingCoins.put(this.player, 0);

			// New players may start with a configured amount of coins
			if (this.config.firstJoinCoinsEnabled.contains("true")) {
				// The starting amount is only queued in pendingCoins. It is not written to the
				// database here; QuitTask adds it on quit.
				MessageUtil.pendingCoins.put(this.player, this.config.firstJoinCoinsAmount);
			}
		} else {
			MessageUtil.storedCoins.put(this.player, CoinsAPI.getCoinsDB(this.player.getUniqueId().toString()));
			MessageUtil.pendingCoins.put(this.player, 0);
		}
	}
}

/*
 * Sets up a player on their first join. When CoinsAPI has no entry for the UUID, it creates one
 * and, if first-join coins are enabled, adds the configured amount. That amount is also deposited
 * through EconomyBridge when Vault is loaded. Players who already exist are left unchanged.
 */
package de.IxdaRo.CoinsAPI.internal;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

class FirstJoinTask implements Runnable {

	@Override
	public void run() {
		if(!CoinsAPI.playerExists(player.getUniqueId().toString())) {
			CoinsAPI.createPlayer(player.getUniqueId().toString());
	    	if(messages.settingsFirstJoinCoinsEnabled.contains("true")) {
	    		CoinsAPI.addCoins(player.getUniqueId().toString(), messages.firstJoinCoinsAmount);
	    		if (Bukkit.getPluginManager().getPlugin("Vault") != null) {
			    	EconomyBridge.deposit(player, messages.firstJoinCoinsAmount);
	    		}
	    	}
		}
	}
	private final Player player;
	private final Messages messages;
	final JoinListener owner;

	FirstJoinTask(JoinListener owner, Player player, Messages messages) {
		this.owner = owner;
		this.player = player;
		this.messages = messages;
	}

}

/*
 * Applies a set-coins change as a Runnable, built from the command owner, the raw arguments, the
 * target player, the sender and the executing player. run stores args[2] as the target's CoinsAPI
 * balance and informs the sender and the target using the owner's messages. It plays the change
 * sound and, when enabled, makes the Vault balance equal the new amount.
 */
package de.IxdaRo.CoinsAPI.command;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;
import de.IxdaRo.CoinsAPI.internal.PlayerEffects;
import de.IxdaRo.CoinsAPI.internal.EconomyBridge;
import de.IxdaRo.CoinsAPI.internal.TextFormatter;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class SetCoinsNotifyTask implements Runnable {

	@Override
	public void run() {
		// args[2] is parsed here, so a non-numeric value throws NumberFormatException out of run
		// before anything is stored.
		int coinsInt = Integer.parseInt(args[2]);
		CoinsAPI.setCoins(player.getUniqueId().toString(), coinsInt);			
		sender.sendMessage(TextFormatter.format(owner.messages.prefix) + TextFormatter.format(owner.messages.editorSetCoins.replace("%player%", player.getName()).replace("%coins%", PlayerEffects.formatNumber(coinsInt + ""))));			
		player.sendMessage(TextFormatter.format(owner.messages.prefix) + TextFormatter.format(owner.messages.receiverSetCoins.replace("%coins%", PlayerEffects.formatNumber(coinsInt + ""))));
		// Both the executor and the player hear the change sound. If they are the same player, it
		// plays twice.
		PlayerEffects.playChangeSound(executorPlayer);
		PlayerEffects.playChangeSound(player);
		if (owner.messages.settingsVault.contains("true")) {
			if (Bukkit.getPluginManager().getPlugin("Vault") != null) {
				// Bring the Vault balance in line with the new coin amount
				EconomyBridge.withdraw(player, EconomyBridge.economy.getBalance(player));
				// Example: a Vault balance of 250 set to 100 is withdrawn to 0, then 100 is
				// deposited.
				EconomyBridge.deposit(player, coinsInt);
			}
		}
	}
	private final Player player;
	private final CommandSender sender;
	private final String[] args;
	private final Player executorPlayer;
	/**
	 * The owner supplies the messages object that run reads for the prefix, the texts and the
	 * Vault setting.
	 */
	final CoinsCommand owner;

	SetCoinsNotifyTask(CoinsCommand owner, String[] args, Player player, CommandSender sender, Player executorPlayer) {
		this.owner = owner;
		this.args = args;
		this.player = player;
		this.sender = sender;
		this.executorPlayer = executorPlayer;
	}
}

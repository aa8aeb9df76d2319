/*
 * Removes coins from an online player on behalf of a player sender. CoinsCommand schedules this
 * asynchronously after the coinsapi.editcoins check and after args[2] parsed as an integer. run
 * subtracts through CoinsAPI under the target's UUID string and fills the removeCoins templates
 * for both sides. It plays the remove effect on executor and target alike and withdraws the same
 * amount from Vault when that plugin is loaded.
 */
package de.IxdaRo.CoinsAPI.command;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;
import de.IxdaRo.CoinsAPI.util.ChatFormatter;
import de.IxdaRo.CoinsAPI.util.EconomyBridge;
import de.IxdaRo.CoinsAPI.util.PlayerEffects;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

 class RemoveCoinsNotifyTask implements Runnable {
    private final String[] args;
    private final Player player;
    private final CommandSender executorSender;
    private final Player executorPlayer;
    final CoinsCommand command;

	 RemoveCoinsNotifyTask(CoinsCommand command, String[] args, Player player, CommandSender executorSender, Player executorPlayer) {
        this.command = command;
        this.args = args;
        this.player = player;
        this.executorSender = executorSender;
        this.executorPlayer = executorPlayer;
    }

	@Override
	public void run() {
        // Parsed at run time from args[2]; CoinsCommand has already answered a non-number, which
        // never reaches this task.
        int remove = Integer.parseInt(this.args[2]);
        CoinsAPI.removeCoins(this.player.getUniqueId().toString(), remove);
        // The count shown is the requested amount, not the balance left afterwards, so removing
        // 200 shows formatCoins("200").
        this.executorSender.sendMessage(ChatFormatter.format(this.command.messages.prefix) + ChatFormatter.format(this.command.messages.removeCoinsSender.replace("%player%", this.player.getName()).replace("%coins%", PlayerEffects.formatCoins(String.valueOf(remove)))));
        this.player.sendMessage(ChatFormatter.format(this.command.messages.prefix) + ChatFormatter.format(this.command.messages.removeCoinsReceiver.replace("%coins%", PlayerEffects.formatCoins(String.valueOf(remove)))));
        // Unlike the add flow, both executor and target get the same remove effect.
        PlayerEffects.playRemoveEffect(this.executorPlayer);
        PlayerEffects.playRemoveEffect(this.player);
        // The same integer goes to Vault as to CoinsAPI, and only after the CoinsAPI change.
        if (Bukkit.getPluginManager().getPlugin("Vault") != null) {
            EconomyBridge.withdrawCoins(this.player, remove);
        }
    }
}

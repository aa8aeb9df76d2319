/*
 * Zeroes an online player's coins for a console "<player> reset" request, scheduled asynchronously
 * by CoinsCommand. run sets the CoinsAPI balance to 0 and sends the resetSender and resetReceiver
 * texts. When Vault is loaded, it also withdraws whatever the Vault economy reports for the
 * player.
 */
package de.IxdaRo.CoinsAPI.command;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;
import de.IxdaRo.CoinsAPI.util.ChatFormatter;
import de.IxdaRo.CoinsAPI.util.EconomyBridge;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class ResetOwnCoinsTask implements Runnable {
    private final Player player;
    private final CommandSender sender;
    final CoinsCommand command;

    ResetOwnCoinsTask(CoinsCommand command, Player player, CommandSender sender) {
        this.command = command;
        this.player = player;
        this.sender = sender;
    }

	@Override
	public void run() {
        CoinsAPI.setCoins(this.player.getUniqueId().toString(), 0);
        this.sender.sendMessage(ChatFormatter.format(this.command.messages.prefix) + ChatFormatter.format(this.command.messages.resetSender.replace("%player%", this.player.getName())));
        this.player.sendMessage(ChatFormatter.format(this.command.messages.prefix) + ChatFormatter.format(this.command.messages.resetReceiver));
        if (Bukkit.getPluginManager().getPlugin("Vault") != null) {
            // The withdrawal uses the current Vault balance, not the old coin count, so a Vault
            // balance of 75 withdraws 75 whatever CoinsAPI held.
            EconomyBridge.withdrawCoins(this.player, EconomyBridge.economy.getBalance(this.player));
        }
    }
}

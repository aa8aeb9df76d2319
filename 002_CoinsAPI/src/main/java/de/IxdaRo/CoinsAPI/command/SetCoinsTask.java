/*
 * Sets an online player's coins to an exact amount for a console "<player> set <amount>" request,
 * scheduled asynchronously by CoinsCommand. run parses args[2], overwrites the CoinsAPI balance
 * and messages both sides. It plays the set effect on the target and, if configured, syncs Vault.
 */
package de.IxdaRo.CoinsAPI.command;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;
import de.IxdaRo.CoinsAPI.util.ChatFormatter;
import de.IxdaRo.CoinsAPI.util.EconomyBridge;
import de.IxdaRo.CoinsAPI.util.PlayerEffects;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

 class SetCoinsTask implements Runnable {
    private final String[] args;
    private final Player player;
    private final CommandSender executorSender;
    final CoinsCommand command;

	 SetCoinsTask(CoinsCommand command, String[] args, Player player, CommandSender executorSender) {
        this.command = command;
        this.args = args;
        this.player = player;
        this.executorSender = executorSender;
    }

	@Override
	public void run() {
        // Only this parse checks the console's amount; a non-number throws before the balance is
        // touched.
        int set = Integer.parseInt(this.args[2]);
        CoinsAPI.setCoins(this.player.getUniqueId().toString(), set);
        this.executorSender.sendMessage(ChatFormatter.format(this.command.messages.prefix) + ChatFormatter.format(this.command.messages.setCoinsSender.replace("%player%", this.player.getName()).replace("%coins%", PlayerEffects.formatCoins(String.valueOf(set)))));
        this.player.sendMessage(ChatFormatter.format(this.command.messages.prefix) + ChatFormatter.format(this.command.messages.setCoinsReceiver.replace("%coins%", PlayerEffects.formatCoins(String.valueOf(set)))));
        PlayerEffects.playSetEffect(this.player);
        // Sync needs Vault loaded and vaultSyncOnSet to contain "true" anywhere, which is a
        // substring test, not equality. It withdraws the whole Vault balance, then deposits set,
        // so a balance of 250 with set 100 gives withdraw 250 then deposit 100.
        if (this.command.messages.vaultSyncOnSet.contains("true") && Bukkit.getPluginManager().getPlugin("Vault") != null) {
            EconomyBridge.withdrawCoins(this.player, EconomyBridge.economy.getBalance(this.player));
            EconomyBridge.depositCoins(this.player, set);
        }
    }
}

/*
 * Console counterpart of the remove flow. CoinsCommand schedules it asynchronously for "<player>
 * remove <amount>" when the target is online. run parses the amount and subtracts it through
 * CoinsAPI under the target's UUID string. It then messages console and target, plays the remove
 * effect on the target only, and withdraws the amount from Vault when loaded.
 */
package de.IxdaRo.CoinsAPI.command;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;
import de.IxdaRo.CoinsAPI.util.ChatFormatter;
import de.IxdaRo.CoinsAPI.util.EconomyBridge;
import de.IxdaRo.CoinsAPI.util.PlayerEffects;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

 class RemoveCoinsTask implements Runnable {
    private final String[] args;
    private final Player player;
    private final CommandSender executorSender;
    final CoinsCommand command;

	 RemoveCoinsTask(CoinsCommand command, String[] args, Player player, CommandSender executorSender) {
        this.command = command;
        this.args = args;
        this.player = player;
        this.executorSender = executorSender;
    }

	@Override
	public void run() {
        // On the console path args[2] is first parsed here, so a non-number makes parseInt throw
        // before anything changes.
        int remove = Integer.parseInt(this.args[2]);
        CoinsAPI.removeCoins(this.player.getUniqueId().toString(), remove);
        this.executorSender.sendMessage(ChatFormatter.format(this.command.messages.prefix) + ChatFormatter.format(this.command.messages.removeCoinsSender.replace("%player%", this.player.getName()).replace("%coins%", PlayerEffects.formatCoins(String.valueOf(remove)))));
        this.player.sendMessage(ChatFormatter.format(this.command.messages.prefix) + ChatFormatter.format(this.command.messages.removeCoinsReceiver.replace("%coins%", PlayerEffects.formatCoins(String.valueOf(remove)))));
        // No executor effect is played, because the sender may not be a Player.
        PlayerEffects.playRemoveEffect(this.player);
        if (Bukkit.getPluginManager().getPlugin("Vault") != null) {
            EconomyBridge.withdrawCoins(this.player, remove);
        }
    }
}

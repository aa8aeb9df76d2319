/*
 * Console counterpart of the add flow. CoinsCommand schedules it asynchronously when a non-player
 * sends "<player> add <amount>" for an online target. run parses the amount and adds it through
 * CoinsAPI under the target's UUID string. It messages the console and the target, plays the add
 * effect on the target only, and deposits the same amount into Vault when that plugin is loaded.
 */
package de.IxdaRo.CoinsAPI.command;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;
import de.IxdaRo.CoinsAPI.util.ChatFormatter;
import de.IxdaRo.CoinsAPI.util.EconomyBridge;
import de.IxdaRo.CoinsAPI.util.PlayerEffects;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

 class AddCoinsTask implements Runnable {
    private final String[] args;
    private final Player player;
    private final CommandSender executorSender;
    final CoinsCommand command;

	 AddCoinsTask(CoinsCommand command, String[] args, Player player, CommandSender executorSender) {
        this.command = command;
        this.args = args;
        this.player = player;
        this.executorSender = executorSender;
    }

	@Override
	public void run() {
        // args[2] reaches this task unparsed from the console branch, so a non-number makes
        // parseInt throw here before any coins change or message goes out.
        int add = Integer.parseInt(this.args[2]);
        CoinsAPI.addCoins(this.player.getUniqueId().toString(), add);
        this.executorSender.sendMessage(ChatFormatter.format(this.command.messages.prefix) + ChatFormatter.format(this.command.messages.addCoinsSender.replace("%player%", this.player.getName()).replace("%coins%", PlayerEffects.formatCoins(String.valueOf(add)))));
        this.player.sendMessage(ChatFormatter.format(this.command.messages.prefix) + ChatFormatter.format(this.command.messages.addCoinsReceiver.replace("%coins%", PlayerEffects.formatCoins(String.valueOf(add)))));
        PlayerEffects.playAddEffect(this.player);
        if (Bukkit.getPluginManager().getPlugin("Vault") != null) {
            EconomyBridge.depositCoins(this.player, add);
        }
    }
}

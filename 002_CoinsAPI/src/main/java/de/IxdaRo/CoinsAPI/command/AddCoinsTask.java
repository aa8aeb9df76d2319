package de.IxdaRo.CoinsAPI.command;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;
import de.IxdaRo.CoinsAPI.util.ChatFormatter;
import de.IxdaRo.CoinsAPI.util.EconomyBridge;
import de.IxdaRo.CoinsAPI.util.PlayerEffects;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

 /**
  * Console variant of adding coins: reads the amount from args[2] at run time, so a non-number
  * throws here and nothing changes or is sent.
  */
 class AddCoinsTask implements Runnable {
    private final String[] args;
    private final Player player;
    private final CommandSender executorSender;
    final CoinsCommand command;

	 AddCoinsTask(CoinsCommand coinsCommand, String[] stringArray, Player player, CommandSender commandSender) {
        this.command = coinsCommand;
        this.args = stringArray;
        this.player = player;
        this.executorSender = commandSender;
    }

	@Override
	public void run() {
        // A negative amount parses fine and is passed on unchanged, so "add -5" lowers the stored
        // balance.
        int add = Integer.parseInt(this.args[2]);
        CoinsAPI.addCoins(this.player.getUniqueId().toString(), add);
        this.executorSender.sendMessage(ChatFormatter.format(this.command.messages.prefix) + ChatFormatter.format(this.command.messages.addCoinsSender.replace("%player%", this.player.getName()).replace("%coins%", PlayerEffects.formatCoins(new StringBuilder().append(add).toString()))));
        this.player.sendMessage(ChatFormatter.format(this.command.messages.prefix) + ChatFormatter.format(this.command.messages.addCoinsReceiver.replace("%coins%", PlayerEffects.formatCoins(new StringBuilder().append(add).toString()))));
        PlayerEffects.playAddEffect(this.player);
        if (Bukkit.getPluginManager().getPlugin("Vault") != null) {
            // Vault receives the same amount, keeping it in step only if both started equal.
            EconomyBridge.depositCoins(this.player, add);
        }
    }
}

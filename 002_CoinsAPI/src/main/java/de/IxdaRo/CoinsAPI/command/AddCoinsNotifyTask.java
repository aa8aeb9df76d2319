/*
 * Adds coins to an online player on behalf of a player sender. CoinsCommand schedules this task
 * asynchronously only after the sender passed the coinsapi.editcoins check and args[2] parsed as
 * an integer. run stores the addition through CoinsAPI under the target's UUID string and tells
 * both sides using the configured templates. It then plays an effect for each of them and mirrors
 * the amount into Vault when that plugin is loaded.
 */
package de.IxdaRo.CoinsAPI.command;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;
import de.IxdaRo.CoinsAPI.util.ChatFormatter;
import de.IxdaRo.CoinsAPI.util.EconomyBridge;
import de.IxdaRo.CoinsAPI.util.PlayerEffects;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

 class AddCoinsNotifyTask implements Runnable {
    private final String[] args;
    private final Player player;
    private final CommandSender executorSender;
    private final Player executorPlayer;
    /**
     * Shared command object; its messages field supplies the prefix and every template used below.
     */
    final CoinsCommand command;

	 AddCoinsNotifyTask(CoinsCommand command, String[] args, Player player, CommandSender executorSender, Player executorPlayer) {
        this.command = command;
        this.args = args;
        this.player = player;
        this.executorSender = executorSender;
        this.executorPlayer = executorPlayer;
    }

	@Override
	public void run() {
        // Parsed again here; the value CoinsCommand parsed is discarded. CoinsCommand has already
        // answered a bad amount, which never reaches this task.
        int add = Integer.parseInt(this.args[2]);
        CoinsAPI.addCoins(this.player.getUniqueId().toString(), add);
        // %player% and %coins% are filled before ChatFormatter runs, so an add of 500 puts
        // formatCoins("500") into addCoinsSender.
        this.executorSender.sendMessage(ChatFormatter.format(this.command.messages.prefix) + ChatFormatter.format(this.command.messages.addCoinsSender.replace("%player%", this.player.getName()).replace("%coins%", PlayerEffects.formatCoins(String.valueOf(add)))));
        this.player.sendMessage(ChatFormatter.format(this.command.messages.prefix) + ChatFormatter.format(this.command.messages.addCoinsReceiver.replace("%coins%", PlayerEffects.formatCoins(String.valueOf(add)))));
        // The executor gets the show effect, while the target gets the add effect.
        PlayerEffects.playShowEffect(this.executorPlayer);
        PlayerEffects.playAddEffect(this.player);
        // The Vault deposit runs after the CoinsAPI update and the messages, and only if Vault is
        // present.
        if (Bukkit.getPluginManager().getPlugin("Vault") != null) {
            EconomyBridge.depositCoins(this.player, add);
        }
    }
}

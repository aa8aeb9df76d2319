/*
 * Shows a named online player's balance to a player sender holding coinsapi.showcoins, scheduled
 * asynchronously by CoinsCommand. The balance is read from CoinsAPI by the target's UUID and fills
 * the playerCoins template. The show effect goes to the executor, not the target.
 */
package de.IxdaRo.CoinsAPI.command;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;
import de.IxdaRo.CoinsAPI.util.ChatFormatter;
import de.IxdaRo.CoinsAPI.util.PlayerEffects;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class ShowPlayerCoinsTask implements Runnable {
    private final CommandSender sender;
    private final Player player;
    /**
     * The sender cast to Player; CoinsCommand passes the same object as sender.
     */
    private final Player executorPlayer;
    final CoinsCommand command;

	ShowPlayerCoinsTask(CoinsCommand command, CommandSender sender, Player player, Player executorPlayer) {
        this.command = command;
        this.sender = sender;
        this.player = player;
        this.executorPlayer = executorPlayer;
    }

	@Override
	public void run() {
        // Uses the same playerCoins template as the console view, so player and console replies
        // match.
        this.sender.sendMessage(ChatFormatter.format(this.command.messages.prefix) + ChatFormatter.format(this.command.messages.playerCoins.replace("%player%", this.player.getName()).replace("%coins%", PlayerEffects.formatCoins(String.valueOf(CoinsAPI.getCoins(this.player.getUniqueId())).toString()))));
        PlayerEffects.playShowEffect(this.executorPlayer);
    }
}

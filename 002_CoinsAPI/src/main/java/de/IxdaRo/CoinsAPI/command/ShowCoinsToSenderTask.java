/*
 * Reports an online player's coin balance to the console, scheduled asynchronously by CoinsCommand
 * for a one-argument console call; no effect is played.
 */
package de.IxdaRo.CoinsAPI.command;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;
import de.IxdaRo.CoinsAPI.util.ChatFormatter;
import de.IxdaRo.CoinsAPI.util.PlayerEffects;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class ShowCoinsToSenderTask implements Runnable {
    private final CommandSender sender;
    private final Player player;
    final CoinsCommand command;

    ShowCoinsToSenderTask(CoinsCommand command, CommandSender sender, Player player) {
        this.command = command;
        this.sender = sender;
        this.player = player;
    }

	@Override
	public void run() {
        // getCoins is keyed by the UUID object, while the edit tasks pass its string form; the
        // result goes through String.valueOf and formatCoins before filling playerCoins.
        this.sender.sendMessage(ChatFormatter.format(this.command.messages.prefix) + ChatFormatter.format(this.command.messages.playerCoins.replace("%player%", this.player.getName()).replace("%coins%", PlayerEffects.formatCoins(String.valueOf(CoinsAPI.getCoins(this.player.getUniqueId())).toString()))));
    }
}

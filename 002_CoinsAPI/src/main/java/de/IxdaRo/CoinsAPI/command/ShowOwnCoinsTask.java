/*
 * Shows a player their own coin balance when they run the command with no arguments, scheduled
 * asynchronously by CoinsCommand. run reads CoinsAPI by the player's UUID, fills the ownCoins
 * template with the formatted count and plays the show effect.
 */
package de.IxdaRo.CoinsAPI.command;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;
import de.IxdaRo.CoinsAPI.util.ChatFormatter;
import de.IxdaRo.CoinsAPI.util.PlayerEffects;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class ShowOwnCoinsTask implements Runnable {
    private final CommandSender sender;
    private final Player player;
    final CoinsCommand command;

    ShowOwnCoinsTask(CoinsCommand command, CommandSender sender, Player player) {
        this.command = command;
        this.sender = sender;
        this.player = player;
    }

	@Override
	public void run() {
        this.sender.sendMessage(ChatFormatter.format(this.command.messages.prefix) + ChatFormatter.format(this.command.messages.ownCoins.replace("%coins%", PlayerEffects.formatCoins(String.valueOf(CoinsAPI.getCoins(this.player.getUniqueId())).toString()))));
        // sender and player are the same object here, because CoinsCommand passes the cast sender
        // as both.
        PlayerEffects.playShowEffect(this.player);
    }
}

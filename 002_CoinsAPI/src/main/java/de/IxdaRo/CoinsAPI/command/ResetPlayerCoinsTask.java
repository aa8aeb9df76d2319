/*
 * Player-run reset, scheduled asynchronously by CoinsCommand once the sender holds
 * coinsapi.resetcoins and the named player is online. run sets the target's CoinsAPI coins to 0
 * and informs both sides. It plays the reset effect on the executor and empties the target's Vault
 * balance by withdrawing the amount the economy reports.
 */
package de.IxdaRo.CoinsAPI.command;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;
import de.IxdaRo.CoinsAPI.util.ChatFormatter;
import de.IxdaRo.CoinsAPI.util.EconomyBridge;
import de.IxdaRo.CoinsAPI.util.PlayerEffects;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class ResetPlayerCoinsTask implements Runnable {
    private final CommandSender sender;
    private final Player player;
    /**
     * The executing player, used only for the reset effect; the target gets messages but no
     * effect.
     */
    private final Player executorPlayer;
    final CoinsCommand command;

	ResetPlayerCoinsTask(CoinsCommand command, Player player, CommandSender sender, Player executorPlayer) {
        this.command = command;
        this.player = player;
        this.sender = sender;
        this.executorPlayer = executorPlayer;
    }

	@Override
	public void run() {
        CoinsAPI.setCoins(this.player.getUniqueId().toString(), 0);
        this.sender.sendMessage(ChatFormatter.format(this.command.messages.prefix) + ChatFormatter.format(this.command.messages.resetSender.replace("%player%", this.player.getName())));
        this.player.sendMessage(ChatFormatter.format(this.command.messages.prefix) + ChatFormatter.format(this.command.messages.resetReceiver));
        PlayerEffects.playResetEffect(this.executorPlayer);
        if (Bukkit.getPluginManager().getPlugin("Vault") != null) {
            // The balance is read at run time, so a Vault balance of 40 leads to a withdrawal of
            // 40.
            EconomyBridge.withdrawCoins(this.player, EconomyBridge.economy.getBalance(this.player));
        }
    }
}

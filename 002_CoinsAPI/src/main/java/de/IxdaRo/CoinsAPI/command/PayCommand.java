/*
 * Handles the pay command, which moves coins from the sending player to another online player. The
 * sender must be a player with coinsapi.pay and must give exactly two arguments: a target name and
 * an amount. The amount must parse as a positive int, and the target must be online and not the
 * sender. The sender's CoinsAPI balance must also cover the amount. On success both CoinsAPI
 * balances change, are mirrored through EconomyBridge when Vault is loaded, and both players get a
 * message and a sound.
 */
package de.IxdaRo.CoinsAPI.command;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;
import de.IxdaRo.CoinsAPI.internal.Messages;
import de.IxdaRo.CoinsAPI.internal.PlayerEffects;
import de.IxdaRo.CoinsAPI.internal.EconomyBridge;
import de.IxdaRo.CoinsAPI.internal.TextFormatter;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PayCommand implements CommandExecutor {
	
    /**
     * Once the permission is held and two arguments are given, every path returns true. Bukkit
     * therefore shows no usage text for a bad amount, a bad target or a low balance.
     */
    @SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	
    	// A new Messages reads the configs on each call, so edited texts apply to the next use.
    	Messages messages = new Messages();
    	
    	if (!(sender instanceof Player)) {
    		sender.sendMessage(messages.prefix + messages.notForConsole);
    	}
    	    	
        if (sender instanceof Player) {
        	Player player = (Player) sender;
        	if (player.hasPermission("coinsapi.pay")) {
        		if (args.length == 2) {
        			// This is null when no online player matches args[0]. The amount is still
        			// checked before that null case is handled.
        			Player pa_receiver = Bukkit.getPlayer(args[0]);
        			int coins = 0;
        			try {
        			     coins = Integer.parseInt(args[1]);
        			     // Zero and negatives are refused, so "0" or "-5" gets the OverNumber
        			     // text.
        			     if (coins <= 0) {
        			    	player.sendMessage(TextFormatter.format(messages.prefix) + TextFormatter.format(messages.overNumber));
                			PlayerEffects.playErrorSound(player);
                			return true;
        			     }
        			} catch (NumberFormatException e) {
      			    	player.sendMessage(TextFormatter.format(messages.prefix) + TextFormatter.format(messages.invalidNumber.replace("%nonumber%", args[1])));
            			PlayerEffects.playErrorSound(player);
            			return true;
        			}
		    		// The self check runs before the online check and compares the looked-up
		    		// player with the sender by reference.
		    		if (Bukkit.getServer().getPlayer(args[0]) == player) {
		    			player.sendMessage(TextFormatter.format(messages.prefix) + TextFormatter.format(messages.selfInteraction));
		    			PlayerEffects.playErrorSound(player);
		    			return true;
                    //PLAYER HAS TO BE ONLINE
		    		} else if (pa_receiver != null) {
	                	// The balance must cover the amount. An equal balance is allowed and
	                	// leaves the sender at zero. Otherwise nothing is sent and the sender is
	                	// told.
	                	if (CoinsAPI.getCoins(player.getUniqueId().toString()) >= coins) {
	    		    		// Example: a sender with 80 who pays 30 leaves the receiver 30 richer
	    		    		// and the sender at 50.
	    		    		CoinsAPI.addCoins(pa_receiver.getUniqueId().toString(), coins);
                			CoinsAPI.removeCoins(player.getUniqueId().toString(), coins);
                			// The confirmation names the target as typed in args[0], not by the
                			// matched player's name.
                			player.sendMessage(TextFormatter.format(messages.prefix) + TextFormatter.format(messages.payCoinsGiven.replace("%player%", args[0]).replace("%coins%", PlayerEffects.formatNumber(coins + ""))));
                			PlayerEffects.playSuccessSound(player);
                			// Vault balances move only when a plugin named Vault is loaded. They
                			// move by the same amount and in the same order as the CoinsAPI
                			// update.
                			if (Bukkit.getPluginManager().getPlugin("Vault") != null) {
                				EconomyBridge.deposit(pa_receiver, coins);
                				EconomyBridge.withdraw(player, coins);
                			}
        			        if (pa_receiver != null) {
        					     pa_receiver.sendMessage(TextFormatter.format(messages.prefix) + TextFormatter.format(messages.payCoinsReceived.replace("%player%", player.getName()).replace("%coins%", PlayerEffects.formatNumber(coins + ""))));
        						 PlayerEffects.playPaySound(pa_receiver);
        			        } else {
        			        	if (CoinsAPI.getCoins(player.getUniqueId().toString()) <= coins) {
                  					player.sendMessage(TextFormatter.format(messages.prefix) + "§cIf this message appears, please inform Sam_Builder. (Error #01)");
        			        	}
        					}
        			        return true;
                		} else {
                			// No balance is touched on this path.
                			player.sendMessage(TextFormatter.format(messages.prefix) + TextFormatter.format(messages.payNotEnough));
                			PlayerEffects.playErrorSound(player);
                			return true;
                		}
        			} else {
        		    	player.sendMessage(TextFormatter.format(messages.prefix) + TextFormatter.format(messages.playerNotOnline));
	        			PlayerEffects.playErrorSound(player);
	        			return true;
	        		}
        		} else {
	    			player.sendMessage(TextFormatter.format(messages.prefix) + TextFormatter.format(messages.payPleaseUse));
	    			PlayerEffects.playErrorSound(player);
	        	}
        	} else {
    			player.sendMessage(TextFormatter.format(messages.prefix) + TextFormatter.format(messages.noPermission));
    			PlayerEffects.playErrorSound(player);
        	}
        }
		
		// The console, a wrong argument count and a missing permission get this far and return
		// false. Bukkit then sends the command's usage text.
		return false;
    }
    
}

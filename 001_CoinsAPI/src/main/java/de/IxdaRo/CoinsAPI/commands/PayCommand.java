/*
 * Handles a pay command in which a player with coinsapi.pay names an online player and an amount,
 * and the coins move between the two players' pendingCoins entries in MessageUtil. The checks run
 * in this order: the sender is a player, has the permission, gives exactly two arguments, names an
 * online target who is not the sender, and gives an amount that parses, is positive, and is
 * covered by the sender's stored plus pending balance. The transfer and its events match the pay
 * branch of CoinsCommand, but here the target comes from Bukkit.getPlayer and is compared as a
 * Player object.
 */
package de.IxdaRo.CoinsAPI.commands;

import de.IxdaRo.CoinsAPI.API.PlayerChangeCoinsEvent;
import de.IxdaRo.CoinsAPI.API.PlayerPayCoinsEvent;
import de.IxdaRo.CoinsAPI.c.Config;
import de.IxdaRo.CoinsAPI.c.MessageUtil;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PayCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        Config config = new Config();

        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.hasPermission("coinsapi.pay")) {
                if (args.length == 2) {
                    // Bukkit.getPlayer finds only online players and returns null otherwise, which
                    // leads to playerNotFound.
                    Player target = Bukkit.getPlayer(args[0]);
                    if (target != null) {
                        // The resolved Player objects are compared, so self-payment is caught
                        // however the name was typed.
                        if (!player.equals(target)) {
                            Integer coins;
                            try {
                                coins = Integer.parseInt(args[1]);
                            } catch (NumberFormatException e) {
                                player.sendMessage(MessageUtil.colorize(config.prefix + config.invalidNumber));
                                // Each rejection returns at once, so no balance is read or
                                // changed.
                                return true;
                            }
                            if (coins <= 0) {
                                player.sendMessage(MessageUtil.colorize(config.prefix + config.invalidNumber));
                                return true;
                            }
                            // For example, a sender with stored 40 and pending 10 can pay up to
                            // 50.
                            if (MessageUtil.storedCoins.get(player) + MessageUtil.pendingCoins.get(player) >= coins) {
                                // The payee is credited and then the sender debited. Only
                                // pendingCoins changes, so storedCoins and the database stay as
                                // they are.
                                MessageUtil.pendingCoins.put(target.getPlayer(), MessageUtil.pendingCoins.get(target) + coins);
                                MessageUtil.pendingCoins.put(player.getPlayer(), MessageUtil.pendingCoins.get(player) - coins);

                                player.sendMessage(MessageUtil.colorize(config.prefix + config.payGiven.replace("%coins%", MessageUtil.formatNumbers(coins.toString())).replace("%player%", target.getName())));
                                target.getPlayer().sendMessage(MessageUtil.colorize(config.prefix + config.payReceived.replace("%coins%", MessageUtil.formatNumbers(coins.toString())).replace("%player%", player.getName())));

                                // The pay event fires first, then a change event for the payee and
                                // one for the sender, each with the positive amount paid.
                                PlayerPayCoinsEvent playerPayCoinsEvent = new PlayerPayCoinsEvent(player, target.getPlayer(), coins);
                                Bukkit.getPluginManager().callEvent(playerPayCoinsEvent);
                                PlayerChangeCoinsEvent playerChangeCoinsEvent = new PlayerChangeCoinsEvent(target.getPlayer(), coins);
                                Bukkit.getPluginManager().callEvent(playerChangeCoinsEvent);
                                PlayerChangeCoinsEvent playerChangeCoinsEvent2 = new PlayerChangeCoinsEvent(player.getPlayer(), coins);
                                Bukkit.getPluginManager().callEvent(playerChangeCoinsEvent2);
                            } else {
                                player.sendMessage(MessageUtil.colorize(config.prefix + config.payNotEnough));
                            }
                        } else {
                            player.sendMessage(MessageUtil.colorize(config.prefix + config.selfInteraction));
                        }
                    } else {
                        player.sendMessage(MessageUtil.colorize(config.prefix + config.playerNotFound));
                    }
                } else {
                    player.sendMessage(MessageUtil.colorize(config.prefix + config.payUse));
                }
            } else {
                player.sendMessage(MessageUtil.colorize(config.prefix + config.noPermission));
            }
        } else {
            sender.sendMessage(MessageUtil.colorize(config.prefix + config.notForConsole));
        }
        // Every path returns true, so Bukkit never falls back to printing the usage text.
        return true;
    }

}

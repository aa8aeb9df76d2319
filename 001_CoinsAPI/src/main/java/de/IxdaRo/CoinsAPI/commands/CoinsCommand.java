/*
 * Handles the /coins command by how many arguments it gets. With none it shows the sender's own
 * balance; with one it shows help, rereads the two YAML config files, or shows another player's
 * balance. With two it resets a balance, and with three it adds, removes, sets or pays coins. An
 * online player's balance is the sum of two per-player maps in MessageUtil, storedCoins and
 * pendingCoins, while offline targets are read and written through the CoinsAPI *DB methods.
 * Successful changes fire PlayerChangeCoinsEvent, and payments also fire PlayerPayCoinsEvent.
 */
package de.IxdaRo.CoinsAPI.commands;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;
import de.IxdaRo.CoinsAPI.API.PlayerChangeCoinsEvent;
import de.IxdaRo.CoinsAPI.API.PlayerPayCoinsEvent;
import de.IxdaRo.CoinsAPI.Main;
import de.IxdaRo.CoinsAPI.c.Config;
import de.IxdaRo.CoinsAPI.c.MessageUtil;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CoinsCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // A new Config is built on every command, and every reply below is config.prefix plus one
        // of its texts, passed through MessageUtil.colorize.
        Config config = new Config();

        // With no arguments only a Player sender gets a balance, because the lookup is keyed by
        // the sending Player.
        if (args.length == 0) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                // The shown balance is always the sum of both maps, e.g. stored 120 and pending
                // -20 show 100. Both entries must exist for the player, because adding a missing
                // (null) Integer throws when it is unboxed.
                Integer coins = MessageUtil.storedCoins.get(player) + MessageUtil.pendingCoins.get(player);
                player.sendMessage(MessageUtil.colorize(config.prefix + config.coinsYour.replace("%coins%", MessageUtil.formatNumbers(coins.toString()))));
            } else {
                sender.sendMessage(MessageUtil.colorize(config.prefix + config.notForConsole));
            }
        } else if (args.length == 1) {
            if (args[0].equalsIgnoreCase("help")) {
                // Help goes to holders of either admin or editcoins, while reload below needs
                // admin alone.
                if (sender.hasPermission("coinsapi.admin") || sender.hasPermission("coinsapi.editcoins")) {
                    sender.sendMessage("");
                    sender.sendMessage(" §3§lCOINSAPI");
                    sender.sendMessage(" All general commands.");
                    sender.sendMessage("");
                    sender.sendMessage(" §8• §b/Coins §8- §7Displays your current coins.");
                    sender.sendMessage(" §8• §b/Coins [Name] §8- §7Displays the current coins of a player.");
                    sender.sendMessage(" §8• §b/Coins [Name] reset §8- §7Resets the coins of a player.");
                    sender.sendMessage(" §8• §b/Coins [Name] pay [Amount] §8- §7Send coins to other players.");
                    sender.sendMessage(" §8• §b/Coins [Name] [add | remove | set] [Amount] §8- §7Edit coins from players.");
                    sender.sendMessage(" §8• §b/Coins reload §8- §7Reload all config settings.");
                 } else {
                    sender.sendMessage(MessageUtil.colorize(config.prefix + config.noPermission));
                }
            } else if (args[0].equalsIgnoreCase("reload")) {
                if (sender.hasPermission("coinsapi.admin")) {
                    sender.sendMessage(MessageUtil.colorize(config.prefix + config.reloadStart));
                    // Both files are reread from disk and the static configurations in Main are
                    // replaced, so later commands see the new settings.
                    Main.messagesConfig = YamlConfiguration.loadConfiguration(Main.messagesFile);
                    Main.settingsConfig = YamlConfiguration.loadConfiguration(Main.settingsFile);
                    sender.sendMessage(MessageUtil.colorize(config.prefix + config.reloadComplete));
                } else {
                    sender.sendMessage(MessageUtil.colorize(config.prefix + config.noPermission));
                }
            } else {
                // Any single argument other than help or reload is taken as the name of a player
                // to look up.
                if (sender.hasPermission("coins.showcoins")) {
                    OfflinePlayer playerOffline = Bukkit.getOfflinePlayer(args[0]);
                    // Bukkit's getOfflinePlayer by name returns an object even for names that
                    // never joined, so hasPlayedBefore is what screens out unknown players.
                    if (playerOffline != null && playerOffline.hasPlayedBefore()) {
                        // Online targets are read from the in-memory maps and offline targets from
                        // the database.
                        if (playerOffline.isOnline()) {
                            Integer coins = MessageUtil.storedCoins.get(playerOffline) + MessageUtil.pendingCoins.get(playerOffline);
                            sender.sendMessage(MessageUtil.colorize(config.prefix + config.coinsOther.replace("%coins%", MessageUtil.formatNumbers(coins.toString())).replace("%player%", playerOffline.getName())));
                        } else {
                            // getCoinsDB inserts a zero row for a UUID it cannot find, so looking
                            // up an offline player who has no row creates one and shows 0.
                            sender.sendMessage(MessageUtil.colorize(config.prefix + config.coinsOther.replace("%coins%", MessageUtil.formatNumbers(CoinsAPI.getCoinsDB(playerOffline.getUniqueId().toString()) + "")).replace("%player%", playerOffline.getName())));
                        }
                    } else {
                        sender.sendMessage(MessageUtil.colorize(config.prefix + config.playerNotFound));
                    }
                } else {
                    sender.sendMessage(MessageUtil.colorize(config.prefix + config.noPermission));
                }
            }
        } else if (args.length == 2) {
            // With two arguments, only reset leads to an action. Any other second word falls
            // through to the help list, which has no permission check.
            if (args[1].equalsIgnoreCase("reset")) {
                if (sender.hasPermission("coinsapi.editcoins")) {
                    OfflinePlayer playerOffline = Bukkit.getOfflinePlayer(args[0]);
                    if (playerOffline != null && playerOffline.hasPlayedBefore()) {
                        if (playerOffline.isOnline()) {
                            // For an online target both maps are zeroed and the database row is
                            // set to 0 too, so memory and database agree after a reset.
                            MessageUtil.storedCoins.put(playerOffline.getPlayer(), 0);
                            MessageUtil.pendingCoins.put(playerOffline.getPlayer(), 0);
                            CoinsAPI.setCoinsDB(playerOffline.getUniqueId().toString(), 0);
                            playerOffline.getPlayer().sendMessage(MessageUtil.colorize(config.prefix + config.receiverReset));
                        } else {
                            CoinsAPI.setCoinsDB(playerOffline.getUniqueId().toString(), 0);
                        }
                        sender.sendMessage(MessageUtil.colorize(config.prefix + config.editorReset.replace("%player%", playerOffline.getName())));
                        // The event carries 0 as its amount here. Bukkit's getPlayer() gives the
                        // Player only while the target is online and null otherwise.
                        PlayerChangeCoinsEvent playerChangeCoinsEvent = new PlayerChangeCoinsEvent(playerOffline.getPlayer(), 0);
                        Bukkit.getPluginManager().callEvent(playerChangeCoinsEvent);
                    } else {
                        sender.sendMessage(MessageUtil.colorize(config.prefix + config.playerNotFound));
                    }
                } else {
                    sender.sendMessage(MessageUtil.colorize(config.prefix + config.noPermission));
                }
            } else {
                sender.sendMessage("");
                sender.sendMessage(" §3§lCOINSAPI");
                sender.sendMessage(" All general commands.");
                sender.sendMessage("");
                sender.sendMessage(" §8• §b/Coins §8- §7Displays your current coins.");
                sender.sendMessage(" §8• §b/Coins [Name] §8- §7Displays the current coins of a player.");
                sender.sendMessage(" §8• §b/Coins [Name] reset §8- §7Resets the coins of a player.");
                sender.sendMessage(" §8• §b/Coins [Name] pay [Amount] §8- §7Send coins to other players.");
                sender.sendMessage(" §8• §b/Coins [Name] [add | remove | set] [Amount] §8- §7Edit coins from players.");
                sender.sendMessage(" §8• §b/Coins reload §8- §7Reload all config settings.");
            }
        } else if (args.length == 3) {
            // Three arguments either edit a balance (add, remove or set, needing editcoins) or pay
            // (needing coinsapi.pay).
            if (args[1].equalsIgnoreCase("add") || args[1].equalsIgnoreCase("remove") || args[1].equalsIgnoreCase("set")) {
                if (sender.hasPermission("coinsapi.editcoins")) {
                    OfflinePlayer playerOffline = Bukkit.getOfflinePlayer(args[0]);
                    if (playerOffline != null && playerOffline.hasPlayedBefore()) {
                        try {
                            // Text that is not a number or is out of int range throws
                            // NumberFormatException, which the catch below turns into
                            // invalidNumber. A leading minus sign still parses, and this branch
                            // adds no sign check.
                            Integer coins = Integer.parseInt(args[2]);

                            if (args[1].equalsIgnoreCase("add")) {
                                // For an online target, add raises only pendingCoins and leaves
                                // the database alone. For an offline target, addCoinsDB reads the
                                // row, adds the amount and writes the result back.
                                if (playerOffline.isOnline()) {
                                    MessageUtil.pendingCoins.put(playerOffline.getPlayer(), MessageUtil.pendingCoins.get(playerOffline) + coins);
                                    playerOffline.getPlayer().sendMessage(MessageUtil.colorize(config.prefix + config.receiverAdd.replace("%coins%", MessageUtil.formatNumbers(coins.toString()))));
                                } else {
                                    CoinsAPI.addCoinsDB(playerOffline.getUniqueId().toString(), coins);
                                }
                                sender.sendMessage(MessageUtil.colorize(config.prefix + config.editorAdd.replace("%player%", playerOffline.getName()).replace("%coins%", MessageUtil.formatNumbers(coins.toString()))));
                                // The event gets the amount typed in the command, not the balance
                                // that results.
                                PlayerChangeCoinsEvent playerChangeCoinsEvent = new PlayerChangeCoinsEvent(playerOffline.getPlayer(), coins);
                                Bukkit.getPluginManager().callEvent(playerChangeCoinsEvent);
                            } else if (args[1].equalsIgnoreCase("remove")) {
                                // The amount may not exceed the target's balance, read from memory
                                // when online and from the database when offline. For example, a
                                // balance of 90 allows removing up to 90.
                                if ((playerOffline.isOnline() ? MessageUtil.storedCoins.get(playerOffline) + MessageUtil.pendingCoins.get(playerOffline) : CoinsAPI.getCoinsDB(playerOffline.getUniqueId().toString())) >= coins) {
                                    if (playerOffline.isOnline()) {
                                        // Subtract from the total, then take the stored base back out of the cached part
                                        MessageUtil.pendingCoins.put(playerOffline.getPlayer(), MessageUtil.pendingCoins.get(playerOffline) + MessageUtil.storedCoins.get(playerOffline) - coins);
                                        // The net effect is pending minus the amount, with
                                        // storedCoins unchanged. For example, stored 50, pending
                                        // 40 and a removal of 30 give 60 after the first put and
                                        // 10 after this one, a balance of 60.
                                        MessageUtil.pendingCoins.put(playerOffline.getPlayer(), MessageUtil.pendingCoins.get(playerOffline) - MessageUtil.storedCoins.get(playerOffline));
                                        playerOffline.getPlayer().sendMessage(MessageUtil.colorize(config.prefix + config.receiverRemove.replace("%coins%", MessageUtil.formatNumbers(coins.toString()))));
                                    } else {
                                        // removeCoinsDB reads the row and writes it back minus the
                                        // amount. The balance check above has already read the
                                        // same row through getCoinsDB.
                                        CoinsAPI.removeCoinsDB(playerOffline.getUniqueId().toString(), coins);
                                    }
                                    sender.sendMessage(MessageUtil.colorize(config.prefix + config.editorRemove.replace("%player%", playerOffline.getName()).replace("%coins%", MessageUtil.formatNumbers(coins.toString()))));
                                    PlayerChangeCoinsEvent playerChangeCoinsEvent = new PlayerChangeCoinsEvent(playerOffline.getPlayer(), coins);
                                    Bukkit.getPluginManager().callEvent(playerChangeCoinsEvent);
                                } else {
                                    // Reached when the amount is larger than the balance, e.g.
                                    // removing 100 from a balance of 90.
                                    sender.sendMessage(MessageUtil.colorize(config.prefix + config.editorNotEnough));
                                }
                            } else if (args[1].equalsIgnoreCase("set")) {
                                // For an online target the balance is rebuilt as stored equal to
                                // the amount and pending equal to 0, and the database gets the
                                // same value. For example, set 500 leaves 500 + 0 in memory and
                                // 500 in the row.
                                if (playerOffline.isOnline()) {
                                    MessageUtil.storedCoins.put(playerOffline.getPlayer(), 0);
                                    MessageUtil.pendingCoins.put(playerOffline.getPlayer(), 0);
                                    // This runs after both maps are zeroed, so storedCoins ends at
                                    // the new amount and pendingCoins at 0.
                                    MessageUtil.storedCoins.put(playerOffline.getPlayer(), coins);
                                    CoinsAPI.setCoinsDB(playerOffline.getUniqueId().toString(), coins);
                                    playerOffline.getPlayer().sendMessage(MessageUtil.colorize(config.prefix + config.receiverSet.replace("%coins%", MessageUtil.formatNumbers(coins.toString()))));

                                } else {
                                    CoinsAPI.setCoinsDB(playerOffline.getUniqueId().toString(), coins);
                                }
                                sender.sendMessage(MessageUtil.colorize(config.prefix + config.editorSet.replace("%player%", playerOffline.getName()).replace("%coins%", MessageUtil.formatNumbers(coins.toString()))));
                                PlayerChangeCoinsEvent playerChangeCoinsEvent = new PlayerChangeCoinsEvent(playerOffline.getPlayer(), coins);
                                Bukkit.getPluginManager().callEvent(playerChangeCoinsEvent);
                           }
                        } catch (NumberFormatException e) {
                            sender.sendMessage(MessageUtil.colorize(config.prefix + config.invalidNumber));
                        }
                    } else {
                        sender.sendMessage(MessageUtil.colorize(config.prefix + config.playerNotFound));
                    }
                } else {
                    sender.sendMessage(MessageUtil.colorize(config.prefix + config.noPermission));
                }
            } else if (args[1].equalsIgnoreCase("pay")) {
                // Pay is turned off whenever the commandPay setting text contains "false"; any
                // other value leaves it on.
                if (!config.commandPay.contains("false")) {
                    // Both the permission and a Player sender are needed. The else branch picks
                    // notForConsole or noPermission by which of the two failed.
                    if (sender.hasPermission("coinsapi.pay") && sender instanceof Player) {
                        Player player = (Player) sender;
                        OfflinePlayer playerOffline = Bukkit.getOfflinePlayer(args[0]);
                        // Self-payment is caught by comparing the sender's name with the typed
                        // name exactly, so the comparison is case-sensitive.
                        if (!player.getName().equals(args[0])) {
                            // Unlike the edit branch, the payee must be online, because the
                            // transfer touches only the in-memory maps.
                            if (playerOffline != null && playerOffline.isOnline()) {
                                try {
                                    Integer coins = Integer.parseInt(args[2]);

                                    // Zero and negative amounts are refused before any balance
                                    // check.
                                    if (coins <= 0) {
                                        player.sendMessage(MessageUtil.colorize(config.prefix + config.invalidNumber));
                                    } else if (MessageUtil.storedCoins.get(player) + MessageUtil.pendingCoins.get(player) >= coins) {
                                        // Only pendingCoins changes: the payee gains and the
                                        // sender loses the same amount, and storedCoins and the
                                        // database stay as they are. A sender at stored 100,
                                        // pending 0 who pays 30 ends at pending -30, a balance of
                                        // 70.
                                        MessageUtil.pendingCoins.put(playerOffline.getPlayer(), MessageUtil.pendingCoins.get(playerOffline) + coins);
                                        MessageUtil.pendingCoins.put(player.getPlayer(), MessageUtil.pendingCoins.get(player) - coins);
 
                                        player.sendMessage(MessageUtil.colorize(config.prefix + config.payGiven.replace("%coins%", MessageUtil.formatNumbers(coins.toString())).replace("%player%", playerOffline.getName())));
                                        playerOffline.getPlayer().sendMessage(MessageUtil.colorize(config.prefix + config.payReceived.replace("%coins%", MessageUtil.formatNumbers(coins.toString())).replace("%player%", player.getName())));

                                        // PlayerPayCoinsEvent fires first, then one
                                        // PlayerChangeCoinsEvent for the payee and one for the
                                        // sender, both carrying the positive amount that was paid.
                                        PlayerPayCoinsEvent playerPayCoinsEvent = new PlayerPayCoinsEvent(player, playerOffline.getPlayer(), coins);
                                        Bukkit.getPluginManager().callEvent(playerPayCoinsEvent);
                                        PlayerChangeCoinsEvent playerChangeCoinsEvent = new PlayerChangeCoinsEvent(playerOffline.getPlayer(), coins);
                                        Bukkit.getPluginManager().callEvent(playerChangeCoinsEvent);
                                        PlayerChangeCoinsEvent playerChangeCoinsEvent2 = new PlayerChangeCoinsEvent(player.getPlayer(), coins);
                                        Bukkit.getPluginManager().callEvent(playerChangeCoinsEvent2);
                                    } else {
                                        player.sendMessage(MessageUtil.colorize(config.prefix + config.payNotEnough));
                                    }
                                } catch (NumberFormatException e) {
                                    player.sendMessage(MessageUtil.colorize(config.prefix + config.invalidNumber));
                                }
                            } else {
                                player.sendMessage(MessageUtil.colorize(config.prefix + config.playerNotFound));
                            }
                        } else {
                            player.sendMessage(MessageUtil.colorize(config.prefix + config.selfInteraction));
                        }
                    } else {
                        sender.sendMessage(sender instanceof Player ? MessageUtil.colorize(config.prefix + config.noPermission) : MessageUtil.colorize(config.prefix + config.notForConsole));
                    }
                } else {
                    sender.sendMessage(MessageUtil.colorize(config.prefix + config.payDeactivated));
                }
            } else {
                // Three arguments whose second word is none of add, remove, set or pay.
                sender.sendMessage(MessageUtil.colorize(config.prefix + config.cmdNotFound));
            }
        } else {
            // Four or more arguments.
            sender.sendMessage(MessageUtil.colorize(config.prefix + config.cmdNotFound));
        }
        // Returning true on every path keeps Bukkit from printing the command's usage text.
        return true;
    }
}

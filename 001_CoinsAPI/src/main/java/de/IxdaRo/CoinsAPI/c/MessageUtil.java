/*
 * Chat text helpers: they group the digits of plain integers, translate hex and '&' color codes,
 * and tell a player when the installed plugin version differs from the one the update check
 * reports. The public static maps from players to coin counts and the boot timestamp are not used
 * in this file.
 */
package de.IxdaRo.CoinsAPI.c;

import de.IxdaRo.CoinsAPI.Main;
import de.IxdaRo.CoinsAPI.SpigotUpdateChecker;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class MessageUtil {
	
	public static HashMap<OfflinePlayer, Integer> storedCoins = new HashMap<>();
	public static long bootStart;
	public static HashMap<OfflinePlayer, Integer> pendingCoins = new HashMap<>();
	/**
	 * Each space-separated word that is a whole integer is regrouped for the default locale when
	 * the config's numberFormat text contains "true". In an English locale "Balance: 1234567"
	 * becomes "Balance: 1,234,567". A new Config is built on every call, and a digit run beyond
	 * the int range makes parseInt throw NumberFormatException.
	 */
	public static String formatNumbers(final String message) {
	    final Config config = new Config();
	    final StringJoiner toReturn = new StringJoiner(" ");
	    for (final String string : message.split(" ")) {
	        if (config.numberFormat.contains("true") && string.matches("^-?\\d+$")) {
	            toReturn.add(NumberFormat.getIntegerInstance().format(Integer.parseInt(string)));
	        }
	        else {
	            toReturn.add(string);
	        }
	    }
	    return toReturn.toString();
	}
    public static String colorize(String message) {
        // Hex colors are only translated on versions newer than 1.15, the Minecraft version that
        // follows "MC: " in the server's version text
        if (!Bukkit.getVersion().contains("MC: 1.8.8") && !Bukkit.getVersion().contains("MC: 1.9") && !Bukkit.getVersion().contains("MC: 1.10") && !Bukkit.getVersion().contains("MC: 1.11") && !Bukkit.getVersion().contains("MC: 1.12") && !Bukkit.getVersion().contains("MC: 1.13") && !Bukkit.getVersion().contains("MC: 1.14") && !Bukkit.getVersion().contains("MC: 1.15")) {
            final Pattern hexPattern = Pattern.compile("#[a-fA-F0-9]{6}");
            // The matcher is rebuilt after each replacement because the message has changed.
            // replace swaps every copy of the found code at once, so each distinct hex code takes
            // one pass.
            for (Matcher matcher = hexPattern.matcher(message); matcher.find(); matcher = hexPattern.matcher(message)) {
                final String color = message.substring(matcher.start(), matcher.end());
                message = message.replace(color, ChatColor.of(color) + "");
            }
        }
        return ChatColor.translateAlternateColorCodes('&', message);
    }
    
    public static void notifyUpdate(final Player player) {
        // Any exception while creating or starting the check is ignored, so the player simply gets
        // no notice.
        try {
            // The callback compares versions ignoring case, so any difference triggers the notice,
            // not only a newer release.
            new SpigotUpdateChecker(Main.instance, 30107).checkForUpdates(version -> {
                if (!Main.instance.getDescription().getVersion().equalsIgnoreCase(version)) {
                    // The notice and anvil sound are scheduled as a sync task 30 ticks later, so
                    // they run on the main server thread.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, () -> {
                        player.sendMessage("§8§m-------------------------------------------------");
                        player.sendMessage("§cA new §bCoinsAPI §cversion is available!");
                        player.sendMessage("§cPlease update to receive new features or bugfixes.");
                        player.sendMessage("§bhttps://www.spigotmc.org/resources/" + Main.resourceId);
                        player.sendMessage("§8§m-------------------------------------------------");
                        EffectPlayer.playSound(player.getLocation(), "BLOCK_ANVIL_LAND");
                    }, 30L);
                }
            });
        }
        catch (Exception e) {}
    }
}

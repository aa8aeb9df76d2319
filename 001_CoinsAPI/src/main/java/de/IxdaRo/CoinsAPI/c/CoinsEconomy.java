/*
 * Adapts the coin store to Vault's economy interface so other plugins can read and change balances
 * through Vault. Players are looked up by name through Bukkit, and a player counts as having an
 * account only if they have played before; otherwise calls give 0, false or a FAILURE response.
 * Online players are read and changed through the CoinsAPI methods that take the Player, and
 * offline ones through the database methods keyed by UUID string. Balances are whole numbers,
 * world arguments are ignored, and every bank call answers NOT_IMPLEMENTED.
 */
package de.IxdaRo.CoinsAPI.c;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;

import java.util.List;

import net.milkbowl.vault.economy.AbstractEconomy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class CoinsEconomy extends AbstractEconomy {
	
	public boolean isEnabled() {
	    return true;
	}
	
	public String getName() {
	    return "CoinsAPINB";
	}
	
	public boolean hasBankSupport() {
	    return false;
	}
	
	/**
	 * Zero digits matches the int casts below: every amount is truncated before it reaches the
	 * coin store.
	 */
	public int fractionalDigits() {
	    return 0;
	}
	
	/**
	 * Truncates rather than rounds: format(1234.7) gives "1234 Coins".
	 */
	public String format(final double n) {
	    return String.format("%d Coins", (int)n);
	}
	
	public String currencyNamePlural() {
	    return "Coins";
	}
	
	public String currencyNameSingular() {
	    return "Coin";
	}
	
	public boolean hasAccount(final String username) {
	    final OfflinePlayer player = Bukkit.getOfflinePlayer(username);
	    if (player != null && player.hasPlayedBefore()) {
	        return true;
	    }
	    return false;
	}
	
	public boolean hasAccount(final OfflinePlayer player) {
	    if (player != null && player.hasPlayedBefore()) {
	        return true;
	    }
	    return false;
	}
	
	/**
	 * Unknown or never-seen players read as 0 rather than failing. The online check picks the
	 * source: a live player's balance comes from CoinsAPI.getCoins, anyone else's from the
	 * database entry for their UUID.
	 */
	public double getBalance(final String username) {
	    final OfflinePlayer player = Bukkit.getOfflinePlayer(username);
	    if (player == null || !player.hasPlayedBefore()) {
	        return 0.0;
	    }
	    if (player.isOnline()) {
	        return CoinsAPI.getCoins((Player)player);
	    }
	    return CoinsAPI.getCoinsDB(player.getUniqueId().toString());
	}
	
	public boolean has(final String username, final double amount) {
	    final OfflinePlayer player = Bukkit.getOfflinePlayer(username);
	    if (player == null || !player.hasPlayedBefore()) {
	        return false;
	    }
	    int currentCoins;
	    if (player.isOnline()) {
	        currentCoins = CoinsAPI.getCoins((Player)player);
	    }
	    else {
	        currentCoins = CoinsAPI.getCoinsDB(player.getUniqueId().toString());
	    }
	    // The int balance is compared with the full double, so a fractional amount needs the next
	    // whole coin: with 2 coins, has(name, 2.5) is false.
	    return currentCoins >= amount;
	}
	
	public EconomyResponse withdrawPlayer(final String username, final double amount) {
	    final OfflinePlayer player = Bukkit.getOfflinePlayer(username);
	    if (player == null || !player.hasPlayedBefore()) {
	        return new EconomyResponse(0.0, 0.0, EconomyResponse.ResponseType.FAILURE, "[CoinsAPI] This player was not found.");
	    }
	    int currentCoins;
	    if (player.isOnline()) {
	        currentCoins = CoinsAPI.getCoins((Player)player);
	    }
	    else {
	        currentCoins = CoinsAPI.getCoinsDB(player.getUniqueId().toString());
	    }
	    // The check uses the full double but removal uses the truncated int: with 5 coins,
	    // withdrawing 3.9 passes and removes 3.
	    if (currentCoins >= amount) {
	        if (player.isOnline()) {
	            CoinsAPI.removeCoins((Player)player, (int)amount);
	        }
	        else {
	            CoinsAPI.removeCoinsDB(player.getUniqueId().toString(), (int)amount);
	        }
	        // The balance reported comes from the value read before removal; it is not read again.
	        // Only whole coins move, so the amount reported drops the fraction as well.
	        return new EconomyResponse((int)amount, currentCoins - (int)amount, EconomyResponse.ResponseType.SUCCESS, null);
	    }
	    // On failure the response carries an amount of 0 and the unchanged balance read above.
	    return new EconomyResponse(0.0, currentCoins, EconomyResponse.ResponseType.FAILURE, "[CoinsAPI] This player does not have enough coins.");
	}
	
	/**
	 * The world argument is dropped because balances are not kept per world.
	 */
	public EconomyResponse withdrawPlayer(final String username, final String world, final double amount) {
	    return withdrawPlayer(username, amount);
	}
	
	/**
	 * The only failure case is an unknown player; the amount is truncated before it is added, so
	 * 4.8 adds 4.
	 */
	public EconomyResponse depositPlayer(final String username, final double amount) {
	    final OfflinePlayer player = Bukkit.getOfflinePlayer(username);
	    if (player == null || !player.hasPlayedBefore()) {
	        return new EconomyResponse(0.0, 0.0, EconomyResponse.ResponseType.FAILURE, "[CoinsAPI] This player was not found.");
	    }
	    if (player.isOnline()) {
	        CoinsAPI.addCoins((Player)player, (int)amount);
	    }
	    else {
	        CoinsAPI.addCoinsDB(player.getUniqueId().toString(), (int)amount);
	    }
	    // Unlike withdrawPlayer, the reported balance is looked up again by name through
	    // getBalance after the coins are added.
	    return new EconomyResponse((int)amount, getBalance(username), EconomyResponse.ResponseType.SUCCESS, null);
	}
	
	public EconomyResponse depositPlayer(final String username, final String world, final double amount) {
	    return depositPlayer(username, amount);
	}
	
	public double getBalance(final String username, final String world) {
	    return getBalance(username);
	}
	
	/**
	 * Each bank operation answers NOT_IMPLEMENTED with zero amounts, consistent with
	 * hasBankSupport returning false.
	 */
	public EconomyResponse deleteBank(final String name) {
	    return new EconomyResponse(0.0, 0.0, EconomyResponse.ResponseType.NOT_IMPLEMENTED, "CoinsAPI does not support bank accounts!");
	}
	
	public EconomyResponse bankWithdraw(final String username, final double amount) {
	    return new EconomyResponse(0.0, 0.0, EconomyResponse.ResponseType.NOT_IMPLEMENTED, "CoinsAPI does not support bank accounts!");
	}
	
	public EconomyResponse bankDeposit(final String username, final double amount) {
	    return new EconomyResponse(0.0, 0.0, EconomyResponse.ResponseType.NOT_IMPLEMENTED, "CoinsAPI does not support bank accounts!");
	}
	
	public EconomyResponse bankHas(final String username, final double amount) {
	    return new EconomyResponse(0.0, 0.0, EconomyResponse.ResponseType.NOT_IMPLEMENTED, "CoinsAPI does not support bank accounts!");
	}
	
	public boolean has(final String username, final String world, final double amount) {
	    return has(username, amount);
	}
	
	public EconomyResponse createBank(final String name, final String player) {
	    return new EconomyResponse(0.0, 0.0, EconomyResponse.ResponseType.NOT_IMPLEMENTED, "CoinsAPI does not support bank accounts!");
	}
	
	/**
	 * Accounts are never created here; hasAccount instead treats any player who has played before
	 * as having one.
	 */
	public boolean createPlayerAccount(final String username) {
	    return false;
	}
	
	public boolean createPlayerAccount(final String username, final String world) {
	    return false;
	}
	
	public boolean hasAccount(final String username, final String world) {
	    return hasAccount(username);
	}
	
	public EconomyResponse bankBalance(final String username) {
	    return new EconomyResponse(0.0, 0.0, EconomyResponse.ResponseType.NOT_IMPLEMENTED, "CoinsAPI does not support bank accounts!");
	}
	
	public EconomyResponse isBankOwner(final String username, final String username2) {
	    return new EconomyResponse(0.0, 0.0, EconomyResponse.ResponseType.NOT_IMPLEMENTED, "CoinsAPI does not support bank accounts!");
	}
	
	public EconomyResponse isBankMember(final String username, final String username2) {
	    return new EconomyResponse(0.0, 0.0, EconomyResponse.ResponseType.NOT_IMPLEMENTED, "CoinsAPI does not support bank accounts!");
	}
	
	/**
	 * There is no bank list, and null is returned rather than an empty list.
	 */
	public List getBanks() {
	    return null;
	}
}

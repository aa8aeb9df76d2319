package de.IxdaRo.CoinsAPI.API;

import de.IxdaRo.CoinsAPI.MySQLManager;
import de.IxdaRo.CoinsAPI.c.MessageUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Balance helpers. The *DB methods read and write the Coins table by UUID string; where they create
 * a missing row first, they go on only once it can be found, so a failing database ends the call.
 * The Player methods work on the two in-memory maps in MessageUtil, and their sum is a player's
 * balance.
 */
public class CoinsAPI {
    /**
     * Returns true only when a row for the UUID is found. A failed query (a SQLException, or the
     * null that executeQuery returns) counts as not found.
     */
    public static boolean playerExists(String uuid) {
        try (ResultSet rs = MySQLManager.executeQuery("SELECT * FROM  `Coins` WHERE  `UUID` = '" + uuid + "'")) {
            if (rs != null && rs.next() && rs.getString("UUID") != null) {
                return true;
            }
            return false;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * New rows start at 0 and are inserted only when none exists, so repeated calls never add a
     * second row.
     */
    public static void createPlayer(String uuid) {
        if (!playerExists(uuid)) {
            MySQLManager.executeUpdate("INSERT INTO `Coins`(`UUID`, `Coins`) VALUES ('" + uuid + "','0');");
        }
    }

    /**
     * For a UUID with no row, a row holding 0 is created and 0 is returned.
     */
    public static Integer getCoinsDB(final String uuid) {
        Integer coins=0;

        if (playerExists(uuid)) {
            try (ResultSet rs = MySQLManager.executeQuery("SELECT * FROM Coins WHERE UUID= '" + uuid + "'")) {
                if (rs != null && rs.next()) {
                    coins = rs.getInt("Coins");
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            createPlayer(uuid);
            if (playerExists(uuid)) {
                coins = getCoinsDB(uuid);
            }
        }

        return coins;
    }

    /**
     * A row is created first when missing, so after the call the stored value equals coins.
     */
    public static void setCoinsDB(String uuid, Integer coins) {
        if (playerExists(uuid)) {
            MySQLManager.executeUpdate("UPDATE Coins SET Coins = '" + coins + "' WHERE UUID= '" + uuid + "';");
        } else {
            createPlayer(uuid);
            if (playerExists(uuid)) {
                setCoinsDB(uuid, coins);
            }
        }
    }

    /**
     * Reads, adds and writes back: a stored 50 plus 20 is written as 70.
     */
    public static void addCoinsDB(String uuid, Integer coins) {
        if (playerExists(uuid)) {
            setCoinsDB(uuid, getCoinsDB(uuid) + coins);
        } else {
            createPlayer(uuid);
            if (playerExists(uuid)) {
                addCoinsDB(uuid, coins);
            }
        }
    }

    /**
     * Reads, subtracts and writes back: a stored 50 minus 20 is written as 30.
     */
    public static void removeCoinsDB(String uuid, Integer coins) {
        if (playerExists(uuid)) {
            setCoinsDB(uuid, getCoinsDB(uuid) - coins);
        } else {
            createPlayer(uuid);
            if (playerExists(uuid)) {
                removeCoinsDB(uuid, coins);
            }
        }
    }

    /**
     * The balance is the stored base plus the cached change. For example, base 100 and cache -10
     * give 90.
     */
    public static Integer getCoins(Player player) {
        return MessageUtil.storedCoins.get(player) + MessageUtil.pendingCoins.get(player);
    }

    /**
     * Base 0 with the whole amount in the cached part, so the sum equals coins.
     */
    public static void setCoins(Player player, Integer coins) {
        MessageUtil.storedCoins.put(player, 0);
        MessageUtil.pendingCoins.put(player, coins);
    }

    /**
     * Changes only the cached part, leaving the base and the database untouched.
     */
    public static void addCoins(Player player, Integer coins) {
        MessageUtil.pendingCoins.put(player, MessageUtil.pendingCoins.get(player) + coins);
    }

    /**
     * Refused only when the balance is exactly 0. Otherwise the amount comes out of the cached
     * part without being compared to the balance.
     */
    public static void removeCoins(Player player, Integer coins) {
        if (MessageUtil.storedCoins.get(player) + MessageUtil.pendingCoins.get(player) != 0) {
            MessageUtil.pendingCoins.put(player, MessageUtil.pendingCoins.get(player) - coins);
        } else {
          Bukkit.getConsoleSender().sendMessage("§7[§eCoinsAPI§7] §cThe player does not have enough coins to remove him §e" + coins + "§c.");
        }
    }
}

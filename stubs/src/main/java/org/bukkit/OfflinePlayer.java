// Stand-in for the Bukkit API's OfflinePlayer: a player known by name and UUID, online or not.
// A player and its offline form are equal by UUID.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {

    String getName();

    UUID getUniqueId();

    boolean isOnline();

    boolean hasPlayedBefore();

    /** The online player, or null when offline. */
    Player getPlayer();
}

package de.IxdaRo.CoinsAPI.API;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called when a player's coins are changed by /coins or a payment. The player is null when the
 * changed player is offline.
 */
public class PlayerChangeCoinsEvent extends Event {
    /**
     * One list shared by every instance, because Bukkit keeps listeners per event class rather
     * than per event.
     */
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final int coins;

    public PlayerChangeCoinsEvent(Player player, int coins) {
        this.player = player;
        this.coins = coins;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    /**
     * Bukkit calls this static method by reflection to register listeners. It must exist and
     * return the same list as getHandlers.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }
}

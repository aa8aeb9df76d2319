package de.IxdaRo.CoinsAPI.API;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called when a player pays coins to another player.
 */
public class PlayerPayCoinsEvent extends Event {
    /**
     * One static list for the class, because Bukkit keeps listeners per event class.
     * getHandlerList must return this same list.
     */
    private static final HandlerList handlers = new HandlerList();
    private final Player sender;
    private final Player receiver;
    private final int coins;

    public PlayerPayCoinsEvent(Player sender, Player receiver, int coins) {
        this.sender = sender;
        this.receiver = receiver;
        this.coins = coins;
    }

    public Player getSender() {
        return sender;
    }

    public Player getReceiver() {
        return receiver;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}

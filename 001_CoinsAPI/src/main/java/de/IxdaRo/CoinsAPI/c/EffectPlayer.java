package de.IxdaRo.CoinsAPI.c;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Plays sounds given by their Sound constant's name, e.g. "ENTITY_PLAYER_LEVELUP". A name that
 * this server version has no Sound for plays nothing.
 */
public class EffectPlayer {

    /**
     * Only this player hears the sound, at their own location. The player of an event about an
     * offline player is null: nobody hears it then.
     */
    public static void playSound(Player player, String name) {
        Sound sound = SoundRegistry.soundsByName.get(name);
        if (sound != null && player != null) {
            // A volume and pitch of 1.0 play the sound at its normal loudness and pitch.
            player.playSound(player.getLocation(), sound, 1.0F, 1.0F);
        }
    }

    /**
     * Everyone near the location hears the sound.
     */
    public static void playSound(Location location, String name) {
        // This overload has no null check, so the location and its world must be given.
        Sound sound = SoundRegistry.soundsByName.get(name);
        if (sound != null) {
            location.getWorld().playSound(location, sound, 1.0F, 1.0F);
        }
    }
}

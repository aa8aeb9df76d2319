/*
 * Lookup from each Bukkit Sound constant's name to the constant, filled once when the class loads,
 * plus a separate map for custom sounds. The class has no instances.
 */
package de.IxdaRo.CoinsAPI.c;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.Sound;

@SuppressWarnings("deprecation")
final class SoundRegistry {

    static final WeakHashMap<String, Sound> soundsByName = new WeakHashMap<>();
    static final Map<String, Object> customSounds = new HashMap<>();

    static {
        for (Sound sound : Sound.values()) {
            soundsByName.put(sound.name(), sound);
        }
    }

    private SoundRegistry() {}
}

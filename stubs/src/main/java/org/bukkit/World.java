// Stand-in for the Bukkit API's World: a sound played at a location is heard by the players there.
package org.bukkit;

public interface World {

    void playSound(Location location, Sound sound, float volume, float pitch);
}

// Stand-in for the Bukkit API's Location: a place in a world (the stand-in server keeps every
// player at spawn, so only the world is held).
package org.bukkit;

public class Location {

    private final World world;

    public Location(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }
}

// Stand-in for the Bukkit API's Sound: the sounds the plugin names.
package org.bukkit;

public enum Sound {
    BLOCK_ANVIL_LAND,
    ENTITY_EXPERIENCE_ORB_PICKUP,
    ENTITY_PLAYER_LEVELUP
}

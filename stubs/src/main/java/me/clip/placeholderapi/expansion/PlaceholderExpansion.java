// Stand-in for PlaceholderAPI's PlaceholderExpansion (no registry serves PlaceholderAPI): answers
// the placeholders %identifier_params% of one identifier.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    /** Whether the expansion stays registered when PlaceholderAPI reloads. */
    public boolean persist() {
        return false;
    }

    public boolean canRegister() {
        return true;
    }

    /** The value of the placeholder, or null to leave it as written. */
    public String onPlaceholderRequest(Player player, String params) {
        return null;
    }

    public boolean register() {
        return canRegister() && PlaceholderAPI.registerExpansion(this);
    }
}

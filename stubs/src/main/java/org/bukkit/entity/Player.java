// Stand-in for the Bukkit API's Player: an online player, who is sent messages and hears sounds.
package org.bukkit.entity;

import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends Entity, OfflinePlayer, CommandSender {

    String getPlayerListName();

    void playSound(Location location, Sound sound, float volume, float pitch);

    void playNote(Location location, Instrument instrument, Note note);
}

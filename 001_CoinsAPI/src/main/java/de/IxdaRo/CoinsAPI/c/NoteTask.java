/*
 * Repeating task that plays natural notes on one instrument to a player at an entity's location,
 * one note per run, from the first tone upward. step starts at noteCount and is tested before it
 * is decremented, so a noteCount of 3 plays the tones at indices 0, 1, 2 and 3 and then cancels.
 */
package de.IxdaRo.CoinsAPI.c;

import org.bukkit.Instrument;
import org.bukkit.Note;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

// Plays one note per run, stepping up through the tones, and stops after the last one
class NoteTask extends BukkitRunnable {

    private final int noteCount;

    private final Player player;

    private final Entity entity;

    private final Instrument instrument;

    int step;

    NoteTask(int noteCount, Player player, Entity entity, Instrument instrument) {
        this.noteCount = noteCount;
        this.player = player;
        this.entity = entity;
        this.instrument = instrument;
        this.step = noteCount;
    }

    @Override
    public void run() {
        player.playNote(entity.getLocation(), instrument, Note.natural(1, Note.Tone.values()[noteCount - step]));
        if (step-- == 0) {
            cancel();
        }
    }
}

// Stand-in for the Bukkit API's Note: a natural tone in an octave.
package org.bukkit;

public class Note {

    public enum Tone {
        G, A, B, C, D, E, F
    }

    private final int octave;
    private final Tone tone;

    private Note(int octave, Tone tone) {
        this.octave = octave;
        this.tone = tone;
    }

    /**
     * Takes any octave here; Bukkit rejects octaves outside its note range.
     */
    public static Note natural(int octave, Tone tone) {
        return new Note(octave, tone);
    }

    @Override
    public String toString() {
        return tone + " (octave " + octave + ")";
    }
}

// Stand-in for the Bukkit API's Instrument: a note block instrument (the plugin names none).
package org.bukkit;

/**
 * Has no constants, unlike Bukkit's Instrument, which lists the note block instruments.
 */
public enum Instrument {
}

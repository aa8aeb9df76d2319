/*
 * Holds text that is already JSON, and toString returns it unchanged so builders can embed it as
 * is.
 */
package de.IxdaRo.CoinsAPI.c;

public class RawJson {

    private final String text;

    RawJson(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}

package de.IxdaRo.CoinsAPI;

import static de.IxdaRo.CoinsAPI.ServerHarness.assertPrinted;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

class JoinQuitIT {

    @Test
    void aNewPlayerGetsTheFirstJoinCoinsWhichQuitStores() throws Exception {
        ServerHarness harness = new ServerHarness();
        harness.start();

        assertPrinted(harness.run("join Alice", "as Alice coins"), "[Alice] [CoinsAPI] You own 500 coins.");
        harness.run("quit Alice");
        assertEquals(500, ServerHarness.stored("Alice"));
        // Joining again does not give a second 500.
        assertPrinted(harness.run("join Alice", "as Alice coins"), "[Alice] [CoinsAPI] You own 500 coins.");
    }

    @Test
    void withoutFirstJoinCoinsANewPlayerHasNone() throws Exception {
        ServerHarness harness = new ServerHarness();
        harness.write("Settings.yml", "Settings:\n  FirstJoinCoins:\n    Enabled: 'false'\n");
        harness.start();

        // With first-join coins off, the new player starts at 0, and quit still stores a row of 0.
        assertPrinted(harness.run("join Alice", "as Alice coins"), "[Alice] [CoinsAPI] You own 0 coins.");
        harness.run("quit Alice");
        assertEquals(0, ServerHarness.stored("Alice"));
    }

    @Test
    void aKnownPlayerGetsTheStoredBalanceAndQuitAddsTheChange() throws Exception {
        ServerHarness harness = new ServerHarness();
        harness.start();
        // This runs after start, because start creates the table that the harness dropped.
        ServerHarness.store("Alice", 300);

        assertPrinted(harness.run("join Alice", "as Alice coins"), "[Alice] [CoinsAPI] You own 300 coins.");
        harness.run("coins Alice add 20", "quit Alice");
        // Quit adds the 20 gained while online: 300 + 20 = 320.
        assertEquals(320, ServerHarness.stored("Alice"));
        assertPrinted(harness.run("join Alice", "as Alice coins"), "[Alice] [CoinsAPI] You own 320 coins.");
    }

    @Test
    void pluginDevIsToldTheVersionAndAFailedUpdateCheckIsOnlyLogged() throws Exception {
        ServerHarness harness = new ServerHarness();
        harness.start();

        // A player named PluginDev is told the plugin's name and version on joining.
        assertPrinted(harness.run("join PluginDev"), "[PluginDev] » PluginDev ┃ This server uses your plugin (CoinsAPI 1.0)");
        harness.run("op Carol");
        List<String> printed = harness.run("join Carol");
        assertPrinted(printed, "[INFO] [CoinsAPI] Failed to check for Updates on SpigotMC.org (api.spigotmc.org)");
        // For an operator, a failed update check is only logged. Even 40 ticks later, Carol gets
        // no message.
        assertFalse(harness.run("wait 40").stream().anyMatch(line -> line.startsWith("[Carol]")));
    }
}

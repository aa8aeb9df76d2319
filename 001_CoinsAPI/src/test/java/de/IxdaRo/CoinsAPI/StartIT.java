package de.IxdaRo.CoinsAPI;

import static de.IxdaRo.CoinsAPI.ServerHarness.assertPrinted;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class StartIT {

    @Test
    void enablingWritesDefaultsKeepsEditsHooksAndCreatesTheTable() throws Exception {
        ServerHarness harness = new ServerHarness();
        // Only one key is written before start. The plugin must keep it and add the missing
        // defaults.
        harness.write("Settings.yml", "Settings:\n  FirstJoinCoins:\n    Amount: '250'\n");

        List<String> printed = harness.start();

        assertPrinted(printed, "[Console] » The PlaceholderAPI was successfully hooked.",
                "[Console] » The VaultAPI was successfully hooked.",
                "[Console] » The connection to the MySQL was established! (SSL)");
        String mySql = harness.read("MySQL.yml");
        // The written password is kept, and the AutoReconnect default is added.
        assertTrue(mySql.contains("Password: " + ServerHarness.PASSWORD) && mySql.contains("AutoReconnect: 'false'"), mySql);
        String settings = harness.read("Settings.yml");
        assertTrue(settings.contains("Amount: '250'") && settings.contains("CommandPay: 'true'"), settings);
        assertTrue(harness.read("Messages.yml").contains("Your: '&aYou own &e%coins% &acoins.'"));
        // The table exists once start has returned.
        ServerHarness.store("Alice", 7);
        assertEquals(7, ServerHarness.stored("Alice"));
        // The edited amount of 250 applies to a new player.
        assertPrinted(harness.run("join Bob", "as Bob coins"), "[Bob] [CoinsAPI] You own 250 coins.");
    }

    @Test
    void aWrongPasswordIsReportedAndDisablesThePlugin12TicksLater() throws Exception {
        ServerHarness harness = new ServerHarness();
        harness.mySql("wrong");

        assertPrinted(harness.start(), "[Console] » The connection to MySQL failed!");
        // The plugin is still enabled after 11 ticks and is disabled on the 12th.
        harness.run("wait 11");
        assertTrue(Bukkit.getPluginManager().getPlugin("CoinsAPI").isEnabled());
        assertPrinted(harness.run("wait 1"), "[INFO] [CoinsAPI] Disabling CoinsAPI v1.0");
        assertFalse(Bukkit.getPluginManager().getPlugin("CoinsAPI").isEnabled());
        // Once the plugin is disabled, the server itself refuses its commands.
        assertPrinted(harness.run("coins"), "[Console] Cannot execute command 'coins' in plugin CoinsAPI - plugin is disabled.");
    }
}

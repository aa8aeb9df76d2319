package de.IxdaRo.CoinsAPI;

import static de.IxdaRo.CoinsAPI.ServerHarness.assertPrinted;
import static de.IxdaRo.CoinsAPI.ServerHarness.stored;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.text.NumberFormat;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** What other plugins use: the Vault economy, the placeholders and CoinsAPI. */
class OtherPluginsIT {

    @Test
    void vaultReadsChecksTakesAndGivesCoinsOfOnlineAndOfflinePlayers() throws Exception {
        ServerHarness harness = new ServerHarness();
        harness.start();
        // Bob joins once to get a row of 500 and is then offline.
        harness.run("join Alice", "join Bob", "quit Bob");

        // Vault sees coins as doubles, so 500 becomes 500.0.
        assertPrinted(harness.run("eco balance Alice", "eco has Alice 500", "eco has Alice 501"), "[Economy] 500.0", "[Economy] true", "[Economy] false");
        assertPrinted(harness.run("eco withdraw Alice 100"), "[Economy] SUCCESS amount=100.0 balance=400.0");
        assertPrinted(harness.run("eco deposit Alice 50"), "[Economy] SUCCESS amount=50.0 balance=450.0");
        // A withdrawal larger than the balance fails with amount 0.0, leaves 450, and carries the
        // plugin's message.
        assertPrinted(harness.run("eco withdraw Alice 451"), "[Economy] FAILURE amount=0.0 balance=450.0 ([CoinsAPI] This player does not have enough coins.)");
        assertPrinted(harness.run("as Alice coins"), "[Alice] [CoinsAPI] You own 450 coins.");

        assertPrinted(harness.run("eco balance Bob"), "[Economy] 500.0");
        assertPrinted(harness.run("eco withdraw Bob 200"), "[Economy] SUCCESS amount=200.0 balance=300.0");
        assertPrinted(harness.run("eco deposit Bob 25"), "[Economy] SUCCESS amount=25.0 balance=325.0");
        // Offline Bob's changes reach the row: 500 - 200 + 25 = 325.
        assertEquals(325, stored("Bob"));

        String notFound = "[Economy] FAILURE amount=0.0 balance=0.0 ([CoinsAPI] This player was not found.)";
        // An unknown player reads 0.0, and both changes fail.
        assertPrinted(harness.run("eco balance Nobody", "eco withdraw Nobody 5", "eco deposit Nobody 5"), "[Economy] 0.0", notFound, notFound);
    }

    @Test
    void withVaultHookOffNoEconomyIsRegistered() throws Exception {
        ServerHarness harness = new ServerHarness();
        harness.write("Settings.yml", "Settings:\n  VaultHook: 'false'\n");
        List<String> printed = harness.start();

        assertFalse(printed.contains("[Console] » The VaultAPI was successfully hooked."), printed::toString);
        assertPrinted(harness.run("join Alice", "eco balance Alice"), "[Economy] no Economy is registered");
    }

    @Test
    void placeholdersGiveTheBalanceInMemoryAndTheStoredOne() throws Exception {
        ServerHarness harness = new ServerHarness();
        harness.start();
        harness.run("join Alice", "coins Alice set 1500", "coins Alice add 250");
        NumberFormat format = NumberFormat.getIntegerInstance();

        // coins is the amount in memory, 1500 + 250 = 1750. coinsdb is the row, which set wrote
        // and add did not. Both are grouped by the default locale, e.g. 1,750 in English.
        assertPrinted(harness.run("papi Alice %coinsapinb_coins% / %coinsapinb_coinsdb%"),
                "[PlaceholderAPI] " + format.format(1750) + " / " + format.format(1500));
        harness.write("Settings.yml", harness.read("Settings.yml").replace("NumberFormat: 'true'", "NumberFormat: 'false'"));
        harness.run("coins reload");
        // With NumberFormat off, both numbers come without grouping.
        assertPrinted(harness.run("papi Alice %coinsapinb_coins% / %coinsapinb_coinsdb%"), "[PlaceholderAPI] 1750 / 1500");
    }

    @Test
    void coinsApiChangesBalancesAndRefusesRemovingFromZero() throws Exception {
        ServerHarness harness = new ServerHarness();
        harness.write("Settings.yml", "Settings:\n  FirstJoinCoins:\n    Enabled: 'false'\n");
        harness.start();
        harness.run("join Alice");
        Player alice = Bukkit.getPlayer("Alice");

        harness.api("removeCoins", alice, 5);
        // Removing from 0 leaves 0. After that, 100 + 50 - 30 = 120.
        assertEquals(0, harness.api("getCoins", alice));
        harness.api("setCoins", alice, 100);
        harness.api("addCoins", alice, 50);
        harness.api("removeCoins", alice, 30);
        assertPrinted(harness.run("as Alice coins"), "[Alice] [CoinsAPI] You own 120 coins.");
        harness.run("quit Alice");
        assertEquals(120, stored("Alice"));

        String bob = ServerHarness.uuid("Bob");
        // Bob never joined in this harness, yet the DB calls by UUID string still end at 70 + 5 -
        // 10 = 65.
        harness.api("setCoinsDB", bob, 70);
        harness.api("addCoinsDB", bob, 5);
        harness.api("removeCoinsDB", bob, 10);
        assertEquals(65, harness.api("getCoinsDB", bob));
    }
}

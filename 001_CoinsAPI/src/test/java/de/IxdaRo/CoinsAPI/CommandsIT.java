package de.IxdaRo.CoinsAPI;

import static de.IxdaRo.CoinsAPI.ServerHarness.assertPrinted;
import static de.IxdaRo.CoinsAPI.ServerHarness.stored;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** /coins and /pay, with Alice an operator and Bob a player without permissions, both new. */
class CommandsIT {

    private static final String NO_PERMISSION = "[CoinsAPI] You do not have permission to execute that command!";
    private static final String NOT_FOUND = "[CoinsAPI] This player could not be found.";
    /**
     * Unlike the two constants above, this one includes the sender, since only Alice is ever
     * refused a number here.
     */
    private static final String INVALID = "[Alice] [CoinsAPI] Please enter a valid number.";

    private ServerHarness harness;

    @BeforeEach
    void prepare() throws Exception {
        harness = new ServerHarness();
    }

    /**
     * This is not in prepare, because some tests write settings files before the server starts.
     */
    private void begin() throws Exception {
        harness.start();
        harness.run("join Alice", "join Bob", "op Alice");
    }

    @Test
    void coinsShowsTheOwnBalanceAndRefusesTheConsole() throws Exception {
        begin();
        // 500 is the default first-join amount.
        assertPrinted(harness.run("as Bob coins"), "[Bob] [CoinsAPI] You own 500 coins.");
        assertPrinted(harness.run("coins"), "[Console] [CoinsAPI] This command cannot be executed from the console.");
    }

    @Test
    void coinsNameReadsOnlinePlayersFromMemoryAndOfflineOnesFromTheDatabase() throws Exception {
        begin();
        harness.run("coins Bob add 25");
        assertPrinted(harness.run("as Alice coins Bob"), "[Alice] [CoinsAPI] Bob owns 525 coins.");
        // Adding to an online player changes only the memory. The row still reads 0 while Bob
        // holds 525.
        assertEquals(0, stored("Bob"));
        assertPrinted(harness.run("as Bob coins Alice"), "[Bob] " + NO_PERMISSION);

        harness.run("quit Bob");
        // With Bob offline, the row is changed directly to show that the read comes from the
        // database.
        ServerHarness.sql("UPDATE Coins SET COINS = 42 WHERE UUID = ?", ServerHarness.uuid("Bob"));
        assertPrinted(harness.run("as Alice coins Bob"), "[Alice] [CoinsAPI] Bob owns 42 coins.");
        assertPrinted(harness.run("as Alice coins Nobody"), "[Alice] " + NOT_FOUND);
        // The read must still work after the database has ended the plugin's connection.
        harness.dropConnection();
        assertPrinted(harness.run("as Alice coins Bob"), "[Alice] [CoinsAPI] Bob owns 42 coins.");
    }

    @Test
    void helpNeedsAPermissionExceptForTwoUnknownArguments() throws Exception {
        begin();
        assertPrinted(harness.run("as Alice coins help"), "[Alice]  COINSAPI", "[Alice]  • /Coins reload - Reload all config settings.");
        assertPrinted(harness.run("as Bob coins help"), "[Bob] " + NO_PERMISSION);
        // Two arguments with an unknown second one show the help, even without permission.
        assertPrinted(harness.run("as Bob coins Alice what"), "[Bob]  COINSAPI", "[Bob]  • /Coins [Name] reset - Resets the coins of a player.");
    }

    @Test
    void reloadReadsMessagesAndSettingsAgain() throws Exception {
        begin();
        harness.write("Messages.yml", harness.read("Messages.yml").replace("&aYou own &e%coins% &acoins.", "&aBalance: &e%coins%"));
        harness.write("Settings.yml", harness.read("Settings.yml").replace("CommandPay: 'true'", "CommandPay: 'false'"));
        // Files edited on disk apply only after a reload, and the reload itself needs permission.
        assertPrinted(harness.run("as Bob coins reload"), "[Bob] " + NO_PERMISSION);

        assertPrinted(harness.run("as Alice coins reload"), "[Alice] [CoinsAPI] All files are reloading...", "[Alice] [CoinsAPI] All files have been reloaded.");
        assertPrinted(harness.run("as Bob coins"), "[Bob] [CoinsAPI] Balance: 500");
        assertPrinted(harness.run("as Alice coins Bob pay 5"), "[Alice] [CoinsAPI] This command has been deactivated.");
    }

    @Test
    void addRemoveAndSetAnOnlinePlayer() throws Exception {
        begin();
        assertPrinted(harness.run("as Alice coins Bob add 50"), "[Bob] [CoinsAPI] You have received 50 coins.", "[Alice] [CoinsAPI] Bob has received 50 coins.");
        assertPrinted(harness.run("as Alice coins Bob remove 30"), "[Bob] [CoinsAPI] You have had 30 coins removed.", "[Alice] [CoinsAPI] Bob was removed 30 coins.");
        // 500 + 50 - 30 = 520, so removing 521 is refused and the balance stays the same.
        assertPrinted(harness.run("as Alice coins Bob remove 521"), "[Alice] [CoinsAPI] This player does not have enough coins.");
        assertPrinted(harness.run("as Bob coins"), "[Bob] [CoinsAPI] You own 520 coins.");

        assertPrinted(harness.run("as Alice coins Bob set 200"), "[Bob] [CoinsAPI] Your coins have been set to 200 coins.", "[Alice] [CoinsAPI] Bob's coins were set to 200.");
        // Unlike add, set writes the row at once, and the quit below leaves it at 200.
        assertEquals(200, stored("Bob"));
        assertPrinted(harness.run("as Alice coins Bob add ten"), INVALID);
        assertPrinted(harness.run("as Bob coins Alice add 5"), "[Bob] " + NO_PERMISSION);
        harness.run("quit Bob");
        assertEquals(200, stored("Bob"));
    }

    @Test
    void addRemoveAndSetAnOfflinePlayerWriteTheDatabase() throws Exception {
        begin();
        harness.run("quit Bob");
        assertPrinted(harness.run("as Alice coins Bob add 50"), "[Alice] [CoinsAPI] Bob has received 50 coins.");
        // Offline changes go straight to the row: 500 + 50 = 550, then 450, then set to 70.
        assertEquals(550, stored("Bob"));
        assertPrinted(harness.run("as Alice coins Bob remove 100"), "[Alice] [CoinsAPI] Bob was removed 100 coins.");
        assertEquals(450, stored("Bob"));
        assertPrinted(harness.run("as Alice coins Bob remove 451"), "[Alice] [CoinsAPI] This player does not have enough coins.");
        assertPrinted(harness.run("as Alice coins Bob set 70"), "[Alice] [CoinsAPI] Bob's coins were set to 70.");
        assertEquals(70, stored("Bob"));
        // Every statement the plugin opened for these writes has been closed.
        assertEquals(0, harness.openStatements());

        harness.restart();
        // After a restart the console command works on the new connection: 70 - 20 = 50.
        assertPrinted(harness.run("coins Bob remove 20"), "[Console] [CoinsAPI] Bob was removed 20 coins.");
        assertEquals(50, stored("Bob"));
    }

    @Test
    void resetAnOnlineAndAnOfflinePlayer() throws Exception {
        begin();
        harness.run("as Alice coins Bob add 50");
        assertPrinted(harness.run("as Alice coins Bob reset"), "[Bob] [CoinsAPI] Your coins have been reseted.", "[Alice] [CoinsAPI] Bob's coins have been reset.");
        assertEquals(0, stored("Bob"));
        assertPrinted(harness.run("as Bob coins"), "[Bob] [CoinsAPI] You own 0 coins.");

        harness.run("quit Alice");
        assertEquals(500, stored("Alice"));
        assertPrinted(harness.run("coins Alice reset"), "[Console] [CoinsAPI] Alice's coins have been reset.");
        assertEquals(0, stored("Alice"));
    }

    @Test
    void payMovesCoinsFromPayerToReceiver() throws Exception {
        begin();
        assertPrinted(harness.run("as Alice coins Bob pay 20"), "[Alice] [CoinsAPI] You have given Bob 20 coins.", "[Bob] [CoinsAPI] You have received 20 coins from Alice.");
        assertPrinted(harness.run("as Alice pay Bob 30"), "[Alice] [CoinsAPI] You have given Bob 30 coins.", "[Bob] [CoinsAPI] You have received 30 coins from Alice.");
        // Both forms pay: Alice has 500 - 20 - 30 = 450, and quit stores 550 for Bob.
        assertPrinted(harness.run("as Alice coins"), "[Alice] [CoinsAPI] You own 450 coins.");
        harness.run("quit Alice", "quit Bob");
        assertEquals(450, stored("Alice"));
        assertEquals(550, stored("Bob"));
    }

    @Test
    void payRefusesItselfBadAmountsTooMuchAndUnknownPlayers() throws Exception {
        begin();
        for (String command : List.of("coins Bob pay", "pay Bob")) {
            assertPrinted(harness.run("as Alice " + command.replace("Bob", "Alice") + " 5"), "[Alice] [CoinsAPI] You cannot interact with yourself.");
            // Zero, negative and non-numeric amounts are all invalid. 501 is more than Alice's
            // 500.
            assertPrinted(harness.run("as Alice " + command + " 0", "as Alice " + command + " -5", "as Alice " + command + " abc"), INVALID, INVALID, INVALID);
            assertPrinted(harness.run("as Alice " + command + " 501"), "[Alice] [CoinsAPI] You don't have enough coins.");
            assertPrinted(harness.run("as Alice " + command.replace("Bob", "Nobody") + " 5"), "[Alice] " + NOT_FOUND);
            assertPrinted(harness.run("as Bob " + command.replace("Bob", "Alice") + " 5"), "[Bob] " + NO_PERMISSION);
            assertPrinted(harness.run(command + " 5"), "[Console] [CoinsAPI] This command cannot be executed from the console.");
        }
        assertPrinted(harness.run("as Alice pay Bob"), "[Alice] [CoinsAPI] Please use /Pay [Name] [Coins]");
        harness.run("quit Bob");
        // Paying an offline player is refused as not found in both forms, and nothing else is
        // printed.
        assertEquals(List.of("[Alice] " + NOT_FOUND, "[Alice] " + NOT_FOUND), harness.run("as Alice pay Bob 5", "as Alice coins Bob pay 5"));
        assertPrinted(harness.run("as Alice coins"), "[Alice] [CoinsAPI] You own 500 coins.");
        assertEquals(500, stored("Bob"));
    }

    @Test
    void commandPayOffDeactivatesBothPayForms() throws Exception {
        harness.write("Settings.yml", "Settings:\n  CommandPay: 'false'\n");
        begin();
        assertPrinted(harness.run("as Alice coins Bob pay 10"), "[Alice] [CoinsAPI] This command has been deactivated.");
        // With CommandPay off, /pay answers only with a bare usage line, without the plugin
        // prefix.
        assertPrinted(harness.run("as Alice pay Bob 10"), "[Alice] /pay [Name] [Coins]");
        assertPrinted(harness.run("as Bob coins"), "[Bob] [CoinsAPI] You own 500 coins.");
    }

    @Test
    void soundsPlayOnChangesAndPaymentsUnlessSwitchedOff() throws Exception {
        begin();
        // With add, only the online target hears the change sound. With a payment, the payer and
        // the receiver hear different sounds.
        assertPrinted(harness.run("as Alice coins Bob add 5"), "[Bob hears] ENTITY_EXPERIENCE_ORB_PICKUP");
        assertPrinted(harness.run("as Alice pay Bob 5"), "[Alice hears] ENTITY_EXPERIENCE_ORB_PICKUP", "[Bob hears] ENTITY_PLAYER_LEVELUP");

        harness.write("Settings.yml", harness.read("Settings.yml").replace("Sounds: 'true'", "Sounds: 'false'"));
        harness.run("as Alice coins reload");
        List<String> printed = harness.run("as Alice coins Bob add 5", "as Alice pay Bob 5");
        // Once Sounds is switched off and reloaded, nobody hears anything.
        assertFalse(printed.stream().anyMatch(line -> line.contains(" hears] ")), printed::toString);
    }
}

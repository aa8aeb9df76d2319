package de.IxdaRo.CoinsAPI;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import com.mysql.cj.jdbc.JdbcConnection;

import org.bukkit.Bukkit;

import standin.StandInServer;

/**
 * Runs the plugin jar in the stand-in server, as a server owner does, in the tests' working folder
 * and against the test database (set by the coinsapi.db.* properties). Each harness starts from
 * no plugin files, no known players and no Coins table.
 */
class ServerHarness {

    static final String HOST = System.getProperty("coinsapi.db.host", "localhost");
    static final String PORT = System.getProperty("coinsapi.db.port", "3306");
    static final String DATABASE = System.getProperty("coinsapi.db.name", "coinsapi_test");
    static final String USER = System.getProperty("coinsapi.db.user", "coinsapi");
    static final String PASSWORD = System.getProperty("coinsapi.db.password", "coinsapi");

    /**
     * This path is relative to the working folder.
     */
    final File folder = new File("plugins/CoinsAPI");
    StandInServer server;

    ServerHarness() throws Exception {
        if (folder.exists()) {
            try (Stream<Path> files = Files.walk(folder.toPath())) {
                // Deepest paths go first, because File.delete does not remove a folder that still
                // holds files.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Files.deleteIfExists(Path.of("players.txt"));
        folder.mkdirs();
        // The plugin must create the table itself on start.
        sql("DROP TABLE IF EXISTS Coins");
        mySql(PASSWORD);
    }

    void mySql(String password) throws IOException {
        // The port is quoted so that YAML reads it as a string.
        write("MySQL.yml", "MySQL:\n  Host: " + HOST + "\n  Port: '" + PORT + "'\n  Database: " + DATABASE
                + "\n  Username: " + USER + "\n  Password: " + password + "\n");
    }

    void write(String file, String yaml) throws IOException {
        Files.writeString(new File(folder, file).toPath(), yaml);
    }

    String read(String file) throws IOException {
        return Files.readString(new File(folder, file).toPath());
    }

    List<String> start() throws IOException {
        server = new StandInServer(new File(System.getProperty("plugin.jar")), System.out);
        return server.start();
    }

    List<String> run(String... lines) {
        List<String> printed = new ArrayList<>();
        for (String line : lines) {
            printed.addAll(server.run(line));
        }
        return printed;
    }

    List<String> restart() throws IOException {
        // The same folder and database stay, so files and rows outlive the restart.
        server.run("stop");
        return start();
    }

    /** A class of the plugin, from the plugin's own class loader. */
    private static Class<?> pluginClass(String name) throws ClassNotFoundException {
        // This uses the plugin's own loader, so the statics are the plugin's. A copy loaded by the
        // test's loader would have separate ones.
        return Bukkit.getPluginManager().getPlugin("CoinsAPI").getClass().getClassLoader().loadClass(name);
    }

    /** Calls a static method of the plugin's CoinsAPI, as another plugin does. */
    Object api(String name, Object... args) throws Exception {
        // This picks the first method of that name, whatever its overload, so args must fit that
        // method's parameters.
        for (Method method : pluginClass("de.IxdaRo.CoinsAPI.API.CoinsAPI").getMethods()) {
            if (method.getName().equals(name)) {
                // The target is null because the methods are static.
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** The plugin's own database connection. */
    Connection pluginConnection() throws Exception {
        return (Connection) pluginClass("de.IxdaRo.CoinsAPI.MySQLManager").getField("connection").get(null);
    }

    /** Statements of the plugin's connection that were never closed. */
    int openStatements() throws Exception {
        // This needs MySQL Connector/J beneath the plugin's connection.
        return pluginConnection().unwrap(JdbcConnection.class).getActiveStatementCount();
    }

    /** Ends the plugin's connection from the database's side, as its idle timeout does. */
    void dropConnection() throws Exception {
        try (Statement statement = pluginConnection().createStatement(); ResultSet result = statement.executeQuery("SELECT CONNECTION_ID()")) {
            result.next();
            // The id is the plugin connection's server-side one, and KILL is sent over a separate
            // connection.
            sql("KILL " + result.getLong(1));
        }
    }

    static String uuid(String name) {
        return Bukkit.getOfflinePlayer(name).getUniqueId().toString();
    }

    /** The stored balance, or null without a row. */
    static Integer stored(String name) throws SQLException {
        // A fresh connection is used each time, so this reads the row, not the plugin's memory.
        try (Connection connection = connect();
                PreparedStatement statement = connection.prepareStatement("SELECT COINS FROM Coins WHERE UUID = ?")) {
            statement.setString(1, uuid(name));
            ResultSet result = statement.executeQuery();
            return result.next() ? result.getInt(1) : null;
        }
    }

    static void store(String name, int coins) throws SQLException {
        // The table must exist, so call this only after start.
        sql("INSERT INTO Coins (UUID, COINS) VALUES (?, ?)", uuid(name), coins);
    }

    static void sql(String statement, Object... params) throws SQLException {
        try (Connection connection = connect(); PreparedStatement prepared = connection.prepareStatement(statement)) {
            for (int i = 0; i < params.length; i++) {
                prepared.setObject(i + 1, params[i]);
            }
            prepared.execute();
        }
    }

    private static Connection connect() throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://" + HOST + ":" + PORT + "/" + DATABASE, USER, PASSWORD);
    }

    static void assertPrinted(List<String> printed, String... lines) {
        for (String line : lines) {
            // Only presence counts. Order and any other lines are ignored.
            assertTrue(printed.contains(line), () -> "expected \"" + line + "\" in " + printed);
        }
    }
}

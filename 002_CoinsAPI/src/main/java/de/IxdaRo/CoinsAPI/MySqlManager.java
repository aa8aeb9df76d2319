/*
 * Holds the database credentials and one shared Connection as static state. loadCredentials fills
 * the credentials from MySQL.yml, and connect opens the connection from them. update, query and
 * createCoinsTable then use that connection, and disconnect closes it. The calls must run in that
 * order: load, connect, then use.
 */
package de.IxdaRo.CoinsAPI;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import de.IxdaRo.CoinsAPI.internal.Messages;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MySqlManager {

	public static String host = "";
	public static String port = "";
	public static String database = "";
	public static String username = "";
	public static String password = "";
	public static Connection connection;

	/**
	 * Each construction overwrites the shared static credentials, so the last instance made wins;
	 * connect reads only the statics.
	 */
	public MySqlManager(String newHost, String newPort, String newDatabase, String newUsername, String newPassword) {
		this.host = newHost;
		this.port = newPort;
		this.database = newDatabase;
		this.username = newUsername;
		this.password = newPassword;
	}

	public static void connect() {
		Messages messages = new Messages();
		
		if (!isConnected()) {

			// MySQL mit SSL Verbindung

			try {
				
				// The two branches test the Messages SSL string independently. If it contains
				// neither "true" nor "false", no connection is opened and connection stays null.
				// The SSL URL passes no useSSL option.
				if(messages.mysqlSsl.contains("true")) {
				connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database + "?autoReconnect=true", username, password);

				Bukkit.getConsoleSender().sendMessage("§7» §aThe connection to the MySQL was established! §e(SSL)");
				}
				
				// MySQL ohne SSL Verbindung
				
				if(messages.mysqlSsl.contains("false")) {
				connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database + "?autoReconnect=true&useSSL=false&useUnicode=true", username, password);

				Bukkit.getConsoleSender().sendMessage("§7» §aThe connection to the MySQL was established! §e(No SSL)");
				}
				
				// The URL always carries autoReconnect=true whatever the setting says. This
				// setting only decides whether the periodic table-creation task is scheduled, once
				// per successful pass through here.
				if(messages.mysqlAutoReconnect.contains("true")) {
					scheduleTableCreation();
				}
				
			} catch (SQLException ex) {
				// On failure the connection field keeps its earlier value, which is null on a
				// first attempt.
				Bukkit.getConsoleSender().sendMessage("§7» §cThe connection to MySQL failed!");
			}
		}
	}

	public static void disconnect() {
		if (isConnected()) {
			try {
				connection.close();
				Bukkit.getConsoleSender().sendMessage("§7[§eCoinsAPI§7] §aThe connection to the MySQL was terminated successfully.");
			} catch (SQLException ex) {
				Bukkit.getConsoleSender().sendMessage("§7[§eCoinsAPI§7] §cA disconnection error to MySQL failed!");
			}
		}
	}

	/**
	 * Only checks that a reference is held, not whether it is closed, so it still returns true
	 * after disconnect.
	 */
	public static boolean isConnected() {
		if (connection != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Runs the SQL text as given. A failure is logged with the statement and swallowed, and
	 * nothing runs without a connection.
	 */
	public static void update(String sql) {
		if (isConnected()) {
			try (Statement st = connection.createStatement()) {
				st.executeUpdate(sql);
			} catch (SQLException ex) {
				Bukkit.getConsoleSender().sendMessage("§7[§eCoinsAPI§7] §cCould not run the update (§7" + sql + "§c)!");
			}
		}
	}

	public static void createCoinsTable() {
		if (isConnected()) {
			try (Statement st = connection.createStatement()) {
				st.executeUpdate("CREATE TABLE IF NOT EXISTS Coins(UUID varchar(64), COINS int)");
			} catch (SQLException ex) {
				Bukkit.getConsoleSender().sendMessage("§7[§eCoinsAPI§7] §cCould not create the table Coins (§7" + ex.getMessage() + "§c)!");
			}
		}
	}
	
	public static void scheduleTableCreation() {
		// The first delay and the period are both 144000 * 3 = 432000 ticks, 6 hours at the
		// nominal 20 ticks per second. The task runs off the main thread.
		Bukkit.getScheduler().scheduleAsyncRepeatingTask(Main.instance, new TableCreateTask(), 144000L * 3, 144000L * 3);	
	}
	
	/**
	 * Returns null when the query fails or no connection is held, so callers must handle null.
	 */
	public static ResultSet query(String sql) {
		ResultSet rs = null;
		if (isConnected()) {
			try {
				Statement st = connection.createStatement();
				// The statement closes with the result set, which the caller closes after reading it.
				st.closeOnCompletion();
				rs = st.executeQuery(sql);
			} catch (SQLException ex) {
				// After a failure it returns null and calls connect, which opens a new connection
				// only while the field is null.
				connect();
				System.err.println(ex);
			}
		}
		return rs;
	}
	
	public static File configFile() {
		return new File("plugins/CoinsAPI", "MySQL.yml");
	}
	    
	public static FileConfiguration loadConfig() {
		return YamlConfiguration.loadConfiguration(configFile());
	}
	
    /**
     * getString yields null for a missing key, and a null field is written as "null" in the URL
     * that connect builds.
     */
    public static void loadCredentials(){
    	FileConfiguration config = loadConfig();
        host = config.getString("MySQL.Host");
		port = config.getString("MySQL.Port");
		database = config.getString("MySQL.Database");
		username = config.getString("MySQL.Username");
		password = config.getString("MySQL.Password");
    }
}

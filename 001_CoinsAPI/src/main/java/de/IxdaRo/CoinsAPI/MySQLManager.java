/*
 * Holds the plugin's single JDBC connection and its credentials in static fields shared by every
 * caller. The expected order is loadCredentials, then connect, then createTable; the SSL setting
 * picks the connection URL, and the AutoReconnect setting schedules a repeating table-creation
 * task. Query and update helpers report SQL errors to the console instead of throwing.
 */
package de.IxdaRo.CoinsAPI;

import de.IxdaRo.CoinsAPI.c.Config;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MySQLManager 
{
	public static String host = "";
	public static String port = "";
	public static String database = "";
	public static String username = "";
	public static String password = "";
	public static Connection connection;
	
	/**
	 * Each instance overwrites the shared static credentials; the connection itself is opened only
	 * by connect.
	 */
	public MySQLManager(String host, String port, String database, String username, String password) 
	{
		MySQLManager.host = host;
		MySQLManager.port = port;
		MySQLManager.database = database;
		MySQLManager.username = username;
		MySQLManager.password = password;
	}
	
	public static void connect()
	{
		Config config = new Config();
		
		// Skipped once a connection object has been assigned.
		if(!(isConnected())) 
		{
		  try 
		  { 
			// A value containing true leaves SSL to the driver's default, one containing false
			// adds useSSL=false; a value containing neither leaves the connection unset without
			// any error.
			if(config.mysqlSsl.contains("true")) 
			{
			  connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database + "?autoReconnect=true", username, password);
			  Bukkit.getConsoleSender().sendMessage("§7» §aThe connection to the MySQL was established! §e(SSL)");
			}
			
			if(config.mysqlSsl.contains("false")) 
			{
			connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database + "?autoReconnect=true&useSSL=false&useUnicode=true", username, password);
			Bukkit.getConsoleSender().sendMessage("§7» §aThe connection to the MySQL was established! §e(No SSL)");
			}
			// autoReconnect=true is already in both URLs; this setting only decides whether the
			// periodic table task is scheduled.
			if(config.mysqlAutoReconnect.contains("true")) 
			{
				scheduleTableCreation();
			}
		  } 
		  catch (SQLException ex) 
		  {
			Bukkit.getConsoleSender().sendMessage("§7» §cThe connection to MySQL failed!");
			// 12 ticks later the plugin disables itself; the connection stays null, so the
			// isConnected guards below turn table and update calls into no-ops.
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new ServerShutdownTask(), 12L);
		  } 
		}
	}
	
	public static void disconnect()
	{
	    if((isConnected())) 
	    {
	      try 
	      {
	        connection.close();	        
	        Bukkit.getConsoleSender().sendMessage("§7[§eCoinsAPI§7] §aThe connection to the MySQL was terminated successfully.");
	      }
	      catch(SQLException ex) 
	      {
	        Bukkit.getConsoleSender().sendMessage("§7[§eCoinsAPI§7] §cA disconnection error to MySQL failed!");
	      }
	     }
    }
	
	public static boolean isConnected()
	{
		// Checks only that a connection object was assigned, not that the server still answers.
		if(connection == null)
		{
		return false;
		}
		else
		{
		return true;
		}
	}
	
	public static void executeUpdate(String qry) 
	{
	    if(isConnected()) 
	    {
	      try (Statement statement = connection.createStatement()) 
	      {
	        statement.executeUpdate(qry);
	      } 
	      catch(SQLException ex) 
	      {
	        Bukkit.getConsoleSender().sendMessage("§7[§eCoinsAPI§7] §cCould not run the update (§7" + qry + "§c)!");
	      }
	    } 
	}
	
	public static void createTable() 
	{
	if (isConnected()) 
	{
		try (Statement statement = connection.createStatement()) 
		{
			statement.executeUpdate("CREATE TABLE IF NOT EXISTS Coins(UUID varchar(64), COINS int)");
		} 
		catch (SQLException ex) 
		{
			Bukkit.getConsoleSender().sendMessage("§7[§eCoinsAPI§7] §cCould not create the table Coins (§7" + ex.getMessage() + "§c)!");
		}
	  }
	}
	
	public static void scheduleTableCreation() 
	{
	    // 432000 ticks is 21600 seconds at 20 ticks per second, so CreateTableTask runs every six
	    // hours off the main thread, first after one full period.
	    Bukkit.getScheduler().scheduleAsyncRepeatingTask(Main.instance, new CreateTableTask(), 432000L, 432000L);
	}
	
	public static ResultSet executeQuery(String qry) 
	{
	    // On a SQL error this returns null after calling connect, which opens a connection only
	    // when none is assigned; callers must check for null.
	    ResultSet rs = null;
	    try 
	    {
	      Statement st = connection.createStatement();
	      // The statement closes with the result set, which the caller closes after reading it.
	      st.closeOnCompletion();
	      rs = st.executeQuery(qry);
	    }
	    catch (SQLException e) 
	    {
	      connect();
	      System.err.println(e);
	    } 
	    return rs;
	}
	
	public static File getMySqlFile() 
	{
	    return new File("plugins/CoinsAPI", "MySQL.yml");
	}
	    
	public static FileConfiguration getMySqlConfig() 
	{
	    // Reads MySQL.yml from disk on every call, so edits made since startup are seen.
	    return YamlConfiguration.loadConfiguration(getMySqlFile());
	}
	    
	public static void loadCredentials() 
	{
	    FileConfiguration cfg = getMySqlConfig();
	    MySQLManager.host = cfg.getString("MySQL.Host");
	    MySQLManager.port = cfg.getString("MySQL.Port");
	    MySQLManager.database = cfg.getString("MySQL.Database");
	    MySQLManager.username = cfg.getString("MySQL.Username");
	    MySQLManager.password = cfg.getString("MySQL.Password");
	}
}

/*
 * Plugin entry point that, on enable, writes default YAML settings, registers listeners and
 * commands, optionally offers its economy through Vault, opens the MySQL connection and creates
 * the Coins table, then hooks PlaceholderAPI. The static instance field is how scheduler tasks and
 * MySQLManager reach the plugin, so it is set before anything else runs. Settings that switch
 * features on are stored as strings and tested with contains("true"). On disable it only closes
 * the database connection.
 */
package de.IxdaRo.CoinsAPI;

import de.IxdaRo.CoinsAPI.commands.CoinsCommand;
import de.IxdaRo.CoinsAPI.commands.PayCommand;
import de.IxdaRo.CoinsAPI.b.CoinsChangeListener;
import de.IxdaRo.CoinsAPI.b.PlayerJoinListener;
import de.IxdaRo.CoinsAPI.b.PlayerPayListener;
import de.IxdaRo.CoinsAPI.b.PlayerQuitListener;
import de.IxdaRo.CoinsAPI.c.PlaceholderHook;
import de.IxdaRo.CoinsAPI.c.Config;
import de.IxdaRo.CoinsAPI.c.MessageUtil;
import de.IxdaRo.CoinsAPI.c.CoinsEconomy;

import java.io.File;
import java.io.IOException;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin 
{	
	/**
	 * Set at the start of onEnable and null before that; MySQLManager and ServerShutdownTask use
	 * it to schedule tasks and to disable the plugin.
	 */
	public static Main instance;
	public static int resourceId = 35150;
	/**
	 * Created during onEnable, after the database setup steps have run.
	 */
	public SpigotUpdateChecker updateChecker;
	
	public static String Prefix = "§7[§eCoinsAPI§7-§bDebug§7] ";
	/**
	 * Paths are relative to the server process's working directory, not the plugin's data folder,
	 * and this file is loaded when the plugin object is constructed, before onEnable.
	 */
	public File mySqlFile = new File("plugins/CoinsAPI", "MySQL.yml");
	public FileConfiguration mySqlConfig = YamlConfiguration.loadConfiguration(this.mySqlFile);
	
	/**
	 * Static, so Messages.yml and Settings.yml are read once when the class loads; setupConfigs
	 * adds missing defaults to these same objects and saves them.
	 */
	public static File messagesFile = new File("plugins/CoinsAPI", "Messages.yml");
	public static FileConfiguration messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);
	
	public static File settingsFile = new File("plugins/CoinsAPI", "Settings.yml");
	public static FileConfiguration settingsConfig = YamlConfiguration.loadConfiguration(settingsFile);
	
	public void onEnable() 
	{
		instance = this;
		// The console line near the end reports the time since this as the boot duration.
		MessageUtil.bootStart = System.currentTimeMillis();
		
		// Runs first so MySQL.yml is saved with its defaults before loadCredentials reads it back
		// from disk.
		setupConfigs();
		
		registerListeners();
		
		registerCommands();
		
		Bukkit.getConsoleSender().sendMessage("§7____________________________________________________________");
		Bukkit.getConsoleSender().sendMessage("§7 ");
		Bukkit.getConsoleSender().sendMessage("§7» §bCoinsAPI §e" + this.getDescription().getVersion() + " §bwas §aactivated§b.");
		
		// Only the presence of PlaceholderAPI is reported here; the hook itself is registered at
		// the very end of onEnable.
		if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) 
		{
			Bukkit.getConsoleSender().sendMessage("§7» §aThe §ePlaceholderAPI §awas successfully hooked.");
		}
		
		hookVault();
		
		// Credentials must be loaded before connect builds the JDBC URL from them, and createTable
		// does nothing unless connect assigned a connection; if connecting fails, the plugin
		// disables itself a few ticks later.
		MySQLManager.loadCredentials();
	    MySQLManager.connect();
		MySQLManager.createTable();
		
		updateChecker = new SpigotUpdateChecker(Main.instance, 11250);
		
		Bukkit.getConsoleSender().sendMessage("§7» §aSoftware boot took §e" + (System.currentTimeMillis() - MessageUtil.bootStart) + " ms");
		Bukkit.getConsoleSender().sendMessage("§7» §aThank you for choosing this CoinsAPI §c<3");
		Bukkit.getConsoleSender().sendMessage("§7 ");
		Bukkit.getConsoleSender().sendMessage("§7» §cAll rights reserved by ExampleDev!");
		Bukkit.getConsoleSender().sendMessage("§7 ");
		Bukkit.getConsoleSender().sendMessage("§7____________________________________________________________");
		
		if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) 
		{
			new PlaceholderHook(instance).register();
		}
	}
	
	/**
	 * The host cancels the plugin's tasks itself; the database connection is closed here.
	 */
	public void onDisable() 
	{
		MySQLManager.disconnect();
	}
	
	public void registerCommands() 
	{
		Config config = new Config();
		this.getCommand("coins").setExecutor(new CoinsCommand());
		
		// The setting is a string checked with contains, so a value such as true enables /pay;
		// otherwise no executor is ever set for the pay command.
		if (config.commandPay.contains("true"))
		{
		this.getCommand("pay").setExecutor(new PayCommand());
		}
	}
	
	public void registerListeners() 
	{
		Bukkit.getPluginManager().registerEvents(new CoinsChangeListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerPayListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerQuitListener(), this);
	}
	
	public void hookVault() 
	{
		Config config = new Config();
	    
		// Both the VaultHook setting and an installed Vault plugin are required before
		// CoinsEconomy is registered.
		if(config.vaultHook.contains("true"))
		{
	    if (Bukkit.getPluginManager().getPlugin("Vault") != null) 
	    {
	      Economy economyVault = new CoinsEconomy();

	      // Registering under the Economy service lets other plugins that ask Vault's service
	      // manager for an Economy obtain this implementation.
	      Bukkit.getServicesManager().register(Economy.class, economyVault, this, ServicePriority.Normal);
	    
	      Bukkit.getConsoleSender().sendMessage("§7» §aThe §eVaultAPI §awas successfully hooked.");
	    }
		}
	}
	
	public void setupConfigs()
	{
		// copyDefaults makes the defaults added below appear in the saved file while keeping
		// values already present, so an edited host or password survives each restart.
		mySqlConfig.options().copyDefaults(true);
		mySqlConfig.options().header("CoinsAPI\nPlugin by ExampleDev");
		mySqlConfig.addDefault("MySQL.Host", "127.0.0.1");
		mySqlConfig.addDefault("MySQL.Port", "3306");
		mySqlConfig.addDefault("MySQL.Username", "Username");
		mySqlConfig.addDefault("MySQL.Database", "Database");
		mySqlConfig.addDefault("MySQL.Password", "Potato");
		mySqlConfig.addDefault("MySQL.SSL", "true");
		mySqlConfig.addDefault("MySQL.AutoReconnect", "false");
			
		// A failed save is only printed; enabling continues, and loadCredentials then reads
		// whatever is on disk.
		try 
		{
		mySqlConfig.save(mySqlFile);
		}
		catch(IOException ex) 
		{
		ex.printStackTrace();
		}
		
		// Message defaults use & colour codes rather than the § codes of the console lines, and
		// dotted keys such as Reload.Start become nested sections in the saved YAML.
		messagesConfig.options().copyDefaults(true);
		messagesConfig.options().header("CoinsAPI\nPlugin by ExampleDev\nAvailable Placeholders: %ae%, %oe%, %ue%, %x%, %aright%, %aleft%, %<3%, %starcoins%"
				+ "\nHex colors are supported (https://www.w3schools.com/colors/colors_picker.asp)");
		messagesConfig.addDefault("Prefix", "&7[&eCoinsAPI&7]");

		            
		messagesConfig.addDefault("CMDNotFound", "&cThis command is unknown.");

		            
		messagesConfig.addDefault("NoPermission", "&cYou do not have permission to execute that command!");

		            
		messagesConfig.addDefault("PlayerNotFound", "&cThis player could not be found.");
		
		messagesConfig.addDefault("InvalidNumber", "&cPlease enter a valid number.");
		
		messagesConfig.addDefault("SelfInteraction", "&cYou cannot interact with yourself.");

		messagesConfig.addDefault("NotForConsole", "&cThis command cannot be executed from the console.");
		            
		messagesConfig.addDefault("Reload.Start", "&eAll files are reloading...");
		            
		messagesConfig.addDefault("Reload.Complete", "&aAll files have been reloaded.");
		            
		messagesConfig.addDefault("Coins.Your", "&aYou own &e%coins% &acoins.");
		            
		messagesConfig.addDefault("Coins.Other", "&e%player% &aowns &e%coins% &acoins.");
		            
		messagesConfig.addDefault("Editor.Add", "&e%player% &ahas received &e%coins% &acoins.");
				            
		messagesConfig.addDefault("Editor.Remove", "&e%player% &awas removed &e%coins% &acoins.");
				            
		messagesConfig.addDefault("Editor.Set", "&a%player%'s &acoins were set to &e%coins%&a.");
				            
		messagesConfig.addDefault("Editor.Reset", "&a%player%'s coins have been reset.");

		messagesConfig.addDefault("Editor.NotEnough", "&cThis player does not have enough coins.");

		            
		messagesConfig.addDefault("Receiver.Add", "&aYou have received &e%coins% &acoins.");
		            
		messagesConfig.addDefault("Receiver.Remove", "&cYou have had &e%coins% &ccoins removed.");
		            
		messagesConfig.addDefault("Receiver.Set", "&aYour coins have been set to &e%coins% &acoins.");
		            
		messagesConfig.addDefault("Receiver.Reset", "&cYour coins have been reseted.");
		
		messagesConfig.addDefault("Pay.Given", "&aYou have given &e%player% %coins% &acoins.");
			
		messagesConfig.addDefault("Pay.Recived", "&aYou have received &e%coins% &acoins from &e%player%&a.");	
		
		messagesConfig.addDefault("Pay.NotEnough", "&cYou don't have enough coins.");	
		
		messagesConfig.addDefault("Pay.Use", "&cPlease use /Pay [Name] [Coins]");
		
		messagesConfig.addDefault("Pay.Deactivated", "&cThis command has been deactivated.");
			
		try 
		{
			messagesConfig.save(messagesFile);
		} 
		catch(IOException ex) 
		{
			ex.printStackTrace();
		}
		
		// Every setting, including the first-join amount of 500, is stored as a string, so feature
		// switches are tested as text with contains elsewhere in this file.
		settingsConfig.options().copyDefaults(true);
		settingsConfig.options().header("CoinsAPI\nPlugin by ExampleDev");
		settingsConfig.addDefault("Debug", "false");
		settingsConfig.addDefault("Settings.VaultHook", "true");
		settingsConfig.addDefault("Settings.CommandPay", "true");
		settingsConfig.addDefault("Settings.Sounds", "true");
		settingsConfig.addDefault("Settings.NumberFormat","true");
		settingsConfig.addDefault("Settings.FirstJoinCoins.Enabled", "true");
		settingsConfig.addDefault("Settings.FirstJoinCoins.Amount", "500");
			
		try 
		{
			settingsConfig.save(settingsFile);
		} 
		catch(IOException ex) 
		{
			ex.printStackTrace();
		}
	}
}

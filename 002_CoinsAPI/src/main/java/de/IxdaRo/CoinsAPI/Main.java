/*
 * Starts the plugin. On enable it writes default YAML configs, registers command executors and
 * join listeners, and hooks Vault and PlaceholderAPI when those plugins are loaded. It then loads
 * MySQL credentials, connects and ensures the Coins table exists. The static instance field is set
 * first because other classes reach the plugin through Main.instance, and onDisable closes the
 * shared MySqlManager connection. checkForUpdates pairs SpigotUpdateChecker with UpdateNoticeTask
 * to tell a player about a differing published version.
 */
package de.IxdaRo.CoinsAPI;

import de.IxdaRo.CoinsAPI.command.CoinsCommand;
import de.IxdaRo.CoinsAPI.command.PayCommand;
import de.IxdaRo.CoinsAPI.internal.CoinsPlaceholder;
import de.IxdaRo.CoinsAPI.internal.EconomyBridge;
import de.IxdaRo.CoinsAPI.internal.JoinListener;
import de.IxdaRo.CoinsAPI.internal.Messages;
import de.IxdaRo.CoinsAPI.internal.Metrics;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Taken at the start of onEnable so the boot-time message covers everything enable does before
	 * that message.
	 */
	private long startTime;
	/**
	 * Assigned first in onEnable and null before that; MySqlManager, JoinMessageTask and the
	 * update task reach the plugin through it.
	 */
	public static Main instance;
	public static MySqlManager mysql;
	public static int counter;
	/**
	 * UpdateNoticeTask reads this to build the resource page link, and checkForUpdates asks for
	 * the version published under it.
	 */
	public static int spigotResourceId = 35150;
	public Metrics metrics;
	
	public static String debugPrefix = "§7[§eCoinsAPI§7-§eDebug§7] ";
	
	/**
	 * Paths are relative to the process working directory, not the plugin data folder. Each
	 * configuration is loaded when the plugin object is constructed, before onEnable, and a
	 * missing file gives an empty configuration.
	 */
	public File mysqlFile = new File("plugins/CoinsAPI", "MySQL.yml");
	public FileConfiguration mysqlConfig = YamlConfiguration.loadConfiguration(this.mysqlFile);
	
	public File messagesFile = new File("plugins/CoinsAPI", "Messages.yml");
	public FileConfiguration messagesConfig = YamlConfiguration.loadConfiguration(this.messagesFile);
	
	public File settingsFile = new File("plugins/CoinsAPI", "Settings.yml");
	public FileConfiguration settingsConfig = YamlConfiguration.loadConfiguration(this.settingsFile);

    @SuppressWarnings("static-access")
    public void onEnable() {
        this.instance = this;
        this.startTime = System.currentTimeMillis();
        
        // Configs are written before anything reads them, because loadCredentials later re-reads
        // MySQL.yml from disk. On a first start, this save is what puts the default keys into that
        // file.
        setupConfigs();
        
       	registerCommands();
       	
       	registerListeners();
       	
       	Bukkit.getConsoleSender().sendMessage("§7____________________________________________________________");
       	Bukkit.getConsoleSender().sendMessage("§7 ");
       	Bukkit.getConsoleSender().sendMessage("§7» §bCoinsAPI §e" + getDescription().getVersion() + " §bwas §aactivated.");
       	// Here the hook is only reported; the placeholder expansion itself is registered at the
       	// end of enable.
       	if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
       		Bukkit.getConsoleSender().sendMessage("§7» §aThe §ePlaceholderAPI §awas successfully hooked.");
       	}
       	if(Bukkit.getPluginManager().getPlugin("Vault") != null) {
       		EconomyBridge.hook(this);
       		Bukkit.getConsoleSender().sendMessage("§7» §aThe §eVaultAPI §awas successfully hooked.");
       	}
       	// Order matters here. connect builds its URL from the static fields that loadCredentials
       	// fills, and createCoinsTable does nothing unless connect has set a connection.
       	MySqlManager.loadCredentials();
       	MySqlManager.connect();
    	MySqlManager.createCoinsTable();
    	metrics = new Metrics(instance, 11250);
       	Bukkit.getConsoleSender().sendMessage("§7» §aSoftware boot took §e" + (System.currentTimeMillis() - this.startTime) + " ms");
       	Bukkit.getConsoleSender().sendMessage("§7» §aThank you for choosing this CoinsAPI §c<3");
       	Bukkit.getConsoleSender().sendMessage("§7 ");
       	Bukkit.getConsoleSender().sendMessage("§7» §cAll rights reserved by Example_Dev!");
       	Bukkit.getConsoleSender().sendMessage("§7 ");
       	Bukkit.getConsoleSender().sendMessage("§7____________________________________________________________");
       	
       	// Registered last, after the database connection attempt has been made.
       	if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
       		CoinsPlaceholder placeholder = new CoinsPlaceholder(this.instance);
      		placeholder.register();
      	}
    }
    
    /**
     * The host cancels the plugin's tasks itself; the database connection is closed here.
     */
    public void onDisable() {
    	MySqlManager.disconnect();
    }
    
    public void registerCommands() {
    	// The /pay executor is attached only when the Messages value contains the substring
    	// "true". Otherwise no executor is set for it here.
    	Messages messages = new Messages();
    	
    	// getCommand returns null for a command not declared in the plugin description, so an
    	// undeclared name would make this line throw.
    	this.getCommand("coins").setExecutor(new CoinsCommand());
    	
    	if(messages.settingsCommandPay.contains("true")) {
    		this.getCommand("pay").setExecutor(new PayCommand());
    	}
    }
    
    public void registerListeners() {
    	// Both listeners handle player joins; they are registered independently.
    	Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(), this);
    	
    	Bukkit.getPluginManager().registerEvents(new JoinListener(), this);
    }
    
    public void setupConfigs() {
    	// copyDefaults(true) makes save write each added default that the file lacks while keeping
    	// values already present, so edits made to the file survive restarts.
    	this.mysqlConfig.options().copyDefaults(true);
		this.mysqlConfig.options().header("CoinsAPI\nPlugin by Example_Dev");
		this.mysqlConfig.addDefault("MySQL.Host", "127.0.0.1");
		this.mysqlConfig.addDefault("MySQL.Port", "3306");
		this.mysqlConfig.addDefault("MySQL.Username", "Username");
		this.mysqlConfig.addDefault("MySQL.Database", "Database");
		this.mysqlConfig.addDefault("MySQL.Password", "Potato");
		// Switch-like settings are stored as strings, and callers test them with contains rather
		// than parsing a boolean.
		this.mysqlConfig.addDefault("MySQL.SSL", "true");
		this.mysqlConfig.addDefault("MySQL.AutoReconnect", "false");
		
		// A failed save only prints a stack trace and enable goes on. loadCredentials would then
		// read a file without these keys.
		try {
			this.mysqlConfig.save(this.mysqlFile);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	
		this.messagesConfig.options().copyDefaults(true);
		this.messagesConfig.options().header("CoinsAPI\nPlugin by Example_Dev\nAvailable Placeholders: %ae%, %oe%, %ue%, %x%, %aright%, %aleft%, %<3%\n"
				+ "Hex colors are supported (https://www.w3schools.com/colors/colors_picker.asp)");
		this.messagesConfig.addDefault("Prefix", "&7[&eCoinsAPI&7]");
		
		this.messagesConfig.addDefault("PleaseUse", "&cPlease use /Coins [Name] [add | remove | set | reset] [Coins]");
		this.messagesConfig.addDefault("YourCoins", "&aYou own &e%coins% &acoins.");
		this.messagesConfig.addDefault("PlayerCoins", "&aThe player &e%player% &aown &e%coins% &aCoins.");
		this.messagesConfig.addDefault("PlayerNotOnline", "&cThis player is not online.");
		this.messagesConfig.addDefault("OverNumber", "&cThe number must be over than 0.");
		this.messagesConfig.addDefault("InvalidNumber", "&e%nonumber% &cis not a number.");
		this.messagesConfig.addDefault("SelfInteraction", "&cYou cannot interact with yourself.");
		this.messagesConfig.addDefault("NotForConsole", "&cThis command is not available from the console.");
		this.messagesConfig.addDefault("NoPermission", "&cYou do not have permission to execute that command!");
		
		this.messagesConfig.addDefault("Editor.AddCoins", "&aThe player &e%player% &areceived &e%coins% &acoins.");
		this.messagesConfig.addDefault("Editor.RemoveCoins", "&aThe player &e%player% &awere removed &e%coins% &acoins.");
		this.messagesConfig.addDefault("Editor.SetCoins", "&aThe coins from player &e%player% &ahave now been set to &e%coins%&a.");
		this.messagesConfig.addDefault("Editor.ResetCoins", "&aThe coins from player &e%player% &ahave been reset.");
		
		this.messagesConfig.addDefault("Receiver.AddCoins", "&aYou have received &e%coins% &acoins.");
		this.messagesConfig.addDefault("Receiver.RemoveCoins", "&cYou have had &e%coins% &ccoins withdrawn.");
		this.messagesConfig.addDefault("Receiver.SetCoins", "&aYour coins have been set to &e%coins% &acoins.");
		this.messagesConfig.addDefault("Receiver.ResetCoins", "&cYour coins have been reseted.");
		
		this.messagesConfig.addDefault("Pay.CoinsGiven", "&aYou have &e%player% %coins% &acoins given.");
		this.messagesConfig.addDefault("Pay.CoinsRecived", "&aYou received &e%coins% &acoins &afrom &e%player%&a.");
		this.messagesConfig.addDefault("Pay.NotEnough", "&cYou don't have enough coins.");
		this.messagesConfig.addDefault("Pay.PleaseUsePay", "&cPlease use /Pay [Name] [Coins]");

		try {
			this.messagesConfig.save(messagesFile);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
		this.settingsConfig.options().copyDefaults(true);
		this.settingsConfig.options().header("CoinsAPI" + "\nPlugin by Example_Dev");
		this.settingsConfig.addDefault("DebugMode", "false");
		this.settingsConfig.addDefault("Settings.Vault", "false");
		this.settingsConfig.addDefault("Settings.CommandPay", "true");
		this.settingsConfig.addDefault("Settings.Sounds", "true");
		this.settingsConfig.addDefault("Settings.NumberFormat", "true");
		this.settingsConfig.addDefault("Settings.FirstJoinCoins.Enabled", "true");
		// Stored as the string "500", not as a number.
		this.settingsConfig.addDefault("Settings.FirstJoinCoins.Amount", "500");
		
		try {
			this.settingsConfig.save(this.settingsFile);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
    }
    
    /**
     * The check runs asynchronously and returns at once; a notice is scheduled only if the fetched
     * version differs.
     */
    public void checkForUpdates(Player player) {
		// Exceptions from creating or starting the checker are swallowed. Network errors are
		// logged inside the checker itself.
		try {
			new SpigotUpdateChecker(this, spigotResourceId).checkForUpdates(version -> {
				// Any published string that differs when case is ignored counts as an update, so
				// local 2.1 against a published 2.0 still triggers it. The callback runs on an
				// async thread, so the notice is moved back to the main thread with a 30-tick
				// delay, about 1.5 s.
				if(!getDescription().getVersion().equalsIgnoreCase(version)) {
					// schedule new task for delayed update message and sound
					Bukkit.getScheduler().scheduleSyncDelayedTask(instance, new UpdateNoticeTask(this, player), 30);
				}
			});
		} catch (Exception ex){
			// ignored
		}
	}
}

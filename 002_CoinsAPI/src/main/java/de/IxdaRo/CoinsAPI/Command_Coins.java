package de.IxdaRo.CoinsAPI;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;
import de.IxdaRo.CoinsAPI.Utils.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_Coins implements CommandExecutor{
	
	public Command_Coins(Main plugin) 
	{
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
		// Console senders have no own balance
		Player player = sender instanceof Player ? (Player) sender : null;
		
		// A console sender with no arguments gets no reply. Balances are keyed by the player's
		// UUID string, not by name.
		if(args.length == 0 && player != null)
		{
			Messages msg = new Messages();
			
			sender.sendMessage(msg.Prefix+msg.YourCoins.replace("%coins%", ""+CoinsAPI.getCoinsDB(player.getUniqueId().toString())));
			return true;
		}
		
		// These branches are separate ifs, not else-ifs, so "/coins help" also runs this lookup
		// for a player named help, whose balance then answers it. Only online players are found.
		// An unknown name or a missing permission sends nothing.
		if(args.length == 1)
		{
			String name = args[0];
			
			if(sender.hasPermission("coinsapi.showcoins"))
			{
				if(Bukkit.getPlayer(name) != null)
				{
					Player target = Bukkit.getPlayer(name);
					
					Messages msg = new Messages();
					
					sender.sendMessage(msg.Prefix+msg.PlayerCoins.replace("%coins%", ""+CoinsAPI.getCoinsDB(target.getUniqueId().toString())).replace("%player%", target.getName()));
					return true;
				}
			}
		}
		
		
		if(args.length == 1 && args[0].equalsIgnoreCase("help"))
		{
			if(sender.hasPermission("coinsapi.admin"))
			{
				sender.sendMessage("");
				sender.sendMessage("\u00a78\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00a7eCoinsAPI\u00a78\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab");
				sender.sendMessage("\u00a78\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00a7cCommands\u00a78\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab");
				sender.sendMessage("\u00a77> \u00a76/Coins [Name] \u00a77- \u00a7eSee how many Coins a player owns");
				sender.sendMessage("\u00a77> \u00a76/Coins addcoins [Name] [Coins] \u00a77- \u00a7eAdd a player Coins");
				sender.sendMessage("\u00a77> \u00a76/Coins removecoins [Name] [Coins] \u00a77- \u00a7eRemove a player Coins");
				sender.sendMessage("\u00a78\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00a7aCommands\u00a78\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab");
				sender.sendMessage("\u00a77> \u00a76/Coins \u00a77- \u00a7eLook how many coins you own");
				sender.sendMessage("\u00a78\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab");
				return true;
			}
		}
		
		// The amount goes to CoinsAPI without a range check. A non-numeric amount returns false, so
		// the usage text answers it. An offline target gets no message.
		if(args.length == 3 && args[0].equalsIgnoreCase("addcoins"))
		{
			if(sender.hasPermission("coinsapi.addcoins"))
			{
				String name = args[1];
				int coins;
				try {
					coins = Integer.parseInt(args[2]);
				} catch (NumberFormatException e) {
					return false;
				}
				
				if(Bukkit.getPlayer(name) != null)
				{
					Player target = Bukkit.getPlayer(name);
					CoinsAPI.addCoinsDB(target.getUniqueId().toString(), coins);
					Messages msg = new Messages();
					sender.sendMessage(msg.Prefix+msg.AddCoins.replace("%player%", target.getName()));
					return true;
				}
			}
		}
		
		// Same rules as addcoins, gated by coinsapi.removecoins.
		if(args.length == 3 && args[0].equalsIgnoreCase("removecoins"))
		{
			if(sender.hasPermission("coinsapi.removecoins"))
			{
				String name = args[1];
				int coins;
				try {
					coins = Integer.parseInt(args[2]);
				} catch (NumberFormatException e) {
					return false;
				}
				
				if(Bukkit.getPlayer(name) != null)
				{
					Player target = Bukkit.getPlayer(name);
					CoinsAPI.removeCoinsDB(target.getUniqueId().toString(), coins);
					Messages msg = new Messages();
					sender.sendMessage(msg.Prefix+msg.RemoveCoins.replace("%player%", target.getName()));
					return true;
				}
			}
		}
		// A path that answered returned true above. The others return false here, so Bukkit sends
		// the command's usage text from plugin.yml.
		return false;
	}
}

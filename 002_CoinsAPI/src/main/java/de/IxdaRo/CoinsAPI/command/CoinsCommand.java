/*
 * Dispatches the coins command by argument count and sender type. Usage, permission and lookup
 * problems are answered directly. Every balance read or change is handed to a Runnable scheduled
 * with runTaskAsynchronously on Main.instance. Player senders must hold coinsapi.showcoins,
 * coinsapi.editcoins or coinsapi.resetcoins and get an error effect on failure. The console skips
 * permission checks and gets the task variants without executor effects. Targets are resolved with
 * Bukkit.getPlayer, so only online players can be named.
 */
package de.IxdaRo.CoinsAPI.command;

import de.IxdaRo.CoinsAPI.Main;
import de.IxdaRo.CoinsAPI.util.ChatFormatter;
import de.IxdaRo.CoinsAPI.util.Messages;
import de.IxdaRo.CoinsAPI.util.PlayerEffects;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CoinsCommand
implements CommandExecutor {
/**
 * One Messages instance per executor, reached by every task through its command field.
 */
Messages messages = new Messages();

	@Override
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		int coins;
		// With no arguments, a player sees their own balance and the console gets the usage text.
		if (args.length == 0) {
			if (!(s instanceof Player)) {
				s.sendMessage(String.valueOf(ChatFormatter.format(this.messages.prefix)) + ChatFormatter.format(this.messages.usage));
				return true;
			}
			final Player p = (Player)s;
			Bukkit.getScheduler().runTaskAsynchronously(Main.instance, new ShowOwnCoinsTask(this, s, p));
		} else if (args.length == 1) {
			// A console lookup of another player needs no permission and plays no effect.
			if (!(s instanceof Player)) {
				final Player t = Bukkit.getPlayer(args[0]);
				if (t != null) {
					Bukkit.getScheduler().runTaskAsynchronously(Main.instance, new ShowCoinsToSenderTask(this, s, t));
				} else {
					s.sendMessage(String.valueOf(ChatFormatter.format(this.messages.prefix)) + ChatFormatter.format(this.messages.playerNotFound));
				}
				return true;
			}
			// Reading any named balance, the sender's own name included, needs coinsapi.showcoins.
			if (!s.hasPermission("coinsapi.showcoins")) {
				final Player p = (Player)s;
				s.sendMessage(String.valueOf(ChatFormatter.format(this.messages.prefix)) + ChatFormatter.format(this.messages.noPermission));
				PlayerEffects.playErrorEffect(p);
				return true;
			}
			final Player p = (Player)s;
			final Player t = Bukkit.getPlayer(args[0]);
			if (t != null) {
				Bukkit.getScheduler().runTaskAsynchronously(Main.instance, new ShowPlayerCoinsTask(this, s, t, p));
			} else {
				s.sendMessage(String.valueOf(ChatFormatter.format(this.messages.prefix)) + ChatFormatter.format(this.messages.playerNotFound));
				PlayerEffects.playErrorEffect(p);
			}
		} else if (args.length == 3) {
			if (!(s instanceof Player)) {
				// The console branch leaves args[2] for the task to parse, and an unknown
				// subcommand here gets no reply at all.
				if (args[1].equalsIgnoreCase("add")) {
					final Player t = Bukkit.getPlayer(args[0]);
						if (t != null) {
							Bukkit.getScheduler().runTaskAsynchronously(Main.instance, new AddCoinsTask(this, args, t, s));
						} else {
							s.sendMessage(String.valueOf(ChatFormatter.format(this.messages.prefix)) + ChatFormatter.format(this.messages.playerNotFound));
						}
				} else if (args[1].equalsIgnoreCase("remove")) {
					final Player t = Bukkit.getPlayer(args[0]);
						if (t != null) {
							Bukkit.getScheduler().runTaskAsynchronously(Main.instance, new RemoveCoinsTask(this, args, t, s));
						} else {
							s.sendMessage(String.valueOf(ChatFormatter.format(this.messages.prefix)) + ChatFormatter.format(this.messages.playerNotFound));
						}
				} else if (args[1].equalsIgnoreCase("set")) {
					final Player t = Bukkit.getPlayer(args[0]);
						if (t != null) {
							Bukkit.getScheduler().runTaskAsynchronously(Main.instance, new SetCoinsTask(this, args, t, s));
						} else {
							s.sendMessage(String.valueOf(ChatFormatter.format(this.messages.prefix)) + ChatFormatter.format(this.messages.playerNotFound));
						}
				}
			} else {
				// Permission is checked before the target lookup, so a player without it gets
				// noPermission even for an offline name.
				if (!s.hasPermission("coinsapi.editcoins")) {
					final Player p = (Player)s;
					s.sendMessage(String.valueOf(ChatFormatter.format(this.messages.prefix)) + ChatFormatter.format(this.messages.noPermission));
					PlayerEffects.playErrorEffect(p);
					return true;
				}
				final Player p = (Player)s;
				final Player t = Bukkit.getPlayer(args[0]);
					if (t != null) {
										// The parsed amount is not used here; each task parses args[2] itself
										try {
											// A non-numeric amount is answered with the usage, and
											// no task is scheduled.
											coins = Integer.parseInt(args[2]);
										} catch (Exception e) {
											s.sendMessage(String.valueOf(ChatFormatter.format(this.messages.prefix)) + ChatFormatter.format(this.messages.usage));
											PlayerEffects.playErrorEffect(p);
											return true;
										}
										// An unknown subcommand with a numeric amount, such as
										// "<player> give 10", falls to the usage reply.
										if (args[1].equalsIgnoreCase("add")) {
									           Bukkit.getScheduler().runTaskAsynchronously(Main.instance, new AddCoinsNotifyTask(this, args, t, s, p));
										} else if (args[1].equalsIgnoreCase("remove")) {
											Bukkit.getScheduler().runTaskAsynchronously(Main.instance, new RemoveCoinsNotifyTask(this, args, t, s, p));
										} else if (args[1].equalsIgnoreCase("set")) {
											Bukkit.getScheduler().runTaskAsynchronously(Main.instance, new SetCoinsNotifyTask(this, args, t, s, p));
										} else {
											s.sendMessage(String.valueOf(ChatFormatter.format(this.messages.prefix)) + ChatFormatter.format(this.messages.usage));
											PlayerEffects.playErrorEffect(p);
										}
									} else {
										s.sendMessage(String.valueOf(ChatFormatter.format(this.messages.prefix)) + ChatFormatter.format(this.messages.playerNotFound));
										PlayerEffects.playErrorEffect(p);
									}
					}
		} else if (args.length == 2 && args[1].equalsIgnoreCase("reset")) {
			if (!(s instanceof Player)) {
				final Player t = Bukkit.getPlayer(args[0]);
						if (t != null) {
							// The console uses ResetOwnCoinsTask, which plays no effect, while
							// players get ResetPlayerCoinsTask below.
							Bukkit.getScheduler().runTaskAsynchronously(Main.instance, new ResetOwnCoinsTask(this, t, s));
						} else {
							s.sendMessage(String.valueOf(ChatFormatter.format(this.messages.prefix)) + ChatFormatter.format(this.messages.playerNotFound));
						}
			} else {
				if (!s.hasPermission("coinsapi.resetcoins")) {
					final Player p = (Player)s;
					s.sendMessage(String.valueOf(ChatFormatter.format(this.messages.prefix)) + ChatFormatter.format(this.messages.noPermission));
					PlayerEffects.playErrorEffect(p);
					return true;
				}
				final Player p = (Player)s;
				final Player t = Bukkit.getPlayer(args[0]);
					if (t != null) {
										Bukkit.getScheduler().runTaskAsynchronously(Main.instance, new ResetPlayerCoinsTask(this, t, s, p));
									} else {
										s.sendMessage(String.valueOf(ChatFormatter.format(this.messages.prefix)) + ChatFormatter.format(this.messages.playerNotFound));
										PlayerEffects.playErrorEffect(p);
									}
					}
		} else if (!(s instanceof Player)) {
			s.sendMessage(String.valueOf(ChatFormatter.format(this.messages.prefix)) + ChatFormatter.format(this.messages.playerNotFound));
		} else {
			final Player p = (Player)s;
			s.sendMessage(String.valueOf(ChatFormatter.format(this.messages.prefix)) + ChatFormatter.format(this.messages.usage));
			PlayerEffects.playErrorEffect(p);
		}
		return true;
	}
}

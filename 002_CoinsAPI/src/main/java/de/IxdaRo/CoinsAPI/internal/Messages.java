/*
 * Each instance reads its values from the plugin's MySQL, messages and settings configs at
 * construction through Main.instance. Callers build a new instance per command, join or
 * placeholder request, so they see the current config contents. Construction needs Main.instance
 * and its configs loaded. A message key with no value and no default makes getString return null,
 * and the following replace then throws NullPointerException. Message texts are converted for
 * display here, while MySQL and settings values stay raw strings.
 */
package de.IxdaRo.CoinsAPI.internal;

import de.IxdaRo.CoinsAPI.Main;

/**
 * Loads the custom messages and settings from the plugin's configurations
 */
public class Messages {
	/**
	 * MySQL options stay as the raw strings from the MySQL config, with no colour or token
	 * replacement. A missing key leaves the field null rather than failing.
	 */
	public String mysqlSsl = Main.instance.mySqlConfig.getString("MySQL.SSL");
	public String mysqlAutoReconnect = Main.instance.mySqlConfig.getString("MySQL.AutoReconnect");
	/**
	 * The prefix only has & turned into the § colour marker, plus one trailing space so callers
	 * can put it directly before a message. The %ae%-style tokens are not replaced in it.
	 */
	public String prefix = (Main.instance.messagesConfig.getString("Prefix").replace("&", "§")) + " ";
	/**
	 * Each message goes through the same chain. & becomes §, %ae%, %oe% and %ue% become ä, ö and
	 * ü, and %x% becomes ×. %aright% and %aleft% become » and «, and %<3% becomes ❤. Example:
	 * "&aPaid %x%2 %aright%" becomes "§aPaid ×2 »". Placeholders such as %player% or %coins% are
	 * left for callers to fill.
	 */
	public String pleaseUse = Main.instance.messagesConfig.getString("PleaseUse").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");
	public String yourCoins = Main.instance.messagesConfig.getString("YourCoins").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");
	public String playerCoins = Main.instance.messagesConfig.getString("PlayerCoins").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");
	public String playerNotOnline = Main.instance.messagesConfig.getString("PlayerNotOnline").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");
	public String overNumber = Main.instance.messagesConfig.getString("OverNumber").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");
	public String invalidNumber = Main.instance.messagesConfig.getString("InvalidNumber").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");
	public String selfInteraction = Main.instance.messagesConfig.getString("SelfInteraction").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");
	public String notForConsole = Main.instance.messagesConfig.getString("NotForConsole").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");
	public String noPermission = Main.instance.messagesConfig.getString("NoPermission").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");

	/**
	 * SetCoinsNotifyTask uses the SetCoins pair: the Editor text goes to the sender and the
	 * Receiver text goes to the target player.
	 */
	public String editorAddCoins = Main.instance.messagesConfig.getString("Editor.AddCoins").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");
	public String editorRemoveCoins = Main.instance.messagesConfig.getString("Editor.RemoveCoins").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");
	public String editorSetCoins = Main.instance.messagesConfig.getString("Editor.SetCoins").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");
	public String editorResetCoins = Main.instance.messagesConfig.getString("Editor.ResetCoins").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");

	public String receiverAddCoins = Main.instance.messagesConfig.getString("Receiver.AddCoins").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");
	public String receiverRemoveCoins = Main.instance.messagesConfig.getString("Receiver.RemoveCoins").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");
	public String receiverSetCoins = Main.instance.messagesConfig.getString("Receiver.SetCoins").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");
	public String receiverResetCoins = Main.instance.messagesConfig.getString("Receiver.ResetCoins").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");
	/**
	 * The pay texts serve PayCommand, which replaces %player% and %coins% in CoinsGiven and in the
	 * received text after this chain has run.
	 */
	public String payCoinsGiven = Main.instance.messagesConfig.getString("Pay.CoinsGiven").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");
	public String payCoinsReceived = Main.instance.messagesConfig.getString("Pay.CoinsRecived").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");
	public String payNotEnough = Main.instance.messagesConfig.getString("Pay.NotEnough").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");
	public String payPleaseUse = Main.instance.messagesConfig.getString("Pay.PleaseUsePay").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤");
	
	/**
	 * DebugMode and the Settings values below stay raw strings. Callers test them with
	 * contains("true"), so any value containing that text counts as enabled.
	 */
	public String debugMode = Main.instance.settingsConfig.getString("DebugMode");

	public String settingsVault = Main.instance.settingsConfig.getString("Settings.Vault");
	public String settingsCommandPay = Main.instance.settingsConfig.getString("Settings.CommandPay");
	public String settingsSounds = Main.instance.settingsConfig.getString("Settings.Sounds");
	public String settingsNumberFormat = Main.instance.settingsConfig.getString("Settings.NumberFormat");
	public String settingsFirstJoinCoinsEnabled = Main.instance.settingsConfig.getString("Settings.FirstJoinCoins.Enabled");
	/**
	 * The first-join amount is parsed on each construction, so "100" gives 100. A missing or
	 * non-numeric value throws NumberFormatException, which fails the whole Messages construction
	 * and so stops every caller that creates one.
	 */
	public int firstJoinCoinsAmount = Integer.parseInt(Main.instance.settingsConfig.getString("Settings.FirstJoinCoins.Amount"));
}

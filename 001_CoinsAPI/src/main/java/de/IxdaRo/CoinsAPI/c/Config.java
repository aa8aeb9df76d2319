/*
 * Each construction reads plugin settings and message texts into public string fields, so every
 * new Config holds whatever the configuration objects on Main contain at that moment. Message
 * texts pass through one fixed substitution chain that turns ampersands into the section sign used
 * for chat formatting and short percent tokens into special characters. Settings stay as raw text,
 * and callers test flags with contains("true"). The listeners and the placeholder hook build a
 * fresh instance per event or request, so a changed value in those configuration objects shows up
 * on the next call.
 */
package de.IxdaRo.CoinsAPI.c;

import de.IxdaRo.CoinsAPI.Main;

/**
 * Field initializers run in declaration order when the object is constructed. If any one fails,
 * such as a missing key or a bad number, the whole construction throws and the caller never gets a
 * partly filled object.
 */
public class Config {

	/**
	 * The MySQL values are read through the instance field on Main.instance, while every other
	 * group comes from static configuration fields on Main. Both MySQL values are kept as the text
	 * stored in the file.
	 */
	public String mysqlSsl = Main.instance.mySqlConfig.getString("MySQL.SSL");
	public String mysqlAutoReconnect = Main.instance.mySqlConfig.getString("MySQL.AutoReconnect");

	/**
	 * Only the ampersand is translated in the prefix, and one space is appended so it can be
	 * placed directly before a message: "&8[Coins]" becomes "§8[Coins] ". Percent tokens in the
	 * prefix stay unchanged.
	 */
	public String prefix = Main.messagesConfig.getString("Prefix").replace("&", "§") + " ";
	/**
	 * The replacements run in a fixed order: every '&' becomes '§' first, then each listed percent
	 * token becomes its character, so "&7Fehler %x%" turns into "§7Fehler ×". Tokens match
	 * literally and by case, so an unlisted token stays in the text. If getString returns null for
	 * a missing key, the first replace throws a NullPointerException.
	 */
	public String cmdNotFound = Main.messagesConfig.getString("CMDNotFound").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");
	public String noPermission = Main.messagesConfig.getString("NoPermission").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");
	public String playerNotFound = Main.messagesConfig.getString("PlayerNotFound").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");
	public String invalidNumber = Main.messagesConfig.getString("InvalidNumber").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");
	public String selfInteraction = Main.messagesConfig.getString("SelfInteraction").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");
	public String notForConsole = Main.messagesConfig.getString("NotForConsole").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");

	/**
	 * Reload texts are read from keys nested under Reload, using the dotted path syntax of the
	 * configuration API.
	 */
	public String reloadStart = Main.messagesConfig.getString("Reload.Start").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");
	public String reloadComplete = Main.messagesConfig.getString("Reload.Complete").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");

	/**
	 * Only the tokens in the chain are replaced, so any other placeholders in these balance texts
	 * are kept as written.
	 */
	public String coinsYour = Main.messagesConfig.getString("Coins.Your").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");
	public String coinsOther = Main.messagesConfig.getString("Coins.Other").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");

	/**
	 * Each group is read under its own key prefix. The Editor group also has a NotEnough entry
	 * that the Receiver group below lacks.
	 */
	public String editorAdd = Main.messagesConfig.getString("Editor.Add").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");
	public String editorRemove = Main.messagesConfig.getString("Editor.Remove").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");
	public String editorSet = Main.messagesConfig.getString("Editor.Set").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");
	public String editorReset = Main.messagesConfig.getString("Editor.Reset").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");
	public String editorNotEnough = Main.messagesConfig.getString("Editor.NotEnough").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");

	public String receiverAdd = Main.messagesConfig.getString("Receiver.Add").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");
	public String receiverRemove = Main.messagesConfig.getString("Receiver.Remove").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");
	public String receiverSet = Main.messagesConfig.getString("Receiver.Set").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");
	public String receiverReset = Main.messagesConfig.getString("Receiver.Reset").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");

	public String payGiven = Main.messagesConfig.getString("Pay.Given").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");
	/**
	 * This field is read from the key spelled Pay.Recived, so the messages file must use that
	 * exact spelling for the lookup to find a value.
	 */
	public String payReceived = Main.messagesConfig.getString("Pay.Recived").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");
	public String payNotEnough = Main.messagesConfig.getString("Pay.NotEnough").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");
	public String payUse = Main.messagesConfig.getString("Pay.Use").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");
	public String payDeactivated = Main.messagesConfig.getString("Pay.Deactivated").replace("&", "§").replace("%ae%", "ä").replace("%oe%", "ö").replace("%ue%", "ü").replace("%x%", "×").replace("%aright%", "»").replace("%aleft%", "«").replace("%<3%", "❤").replace("%starcoins%", "✪");


	/**
	 * Settings come from the separate settings configuration and are stored without any character
	 * substitution.
	 */
	public String debug = Main.settingsConfig.getString("Debug");
	public String vaultHook = Main.settingsConfig.getString("Settings.VaultHook");
	public String commandPay = Main.settingsConfig.getString("Settings.CommandPay");

	/**
	 * The listeners and the placeholder hook check these with contains("true"), so any value
	 * containing that substring turns the feature on.
	 */
	public String sounds = Main.settingsConfig.getString("Settings.Sounds");
	public String numberFormat  = Main.settingsConfig.getString("Settings.NumberFormat");

	public String firstJoinCoinsEnabled  = Main.settingsConfig.getString("Settings.FirstJoinCoins.Enabled");
	/**
	 * The enabled flag is kept as text, but the amount is parsed right away: "100" becomes 100.
	 * Text that is not a plain integer, or a missing key, makes Integer.parseInt throw, and then
	 * no Config can be built anywhere, including in the sound listeners.
	 */
	public int firstJoinCoinsAmount  = Integer.parseInt(Main.settingsConfig.getString("Settings.FirstJoinCoins.Amount"));
}

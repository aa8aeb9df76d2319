/*
 * Each new instance copies the message texts from the messages config, turning every & into § so
 * Minecraft shows colour codes.
 */
package de.IxdaRo.CoinsAPI.Utils;

import de.IxdaRo.CoinsAPI.Main;

public class Messages {

	/**
	 * The added space separates the prefix from the message appended after it.
	 */
	public String Prefix = (Main.messagesConfig.getString("Prefix").replace("&", "§")+" ");
	public String YourCoins = (Main.messagesConfig.getString("YourCoins").replace("&", "§"));
	public String PlayerCoins = (Main.messagesConfig.getString("PlayerCoins").replace("&", "§"));
	public String AddCoins = (Main.messagesConfig.getString("AddCoins").replace("&", "§"));
	public String RemoveCoins = (Main.messagesConfig.getString("RemoveCoins").replace("&", "§"));

}

package de.IxdaRo.CoinsAPI.Utils;

import de.IxdaRo.CoinsAPI.Main;

public class Messages {

	/**
	 * Every "&" becomes "§", the Minecraft colour-code marker. Values are read from config for
	 * each new instance.
	 */
	public String Prefix = (Main.o.cfg2.getString("Prefix").replace("&", "§")+" ");
	public String YourCoins = (Main.o.cfg2.getString("YourCoins").replace("&", "§"));
	public String PlayerCoins = (Main.o.cfg2.getString("PlayerCoins").replace("&", "§"));
	public String AddCoins = (Main.o.cfg2.getString("AddCoins").replace("&", "§"));
	public String RemoveCoins = (Main.o.cfg2.getString("RemoveCoins").replace("&", "§"));

}

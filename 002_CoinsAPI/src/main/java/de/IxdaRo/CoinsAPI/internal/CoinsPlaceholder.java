/*
 * Registers with PlaceholderAPI under the identifier coinsapinb and answers its single parameter,
 * coins, with the player's balance from CoinsAPI.getCoinsDB. The balance is formatted through
 * MessageUtil when the NumberFormat setting contains "true".
 */
package de.IxdaRo.CoinsAPI.internal;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;
import de.IxdaRo.CoinsAPI.c.MessageUtil;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class CoinsPlaceholder extends PlaceholderExpansion {
	
    private JavaPlugin plugin;

    public CoinsPlaceholder(JavaPlugin plugin) {
        this.plugin = plugin;
    }

	@Override
	public boolean persist() {
		return true;
	}

	@Override
	public boolean canRegister() {
	  	return true;
	}

	@Override
	public String getAuthor() {
	  	return plugin.getDescription().getAuthors().toString();
	}

	@Override
	public String getIdentifier() {
		return "coinsapinb";
	}

	@Override
	public String getVersion() {
		return plugin.getDescription().getVersion();
	}
	
	public String onPlaceholderRequest(Player p, String params) {
    	
    	Messages messages = new Messages();
	  	
	  	// A null player, or any parameter other than coins, yields null.
	  	if(p == null){
	  		return null;
	  	}
	    	
    	if(params.equals("coins")) {
	    	if (messages.settingsNumberFormat.contains("true")) {
	    		return MessageUtil.formatNumbers(CoinsAPI.getCoinsDB(p.getUniqueId().toString()) + "");
	    	} else {
	    		return (CoinsAPI.getCoinsDB(p.getUniqueId().toString()) + "");
	    	}
    	}

	  	return null;
    }
}

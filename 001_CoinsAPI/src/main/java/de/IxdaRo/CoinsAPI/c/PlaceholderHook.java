/*
 * Registers as a PlaceholderAPI expansion named coinsapinb and answers two placeholders. coinsdb
 * reads the balance through CoinsAPI.getCoinsDB by the player's UUID, and coins reads it through
 * CoinsAPI.getCoins for the player. For each request, a fresh Config decides whether the number is
 * passed through MessageUtil.formatNumbers.
 */
package de.IxdaRo.CoinsAPI.c;

import de.IxdaRo.CoinsAPI.API.CoinsAPI;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderHook extends PlaceholderExpansion {

	private JavaPlugin plugin;
	
	public PlaceholderHook(JavaPlugin plugin) {
        this.plugin = plugin;
    }

	
    @Override
    public boolean persist(){
        return true;
    }
 
    @Override
    public boolean canRegister(){
        return true;
    }
 
    @Override
    public String getAuthor(){
        return this.plugin.getDescription().getAuthors().toString();
    }
 
    @Override
    public String getIdentifier(){
        return "coinsapinb";
    }
 
    @Override
    public String getVersion(){
        return this.plugin.getDescription().getVersion();
    }
    
    @Override
    public String onPlaceholderRequest(Player p, String params){

		Config config = new Config();

        
         // Returning null tells PlaceholderAPI that no value exists, so the placeholder text stays
         // as written. Config has already been built at this point, so a broken setting throws
         // even for a null player.
         if(p == null) {
        	 return null;
         }
           
         if(params.equals("coinsdb")){
   
        	 if (config.numberFormat.contains("true")) {
      		  return MessageUtil.formatNumbers(CoinsAPI.getCoinsDB(p.getUniqueId().toString()) + "");
      	  } else {
      		  return CoinsAPI.getCoinsDB(p.getUniqueId().toString()) + "";
      	  }

         }

         if(params.equals("coins")){

        	 if (config.numberFormat.contains("true")) {
        		  return MessageUtil.formatNumbers(CoinsAPI.getCoins(p).toString());
        	  } else {
        		  return CoinsAPI.getCoins(p).toString();
        	  }

         }

        // Any parameter other than coinsdb or coins is unknown and yields null.
        return null;
    }
	
}

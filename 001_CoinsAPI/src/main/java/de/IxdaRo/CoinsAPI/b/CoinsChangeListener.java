/*
 * Plays the experience-orb pickup sound to the player on each PlayerChangeCoinsEvent when the
 * Sounds setting contains "true". A new Config is built per event, so the setting is read again
 * each time.
 */
package de.IxdaRo.CoinsAPI.b;

import de.IxdaRo.CoinsAPI.API.PlayerChangeCoinsEvent;
import de.IxdaRo.CoinsAPI.c.Config;
import de.IxdaRo.CoinsAPI.c.EffectPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CoinsChangeListener implements Listener{

	@EventHandler
	public void onCoinsChange(PlayerChangeCoinsEvent e) {

		Config config = new Config();

		Player player = e.getPlayer();

		if (config.sounds.contains("true")) {
			EffectPlayer.playSound(player, "ENTITY_EXPERIENCE_ORB_PICKUP");
		}
	}
	
}

/*
 * On a PlayerPayCoinsEvent, plays the orb pickup sound to the sender and the level-up sound to the
 * receiver. One check of the Sounds setting for "true" controls both sounds.
 */
package de.IxdaRo.CoinsAPI.b;

import de.IxdaRo.CoinsAPI.API.PlayerPayCoinsEvent;
import de.IxdaRo.CoinsAPI.c.Config;
import de.IxdaRo.CoinsAPI.c.EffectPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PlayerPayListener implements Listener {

	@EventHandler
	public void onPlayerPay(PlayerPayCoinsEvent e) {

		Config config = new Config();

		Player sender = e.getSender();
		Player receiver = e.getReceiver();

		if (config.sounds.contains("true")) {
			EffectPlayer.playSound(sender, "ENTITY_EXPERIENCE_ORB_PICKUP");
			EffectPlayer.playSound(receiver, "ENTITY_PLAYER_LEVELUP");
		}
	}

}

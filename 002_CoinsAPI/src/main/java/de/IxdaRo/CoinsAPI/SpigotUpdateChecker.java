/*
 * Asks the SpigotMC update endpoint, off the main thread, for the version published under a
 * resource id. It passes the first whitespace-separated token of the reply to the consumer.
 */
package de.IxdaRo.CoinsAPI;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

public class SpigotUpdateChecker {

	private Plugin plugin;
	private int resourceId;

	public SpigotUpdateChecker(Plugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	public void checkForUpdates(final Consumer<String> consumer){
		final BukkitScheduler scheduler = Bukkit.getScheduler();
		// The consumer runs on this async thread, so callers must switch back to the main thread
		// before touching players or the world.
		scheduler.runTaskAsynchronously(plugin, () -> {
			try (InputStream inputStream = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + this.resourceId).openStream(); Scanner scanner = new Scanner(inputStream)) {
				// An empty reply calls nothing. An IOException is logged and the consumer is not
				// called either.
				if(scanner.hasNext()) {
					consumer.accept(scanner.next());
				}
			} catch (IOException exception) {
				this.plugin.getLogger().info("Failed to check for Updates on SpigotMC.org (" + exception.getMessage() + ")");
			}
		});
	}
}

/*
 * Asks SpigotMC's legacy update endpoint for the version text of the given resource on an
 * asynchronous scheduler task and hands the first whitespace-separated token to the consumer. The
 * consumer therefore runs off the main server thread and is not called when the response is empty;
 * network failures are only logged.
 */
package de.IxdaRo.CoinsAPI;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class UpdateChecker {

    private Plugin plugin;
    private int resourceId;

    public UpdateChecker(Plugin plugin, int resourceId) 
    {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public void checkForUpdates(Consumer consumer) 
    {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> 
        {
            try (        InputStream inputStream = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + resourceId).openStream();
                Scanner scanner = new Scanner(inputStream)) 
            {
                if (scanner.hasNext()) 
                {
                    consumer.accept(scanner.next());
                }
            } 
            catch (IOException exception) 
            {
                plugin.getLogger().info("Failed to check for updates on SpigotMC.org (" + exception.getMessage() + ")");
            }
        });
    }
}

// Stand-in for the Bukkit API's Plugin: a plugin as the host and other plugins see it.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {

    PluginDescriptionFile getDescription();

    Logger getLogger();

    boolean isEnabled();
}

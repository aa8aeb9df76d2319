// Stand-in for the Bukkit API's PluginCommand: a command of plugin.yml and its executor.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {

    private final Plugin plugin;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage, Plugin plugin) {
        super(name, usage);
        this.plugin = plugin;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}

// Stand-in for the Bukkit API's Command: a command, of which the host uses its usage text.
package org.bukkit.command;

public abstract class Command {

    private final String usage;

    protected Command(String usage) {
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }
}

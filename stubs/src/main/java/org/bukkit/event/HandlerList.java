// Stand-in for the Bukkit API's HandlerList: each event type holds one. The stand-in's
// PluginManager hands an event to every @EventHandler method whose parameter type fits it.
package org.bukkit.event;

public class HandlerList {
}

// Stand-in for the game server's API: a plug-in.
package org.bukkit.plugin;

public interface Plugin {
}

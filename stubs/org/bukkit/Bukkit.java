// Stand-in for the game server's API: the server's entry points, answered by the stand-in server.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import standin.StandInServer;

public final class Bukkit {

    private static final PluginManager pluginManager = new PluginManager() {};

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StandInServer.Window(size, title);
    }

    public static ConsoleCommandSender getConsoleSender() {
        return System.out::println;
    }
}

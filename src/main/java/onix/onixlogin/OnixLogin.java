/*
 * Plugin entry point that loads the config and registers Handler. It also holds the static state
 * shared by all classes: the instance, each player's page and typed digits keyed by UUID, and the
 * digit length limits.
 */
package onix.onixlogin;

import java.util.HashMap;
import java.util.UUID;

import onix.onixlogin.gui.Page;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class OnixLogin extends JavaPlugin {

    /**
     * This is set in onEnable, so getInstance returns null before the plugin is enabled.
     */
    public static OnixLogin instance;
    public static HashMap<UUID, Page> pages = new HashMap<>();
    public static HashMap<UUID, String> passwords = new HashMap<>();
    /**
     * maxLogin and minLogin are counts of typed digits, compared against string lengths.
     */
    public static int maxLogin = 7;
    public static int minLogin = 4;

    @Override
    public void onEnable() {
        instance = this;
        // The config is loaded before Handler is registered, because building the GUIs reads the
        // customModelData and title keys from it.
        saveDefaultConfig();
        reloadConfig();

        Bukkit.getPluginManager().registerEvents(new Handler(), this);
    }

    @Override
    public void onDisable() {
    }

    public static OnixLogin getInstance(){
        return instance;
    }
}

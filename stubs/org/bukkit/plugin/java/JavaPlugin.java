// Stand-in for the game server's API: a plug-in with its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

    private final File dataFolder = new File("target/plugins", getClass().getSimpleName());
    private FileConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new IllegalStateException("could not save " + file, e);
        }
    }

    public void reloadConfig() {
        try (InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
            Map<String, Object> root = new Yaml().load(in);
            config = new FileConfiguration(root);
        } catch (IOException e) {
            throw new IllegalStateException("could not read config.yml", e);
        }
    }

    /**
     * Returns null until reloadConfig has run, where Bukkit's getConfig loads config.yml itself on
     * the first call.
     */
    public FileConfiguration getConfig() {
        return config;
    }
}

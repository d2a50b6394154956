// Stand-in for AuthMe's API: accounts and logged-in players held in memory, names case-insensitive.
package fr.xephi.authme.api.v3;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

public class AuthMeApi {

    private static final AuthMeApi instance = new AuthMeApi();
    /**
     * Passwords are kept as given in memory; AuthMe stores them hashed, so its checkPassword
     * compares hashes, not strings.
     */
    private final Map<String, String> passwords = new HashMap<>();
    private final Set<String> loggedIn = new HashSet<>();

    public static AuthMeApi getInstance() {
        return instance;
    }

    public boolean isRegistered(String playerName) {
        return passwords.containsKey(playerName.toLowerCase());
    }

    public boolean checkPassword(String playerName, String passwordToCheck) {
        return passwordToCheck.equals(passwords.get(playerName.toLowerCase()));
    }

    public boolean registerPlayer(String playerName, String password) {
        return passwords.putIfAbsent(playerName.toLowerCase(), password) == null;
    }

    public void forceRegister(Player player, String password) {
        passwords.put(player.getName().toLowerCase(), password);
    }

    public void forceLogin(Player player) {
        if (isRegistered(player.getName())) loggedIn.add(player.getName().toLowerCase());
    }

    public boolean isAuthenticated(Player player) {
        return loggedIn.contains(player.getName().toLowerCase());
    }
}

// Stand-in for the game server's API: chat colours, printed as § codes.
package org.bukkit;

public enum ChatColor {
    WHITE('f'),
    RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}

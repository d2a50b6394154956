// Stand-in for the game server's API: item types.
package org.bukkit;

public enum Material {
    SHULKER_SHELL
}

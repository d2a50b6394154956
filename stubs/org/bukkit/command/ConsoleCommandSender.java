// Stand-in for the game server's API: the server console.
package org.bukkit.command;

public interface ConsoleCommandSender {
    void sendMessage(String message);
}

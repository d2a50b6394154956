// Stand-in for the game server's API: a scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}

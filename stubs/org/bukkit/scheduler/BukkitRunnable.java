// Stand-in for the game server's API: a task that the stand-in server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;
import standin.StandInServer;

public abstract class BukkitRunnable implements Runnable {

    public long nextTick;
    public long period;
    private boolean cancelled;

    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        this.nextTick = StandInServer.ticks + delay;
        this.period = period;
        StandInServer.tasks.add(this);
        return this::cancel;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }
}

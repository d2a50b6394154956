// Stand-in for the game server's API: a human entity, one that clicks in windows.
package org.bukkit.entity;

public interface HumanEntity {
}

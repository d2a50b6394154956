// Stand-in for the game server's API: the owner of an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}

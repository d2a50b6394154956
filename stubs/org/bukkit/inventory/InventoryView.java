// Stand-in for the game server's API: the window a player has open.
package org.bukkit.inventory;

public interface InventoryView {
    Inventory getTopInventory();

    String getTitle();
}

// Stand-in for the game server's API: a player on the server.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface Player extends HumanEntity {
    String getName();

    UUID getUniqueId();

    boolean hasPermission(String name);

    InventoryView openInventory(Inventory inventory);

    InventoryView getOpenInventory();

    void closeInventory();

    void updateInventory();

    void kickPlayer(String message);
}

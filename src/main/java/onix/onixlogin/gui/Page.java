/*
 * Holds one shown GUI: its type, inventory, owning UUID and a time value. Handler matches clicked
 * inventories against it and branches on its type.
 */
package onix.onixlogin.gui;

import java.util.UUID;

import org.bukkit.inventory.Inventory;

public class Page {

    UUID uuid;
    public Inventory inventory;
    public Pages type;
    public int time;

    public Page(Pages type, Inventory inventory, UUID uuid, int time){
        this.inventory = inventory;
        this.type = type;
        this.uuid = uuid;
        this.time = time;
    }
}

// Stand-in for the game server's API: an item's display name and model.
package org.bukkit.inventory.meta;

public interface ItemMeta extends Cloneable {
    String getDisplayName();

    void setDisplayName(String name);

    int getCustomModelData();

    void setCustomModelData(Integer data);

    ItemMeta clone();
}

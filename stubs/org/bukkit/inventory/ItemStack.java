// Stand-in for the game server's API: a stack of items; it keeps a copy of the meta it is given.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private ItemMeta meta = new Meta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        // The copy shares this meta object, where Bukkit's clone copies it; since getItemMeta and
        // setItemMeta both clone, neither stack can change the other's meta.
        copy.meta = meta;
        return copy;
    }

    private static class Meta implements ItemMeta {
        private String displayName;
        private Integer customModelData;

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String name) {
            displayName = name;
        }

        public int getCustomModelData() {
            return customModelData;
        }

        public void setCustomModelData(Integer data) {
            customModelData = data;
        }

        @Override
        public Meta clone() {
            try {
                return (Meta) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

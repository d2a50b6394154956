/*
 * Draws and decodes the keypad. It places nine digit items in a 3-by-3 block, a row of seven
 * placeholders, per-digit icons and the two looks of the confirm button. Every item is a shulker
 * shell whose look comes from custom model data, mostly read from the customModelData config
 * section. getNumber inverts setKeyboard's slot layout, and setNumber writes typed digits into the
 * placeholder row.
 */
package onix.onixlogin.gui.pages.modules;

import onix.onixlogin.OnixLogin;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Keyboard {

    /**
     * With 9 slots per row, slots 3 to 5 hold 7 to 9 on row 0, slots 12 to 14 hold 4 to 6 on row
     * 1, and slots 21 to 23 hold 1 to 3 on row 2. The (int) casts require each config key to hold
     * an integer.
     */
    public static void setKeyboard(Inventory inventory){
        ItemStack item = new ItemStack(Material.SHULKER_SHELL);
        ItemMeta meta = item.getItemMeta();

        //NUMBERS
        meta.setCustomModelData((int) OnixLogin.getInstance().getConfig().get("customModelData" + ".key_7"));
        meta.setDisplayName(ChatColor.RESET + "7");
        item.setItemMeta(meta);
        inventory.setItem(3, item);

        meta.setCustomModelData((int) OnixLogin.getInstance().getConfig().get("customModelData" + ".key_8"));
        meta.setDisplayName(ChatColor.RESET + "8");
        item.setItemMeta(meta);
        inventory.setItem(4, item);

        meta.setCustomModelData((int) OnixLogin.getInstance().getConfig().get("customModelData" + ".key_9"));
        meta.setDisplayName(ChatColor.RESET + "9");
        item.setItemMeta(meta);
        inventory.setItem(5, item);

        meta.setCustomModelData((int) OnixLogin.getInstance().getConfig().get("customModelData" + ".key_4"));
        meta.setDisplayName(ChatColor.RESET + "4");
        item.setItemMeta(meta);
        inventory.setItem(12, item);

        meta.setCustomModelData((int) OnixLogin.getInstance().getConfig().get("customModelData" + ".key_5"));
        meta.setDisplayName(ChatColor.RESET + "5");
        item.setItemMeta(meta);
        inventory.setItem(13, item);

        meta.setCustomModelData((int) OnixLogin.getInstance().getConfig().get("customModelData" + ".key_6"));
        meta.setDisplayName(ChatColor.RESET + "6");
        item.setItemMeta(meta);
        inventory.setItem(14, item);

        meta.setCustomModelData((int) OnixLogin.getInstance().getConfig().get("customModelData" + ".key_1"));
        meta.setDisplayName(ChatColor.RESET + "1");
        item.setItemMeta(meta);
        inventory.setItem(21, item);

        meta.setCustomModelData((int) OnixLogin.getInstance().getConfig().get("customModelData" + ".key_2"));
        meta.setDisplayName(ChatColor.RESET + "2");
        item.setItemMeta(meta);
        inventory.setItem(22, item);

        meta.setCustomModelData((int) OnixLogin.getInstance().getConfig().get("customModelData" + ".key_3"));
        meta.setDisplayName(ChatColor.RESET + "3");
        item.setItemMeta(meta);
        inventory.setItem(23, item);
    }

    /**
     * Slots 37 to 43 are columns 1 to 7 of row 4. Each holds the key_0 look until setNumber
     * overwrites it, giving seven positions for maxLogin 7.
     */
    public static void setScreen(Inventory inventory){
        ItemStack item = new ItemStack(Material.SHULKER_SHELL);
        ItemMeta meta = item.getItemMeta();
        meta.setCustomModelData((int) OnixLogin.getInstance().getConfig().get("customModelData" + ".key_0"));
        meta.setDisplayName(ChatColor.RESET + "0");
        item.setItemMeta(meta);
        for (int i = 37; i<= 43; i++){
            inventory.setItem(i, item);
        }

    }

    /**
     * This is the inverse of setKeyboard's slots. Every other slot, including 16 and the screen
     * row, yields 99, which callers treat as not a digit. Since no slot maps to 0, typed passwords
     * contain only the digits 1 to 9.
     */
    public static int getNumber(int slot){
        switch (slot){
            case 3:
                return 7;
            case 4:
                return 8;
            case 5:
                return 9;
            case 12:
                return 4;
            case 13:
                return 5;
            case 14:
                return 6;
            case 21:
                return 1;
            case 22:
                return 2;
            case 23:
                return 3;
            default:
                return 99;
        }
    }

    /**
     * Unlike setKeyboard, the model data here is the digit itself rather than a config value. A
     * key outside 1 to 9 returns a shell with no meta changes.
     */
    public static ItemStack getItemIcon(int key){
        ItemStack item = new ItemStack(Material.SHULKER_SHELL);
        ItemMeta meta = item.getItemMeta();
        switch (key){
            case 1:
                meta.setCustomModelData(1);
                meta.setDisplayName(ChatColor.RESET + "1");
                item.setItemMeta(meta);
                break;
            case 2:
                meta.setCustomModelData(2);
                meta.setDisplayName(ChatColor.RESET + "2");
                item.setItemMeta(meta);
                break;
            case 3:
                meta.setCustomModelData(3);
                meta.setDisplayName(ChatColor.RESET + "3");
                item.setItemMeta(meta);
                break;
            case 4:
                meta.setCustomModelData(4);
                meta.setDisplayName(ChatColor.RESET + "4");
                item.setItemMeta(meta);
                break;
            case 5:
                meta.setCustomModelData(5);
                meta.setDisplayName(ChatColor.RESET + "5");
                item.setItemMeta(meta);
                break;
            case 6:
                meta.setCustomModelData(6);
                meta.setDisplayName(ChatColor.RESET + "6");
                item.setItemMeta(meta);
                break;
            case 7:
                meta.setCustomModelData(7);
                meta.setDisplayName(ChatColor.RESET + "7");
                item.setItemMeta(meta);
                break;
            case 8:
                meta.setCustomModelData(8);
                meta.setDisplayName(ChatColor.RESET + "8");
                item.setItemMeta(meta);
                break;
            case 9:
                meta.setCustomModelData(9);
                meta.setDisplayName(ChatColor.RESET + "9");
                item.setItemMeta(meta);
                break;
        }
        return item;
    }

    /**
     * pass already includes the new digit, so its length is that digit's position. For example,
     * pass "582" puts the icon for 2 at slot 39.
     */
    public static void setNumber(Inventory inventory, int key, String pass){
        inventory.setItem(36 + pass.length(), getItemIcon(key));
    }

    /**
     * This uses the key_yes model data. setYesOff writes the same display name with key_no, so
     * only the model data tells the on and off states apart.
     */
    public static void setYes(Inventory inventory, int slot){
        ItemStack item = new ItemStack(Material.SHULKER_SHELL);
        ItemMeta meta = item.getItemMeta();
        meta.setCustomModelData((int) OnixLogin.getInstance().getConfig().get("customModelData" + ".key_yes"));
        meta.setDisplayName(ChatColor.RESET + "Подтвердить");
        item.setItemMeta(meta);
        inventory.setItem(slot, item);
    }

    public static void setYesOff(Inventory inventory, int slot){
        ItemStack item = new ItemStack(Material.SHULKER_SHELL);
        ItemMeta meta = item.getItemMeta();
        meta.setCustomModelData((int) OnixLogin.getInstance().getConfig().get("customModelData" + ".key_no"));
        meta.setDisplayName(ChatColor.RESET + "Подтвердить");
        item.setItemMeta(meta);
        inventory.setItem(slot, item);
    }
}

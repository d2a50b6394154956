/*
 * Builds the 54-slot login inventory, with the digit keypad and the screen row, and reports which
 * slots are digit keys.
 */
package onix.onixlogin.gui.pages;

import onix.onixlogin.OnixLogin;
import onix.onixlogin.gui.pages.modules.Keyboard;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.inventory.Inventory;

public class Login {

    public static Inventory newInventory(){
        // The title comes from the config key customGUIFont.customGUIFont. It is echoed to the
        // console and prefixed with white colour.
        String title = OnixLogin.getInstance().getConfig().get("customGUIFont" + ".customGUIFont").toString();
        Bukkit.getConsoleSender().sendMessage(title);
        Inventory inventory = Bukkit.createInventory(null, 6 * 9, ChatColor.WHITE + title);
        Keyboard.setKeyboard(inventory);
        Keyboard.setScreen(inventory);
        return inventory;
    }

    /**
     * This is true only for the nine keypad slots, because getNumber returns 99 for every other
     * slot.
     */
    public static boolean isButton(int slot){
        int digit = Keyboard.getNumber(slot);
        if(digit == 99) return false;
        else return true;
    }
}

/*
 * Builds the right inventory for a page type and watches each shown page once per second, dropping
 * the player's state when they leave that inventory.
 */
package onix.onixlogin.gui;

import onix.onixlogin.OnixLogin;
import onix.onixlogin.gui.pages.Login;
import onix.onixlogin.gui.pages.Registration;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;

public class GUI {
    public static Inventory newInventory(Pages type){
        // A type other than LOGIN or REGISTRATION leaves this null.
        Inventory inventory = null;
        if(type == Pages.LOGIN){
            inventory = Login.newInventory();
        }else if (type == Pages.REGISTRATION){
            inventory = Registration.newInventory();
        }
        return inventory;
    }

    /**
     * The repeating task waits 20 ticks, then runs every 20 ticks. When the player's top inventory
     * is no longer page.inventory, it clears their typed digits and removes the page. The
     * two-argument remove only deletes the mapping if it still points to this page, so a page
     * stored by a later join survives.
     */
    public static void updateGUI(Player player, Page page){
        new BukkitRunnable() {
            public void run() {
                Inventory inventory = player.getOpenInventory().getTopInventory();
                if(!inventory.equals(page.inventory) || player == null){
                    PageController.cleaner(player.getUniqueId());
                    OnixLogin.pages.remove(player.getUniqueId(), page);
                    this.cancel();
                }
                // This also runs on the pass that cancels the task.
                player.updateInventory();
            }
        }.runTaskTimer(OnixLogin.getInstance(), 20L, 20L);
    }
}

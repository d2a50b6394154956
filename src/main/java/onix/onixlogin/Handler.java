/*
 * Drives a digit-keypad login or registration through a chest GUI backed by AuthMe. On join, a
 * player with the permission is shown a login or a registration inventory, depending on whether
 * AuthMe knows their name. The Page is stored in the shared pages map under the player's UUID, and
 * GUI.updateGUI starts a watcher for it. A click in any stored page inventory is cancelled and
 * decoded through Keyboard into a digit. Digits build up in the shared passwords map, and each one
 * is drawn on the screen row. Login checks the password after every digit, while registration
 * waits for the confirm button in slot 16.
 */
package onix.onixlogin;

import fr.xephi.authme.api.v3.AuthMeApi;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import onix.onixlogin.gui.GUI;
import onix.onixlogin.gui.Page;
import onix.onixlogin.gui.PageController;
import onix.onixlogin.gui.Pages;
import onix.onixlogin.gui.pages.Login;
import onix.onixlogin.gui.pages.Registration;
import onix.onixlogin.gui.pages.modules.Keyboard;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;

import static onix.onixlogin.OnixLogin.maxLogin;
import static onix.onixlogin.OnixLogin.minLogin;
import static onix.onixlogin.OnixLogin.pages;
import static onix.onixlogin.OnixLogin.passwords;

public class Handler implements Listener {

    @EventHandler
    public void playerJoin(PlayerJoinEvent e){
        Player p = e.getPlayer();
        // Players without this permission get no page, so the click handler never matches their
        // inventories.
        if(!p.hasPermission("onixLogin.gui")) return;
        if(AuthMeApi.getInstance().isRegistered(p.getName())) {
            if (AuthMeApi.getInstance().isRegistered(p.getName())){
                // The watcher started by updateGUI compares the player's open top inventory with
                // page.inventory, so the inventory it is given must be the one opened here.
                Inventory inventory = GUI.newInventory(Pages.LOGIN);
                p.openInventory(inventory);
                // The time field is set to 0 here, and no shown code reads it.
                Page page = new Page(Pages.LOGIN, inventory, p.getUniqueId(), 0);
                pages.put(p.getUniqueId(), page);
                GUI.updateGUI(p, page);
            }
        } else if (!AuthMeApi.getInstance().isRegistered(p.getName())){
            Inventory inventory = GUI.newInventory(Pages.REGISTRATION);
            p.openInventory(inventory);
            Page page = new Page(Pages.REGISTRATION, inventory, p.getUniqueId(), 0);
            pages.put(p.getUniqueId(), page);
            GUI.updateGUI(p, page);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e){
        if(e.getWhoClicked() instanceof Player){
            Player p = (Player) e.getWhoClicked();
            // Every stored page is scanned for the one whose inventory was clicked. Digits are
            // keyed by the clicker's UUID, not by the entry's key.
            for (Map.Entry<UUID, Page> entry : pages.entrySet()){
                if(e.getInventory().equals(entry.getValue().inventory)){
                    e.setCancelled(true);
                    if(entry.getValue().type == Pages.LOGIN){
                        // Slots that are not digit keys are ignored, but the click stays
                        // cancelled.
                        if(!Login.isButton(e.getRawSlot())) return;
                        int number = Keyboard.getNumber(e.getRawSlot());
                        // A null entry means this is the player's first digit, which the else
                        // branch handles.
                        if(passwords.get(p.getUniqueId()) != null){
                            passwords.put(p.getUniqueId(), passwords.get(p.getUniqueId()) + number);
                            // This is checked after appending. With maxLogin 7, up to seven digits
                            // are drawn and checked, and an eighth digit clears the entry and
                            // kicks the player.
                            if(passwords.get(p.getUniqueId()).length() <= maxLogin){
                                // The digit is drawn at slot 36 plus the entry length, so the
                                // first digit lands at 37 and the seventh at 43.
                                Keyboard.setNumber(entry.getValue().inventory, number, passwords.get(p.getUniqueId()));
                                // The check runs after each digit, so a login succeeds as soon as
                                // the typed digits equal the stored password. There is no confirm
                                // button.
                                if(AuthMeApi.getInstance().checkPassword(p.getName(), passwords.get(p.getUniqueId()))){
                                    AuthMeApi.getInstance().forceLogin(p);
                                    p.closeInventory();
                                    passwords.remove(p.getUniqueId());
                                }
                            } else {
                                e.setCancelled(true);
                                PageController.cleaner(p.getUniqueId());
                                // The kick message is read from the config key
                                // translation.invalid_password.
                                p.kickPlayer(OnixLogin.getInstance().getConfig().get("translation.invalid_password").toString());
                            }
                        } else {
                            // The first digit starts the string, and with a length of 1 its icon
                            // lands at slot 37.
                            passwords.put(p.getUniqueId(), Integer.toString(number));
                            Keyboard.setNumber(entry.getValue().inventory, number, Integer.toString(number));
                        }
                    } else if (entry.getValue().type == Pages.REGISTRATION){
                        if(Registration.isButton(e.getRawSlot())){
                            int number = Keyboard.getNumber(e.getRawSlot());
                            // 99 is Keyboard's code for a slot that is not a digit. Within this
                            // layout, isButton passes it only for slot 16, the confirm button.
                            if(number != 99){
                                if(passwords.get(p.getUniqueId()) != null){
                                    // This is checked before appending. With maxLogin 7, a stored
                                    // length of 7 or more means this press would make an eighth
                                    // digit, so the player is kicked.
                                    if(!(passwords.get(p.getUniqueId()).length() <= maxLogin-1)){
                                        e.setCancelled(true);
                                        PageController.cleaner(p.getUniqueId());
                                        p.kickPlayer(OnixLogin.getInstance().getConfig().get("translation.too_long_password").toString());
                                        return;
                                    }
                                    // This is also checked before appending. A stored length of 3
                                    // (minLogin 4 minus 1) means this press makes the fourth
                                    // digit, so confirm turns on at the moment the entry reaches
                                    // minLogin.
                                    if(passwords.get(p.getUniqueId()).length() == minLogin-1) Registration.setYes(entry.getValue().inventory);
                                    passwords.put(p.getUniqueId(), passwords.get(p.getUniqueId()) + number);
                                    if(passwords.get(p.getUniqueId()).length() <= maxLogin){
                                        Keyboard.setNumber(entry.getValue().inventory, number, passwords.get(p.getUniqueId()));
                                    } else {
                                        e.setCancelled(true);
                                    }
                                } else {
                                    passwords.put(p.getUniqueId(), Integer.toString(number));
                                    Keyboard.setNumber(entry.getValue().inventory, number, Integer.toString(number));
                                }
                            } else if (passwords.get(p.getUniqueId()) != null){
                                // Confirm with fewer than minLogin digits does nothing. Otherwise
                                // AuthMe registers and then logs the player in, and the typed
                                // digits are dropped before the inventory closes.
                                if(e.getRawSlot() == 16 && (passwords.get(p.getUniqueId()).length() >= minLogin)) {
                                    AuthMeApi.getInstance().forceRegister(p, passwords.get(p.getUniqueId()));
                                    AuthMeApi.getInstance().forceLogin(p);
                                    passwords.remove(p.getUniqueId());
                                    p.closeInventory();
                                }
                            }
                        }
                    }
                    // The scan stops after the first matching page, so each click is handled at
                    // most once.
                    break;
                }
            }
        }
    }
}

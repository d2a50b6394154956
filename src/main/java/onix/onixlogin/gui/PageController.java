/*
 * Clears a player's partially typed digits from the shared passwords map.
 */
package onix.onixlogin.gui;

import java.util.UUID;

import onix.onixlogin.OnixLogin;

public class PageController {

    public static void cleaner(UUID uuid){
        OnixLogin.passwords.remove(uuid);
    }

}

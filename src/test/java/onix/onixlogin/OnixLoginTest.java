/*
 * Runs the OnixLogin plug-in inside StandInServer and checks its keypad windows against
 * AuthMeApi's in-memory accounts. The enable method starts the server once for the whole class, so
 * the plug-in and the AuthMe accounts are shared by every test. Each test therefore joins players
 * under names that no other test uses. A test joins players with join, presses keys with click and
 * advances scheduled tasks with tick. It then reads the plug-in's static pages and passwords maps
 * by player UUID.
 */
package onix.onixlogin;

import static onix.onixlogin.OnixLogin.pages;
import static onix.onixlogin.OnixLogin.passwords;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.StandInServer.click;
import static standin.StandInServer.join;
import static standin.StandInServer.tick;

import java.io.File;
import java.util.Map;

import fr.xephi.authme.api.v3.AuthMeApi;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.StandInServer;
import standin.StandInServer.Client;

class OnixLoginTest {

    private static final AuthMeApi authMe = AuthMeApi.getInstance();

    @BeforeAll
    static void enable() throws ReflectiveOperationException {
        // JavaPlugin.saveDefaultConfig copies config.yml only when it is missing, so deleting the
        // copy left by an earlier run makes the isFile check pass only if this enable writes the
        // file again.
        new File("target/plugins/OnixLogin/config.yml").delete();
        StandInServer.enable();
    }

    /**
     * Reads a dotted path from the plug-in's loaded config, so expected titles and model numbers
     * follow config.yml rather than being fixed here; a missing path gives null.
     */
    private static Object config(String path) {
        return OnixLogin.getInstance().getConfig().get(path);
    }

    private static Inventory window(Player player) {
        return player.getOpenInventory().getTopInventory();
    }

    /**
     * Throws NullPointerException on an empty slot, so the tests check empty slots through
     * window(...).getItem instead.
     */
    private static ItemMeta slot(Player player, int slot) {
        return window(player).getItem(slot).getItemMeta();
    }

    private static void clickAll(Player player, int... slots) {
        for (int slot : slots) click(player, slot);
    }

    @Test
    void enableSavesTheDefaultConfigAndReadsItBack() {
        assertTrue(new File(OnixLogin.getInstance().getDataFolder(), "config.yml").isFile());
        assertEquals("Onix Login", config("customGUIFont.customGUIFont"));
    }

    @Test
    void joinOpensTheLoginOrRegistrationKeypadOnlyWithThePermission() {
        authMe.registerPlayer("JoinsRegistered", "1234");
        Player login = join("JoinsRegistered", "onixLogin.gui");
        assertEquals(ChatColor.WHITE + "Onix Login", login.getOpenInventory().getTitle());
        assertEquals(54, window(login).getSize());
        // Rows of nine slots put 3, 12 and 21 in one column, giving a keypad of 7-9 over 4-6 over
        // 1-3; for example, slot 22 shows §r2 with key_2's model.
        Map.of(3, 7, 4, 8, 5, 9, 12, 4, 13, 5, 14, 6, 21, 1, 22, 2, 23, 3).forEach((slot, digit) -> {
            assertEquals(ChatColor.RESET + "" + digit, slot(login, slot).getDisplayName());
            assertEquals(config("customModelData.key_" + digit), slot(login, slot).getCustomModelData());
        });
        // Slots 37 to 43 are the seven-place display row, all showing key_0 before any digit is
        // typed.
        for (int slot = 37; slot <= 43; slot++) {
            assertEquals(config("customModelData.key_0"), slot(login, slot).getCustomModelData());
        }
        // Slot 16 stays empty on the login keypad but holds the registration confirm key.
        assertNull(window(login).getItem(16));

        Player registration = join("JoinsNew", "onixLogin.gui");
        assertEquals(config("customModelData.key_no"), slot(registration, 16).getCustomModelData());

        Player withoutPermission = join("JoinsWithout");
        // Without onixLogin.gui no page is tracked and no keypad opens, so the open window is the
        // player's own 36-slot inventory, whose slot 3 is empty.
        assertFalse(pages.containsKey(withoutPermission.getUniqueId()));
        assertNull(window(withoutPermission).getItem(3));
    }

    @Test
    void registrationConfirmsFromTheFourthDigit() {
        Player player = join("Registers", "onixLogin.gui");
        Inventory keypad = window(player);
        // With only three digits typed, the confirm key stays key_no, and clicking it neither
        // registers nor closes the keypad.
        clickAll(player, 21, 22, 23, 16);
        assertEquals(config("customModelData.key_no"), slot(player, 16).getCustomModelData());
        assertFalse(authMe.isRegistered("Registers"));
        assertSame(keypad, window(player));

        // Slot 12 is digit 4; this fourth digit turns the key to key_yes, and confirming registers
        // 1234 and logs the player in.
        clickAll(player, 12);
        assertEquals(config("customModelData.key_yes"), slot(player, 16).getCustomModelData());
        clickAll(player, 16);
        assertTrue(authMe.checkPassword("Registers", "1234"));
        assertTrue(authMe.isAuthenticated(player));
        assertNotSame(keypad, window(player));
    }

    @Test
    void registrationKicksOnADigitAfterSeven() {
        Client player = join("RegistersTooLong", "onixLogin.gui");
        // Slot 3 is digit 7, so seven 7s fill the display without a kick, and the eighth kicks
        // with the too_long_password text and registers nothing.
        clickAll(player, 3, 3, 3, 3, 3, 3, 3);
        assertNull(player.kickMessage);
        clickAll(player, 3);
        assertEquals(config("translation.too_long_password"), player.kickMessage);
        assertFalse(authMe.isRegistered("RegistersTooLong"));
    }

    @Test
    void loginShowsEachDigitAndLogsInOnTheRightPassword() {
        authMe.registerPlayer("LogsIn", "1234");
        Player player = join("LogsIn", "onixLogin.gui");
        Inventory keypad = window(player);
        // Digits 1, 2 and 3 land in display slots 37 to 39 in order while slot 40 keeps 0; 123 is
        // not the password, so there is no login yet.
        clickAll(player, 21, 22, 23);
        assertEquals(ChatColor.RESET + "1", slot(player, 37).getDisplayName());
        assertEquals(ChatColor.RESET + "3", slot(player, 39).getDisplayName());
        assertEquals(ChatColor.RESET + "0", slot(player, 40).getDisplayName());
        assertFalse(authMe.isAuthenticated(player));

        // The fourth digit completes 1234, which logs in at once with no confirm key, closes the
        // keypad and removes the typed digits.
        clickAll(player, 12);
        assertTrue(authMe.isAuthenticated(player));
        assertNotSame(keypad, window(player));
        assertFalse(passwords.containsKey(player.getUniqueId()));
    }

    @Test
    void loginKicksPastSevenWrongDigits() {
        authMe.registerPlayer("LogsInWrong", "1234");
        Client player = join("LogsInWrong", "onixLogin.gui");
        // Seven 7s never match 1234, yet only the eighth digit kicks, with the invalid_password
        // text.
        clickAll(player, 3, 3, 3, 3, 3, 3, 3);
        assertNull(player.kickMessage);
        clickAll(player, 3);
        assertEquals(config("translation.invalid_password"), player.kickMessage);
        assertFalse(authMe.isAuthenticated(player));
    }

    @Test
    void typedDigitsAreDroppedOnceTheKeypadIsClosed() {
        Player player = join("Closes", "onixLogin.gui");
        clickAll(player, 21);
        // The typed digit survives 20 ticks while the keypad is open; closeInventory fires no
        // event here, so the 20 ticks after it must be what clears the digit.
        tick(20);
        assertEquals("1", passwords.get(player.getUniqueId()));
        player.closeInventory();
        tick(20);
        assertNull(passwords.get(player.getUniqueId()));
    }

    @Test
    void onlyClicksInAKeypadAreCancelled() {
        // The click method returns whether the event was cancelled: slot 0 of a keypad is
        // cancelled, while a click in a player's own inventory is not.
        assertTrue(click(join("ClicksKeypad", "onixLogin.gui"), 0));
        assertFalse(click(join("ClicksElsewhere"), 0));
    }
}

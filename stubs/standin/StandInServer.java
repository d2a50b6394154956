// Stand-in for the game server (the host): it enables the plug-in that plugin.yml names, then
// plays the commands typed on standard input, one a line: players joining, clicking and
// closing windows, and the server's ticks. End of input disables the plug-in.
package standin;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import fr.xephi.authme.api.v3.AuthMeApi;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    public static long ticks;
    public static final List<BukkitRunnable> tasks = new ArrayList<>();
    static final Map<String, Client> players = new HashMap<>();

    public static JavaPlugin enable() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public static Client join(String name, String... permissions) {
        Client player = new Client(name, List.of(permissions));
        players.put(name, player);
        Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** Returns whether the plug-in cancelled the click. */
    public static boolean click(Player player, int rawSlot) {
        InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory().getTopInventory(), rawSlot);
        Bukkit.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    public static void tick(int count) {
        for (int i = 0; i < count; i++) {
            ticks++;
            for (BukkitRunnable task : new ArrayList<>(tasks)) {
                if (!task.isCancelled() && task.nextTick <= ticks) {
                    task.nextTick += task.period;
                    task.run();
                }
            }
            tasks.removeIf(BukkitRunnable::isCancelled);
        }
    }

    static void show(Client player) {
        InventoryView view = player.getOpenInventory();
        System.out.println(player.name + (player.online ? "" : " (offline)") + ", window: " + view.getTitle());
        for (int slot = 0; slot < view.getTopInventory().getSize(); slot++) {
            ItemStack item = view.getTopInventory().getItem(slot);
            if (item != null) {
                System.out.println("  slot " + slot + ": " + item.getItemMeta().getDisplayName()
                        + " (model " + item.getItemMeta().getCustomModelData() + ")");
            }
        }
        System.out.println("  logged in: " + AuthMeApi.getInstance().isAuthenticated(player));
        if (player.kickMessage != null) System.out.println("  kicked: " + player.kickMessage);
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        JavaPlugin plugin = enable();
        System.out.println("enabled " + plugin.getClass().getName());
        Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
        while (in.hasNextLine()) {
            String[] word = in.nextLine().trim().split("\\s+");
            int words = switch (word[0]) {
                case "register", "click" -> 3;
                case "join", "close", "tick", "show" -> 2;
                default -> 0;
            };
            Client player = word.length > 1 ? players.get(word[1]) : null;
            if (word[0].isEmpty()) continue;
            if (words == 0 || word.length < words) {
                System.out.println("commands: register NAME PASSWORD | join NAME [PERMISSION ...] | click NAME SLOT"
                        + " | close NAME | tick N | show NAME");
            } else if (player == null && List.of("click", "close", "show").contains(word[0])) {
                System.out.println("no player " + word[1]);
            } else try {
                switch (word[0]) {
                    case "register" -> System.out.println(AuthMeApi.getInstance().registerPlayer(word[1], word[2])
                            ? "registered " + word[1] : word[1] + " is registered already");
                    case "join" -> System.out.println(join(word[1], Arrays.copyOfRange(word, 2, word.length)).getName() + " joined");
                    case "click" -> System.out.println(!player.online ? word[1] + " is offline"
                            : click(player, Integer.parseInt(word[2])) ? "click cancelled" : "click not cancelled");
                    case "close" -> player.closeInventory();
                    case "tick" -> tick(Integer.parseInt(word[1]));
                    default -> show(player);
                }
            } catch (NumberFormatException e) {
                System.out.println("not a number: " + e.getMessage());
            }
        }
        plugin.onDisable();
    }

    /** A window's slots; it stores a copy of each stack, and is also the view of itself when open. */
    public static class Window implements Inventory, InventoryView {
        private final ItemStack[] items;
        private final String title;

        public Window(int size, String title) {
            this.items = new ItemStack[size];
            this.title = title;
        }

        public void setItem(int index, ItemStack item) {
            items[index] = item == null ? null : item.clone();
        }

        public ItemStack getItem(int index) {
            return items[index];
        }

        public int getSize() {
            return items.length;
        }

        public Inventory getTopInventory() {
            return this;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class Client implements Player {
        final String name;
        final List<String> permissions;
        final Window ownInventory = new Window(36, "Inventory");
        Window openWindow;
        boolean online = true;
        public String kickMessage;

        Client(String name, List<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        public String getName() {
            return name;
        }

        public UUID getUniqueId() {
            return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        }

        public boolean hasPermission(String permission) {
            return permissions.stream().anyMatch(permission::equalsIgnoreCase);
        }

        public InventoryView openInventory(Inventory inventory) {
            // Returns the window itself as its view and casts, so only a Window can be opened;
            // Bukkit gives a separate view that pairs the window with the player's own inventory.
            return openWindow = (Window) inventory;
        }

        public InventoryView getOpenInventory() {
            return openWindow != null ? openWindow : ownInventory;
        }

        public void closeInventory() {
            // Only forgets the window; Bukkit's closeInventory also fires an InventoryCloseEvent,
            // which no listener receives here.
            openWindow = null;
        }

        /**
         * Empty here; Bukkit resends the inventory's contents to the player's client.
         */
        public void updateInventory() {
        }

        public void kickPlayer(String message) {
            // Records the message and takes the player offline without firing the kick and quit
            // events that Bukkit fires when it disconnects a player.
            kickMessage = message;
            closeInventory();
            online = false;
        }
    }
}

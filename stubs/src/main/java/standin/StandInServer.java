// The stand-in server: a console program that does a Bukkit host's part for one plugin jar (no
// Minecraft server is run). It reads plugin.yml from the jar, creates the main class in its own
// class loader and enables it, then runs typed lines:
//   join NAME | quit NAME | op NAME (every permission) | as NAME <command> [args] (a player's
//   command) | <command> [args] (the console's) | papi NAME TEXT | eco balance|has|withdraw|deposit
//   NAME [AMOUNT] (another plugin's calls on the registered Vault Economy) | wait TICKS | stop
// It prints, colours left out, what players and the console are sent, the sounds players hear and
// the log. It runs in the current folder: players who have joined are kept in players.txt.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, ServicesManager, World {

    private record Service(Object provider, Plugin plugin) {}

    private static final String ECO_USAGE = "Usage: eco balance NAME | eco has|withdraw|deposit NAME AMOUNT";

    private final File jar;
    private final PrintStream out;
    private final List<String> printed = new ArrayList<>();
    private final Logger logger = Logger.getAnonymousLogger();
    private final StandInPluginManager pluginManager = new StandInPluginManager(this);
    final StandInScheduler scheduler = new StandInScheduler(this);
    private final Map<Class<?>, Service> services = new LinkedHashMap<>();
    private final Map<String, OnlineUser> online = new LinkedHashMap<>();
    private final Map<String, String> played = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final File playedFile = new File("players.txt");
    private JavaPlugin plugin;
    private boolean stopped;

    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[Console] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public StandInServer(File jar, PrintStream out) {
        this.jar = jar;
        this.out = out;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] " + record.getMessage() + (record.getThrown() == null ? "" : ": " + record.getThrown()));
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace();
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("Usage: java -jar standin-server.jar PLUGIN.jar");
            System.exit(2);
        }
        StandInServer server = new StandInServer(new File(args[0]), System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!server.stopped && (line = in.readLine()) != null) {
            server.run(line);
        }
        if (!server.stopped) {
            server.run("stop");
        }
    }

    /** Loads and enables the plugin; returns what was printed. */
    public synchronized List<String> start() throws IOException {
        printed.clear();
        Bukkit.setServer(this);
        if (playedFile.isFile()) {
            for (String name : Files.readAllLines(playedFile.toPath(), StandardCharsets.UTF_8)) {
                played.put(name.toLowerCase(), name);
            }
        }
        PluginDescriptionFile description;
        try (JarFile file = new JarFile(jar)) {
            description = new PluginDescriptionFile(file.getInputStream(file.getEntry("plugin.yml")));
        }
        PluginClassLoader loader = new PluginClassLoader(jar.toURI().toURL(), getClass().getClassLoader(), description);
        try {
            plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IOException("Cannot create " + description.getMain(), ex);
        }
        pluginManager.add(plugin);
        plugin.getLogger().info("Enabling " + description.getName() + " v" + description.getVersion());
        try {
            // The plugin's onLoad is never called, unlike Bukkit, which calls it before the plugin
            // is enabled.
            plugin.setEnabled(true);
        } catch (Throwable ex) {
            logger.log(Level.SEVERE, "Error occurred while enabling " + description.getName(), ex);
            pluginManager.disablePlugin(plugin);
        }
        return new ArrayList<>(printed);
    }

    /** Runs one typed line; returns what was printed meanwhile. */
    public synchronized List<String> run(String line) {
        printed.clear();
        try {
            handle(line.trim());
        } catch (RuntimeException ex) {
            logger.log(Level.SEVERE, "Error while running \"" + line + "\"", ex);
        }
        return new ArrayList<>(printed);
    }

    private void handle(String line) {
        String[] words = line.split("\\s+", 3);
        String name = words.length > 1 ? words[1] : "";
        String rest = words.length > 2 ? words[2] : "";
        switch (words[0].toLowerCase()) {
            case "" -> { }
            case "join" -> join(name);
            case "quit" -> quit(name);
            case "op" -> {
                ops.add(name.toLowerCase());
                print("Made " + name + " a server operator");
            }
            case "as" -> {
                Player player = getPlayer(name);
                if (player == null) {
                    print(name + " is not online");
                } else {
                    dispatch(player, rest);
                }
            }
            case "papi" -> print("[PlaceholderAPI] " + PlaceholderAPI.setPlaceholders(getPlayer(name), rest));
            case "eco" -> economy(name, rest.isEmpty() ? new String[0] : rest.split("\\s+"));
            case "wait" -> scheduler.advance(Long.parseLong(name));
            case "stop" -> {
                print("Stopping the server");
                pluginManager.disablePlugin(plugin);
                stopped = true;
            }
            default -> dispatch(console, line);
        }
    }

    private void join(String name) {
        if (name.isEmpty() || getPlayer(name) != null) {
            print("Usage: join NAME (a player who is not online)");
            return;
        }
        name = played.getOrDefault(name.toLowerCase(), name);
        if (!hasPlayed(name)) {
            played.put(name.toLowerCase(), name);
            try {
                Files.write(playedFile.toPath(), List.of(name), StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException ex) {
                logger.log(Level.WARNING, "Cannot write " + playedFile, ex);
            }
        }
        OnlineUser player = new OnlineUser(this, name);
        online.put(name.toLowerCase(), player);
        print(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    private void quit(String name) {
        Player player = getPlayer(name);
        if (player == null) {
            print(name + " is not online");
            return;
        }
        pluginManager.callEvent(new PlayerQuitEvent(player));
        online.remove(name.toLowerCase());
        print(player.getName() + " left the game");
    }

    /** Runs a command of the plugin as the sender; usage is sent when its executor returns false. */
    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        if (!plugin.isEnabled()) {
            sender.sendMessage("Cannot execute command '" + label + "' in plugin " + plugin.getDescription().getName() + " - plugin is disabled.");
            return;
        }
        // The command's permission is not tested, unlike Bukkit, which refuses a sender who lacks
        // it before the executor runs.
        boolean done;
        try {
            done = command.getExecutor() != null
                    && command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
        } catch (Throwable ex) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + label + "' in plugin " + plugin.getDescription().getName(), ex);
            return;
        }
        if (!done && !command.getUsage().isEmpty()) {
            sender.sendMessage(command.getUsage().replace("<command>", label));
        }
    }

    private void economy(String action, String[] args) {
        Economy economy = load(Economy.class);
        if (economy == null) {
            print("[Economy] no Economy is registered");
            return;
        }
        if (args.length != (action.equalsIgnoreCase("balance") ? 1 : 2)) {
            print(ECO_USAGE);
            return;
        }
        OfflinePlayer player = getOfflinePlayer(args[0]);
        switch (action.toLowerCase()) {
            case "balance" -> print("[Economy] " + economy.getBalance(player));
            case "has" -> print("[Economy] " + economy.has(player, Double.parseDouble(args[1])));
            case "withdraw" -> print(describe(economy.withdrawPlayer(player, Double.parseDouble(args[1]))));
            case "deposit" -> print(describe(economy.depositPlayer(player, Double.parseDouble(args[1]))));
            default -> print(ECO_USAGE);
        }
    }

    private static String describe(EconomyResponse response) {
        return "[Economy] " + response.type + " amount=" + response.amount + " balance=" + response.balance
                + (response.errorMessage == null ? "" : " (" + response.errorMessage + ")");
    }

    synchronized void print(String line) {
        String text = ChatColor.stripColor(line);
        out.println(text);
        printed.add(text);
    }

    boolean hasPlayed(String name) {
        return played.containsKey(name.toLowerCase());
    }

    boolean isOp(String name) {
        return ops.contains(name.toLowerCase());
    }

    void unregisterServices(Plugin owner) {
        services.values().removeIf(service -> service.plugin() == owner);
    }

    @Override
    public String getVersion() {
        return "StandIn (MC: 1.20.4)";
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public ServicesManager getServicesManager() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        Player player = getPlayer(name);
        return player != null ? player : new OfflineUser(this, played.getOrDefault(name.toLowerCase(), name));
    }

    @Override
    public Player getPlayer(String name) {
        // Only a whole name matches, in any case; Bukkit's getPlayer also takes the start of an
        // online player's name.
        return online.get(name.toLowerCase());
    }

    /**
     * Bukkit keeps every provider of a service and load gives the one of highest priority; here
     * the priority is ignored and a later register replaces the earlier provider.
     */
    @Override
    public <T> void register(Class<T> service, T provider, Plugin owner, ServicePriority priority) {
        services.put(service, new Service(provider, owner));
    }

    @Override
    public <T> T load(Class<T> service) {
        Service registered = services.get(service);
        return registered == null ? null : service.cast(registered.provider());
    }

    /** Everyone stands at spawn, so everyone online hears a sound played in the world. */
    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        for (OnlineUser player : new ArrayList<>(online.values())) {
            player.playSound(location, sound, volume, pitch);
        }
    }
}

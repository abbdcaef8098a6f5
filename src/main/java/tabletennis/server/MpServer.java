/*
 * Runs the multiplayer server. It accepts TCP connections forever and hands each socket to an
 * MpSocketHandler on its own thread. It keeps the shared registries of online players, running
 * plugins and current matches. Handler threads call back into the register, kick, match and chat
 * methods, which update registries where needed and then pass an event to each plugin in list
 * order. In those loops a StopPluginMethod is swallowed silently and any other Throwable is
 * printed, so one failing plugin does not keep the event from the rest.
 */
package tabletennis.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import tabletennis.server.plugin.JavaPlugin;
import tabletennis.server.plugin.MatchEvent;
import tabletennis.server.plugin.PlayerEvent;
import tabletennis.server.plugin.RawCommand;

public class MpServer {

    public final int port;
    private final ServerSocket serverSocket;

    public static void main(String[] args) throws IOException {
        System.out.println("Starting server...");
        new MpServer(54464).start();
    }
    /**
     * A concurrent map, because connection threads add and remove players at the same time. Each
     * value is the handler for that player's socket, and Everybody reads the values directly.
     */
    final Map<Player, MpSocketHandler> onlinePlayers = new ConcurrentHashMap<>(100);
    /**
     * Keyed by the exact name, so lookups are case-sensitive even though registerPlayer matches
     * duplicates ignoring case: after "Ann" registers, getOnlinePlayer("ann") returns null.
     */
    private final Map<String, Player> playersByName = new ConcurrentHashMap<>(100);
    /**
     * Copy-on-write lists, here and for matches, let a thread loop over a snapshot while another
     * thread adds or removes entries.
     */
    private List<JavaPlugin> runningPlugins = new CopyOnWriteArrayList<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    private List<Match> matches = new CopyOnWriteArrayList<>();
    public final Everybody everybody;

    public MpServer(int port) throws IOException {
        this(port, null);
    }

    /**
     * Listens on the given address only; null means every address of this machine.
     */
    MpServer(int port, InetAddress address) throws IOException {
        System.out.println("Port: " + port);
        this.port = port;
        serverSocket = new ServerSocket(port, 0, address);
        everybody = new Everybody(this);
    }

    private void start() throws IOException {
        // Plugins start before the first accept, so the first player's JOIN event reaches them.
        // The loop never ends normally; an IOException from accept propagates out to main.
        startPlugins();
        System.out.println("Server started");
        while (true) {
            final Socket socket = serverSocket.accept();
            System.out.println("User connected");
            // One new thread per connection, so accept goes back to waiting at once. If the
            // handler's constructor or run throws IOException, the socket is closed here.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        MpSocketHandler msh = new MpSocketHandler(socket, MpServer.this);
                        msh.run();
                    } catch (IOException ex) {
                        Logger.getLogger(MpServer.class.getName()).log(Level.SEVERE, null, ex);
                        try {
                            socket.close();
                        } catch (IOException closeError) {
                            handleError(closeError);
                        }
                    }
                }
            }).start();
        }
    }

    public Set<Player> getOnlinePlayers() {
        // A live read-only view: it reflects later joins and leaves, and any attempt to modify it
        // throws UnsupportedOperationException.
        return Collections.unmodifiableSet(onlinePlayers.keySet());
    }

    private void startPlugins() {
        DefaultPlugin plugin = new DefaultPlugin();
        plugin.server = this;
        runningPlugins.add(plugin);
        plugin.start();
    }

    /**
     * Plugins are stopped and the list cleared before the kicks, so any plugin event raised during
     * the kicks finds no plugin to notify.
     */
    public void stop() {
        System.out.println("Stopping server...");
        System.out.println("Stopping plugins...");
        stopPlugins();
        System.out.println("Closing connections...");
        for (Player player : onlinePlayers.keySet()) {
            player.kick("A szerver leáll");
        }
        System.out.println("Server stopped");
        System.exit(0);
    }

    private void stopPlugins() {
        for (JavaPlugin javaPlugin : runningPlugins) {
            try {
                javaPlugin.stop();
            } catch (Throwable ex) {
                if (!(ex instanceof StopPluginMethod)) {
                    ex.printStackTrace();
                }
            }
        }
        runningPlugins.clear();
    }

    /**
     * The player must be online. For an unknown player, get returns null and the
     * NullPointerException is not caught here; only IOException from doKick is. After a successful
     * doKick, every plugin gets a KICK event.
     */
    public void kick(Player player, String reason) {
        try {
            onlinePlayers.get(player).doKick(reason);
            for (JavaPlugin plugin : runningPlugins) {
                try {
                    plugin.onPlayerEvent(new PlayerEvent(player, PlayerEvent.Type.KICK));
                } catch (Throwable ex) {
                    if (!(ex instanceof StopPluginMethod)) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (IOException ex) {
            handleError(ex);
        }
    }

    public void handleError(Throwable error) {
        // Prints only the class name and the message, such as "SocketException: Connection reset",
        // with no stack trace.
        System.err.println(error.getClass().getSimpleName() + ": " + error.getLocalizedMessage());
    }

    void registerPlayer(Player player, MpSocketHandler msh) {
        System.out.println("[DEBUG] registerplayer");
        // Only the first online player whose name matches ignoring case is kicked; for example, an
        // existing "Bob" is kicked when "bob" joins. The newcomer is then added.
        for (Player onlinePlayer : onlinePlayers.keySet()) {
            if (onlinePlayer.name.equalsIgnoreCase(player.name)) {
                onlinePlayer.kick("Belépett más is ilyen néven");
                break;
            }
        }
        // The player is added to both maps before the JOIN event, so the list DefaultPlugin
        // resends already includes the newcomer.
        onlinePlayers.put(player, msh);
        playersByName.put(player.name, player);
        for (JavaPlugin plugin : runningPlugins) {
            try {
                plugin.onPlayerEvent(new PlayerEvent(player, PlayerEvent.Type.JOIN));
            } catch (Throwable ex) {
                if (!(ex instanceof StopPluginMethod)) {
                    ex.printStackTrace();
                }
            }
        }
    }

    void unregisterPlayer(Player player) {
        // Removed before the QUIT event, so the list resent in response no longer shows this
        // player.
        onlinePlayers.remove(player);
        playersByName.remove(player.name);
        for (JavaPlugin plugin : runningPlugins) {
            try {
                plugin.onPlayerEvent(new PlayerEvent(player, PlayerEvent.Type.QUIT));
            } catch (Throwable ex) {
                if (!(ex instanceof StopPluginMethod)) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void resendOnlinePlayers() {
        for (MpSocketHandler msh : onlinePlayers.values()) {
            msh.sendOnlinePlayers();
        }
    }

    public Player getOnlinePlayer(String name) {
        return playersByName.get(name);
    }

    void startMatch(Player player, Player onlinePlayer) {
        Match match = new Match(player, onlinePlayer, this);
        // The match is registered before the CREATE event, which records the first argument as the
        // initiator.
        matches.add(match);
        for (JavaPlugin plugin : runningPlugins) {
            try {
                plugin.onMatchEvent(new MatchEvent(match, MatchEvent.Type.CREATE, player));
            } catch (Throwable ex) {
                if (!(ex instanceof StopPluginMethod)) {
                    ex.printStackTrace();
                }
            }
        }

    }

    public List<Match> getCurrentMatches() {
        return Collections.unmodifiableList(matches);
    }

    void dispatchChatMessage(ChatMessage msg) {
        // Text starting with "/" goes to the command path instead of being delivered as chat.
        if (msg.message.startsWith("/")) {
            processCommand(new RawCommand(msg.sender, msg.message, this));
        } else {
            for (JavaPlugin plugin : runningPlugins) {
                try {
                    plugin.onChatMessage(msg);
                } catch (Throwable ex) {
                    if (!(ex instanceof StopPluginMethod)) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    void dispatchGlobalChatMessage(GlobalChatMessage msg) {
        if (msg.message.startsWith("/")) {
            processCommand(new RawCommand(msg.sender, msg.message, this));
        } else {
            for (JavaPlugin plugin : runningPlugins) {
                try {
                    plugin.onGlobalChatMessage(msg);
                } catch (Throwable ex) {
                    if (!(ex instanceof StopPluginMethod)) {
                        ex.printStackTrace();
                    }
                }
            }

        }

    }

    public void processCommand(RawCommand command) {
        // Unlike the other dispatch loops there is no try/catch here. An exception from one
        // plugin's onCommand, StopPluginMethod included, leaves this method and skips the plugins
        // after it.
        for (JavaPlugin plugin : runningPlugins) {
            plugin.onCommand(command);
        }
    }

    /**
     * Asks StackTraceProcessor.searchClass for a class and returns the running plugin whose
     * runtime class is exactly that class. It returns null when the lookup throws, yields null or
     * matches no running plugin.
     */
    public JavaPlugin getCurrentPlugin() {
        Class pluginClass;
        try {
            pluginClass = StackTraceProcessor.searchClass(JavaPlugin.class);
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
            return null;
        }
        System.out.println("[StackTraceProcessor] " + pluginClass);
        if (pluginClass == null) {
            return null;
        }
        for (JavaPlugin plugin : runningPlugins) {
            if (plugin.getClass() == pluginClass) {
                return plugin;
            }
        }
        return null;
    }

    public void stopCurrentPluginEvent() {
        // StopPluginMethod is unchecked. The event loops catch it without printing, so a plugin
        // can call this to leave its current handler quietly.
        throw new StopPluginMethod();
    }

    void kicked(Player player, String reason) {
        // unregisterPlayer already sends QUIT, so one kick gives plugins QUIT and then KICK, and
        // DefaultPlugin resends the online list twice.
        unregisterPlayer(player);
        for (JavaPlugin plugin : runningPlugins) {
            try {
                plugin.onPlayerEvent(new PlayerEvent(player, PlayerEvent.Type.KICK));
            } catch (Throwable ex) {
                if (!(ex instanceof StopPluginMethod)) {
                    ex.printStackTrace();
                }
            }
        }
        System.out.println("[Server] " + player + " kicked for reason: " + reason);
    }

    void finishMatch(Player initiator, Match currentMatch, MatchEvent.Type reason) {
        // Match does not override equals, so remove drops this exact object; the registry is
        // updated before plugins see the event.
        matches.remove(currentMatch);
        for (JavaPlugin plugin : runningPlugins) {
            try {
                plugin.onMatchEvent(new MatchEvent(currentMatch, reason, initiator));
            } catch (Throwable ex) {
                if (!(ex instanceof StopPluginMethod)) {
                    ex.printStackTrace();
                }
            }
        }
    }
}

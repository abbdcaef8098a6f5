/*
 * One connected client's server session, run on its own thread, turning each "command:arguments"
 * line into calls on the shared MpServer. run reads lines until end of stream or an IOException,
 * hands each to handleLine, and always ends in disconnected, which ends any match the player is
 * in, unregisters the player unless a kick already did, and closes the socket. The server and
 * other threads write back through send, which is synchronized on this handler. doKick is called
 * from outside the reader thread: it sets the volatile kicked flag so the reader's resulting
 * IOException is not reported.
 */
package tabletennis.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import tabletennis.server.plugin.MatchEvent;

/**
 * The server's end of one client connection. Every message is "command:arguments" followed by a
 * newline, as in MpClient.
 */
public class MpSocketHandler {

    private final Socket socket;
    private final MpServer server;
    private final BufferedReader reader;
    private final OutputStreamWriter writer;
    private Player player;
    /**
     * Written by the thread calling doKick and read by the reader thread in run and disconnected,
     * hence volatile.
     */
    private volatile boolean kicked;

    public MpSocketHandler(Socket socket, MpServer server) throws IOException {
        this.socket = socket;
        this.server = server;
        reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        writer = new OutputStreamWriter(socket.getOutputStream());
    }

    /**
     * Reads the client's lines until the connection closes. A line whose handling throws is
     * reported and the next one is read.
     */
    public void run() {
        try {
            String line;
            // readLine returns null when the client closes its end; closing the socket from doKick
            // makes it throw IOException instead.
            while ((line = reader.readLine()) != null) {
                try {
                    handleLine(line);
                } catch (Exception ex) {
                    // Catching per line keeps one bad line from ending the session: a line without
                    // ':' makes substring throw, and so does an unknown exitmatch type, and both
                    // are only reported.
                    server.handleError(ex);
                }
            }
        } catch (IOException ex) {
            if (!kicked) {
                server.handleError(ex);
            }
        } finally {
            disconnected();
        }
    }

    private void handleLine(String line) {
        // Only the first ':' splits, so arguments may hold colons: "sendgchat:/m Bela a:b" gives
        // cmd "sendgchat" and args "/m Bela a:b".
        String cmd = line.substring(0, line.indexOf(':'));
        String args = line.substring(line.indexOf(':') + 1);
        switch (cmd) {
            case "login":
                // Every login line builds a new Player for this connection and replaces the field.
                player = new Player(args, server, this);
                server.registerPlayer(player, this);
                break;
            case "startmatch":
                // An empty or unknown name gives null here, and then no match is started.
                Player opponent = server.getOnlinePlayer(args);
                if (opponent != null) {
                    server.startMatch(player, opponent);
                }
                break;
            case "gamedata":
                // opponent() needs a current match; without one it throws NullPointerException,
                // which run reports.
                opponent().getConnection().send("gamedata", args);
                break;
            case "sendochat":
                new ChatMessage(player, opponent(), System.currentTimeMillis(), args).send();
                break;
            case "sendgchat":
                new GlobalChatMessage(player, System.currentTimeMillis(), args).send();
                break;
            case "exitmatch":
                server.finishMatch(player, currentMatch(),
                        args.equals("EXIT_MATCH") ? MatchEvent.Type.LEAVE : MatchEvent.Type.valueOf(args));
                break;
            default:
                System.err.println("Unknown command: " + cmd);
        }
    }

    private Match currentMatch() {
        // Linear search by identity over all current matches; the first match holding this player
        // is returned.
        for (Match match : server.getCurrentMatches()) {
            if (match.p1 == player || match.p2 == player) {
                return match;
            }
        }
        return null;
    }

    private Player opponent() {
        Match match = currentMatch();
        return match.p1 == player ? match.p2 : match.p1;
    }

    /**
     * A kicked player is already unregistered by the kick.
     */
    private void disconnected() {
        // Runs before unregistering, so the opponent is told of the DISCONNECT while this player
        // is still known to the server.
        Match match = currentMatch();
        if (match != null) {
            server.finishMatch(player, match, MatchEvent.Type.DISCONNECT);
        }
        if (player != null && !kicked) {
            server.unregisterPlayer(player);
        }
        try {
            socket.close();
        } catch (IOException ex) {
            server.handleError(ex);
        }
    }

    /**
     * Synchronized, so lines sent from several threads don't interleave.
     */
    synchronized void send(String command, String args) {
        try {
            writer.write(command + ":" + args + "\n");
            writer.flush();
        } catch (IOException ex) {
            server.handleError(ex);
        }
    }

    /**
     * The other players online.
     */
    void sendOnlinePlayers() {
        List<String> names = new ArrayList<>();
        for (Player onlinePlayer : server.getOnlinePlayers()) {
            if (onlinePlayer != player) {
                names.add(onlinePlayer.name);
            }
        }
        // With nobody else online the list is empty and the line is just "onlineplayers:".
        send("onlineplayers", String.join(",", names));
    }

    void sendGlobalMessage(String message) {
        send("newgchat", message);
    }

    /**
     * "p1/p2/n", where n is this player's side.
     */
    public void viewMatch(Match match) {
        // Players print as their names, so for Anna against Bela, Anna's line is
        // "viewmatch:Anna/Bela/1" and Bela's "viewmatch:Anna/Bela/2".
        send("viewmatch", match.p1 + "/" + match.p2 + "/" + (match.p1 == player ? 1 : 2));
    }

    void doKick(String reason) throws IOException {
        send("kick", reason);
        // Set after the kick line is written and before the socket closes, so the reader thread's
        // failing readLine already sees it.
        kicked = true;
        server.kicked(player, reason);
        socket.close();
    }
}

/*
 * Applies one action, a kick, match chat, a lobby message or a return to the lobby, to each player
 * of a set in turn. The second constructor names the group by the set's toString, which lists the
 * players' names.
 */
package tabletennis.server;

import java.util.Set;

public class PlayerGroup {

    protected final MpServer server;
    public final Set<Player> players;
    public final String name;

    public PlayerGroup(MpServer server, Set<Player> players, String name) {
        this.server = server;
        this.players = players;
        this.name = name;
    }

    public PlayerGroup(MpServer server, Set<Player> players) {
        this(server, players, players.toString());
    }

    public void kick(String reason) {
        for (Player player : players) {
            player.kick(reason);
        }
    }

    public void sendMessage(String msg) {
        for (Player player : players) {
            player.sendMessage(msg);
        }
    }

    public void sendGlobalMessage(String message) {
        for (Player player : players) {
            player.getConnection().sendGlobalMessage(message);
        }
    }

    /**
     * Sent straight over each player's connection, not through Player or server dispatch.
     */
    public void kickToLobby(String message) {
        for (Player player : players) {
            player.getConnection().send("kicktolobby", message);
        }
    }
}

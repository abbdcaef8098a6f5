/*
 * Pairs a player with how they joined, quit or were kicked, for plug-ins' onPlayerEvent.
 */
package tabletennis.server.plugin;

import tabletennis.server.Player;

public class PlayerEvent {

    public enum Type {
        JOIN, QUIT, KICK
    }

    public final Player player;
    public final Type type;

    public PlayerEvent(Player player, Type type) {
        this.player = player;
        this.type = type;
    }
}

package tabletennis.server.plugin;

import tabletennis.server.MpServer;
import tabletennis.server.Player;

/**
 * A chat line starting with "/", before it is read against any plug-in's patterns.
 */
public class RawCommand {

    public final Player sender;
    public final String message;
    public final MpServer server;

    public RawCommand(Player sender, String message, MpServer server) {
        this.sender = sender;
        this.message = message;
        this.server = server;
    }
}

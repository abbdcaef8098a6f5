/*
 * Holds one timestamped message for all players. send routes it through the sender's server, where
 * text starting with a slash is handled as a command.
 */
package tabletennis.server;

public class GlobalChatMessage {

    public final Player sender;
    public final long time;
    public final String message;

    public GlobalChatMessage(Player sender, long time, String message) {
        this.sender = sender;
        this.time = time;
        this.message = message;
    }

    public void send() {
        sender.server.dispatchGlobalChatMessage(this);
    }
}

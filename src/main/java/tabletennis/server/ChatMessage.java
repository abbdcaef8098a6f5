/*
 * Carries one timestamped private message between two players; send hands the whole object to the
 * recipient's sendMessage.
 */
package tabletennis.server;

public class ChatMessage {

    public final Player sender;
    public final Player to;
    public final long time;
    public final String message;

    public ChatMessage(Player sender, Player to, long time, String message) {
        this.sender = sender;
        this.to = to;
        this.time = time;
        this.message = message;
    }

    public void send() {
        to.sendMessage(this);
    }
}

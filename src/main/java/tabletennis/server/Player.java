package tabletennis.server;

public class Player {

    public final String name;
    public final MpServer server;
    private final MpSocketHandler connection;

    public Player(String name, MpServer server, MpSocketHandler connection) {
        this.name = name;
        this.server = server;
        this.connection = connection;
    }

    public MpSocketHandler getConnection() {
        return connection;
    }

    /**
     * Shown to this player as match chat.
     */
    public void sendMessage(String message) {
        connection.send("newchat", message);
    }

    /**
     * Goes through the server's chat dispatch, so plug-ins and "/" commands see it.
     */
    public void sendMessage(ChatMessage message) {
        server.dispatchChatMessage(message);
    }

    public void kick(String reason) {
        server.kick(this, reason);
    }

    @Override
    public String toString() {
        return name;
    }
}

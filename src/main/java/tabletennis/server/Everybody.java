/*
 * A PlayerGroup covering every online player. Its kick and message methods read the server's
 * current online players on each call, so players who joined after construction are included.
 */
package tabletennis.server;

public class Everybody extends PlayerGroup {

    Everybody(MpServer server) {
        super(server, server.getOnlinePlayers(), "<everybody>");
    }

    @Override
    public void kick(String reason) {
        for (Player player : server.getOnlinePlayers()) {
            player.kick(reason);
        }
    }

    @Override
    public void sendMessage(String msg) {
        for (Player player : server.getOnlinePlayers()) {
            player.sendMessage(msg);
        }
    }

    @Override
    public void sendGlobalMessage(String message) {
        for (MpSocketHandler msh : server.onlinePlayers.values()) {
            msh.sendGlobalMessage(message);
        }
    }

}

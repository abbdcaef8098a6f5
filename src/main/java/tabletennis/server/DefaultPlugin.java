/*
 * Default server plugin. It refreshes every client's online-player list on any player event and
 * opens a new match on both players' connections. It sends both players back to the lobby when a
 * match ends, and it prefixes chat lines with the time they were sent.
 */
package tabletennis.server;

import java.util.Date;

import tabletennis.server.plugin.Command;
import tabletennis.server.plugin.JavaPlugin;
import tabletennis.server.plugin.MatchEvent;
import tabletennis.server.plugin.PlayerEvent;
import tabletennis.server.plugin.RawCommand;

public class DefaultPlugin extends JavaPlugin {

    @Override
    public void onPlayerEvent(PlayerEvent playerEvent) {
        System.out.println("onplayerevent");
        // Every event type, not only JOIN, still triggers the list refresh below.
        if (playerEvent.type == PlayerEvent.Type.JOIN) {
            System.out.println("Player join: " + playerEvent.player);
        }
        server.resendOnlinePlayers();
    }

    @Override
    public void onMatchEvent(MatchEvent matchEvent) {
        // Any type without a case here does nothing.
        switch (matchEvent.type) {
            case CREATE:
                Match match = matchEvent.match;
                match.p1.getConnection().viewMatch(match);
                match.p2.getConnection().viewMatch(match);
                break;
            case DISCONNECT:
            case GIVE_UP:
            case LEAVE: {
                matchEvent.match.players.kickToLobby(matchEvent.type.displayMessage);
            }
            break;
            case DRAW: {
                matchEvent.match.players.kickToLobby(matchEvent.type.displayMessage);
            }
            break;
        }
    }

    @Override
    public void onChatMessage(ChatMessage msg) {
        Date d = new Date(msg.time);
        // Time parts are not zero-padded and use the default time zone, so a message sent at
        // 9:05:03 reads "9:5:3 <sender>: <text>".
        String message = d.getHours() + ":" + d.getMinutes() + ":" + d.getSeconds() + " " + msg.sender + ": " + msg.message;
        // The sender receives the same line as the recipient, so the sender sees an echo of their
        // own message.
        msg.sender.sendMessage(message);
        msg.to.sendMessage(message);
    }

    @Override
    public void onCommand(RawCommand command) {
        Command cmd = Command.parse(command);
        System.out.println("[DefaultPlugin] ********** COMMAND PARSED **********");
        switch (cmd.name) {
        case "defaultplugin":
            cmd.sender.sendMessage("TableTennis MpServer DefaultPlugin 2013");
            break;
        case "m": {
            // args[1] is cast to Player and args[2] is used as the text, both as produced by
            // Command.parse.
            Player to = (Player) cmd.args[1];
            to.sendMessage("[" + command.sender + "->" + to + "] " + cmd.args[2]);
        }
        break;
        }
    }

    @Override
    public String[] getCommandPatterns() {
        return new String[]{"/defaultplugin", "/m ¤P ¤T"};
    }

    @Override
    public void onGlobalChatMessage(GlobalChatMessage msg) {
        Date d = new Date(msg.time);
        String message = d.getHours() + ":" + d.getMinutes() + ":" + d.getSeconds() + " " + msg.sender + ": " + msg.message;
        server.everybody.sendGlobalMessage(message);
    }
}

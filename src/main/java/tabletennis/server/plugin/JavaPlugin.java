package tabletennis.server.plugin;

import tabletennis.server.ChatMessage;
import tabletennis.server.GlobalChatMessage;
import tabletennis.server.MpServer;

/**
 * Base of every server plug-in. MpServer sets server before start(), then hands each event to every
 * running plug-in; the default handlers do nothing.
 */
public abstract class JavaPlugin {

    public MpServer server;

    public void start() {
    }

    public void stop() {
    }

    public void onPlayerEvent(PlayerEvent playerEvent) {
    }

    public void onMatchEvent(MatchEvent matchEvent) {
    }

    public void onChatMessage(ChatMessage msg) {
    }

    public void onGlobalChatMessage(GlobalChatMessage msg) {
    }

    public void onCommand(RawCommand command) {
    }

    /**
     * Patterns such as "/m ¤P ¤T" that Command.parse reads this plug-in's commands with.
     */
    public String[] getCommandPatterns() {
        return new String[0];
    }
}

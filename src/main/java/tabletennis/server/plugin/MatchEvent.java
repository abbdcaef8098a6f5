package tabletennis.server.plugin;

import tabletennis.server.Match;
import tabletennis.server.Player;

public class MatchEvent {

    /**
     * displayMessage is what both players are told when the match ends this way.
     */
    public enum Type {
        CREATE("A meccs elkezdődött"),
        DISCONNECT("Az egyik játékos kapcsolata megszakadt"),
        GIVE_UP("Az egyik játékos feladta a meccset"),
        LEAVE("Az egyik játékos elhagyta a meccset"),
        DRAW("A meccs döntetlennel ért véget");

        public final String displayMessage;

        Type(String displayMessage) {
            this.displayMessage = displayMessage;
        }
    }

    public final Match match;
    public final Type type;
    /**
     * The player who started or ended the match.
     */
    public final Player player;

    public MatchEvent(Match match, Type type, Player player) {
        this.match = match;
        this.type = type;
        this.player = player;
    }
}

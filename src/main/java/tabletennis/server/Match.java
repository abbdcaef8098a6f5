/*
 * Pairs two players in one match and keeps them in a PlayerGroup so both can be addressed
 * together. The group is a set, so if p1 equals p2 it has one member.
 */
package tabletennis.server;

import java.util.Arrays;
import java.util.HashSet;

public class Match {

    public final Player p1, p2;
    public final PlayerGroup players;

    public Match(Player p1, Player p2, MpServer server) {
        this.p1 = p1;
        this.p2 = p2;
        this.players = new PlayerGroup(server, new HashSet<>(Arrays.asList(p1, p2)));
    }

    @Override
    public String toString() {
        return "Match{" + "p1=" + p1 + ", p2=" + p2 + '}';
    }
}

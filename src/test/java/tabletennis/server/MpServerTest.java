/*
 * Protocol tests of the server with two raw socket clients, Anna and Bela, who log in before each
 * test and see each other in the lobby. Each test sends lines as a client would and checks the
 * exact lines each client gets next, so the order of the server's replies matters. The
 * TestServer's errors list shows which failures were reported.
 */
package tabletennis.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import tabletennis.server.TestServer.Client;

class MpServerTest {

    private TestServer server;
    private Client anna;
    private Client bela;

    @BeforeEach
    void twoPlayersInTheLobby() throws Exception {
        server = new TestServer();
        anna = server.login("Anna");
        anna.expect("onlineplayers:");
        bela = server.login("Bela");
        // Bela's login sends Anna a fresh list, which now holds Bela.
        anna.expect("onlineplayers:Bela");
        bela.expect("onlineplayers:Anna");
    }

    @AfterEach
    void stop() throws Exception {
        anna.close();
        bela.close();
        server.close();
    }

    /**
     * The player who picks is p1, so Anna gets side 1 and Bela side 2.
     */
    private void annaPicksBela() throws Exception {
        anna.send("startmatch:Bela");
        anna.expect("viewmatch:Anna/Bela/1");
        bela.expect("viewmatch:Anna/Bela/2");
    }

    @Test
    void lobbyChatReachesEverybody() throws Exception {
        anna.send("sendgchat:szia");
        // The time in front of the name varies, so only its digits and colons are matched.
        assertTrue(anna.expect("newgchat:*").matches("newgchat:\\d+:\\d+:\\d+ Anna: szia"));
        assertTrue(bela.expect("newgchat:*").matches("newgchat:\\d+:\\d+:\\d+ Anna: szia"));
    }

    @Test
    void pickingAnOnlinePlayerStartsTheMatchAndAnEmptyNameNothing() throws Exception {
        // The empty pick must send nothing, so the next lines are the match views.
        anna.send("startmatch:");
        anna.send("startmatch:Bela");
        assertEquals("viewmatch:Anna/Bela/1", anna.next());
        assertEquals("viewmatch:Anna/Bela/2", bela.next());
    }

    @Test
    void gameDataAndMatchChatPassBetweenThePlayers() throws Exception {
        annaPicksBela();
        anna.send("gamedata:120;3;2.5;200.0");
        assertEquals("gamedata:120;3;2.5;200.0", bela.next());
        bela.send("sendochat:jó játékot");
        assertTrue(anna.next().matches("newchat:\\d+:\\d+:\\d+ Bela: jó játékot"));
        assertTrue(bela.next().matches("newchat:\\d+:\\d+:\\d+ Bela: jó játékot"));
    }

    @Test
    void commandsAnswerTheSenderAndReachTheNamedPlayer() throws Exception {
        // Lines starting with "/" in lobby chat go to the plug-ins as commands, and the reply
        // comes as match chat.
        anna.send("sendgchat:/defaultplugin");
        assertEquals("newchat:TableTennis MpServer DefaultPlugin 2013", anna.next());
        anna.send("sendgchat:/m Bela hi there");
        assertEquals("newchat:[Anna->Bela] hi there", bela.next());
    }

    @Test
    void failingLineIsReportedAndTheConnectionGoesOn() throws Exception {
        // The unknown player makes the command throw NullPointerException; it is recorded, and the
        // next line still gets its answer.
        anna.send("sendgchat:/m nobody hi");
        anna.send("sendgchat:/defaultplugin");
        assertEquals("newchat:TableTennis MpServer DefaultPlugin 2013", anna.next());
        assertEquals(NullPointerException.class, server.errors.get(0).getClass());
    }

    @Test
    void eachWayOfLeavingEndsTheMatchWithItsMessage() throws Exception {
        String[][] cases = {
            {"EXIT_MATCH", "Az egyik játékos elhagyta a meccset"},
            {"GIVE_UP", "Az egyik játékos feladta a meccset"},
            {"DRAW", "A meccs döntetlennel ért véget"}};
        // Each exit sends both players to the lobby, so the same pair can be matched again in the
        // next round.
        for (String[] exit : cases) {
            annaPicksBela();
            anna.send("exitmatch:" + exit[0]);
            assertEquals("kicktolobby:" + exit[1], anna.next());
            assertEquals("kicktolobby:" + exit[1], bela.next());
        }
        assertTrue(server.server.getCurrentMatches().isEmpty());
    }

    @Test
    void closedConnectionEndsTheMatchAndLeavesTheList() throws Exception {
        annaPicksBela();
        // Closing Anna's socket ends her reader, which ends the match with DISCONNECT and removes
        // her from the list.
        anna.close();
        bela.expect("kicktolobby:Az egyik játékos kapcsolata megszakadt");
        bela.expect("onlineplayers:");
        assertTrue(server.server.getCurrentMatches().isEmpty());
        assertNull(server.server.getOnlinePlayer("Anna"));
    }

    @Test
    void secondLoginUnderANameKicksTheFirstAndTakesItsPlace() throws Exception {
        try (Client secondAnna = server.login("Anna")) {
            assertEquals("kick:Belépett más is ilyen néven", anna.expect("kick:*"));
            // After the kick line the server closes the socket, so the read reaches end of stream.
            assertNull(anna.next());
            bela.expect("onlineplayers:Anna");
            bela.send("startmatch:Anna");
            // Bela picked, so he is p1 and the new Anna gets side 2.
            secondAnna.expect("viewmatch:Bela/Anna/2");
        }
    }
}

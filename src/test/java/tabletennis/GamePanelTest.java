/*
 * End-to-end tests of the game screen, driving real client windows through Gui: single-player
 * games, and two clients matched against a TestServer. Two-player tests share annaPicksBela, which
 * connects both clients, waits until each lists the other in the lobby and lets Anna pick Bela.
 * After each test every connected client disconnects, the test waits until the server has no one
 * online before closing it, and all windows are disposed so the next test starts clean.
 */
package tabletennis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import tabletennis.server.TestServer;

class GamePanelTest {

    private final List<Main> clients = new ArrayList<>();
    private TestServer server;

    private Main client() throws Exception {
        Main main = Gui.start();
        clients.add(main);
        return main;
    }

    @AfterEach
    void stop() throws Exception {
        for (Main client : clients) {
            if (client.getMpClient() != null) {
                client.setDisableIOErrors(true);
                client.getMpClient().disconnect();
            }
        }
        if (server != null) {
            // Waiting for an empty online list lets the server finish each disconnect before its
            // socket is closed.
            Gui.waitFor(() -> server.server.getOnlinePlayers().isEmpty());
            server.close();
        }
        Gui.disposeWindows();
    }

    @Test
    void singlePlayerScoreBoxesShowTheScoreTheGameCounted() throws Exception {
        Main main = client();
        Gui.click(main.ssp, "Egyjátékos");
        GameComponent game = main.gameComponent();
        Gui.edt(() -> {
            // Three rallies: each serves with a click and a mouse move, then ticks the game until
            // the ball status leaves 3; the score labels then read 2 to 1.
            for (int i = 0; i < 3; i++) {
                game.clicked(200, 100);
                game.mouseMove(0, 100);
                while (game.getBallStatus() == 3) {
                    game.tick();
                }
            }
        });
        assertEquals(List.of("Játékos 1", "2", "Játékos 2", "1"), Gui.labels(main.getGamePanel()));
    }

    @Test
    void singlePlayerButtonsReturnToTheServerSelector() throws Exception {
        Main main = client();
        // The same client is reused, so each button must bring it back to the server selector for
        // the next round to start.
        for (String button : new String[]{"Vissza", "Feladás", "Döntetlen"}) {
            Gui.click(main.ssp, "Egyjátékos");
            assertSame(main.getGamePanel(), main.getCurrentComponent());
            Gui.click(main.getGamePanel(), button);
            assertSame(main.ssp, main.getCurrentComponent(), button);
        }
    }

    /**
     * Anna and Bela connect, see each other in the lobby, and Anna picks Bela.
     */
    private Main[] annaPicksBela() throws Exception {
        server = new TestServer();
        Main anna = client();
        Main bela = client();
        Gui.connect(anna, "Anna", server.port());
        Gui.connect(bela, "Bela", server.port());
        Gui.waitFor(() -> Gui.listed(anna.psp, "Bela") && Gui.listed(bela.psp, "Anna"));
        Main[] players = {anna, bela};
        annaPicksBelaAgain(players);
        return players;
    }

    private void annaPicksBelaAgain(Main[] players) throws Exception {
        Gui.pick(players[0].psp, "Bela");
        // Both clients must be on the game screen before a test acts, because the match start
        // reaches each over the network.
        Gui.waitFor(() -> players[0].getCurrentComponent() instanceof GamePanel && players[1].getCurrentComponent() instanceof GamePanel);
    }

    @Test
    void matchScreensShowBothNamesAndTheSameScore() throws Exception {
        Main[] players = annaPicksBela();
        // One lost ball on Anna's side is counted for Anna, and both screens must show it.
        Gui.edt(players[0].gameComponent()::ballLose);
        for (Main player : players) {
            Gui.waitFor(() -> Gui.labels(player.getGamePanel()).equals(List.of("Anna", "1", "Bela", "0")));
        }
    }

    @Test
    void afterADrawAnnaPicksBelaAgainAndTheNewMatchStartsAtZeroWithAnnaToServe() throws Exception {
        Main[] players = annaPicksBela();
        Gui.edt(() -> {
            players[0].gameComponent().ballLose();
            players[0].gameComponent().ballLose();
        });
        // Two lost balls must reach Bela's screen before the draw, so the new match can be seen to
        // start again at zero.
        Gui.waitFor(() -> players[1].gameComponent().getP1() == 2);
        Gui.click(players[0].getGamePanel(), "Döntetlen");
        assertEquals("A meccs döntetlennel ért véget", Gui.dismissDialog());
        // Two dialogs, one for each player, both with DRAW's display message.
        assertEquals("A meccs döntetlennel ért véget", Gui.dismissDialog());
        for (Main player : players) {
            Gui.waitFor(() -> player.getCurrentComponent() == player.psp);
        }
        annaPicksBelaAgain(players);
        // Index 0 is Anna, who picked and so serves; index 1 is Bela.
        String[] messages = {"Szerválj", "Az ellenfél szervál"};
        for (int i = 0; i < 2; i++) {
            Main player = players[i];
            Gui.waitFor(() -> Gui.labels(player.getGamePanel()).equals(List.of("Anna", "0", "Bela", "0")));
            assertEquals(1, player.gameComponent().getBallStatus());
            assertEquals(messages[i], player.gameComponent().getMessage());
        }
    }

    @Test
    void afterAKickAndANewLoginAnnaPicksBelaAgain() throws Exception {
        Main[] players = annaPicksBela();
        // A second login as Anna kicks the first Anna; Bela's match ends and he is sent back to
        // the lobby.
        try (TestServer.Client intruder = server.login("Anna")) {
            // Anna's kick message shows from her reader thread and can come back after one close,
            // so the messages are closed until both screens have changed.
            Gui.waitFor(() -> {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog) {
                        window.dispose();
                    }
                }
                // Anna's client falls back to the server selector and Bela's to the lobby.
                return players[0].getCurrentComponent() == players[0].ssp && players[1].getCurrentComponent() == players[1].psp;
            });
            Gui.connect(players[0], "Anna", server.port());
            Gui.waitFor(() -> Gui.listed(players[0].psp, "Bela"));
            annaPicksBelaAgain(players);
        }
    }
}

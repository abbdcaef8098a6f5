/*
 * Starts either the server or one or more game clients, and for each client holds the window and
 * the objects its screens share. main chooses by the first argument: "server" runs MpServer, "-n"
 * followed by a count starts that many clients in one JVM, and no argument starts one client. Each
 * client is a Main with its own frame, whose inner panel shows one screen at a time through
 * switchComponent. The screens call back into Main to reach the network client, the game component
 * and each other. The game component, the game data manager and the game panel are made on first
 * use and then reused; the game component is made first because the panel takes it from here.
 */
package tabletennis;

import java.awt.CardLayout;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.EventQueue;
import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import tabletennis.server.MpServer;

public class Main {

    public static final int FRAME_WIDTH = 700;
    public static final int FRAME_HEIGHT = 630;
    public static final String PROP_MPCLIENT = "PROP_MPCLIENT";
    public static final String PROP_CURRENTCOMPONENT = "PROP_CURRENTCOMPONENT";
    public static final String PROP_DISABLEIOERRORS = "PROP_DISABLEIOERRORS";
    public static final String PROP_GAMEPANEL = "PROP_GAMEPANEL";

    public static void main(String[] args) throws IOException {
        // Any first argument other than "server" or "-n" starts nothing, since the switch has no
        // default branch.
        if (args.length > 0) {
            switch (args[0]) {
                case "server":
                    MpServer.main(args);
                    break;
                case "-n":
                    // The count goes through Integer.decode, so "-n 3" and "-n 0x3" both start
                    // three clients; it is parsed again on each pass, and a missing count throws
                    // ArrayIndexOutOfBoundsException.
                    for (int i = 0; i < Integer.decode(args[1]); i++) {
                        System.out.println("Starting client " + (i + 1) + "...");
                        startClient(args);
                    }
                    break;
            }
        } else {
            System.out.println("Starting client...");
            startClient(args);
        }

    }

    private static void startClient(final String[] args) {
        // Construction and startup run on the event dispatch thread, where Swing components are
        // meant to be created; each queued client gets its own Main.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new Main(args).startApplication();
            }
        });
    }

    private final String[] args;
    private JFrame frame;
    public final PlayerSelectorPanel psp;
    public final ServerSelectorPanel ssp;
    private MpClient mpClient;
    private JComponent currentComponent;
    public boolean sp = false;
    public GameComponent gcCache;
    private boolean disableIOErrors;
    /**
     * Although it has a CardLayout, switchComponent keeps only one child in it at a time.
     */
    private JPanel panel = new JPanel(new CardLayout());
    private GameDataManager gdm;
    private GamePanel gamePanel;

    private Main(String[] args) {
        this.args = args;
        psp = new PlayerSelectorPanel(this);
        ssp = new ServerSelectorPanel(this);
    }

    /**
     * Changes the view without firing PROP_CURRENTCOMPONENT; setCurrentComponent wraps this and
     * adds the event.
     */
    void switchComponent(JComponent component) {
        if (component == psp) {
            // Back in the lobby, after a match or a new connection: any name, the last opponent
            // too, starts a match.
            psp.clearPick();
        }
        // The first revalidate drops the old screen from the layout before the new one is added;
        // the second lays out the new child, and repaint draws it.
        panel.removeAll();
        panel.revalidate();
        currentComponent = component;
        panel.add(component);
        panel.revalidate();
        panel.repaint();
    }

    private void startApplication() {
        frame = new JFrame("Ping-pong");
        frame.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        frame.add(panel);
        switchComponent(ssp);
        frame.setSize(FRAME_WIDTH, FRAME_HEIGHT);
        // The focus manager is JVM-wide, so with "-n" each client adds its own dispatcher, and
        // each takes only keys typed in its own window. Returning false lets the key continue to
        // normal dispatch.
        DefaultKeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {

            @Override
            public boolean dispatchKeyEvent(KeyEvent ke) {
                if (getCurrentComponent() instanceof GamePanel && SwingUtilities.getRoot(ke.getComponent()) == frame) {
                    // Keys reach the game component only while the game panel is showing; on the
                    // lobby or the server selector they pass on untouched.
                    gameComponent().handleKeyEvent(ke);
                }
                return false;
            }
        });
        frame.setVisible(true);
        System.out.println("Game started");
    }

    void setOnlinePlayers(String[] players) {
        psp.setOnlinePlayers(players);
    }

    /**
     * disableIOErrors suppresses exactly one IOException: the first is swallowed and the flag
     * cleared, and later ones are shown.
     */
    public void handleError(Throwable ex) {
        if (ex instanceof IOException && isDisableIOErrors()) {
            setDisableIOErrors(false);
        } else {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this.frame, ex.getClass().getSimpleName() + ": " + ex.getLocalizedMessage(), "Hiba", javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Created on the first call and then kept, so every match and the game panel share one
     * instance.
     */
    public GameComponent gameComponent() {
        if (gcCache == null) {
            System.out.println("Starting game component...");
            gcCache = new GameComponent(this);
            System.out.println("Started");
        }
        return gcCache;
    }

    public GameDataManager getGameDataManager() {
        if (gdm == null) {
            // Created on the first call unless setGameDataManager has already supplied one.
            gdm = new GameDataManager(this);
        }
        return gdm;
    }

    public void setGameDataManager(GameDataManager gdm) {
        this.gdm = gdm;
    }

    void viewMatch(String[] matchOverview) {
        System.out.println("Viewing match: " + Arrays.toString(matchOverview));
        // matchOverview holds player 1's name, player 2's name and the current player number; for
        // example "a/b/2" split into three parts gives names a and b and current player 2. Fewer
        // than three parts throws ArrayIndexOutOfBoundsException.
        gameComponent().setP1name(matchOverview[0]);
        gameComponent().setP2name(matchOverview[1]);
        gameComponent().setCurrentPlayer(Integer.decode(matchOverview[2]));
        // Each match starts as a new GameComponent does: 0:0, with player 1 to serve.
        gameComponent().setP1(0);
        gameComponent().setP2(0);
        gameComponent().setBallStatus(GameComponent.SERVABLE_P1);
        gameComponent().updateServeMessage();
        // On the first match getGamePanel creates the panel, which reads the names set just above.
        switchComponent(getGamePanel());
        System.out.println("Switched to game component");
    }

    public void applyGameData(String gamedata) {
        // Reads the field directly, so gdm must already exist through getGameDataManager or
        // setGameDataManager, or this throws NullPointerException.
        gdm.processGameData(gamedata);
    }

    public boolean playingMatch() {
        // Calling getGamePanel here creates the panel if no match has been shown yet, and the
        // answer is then false.
        return getCurrentComponent() == getGamePanel();
    }

    private final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public MpClient getMpClient() {
        return mpClient;
    }

    public void setMpClient(MpClient mpClient) {
        MpClient oldMpClient = this.mpClient;
        this.mpClient = mpClient;
        propertyChangeSupport.firePropertyChange(PROP_MPCLIENT, oldMpClient, mpClient);
    }

    public JComponent getCurrentComponent() {
        return currentComponent;
    }

    public void setCurrentComponent(JComponent currentComponent) {
        JComponent oldCurrentComponent = this.currentComponent;
        switchComponent(currentComponent);
        propertyChangeSupport.firePropertyChange(PROP_CURRENTCOMPONENT, oldCurrentComponent, currentComponent);
    }

    public boolean isDisableIOErrors() {
        return disableIOErrors;
    }

    public void setDisableIOErrors(boolean disableIOErrors) {
        boolean oldDisableIOErrors = this.disableIOErrors;
        this.disableIOErrors = disableIOErrors;
        propertyChangeSupport.firePropertyChange(PROP_DISABLEIOERRORS, oldDisableIOErrors, disableIOErrors);
    }

    public GamePanel getGamePanel() {
        if (gamePanel == null) {
            gamePanel = new GamePanel(this);
        }
        return gamePanel;
    }

    public void setGamePanel(GamePanel gamePanel) {
        GamePanel oldGamePanel = this.gamePanel;
        this.gamePanel = gamePanel;
        propertyChangeSupport.firePropertyChange(PROP_GAMEPANEL, oldGamePanel, gamePanel);
    }

    public void handleChatMessage(String args) {
        // Match chat that arrives while another screen is showing is dropped, not stored; lobby
        // chat below follows the same rule for psp.
        if (this.currentComponent == this.gamePanel) {
            this.gamePanel.displayChatMessage(args);
        }
    }

    public void handleGlobalChatMessage(String args) {
        if (this.currentComponent == this.psp) {
            this.psp.displayChatMessage(args);
        }
    }

    public void kickToLobby(String args) {
        // The dialog blocks until dismissed, and only then does the view return to the lobby,
        // where switchComponent clears the last pick.
        JOptionPane.showMessageDialog(this.currentComponent, args, "Üzenet", JOptionPane.INFORMATION_MESSAGE);
        setCurrentComponent(psp);
    }
}

/*
 * Draws a table tennis table, two paddles and a ball in a rotated 3D view, and runs the rally
 * inside a Swing component. A 12 ms timer calls repaint and tick while the ball moves, and a 1 s
 * timer turns the paint count into an fps figure. Mouse moves place the local paddle and clicks
 * serve; tick moves the ball, bounces it off the paddle or calls ballLose, which raises a score
 * and sets who serves next. All state goes through setters that fire property change events, and
 * moves, serves, bounces and points also call sendGamedata on the main object's game data manager.
 * paint projects every point with forgat, which reads the sines and cosines that recaclFZ caches,
 * so recaclFZ must follow any angle change.
 */
package tabletennis;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.Timer;

public class GameComponent extends JComponent implements Serializable {

    /**
     * Ball states. SERVABLE_P1 and SERVABLE_P2 equal the player numbers 1 and 2, so comparing
     * getBallStatus() with getCurrentPlayer() tells whether the local player is to serve. Both are
     * below MOVING, so "status < MOVING" means the ball is waiting for a serve.
     */
    static final int SERVABLE_P1 = 1;
    private static final int SERVABLE_P2 = 2;
    private static final int MOVING = 3;
    private static final int NONE = 4;


    /**
     * Table rectangle in the unrotated plane: x runs from 50 to 350 and y from 70 to 470, so the
     * half-way line used by tick and by the net in paint lies at y 270.
     */
    private static final int tableX = 50;
    private static final int tableY = 70;
    private static final int tableW = 300;
    private static final int tableH = 400;
    /**
     * Paddle size. mirrorW is used both as its width along x and, in paint, as its height along z;
     * mouseMove centres the paddle on the cursor by subtracting mirrorW/2.
     */
    private static final int mirrorW = 50;
    private static final int mirrorH = 5;


    /**
     * Screen offset that forgat adds to every projected point. Unlike the table and paddle
     * constants it is not static, and the T key in debug mode moves it to the cursor.
     */
    private int translate3dX = 50;
    private int translate3dY = 15;
    /**
     * mirror1Y and mirror2Y place the drawn paddles. mirror1CY and mirror2CY are the y lines past
     * which tick looks for a paddle hit, and a serve starts 5 units inside them, at 72 or 467.
     */
    private static final int mirror1Y = 65;
    private static final int mirror2Y = 470;
    private static final int mirror1CY = 67;
    private static final int mirror2CY = 472;
    private static final int mirrorTopZ = 60;


    /**
     * Ball position in table coordinates. tick moves only ballX and ballY; paint reads ballZ as
     * the height, and it changes only through its setter.
     */
    private double ballX;
    private double ballZ;
    private double ballY;
    private double ball;
    /**
     * Direction per tick. tick advances ballX by ballDX and ballY by ballDZ, each multiplied by
     * ballSpeed and 1.5, so a fresh serve with ballDZ 1.5 and speed 3 moves 6.75 units along y per
     * tick.
     */
    private double ballDX;
    private double ballDY;
    private double ballDZ;
    private double ballSpeed;
    /**
     * Left-edge x of each paddle. Both start at the table's left edge until the mouse moves.
     */
    private double mirror1X = tableX;
    private double mirror2X = tableX;


    /**
     * Rotation angles in degrees, read by forgat through the cached sine and cosine fields. fX
     * starts at 50, so the table is first seen tilted.
     */
    private double fX = tableX;
    private double fXcos;
    private double fXsin;
    private double fY;
    private double fYcos;
    private double fYsin;
    private double fZ;
    private double fZcos;
    private double fZsin;


    /**
     * ballStatus holds one of the state constants. p1 and p2 are the point counters that ballLose
     * raises. fpsCounter counts paints within the current second, and fps holds the last full
     * count.
     */
    private int ballStatus;
    private int p1;
    private int p2;
    private int fpsCounter;
    private int fps;

    /**
     * Text drawn at the top left of the component. The constructor, clicked and updateServeMessage
     * replace it as the game goes on.
     */
    private String message = "Indítás...";
    /**
     * When set, these make the 12 ms timer repaint or tick even while no ball is moving; F12 and
     * F11 toggle them in debug mode.
     */
    private boolean alwaysRepaint;
    private boolean alwaysTick;
    private boolean showDebugInfo;
    private Main mainObject;

    private String p1name;
    private String p2name;
    /**
     * Number of the local player, 1 or 2. It picks which paddle the mouse moves, which half of the
     * table tick judges, and whose serve a click may start.
     */
    private int currentPlayer;
    /**
     * Projected screen corners of the table, rebuilt on each paint. Arrays compare by identity, so
     * each new array fires a change event on every frame.
     */
    private int[] tableXArray;
    private int[] tableYArray;
    /**
     * Last mouse position. It is shown in debug mode and used by the T key.
     */
    private int cursorX;
    private int cursorY;

    /**
     * While set, each tick adds 0.125 degrees to all three angles. At the 12 ms timer rate that is
     * at most about 10 degrees per second, and it happens only while tick runs.
     */
    private boolean anim3D;
    private boolean showChat;


    /**
     * Caches the trig values before anything can paint, lets player 1 serve first, and makes the
     * component focusable before starting the timers and mouse listeners. mainObject is stored
     * last; later ticks, mouse events and ballLose calls reach it through this field.
     */
    public GameComponent(Main mainObject)
    {
        recaclFZ();
        ballStatus = SERVABLE_P1;
        setFocusable(true);


        // Once a second, copies the paint count into fps, repaints so the new value shows, then
        // resets the count. fps is therefore paints per second, not ticks.
        new Timer(1000, new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                fps = getFpsCounter();
                repaint();
                setFpsCounter(0);
            }
        }).start();

        // Game loop. Repaint and tick run here only while the ball is in flight, unless
        // alwaysRepaint or alwaysTick force them; with the ball at rest, paints come from mouse
        // moves and key presses instead.
        new Timer(12, new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                if(isAlwaysRepaint() || getBallStatus() == MOVING) repaint();
                if(isAlwaysTick() || getBallStatus() == MOVING) tick();
            }
        }).start();

        // The paddle follows the mouse. Clicks go to clicked, which moves the paddle first and may
        // then serve.
        addMouseMotionListener(new MouseAdapter()
        {
            public void mouseMoved(MouseEvent e)
            {
                mouseMove(e.getX(), e.getY());
            }
        });

        addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                clicked(e.getX(), e.getY());
            }
        });
        message = "Mehet";
        this.mainObject = mainObject;
    }

    /**
     * Starts no timers, adds no listeners and leaves mainObject null, so nothing on this instance
     * moves by itself.
     */
    public GameComponent() { System.out.println("BLANK CONSTRUCTOR IS ONLY FOR NETBEANS DESIGNER"); }

    /**
     * Transient, so it is not written when the component is serialized. Every change goes on to
     * the listeners added to this component, such as GamePanel's score boxes.
     */
    private final transient java.beans.PropertyChangeSupport propertyChangeSupport = new java.beans.PropertyChangeSupport(this) {
        // Forwards each event to the component's own firePropertyChange, so listeners added with
        // addPropertyChangeListener on this component receive it. A setter called with an equal
        // value fires nothing, because the support drops events whose old and new values are
        // equal.
        @Override
        public void firePropertyChange(java.beans.PropertyChangeEvent event) {
            GameComponent.this.firePropertyChange(event.getPropertyName(), event.getOldValue(), event.getNewValue());
        }
    };

    /**
     * Property names carried by the change events. Each setter uses its own name, so listeners can
     * filter on it.
     */
    public static final String PROP_TABLEX = "PROP_TABLEX";
    public static final String PROP_TABLEY = "PROP_TABLEY";
    public static final String PROP_TABLEW = "PROP_TABLEW";
    public static final String PROP_TABLEH = "PROP_TABLEH";
    public static final String PROP_MIRRORW = "PROP_MIRRORW";
    public static final String PROP_MIRRORH = "PROP_MIRRORH";
    public static final String PROP_TRANSLATE3DX = "PROP_TRANSLATE3DX";
    public static final String PROP_TRANSLATE3DY = "PROP_TRANSLATE3DY";
    public static final String PROP_MIRROR1Y = "PROP_MIRROR1Y";
    public static final String PROP_MIRROR2Y = "PROP_MIRROR2Y";
    public static final String PROP_MIRROR1CY = "PROP_MIRROR1CY";
    public static final String PROP_MIRROR2CY = "PROP_MIRROR2CY";
    public static final String PROP_MIRRORTOPZ = "PROP_MIRRORTOPZ";
    public static final String PROP_BALLX = "PROP_BALLX";
    public static final String PROP_BALLZ = "PROP_BALLZ";
    public static final String PROP_BALLY = "PROP_BALLY";
    public static final String PROP_BALL = "PROP_BALL";
    public static final String PROP_BALLDX = "PROP_BALLDX";
    public static final String PROP_BALLDY = "PROP_BALLDY";
    public static final String PROP_BALLDZ = "PROP_BALLDZ";
    public static final String PROP_BALLSPEED = "PROP_BALLSPEED";
    public static final String PROP_MIRROR1X = "PROP_MIRROR1X";
    public static final String PROP_MIRROR2X = "PROP_MIRROR2X";
    public static final String PROP_FX = "PROP_FX";
    public static final String PROP_FXCOS = "PROP_FXCOS";
    public static final String PROP_FXSIN = "PROP_FXSIN";
    public static final String PROP_FY = "PROP_FY";
    public static final String PROP_FYSIN = "PROP_FYSIN";
    public static final String PROP_FYCOS = "PROP_FYCOS";
    public static final String PROP_FZ = "PROP_FZ";
    public static final String PROP_FZCOS = "PROP_FZCOS";
    public static final String PROP_FZSIN = "PROP_FZSIN";
    public static final String PROP_BALLSTATUS = "PROP_BALLSTATUS";
    public static final String PROP_P1 = "PROP_P1";
    public static final String PROP_P2 = "PROP_P2";
    public static final String PROP_MESSAGE = "PROP_MESSAGE";
    public static final String PROP_FPSCOUNTER = "PROP_FPSCOUNTER";
    public static final String PROP_FPS = "PROP_FPS";
    public static final String PROP_ALWAYSREPAINT = "PROP_ALWAYSREPAINT";
    public static final String PROP_ALWAYSTICK = "PROP_ALWAYSTICK";
    public static final String PROP_SHOWDEBUGINFO = "PROP_SHOWDEBUGINFO";
    public static final String PROP_MAINOBJECT = "PROP_MAINOBJECT";
    public static final String PROP_P1NAME = "PROP_P1NAME";
    public static final String PROP_P2NAME = "PROP_P2NAME";
    public static final String PROP_CURRENTPLAYER = "PROP_CURRENTPLAYER";
    public static final String PROP_TABLEXARRAY = "PROP_TABLEXARRAY";
    public static final String PROP_TABLEYARRAY = "PROP_TABLEYARRAY";

    public static final String PROP_CURSORY = "PROP_CURSORY";
    public static final String PROP_CURSORX = "PROP_CURSORX";

    public static final String PROP_ANIM3D = "PROP_ANIM3D";
    public static final String PROP_SHOWCHAT = "PROP_SHOWCHAT";
    public static final String PROP_PERSPECTIVE = "PROP_PERSPECTIVE";

    /**
     * Table, paddle and row sizes are static constants, so these getters are static and have no
     * setters.
     */
    public static int getTableX() { return tableX; }
    public static int getTableY() { return tableY; }
    public static int getTableW() { return tableW; }
    public static int getTableH() { return tableH; }
    public static int getMirrorW() { return mirrorW; }
    public static int getMirrorH() { return mirrorH; }
    public int getTranslate3dX() { return translate3dX; }
    public void setTranslate3dX(int aTranslate3dX) {
        int oldTranslate3dX = translate3dX;
        translate3dX = aTranslate3dX;
        propertyChangeSupport.firePropertyChange(PROP_TRANSLATE3DX, oldTranslate3dX, translate3dX);
    }

    public int getTranslate3dY() { return translate3dY; }
    public void setTranslate3dY(int aTranslate3dY) {
        int oldTranslate3dY = translate3dY;
        translate3dY = aTranslate3dY;
        propertyChangeSupport.firePropertyChange(PROP_TRANSLATE3DY, oldTranslate3dY, translate3dY);
    }

    public static int getMirror1Y() { return mirror1Y; }
    public static int getMirror2Y() { return mirror2Y; }
    public static int getMirror1CY() { return mirror1CY; }
    public static int getMirror2CY() { return mirror2CY; }
    public static int getMirrorTopZ() { return mirrorTopZ; }
    /**
     * perspective is a static field, so a new value applies to every instance of this component,
     * while the change event fires only from this one.
     */
    public double getPerspective() { return perspective; }
    public void setPerspective(double aPerspective) {
        double oldPerspective = perspective;
        perspective = aPerspective;
        propertyChangeSupport.firePropertyChange(PROP_PERSPECTIVE, oldPerspective, perspective);
    }

    public double getBallX() { return ballX; }
    public void setBallX(double ballX) {
        double oldBallX = this.ballX;
        this.ballX = ballX;
        propertyChangeSupport.firePropertyChange(PROP_BALLX, oldBallX, ballX);
    }

    public double getBallZ() { return ballZ; }
    public void setBallZ(double ballZ) {
        double oldBallZ = this.ballZ;
        this.ballZ = ballZ;
        propertyChangeSupport.firePropertyChange(PROP_BALLZ, oldBallZ, ballZ);
    }

    public double getBallY() { return ballY; }
    public void setBallY(double ballY) {
        double oldBallY = this.ballY;
        this.ballY = ballY;
        propertyChangeSupport.firePropertyChange(PROP_BALLY, oldBallY, ballY);
    }

    public double getBall() { return ball; }
    public void setBall(double ball) {
        double oldBall = this.ball;
        this.ball = ball;
        propertyChangeSupport.firePropertyChange(PROP_BALL, oldBall, ball);
    }

    public double getBallDX() { return ballDX; }
    public void setBallDX(double ballDX) {
        double oldBallDX = this.ballDX;
        this.ballDX = ballDX;
        propertyChangeSupport.firePropertyChange(PROP_BALLDX, oldBallDX, ballDX);
    }

    public double getBallDY() { return ballDY; }
    public void setBallDY(double ballDY) {
        double oldBallDY = this.ballDY;
        this.ballDY = ballDY;
        propertyChangeSupport.firePropertyChange(PROP_BALLDY, oldBallDY, ballDY);
    }

    public double getBallDZ() { return ballDZ; }
    public void setBallDZ(double ballDZ) {
        double oldBallDZ = this.ballDZ;
        this.ballDZ = ballDZ;
        propertyChangeSupport.firePropertyChange(PROP_BALLDZ, oldBallDZ, ballDZ);
    }

    public double getBallSpeed() { return ballSpeed; }
    public void setBallSpeed(double ballSpeed) {
        double oldBallSpeed = this.ballSpeed;
        this.ballSpeed = ballSpeed;
        propertyChangeSupport.firePropertyChange(PROP_BALLSPEED, oldBallSpeed, ballSpeed);
    }

    public double getMirror1X() { return mirror1X; }
    public void setMirror1X(double mirror1X) {
        double oldMirror1X = this.mirror1X;
        this.mirror1X = mirror1X;
        propertyChangeSupport.firePropertyChange(PROP_MIRROR1X, oldMirror1X, mirror1X);
    }

    public double getMirror2X() { return mirror2X; }
    public void setMirror2X(double mirror2X) {
        double oldMirror2X = this.mirror2X;
        this.mirror2X = mirror2X;
        propertyChangeSupport.firePropertyChange(PROP_MIRROR2X, oldMirror2X, mirror2X);
    }

    public double getfX() { return fX; }
    /**
     * The angle setters change only the angle. The cached sine and cosine keep their old values
     * until recaclFZ runs, which tick and keyPressed do after each change.
     */
    public void setfX(double fX) {
        double oldfX = this.fX;
        this.fX = fX;
        propertyChangeSupport.firePropertyChange(PROP_FX, oldfX, fX);
    }

    public double getfXcos() { return fXcos; }
    public double getfXsin() { return fXsin; }
    public double getfY() { return fY; }
    public void setfY(double fY)
    {
        double oldfY = this.fY;
        this.fY = fY;
        propertyChangeSupport.firePropertyChange(PROP_FY, oldfY, fY);
    }

    public double getfYsin() { return fYsin; }
    public double getfYcos() { return fYcos; }
    public double getfZ() { return fZ; }
    public void setfZ(double fZ)
    {
        double oldfZ = this.fZ;
        this.fZ = fZ;
        propertyChangeSupport.firePropertyChange(PROP_FZ, oldfZ, fZ);
    }

    public double getfZcos() { return fZcos; }
    public double getfZsin() { return fZsin; }
    public int getBallStatus() { return ballStatus; }
    /**
     * Besides recording the state, this decides what the 12 ms timer does: only MOVING makes it
     * repaint and tick on its own.
     */
    public void setBallStatus(int ballStatus)
    {
        int oldBallStatus = this.ballStatus;
        this.ballStatus = ballStatus;
        propertyChangeSupport.firePropertyChange(PROP_BALLSTATUS, oldBallStatus, ballStatus);
    }

    public int getP1() { return p1; }
    public void setP1(int p1)
    {
        int oldP1 = this.p1;
        this.p1 = p1;
        propertyChangeSupport.firePropertyChange(PROP_P1, oldP1, p1);
    }

    public int getP2() { return p2; }
    public void setP2(int p2) {
        int oldP2 = this.p2;
        this.p2 = p2;
        propertyChangeSupport.firePropertyChange(PROP_P2, oldP2, p2);
    }

    public String getMessage() { return message; }
    public void setMessage(String message) {
        String oldMessage = this.message;
        this.message = message;
        propertyChangeSupport.firePropertyChange(PROP_MESSAGE, oldMessage, message);
    }

    /**
     * Called at the end of every paint and reset to 0 once a second, so it fires a change event on
     * each frame.
     */
    public int getFpsCounter() { return fpsCounter; }
    public void setFpsCounter(int fpsCounter) {
        int oldFpsCounter = this.fpsCounter;
        this.fpsCounter = fpsCounter;
        propertyChangeSupport.firePropertyChange(PROP_FPSCOUNTER, oldFpsCounter, fpsCounter);
    }

    public int getFps() { return fps; }
    public boolean isAlwaysRepaint() { return alwaysRepaint; }
    public void setAlwaysRepaint(boolean alwaysRepaint) {
        boolean oldAlwaysRepaint = this.alwaysRepaint;
        this.alwaysRepaint = alwaysRepaint;
        propertyChangeSupport.firePropertyChange(PROP_ALWAYSREPAINT, oldAlwaysRepaint, alwaysRepaint);
    }

    public boolean isAlwaysTick() { return alwaysTick; }
    public void setAlwaysTick(boolean alwaysTick) {
        boolean oldAlwaysTick = this.alwaysTick;
        this.alwaysTick = alwaysTick;
        propertyChangeSupport.firePropertyChange(PROP_ALWAYSTICK, oldAlwaysTick, alwaysTick);
    }

    public boolean isShowDebugInfo() { return showDebugInfo; }
    public void setShowDebugInfo(boolean showDebugInfo) {
        boolean oldShowDebugInfo = this.showDebugInfo;
        this.showDebugInfo = showDebugInfo;
        propertyChangeSupport.firePropertyChange(PROP_SHOWDEBUGINFO, oldShowDebugInfo, showDebugInfo);
    }

    public Main getMainObject() { return mainObject; }
    public void setMainObject(Main mainObject) {
        Main oldMainObject = this.mainObject;
        this.mainObject = mainObject;
        propertyChangeSupport.firePropertyChange(PROP_MAINOBJECT, oldMainObject, mainObject);
    }

    public String getP1name() { return p1name; }
    public void setP1name(String p1name) {
        String oldP1name = this.p1name;
        this.p1name = p1name;
        propertyChangeSupport.firePropertyChange(PROP_P1NAME, oldP1name, p1name);
    }

    public String getP2name() { return p2name; }
    public void setP2name(String p2name) {
        String oldP2name = this.p2name;
        this.p2name = p2name;
        propertyChangeSupport.firePropertyChange(PROP_P2NAME, oldP2name, p2name);
    }

    public int getCurrentPlayer() { return currentPlayer; }
    public void setCurrentPlayer(int currentPlayer) {
        int oldCurrentPlayer = this.currentPlayer;
        this.currentPlayer = currentPlayer;
        propertyChangeSupport.firePropertyChange(PROP_CURRENTPLAYER, oldCurrentPlayer, currentPlayer);
    }

    public int[] getTableXArray() { return tableXArray; }
    public void setTableXArray(int[] tableXArray) {
        int[] oldTableXArray = this.tableXArray;
        this.tableXArray = tableXArray;
        propertyChangeSupport.firePropertyChange(PROP_TABLEXARRAY, oldTableXArray, tableXArray);
    }

    public int[] getTableYArray() { return tableYArray; }
    public void setTableYArray(int[] tableYArray) {
        int[] oldTableYArray = this.tableYArray;
        this.tableYArray = tableYArray;
        propertyChangeSupport.firePropertyChange(PROP_TABLEYARRAY, oldTableYArray, tableYArray);
    }

    public int getCursorY() { return cursorY; }
    public void setCursorY(int cursorY) {
        int oldCursorY = this.cursorY;
        this.cursorY = cursorY;
        propertyChangeSupport.firePropertyChange(PROP_CURSORY, oldCursorY, cursorY);
    }

    public int getCursorX() { return cursorX; }
    public void setCursorX(int cursorX) {
        int oldCursorX = this.cursorX;
        this.cursorX = cursorX;
        propertyChangeSupport.firePropertyChange(PROP_CURSORX, oldCursorX, cursorX);
    }

    public boolean isAnim3D() { return anim3D; }
    public void setAnim3D(boolean anim3D) {
        boolean oldAnim3D = this.anim3D;
        this.anim3D = anim3D;
        propertyChangeSupport.firePropertyChange(PROP_ANIM3D, oldAnim3D, anim3D);
    }

    public boolean isShowChat() { return showChat; }
    public void setShowChat(boolean showChat) {
        boolean oldShowChat = this.showChat;
        this.showChat = showChat;
        propertyChangeSupport.firePropertyChange(PROP_SHOWCHAT, oldShowChat, showChat);
    }

    /**
     * Draws back to front: table, net, paddle 1, ball, paddle 2, then text, so the ball covers
     * paddle 1 and is covered by paddle 2. With the start angles (fX 50, fY and fZ 0), table
     * corner (50, 70, 0) lands on screen at (100, 60) and corner (350, 470, 0) at (400, 317).
     */
    public void paint(Graphics g)
    {
        g.setColor(Color.blue);
        setTableXArray(new int[] {forgat(getTableX(),             getTableY(),              0).x,
                forgat(getTableX()+getTableW(),     getTableY(),              0).x,
                forgat(getTableX()+getTableW(),     getTableY()+getTableH(),  0).x,
                forgat(getTableX(),             getTableY()+getTableH(),  0).x});

        setTableYArray(new int[] {forgat(getTableX(),             getTableY(),              0).y,
                forgat(getTableX()+getTableW(),     getTableY(),              0).y,
                forgat(getTableX()+getTableW(),     getTableY()+getTableH(),  0).y,
                forgat(getTableX(),             getTableY()+getTableH(),  0).y});

        g.fillPolygon(getTableXArray(), getTableYArray(), 4);

        g.setColor(Color.gray);
        // The net is a strip 6 units deep across the middle line y 270. It reaches 3 units past
        // each side edge and is raised to height 30.
        int[] targytablaXArray = new int[] {forgat(getTableX()-3,             getTableY()+getTableH()/2-3,  30).x,
                forgat(getTableX()+getTableW()+3,   getTableY()+getTableH()/2-3,   30).x,
                forgat(getTableX()+getTableW()+3,   getTableY()+getTableH()/2+3,   30).x,
                forgat(getTableX()-3,             getTableY()+getTableH()/2+3,  30).x};

        int[] targytablaYArray = new int[] {forgat(getTableX()-3,             getTableY()+getTableH()/2-3,  30).y,
                forgat(getTableX()+getTableW()+3,   getTableY()+getTableH()/2-3,   30).y,
                forgat(getTableX()+getTableW()+3,   getTableY()+getTableH()/2+3,   30).y,
                forgat(getTableX()-3,             getTableY()+getTableH()/2+3,  30).y};
        g.fillPolygon(targytablaXArray, targytablaYArray, 4);

        g.setColor(Color.red);
        // Each paddle is an oval between two projected corners. The first is at the paddle's left
        // edge, its row plus half its width, and height mirrorTopZ; the second is 50 further along
        // x and up. Taking absolute differences keeps the width and height positive whichever way
        // the rotation flips the corners.
        Point mirror1a = forgat(
                getMirror1X(),
                getMirror1Y()+getMirrorW()/2,
                getMirrorTopZ());

        Point mirror1b = forgat(
                getMirror1X()+getMirrorW(),
                getMirror1Y()+getMirrorH(),
                getMirrorTopZ()+getMirrorW());

        g.fillOval(mirror1a.x,
                mirror1a.y,
                Math.abs(mirror1b.x-mirror1a.x),
                Math.abs(mirror1b.y-mirror1a.y));

        // Only a moving ball is drawn, as a 10-pixel circle centred on its projected position.
        if(getBallStatus() == MOVING)
        {
            Point pont = forgat(getBallX(), getBallY(), getBallZ());
            g.setColor(Color.orange);
            g.fillOval(pont.x-5, pont.y-5, 10, 10);
        }

        g.setColor(Color.red);
        Point mirror2a = forgat(
                getMirror2X(),
                getMirror2Y()+getMirrorW()/2,
                getMirrorTopZ());

        Point mirror2b = forgat(
                getMirror2X()+getMirrorW(),
                getMirror2Y()+getMirrorH(),
                getMirrorTopZ()+getMirrorW());

        g.fillOval(mirror2a.x,
                mirror2a.y,
                Math.abs(mirror2b.x-mirror2a.x),
                Math.abs(mirror2b.y-mirror2a.y));

        g.setColor(Color.black);

        g.drawString(getMessage(), 0, 15);

        // F3 turns this block on and off. Values are rounded or cast to float to keep the lines
        // short.
        if(isShowDebugInfo())
        {
            g.drawString("FPS: " + getFps(), 0, 30);
            g.drawString("Status: " + (isAlwaysTick()?"alwTick ":"") + " " + (isAlwaysRepaint()?"alwRepaint":""), 90, 30);
            g.drawString("Cursor X: " + getCursorX(), 0, 60);
            g.drawString("Cursor Y: " + getCursorY(), 0, 75);
            g.drawString("Ball X: " + Math.round(getBallX()), 90, 45);
            g.drawString("Ball Y: " + Math.round(getBallY()), 90, 60);
            g.drawString("Ball Z: " + Math.round(getBallZ()), 90, 75);
            g.drawString("Fx: " + getfX(), 200, 45);
            g.drawString("Fy: " + getfY(), 200, 60);
            g.drawString("Fz: " + getfZ(), 200, 75);
            g.drawString("3D Tx: " + getTranslate3dX(), 290, 45);
            g.drawString("3D Ty: " + getTranslate3dY(), 290, 60);
            g.drawString("Ball DX: " + (float) getBallDX(), 380, 45);
            g.drawString("Ball DY: " + (float) getBallDY(), 380, 60);
            g.drawString("Ball DZ: " + (float) getBallDZ(), 380, 75);
        }
        // Counted here, so fps reflects every real paint, including those from mouse moves and
        // keys.
        setFpsCounter(getFpsCounter()+1);
    }

    /**
     * One step of the loop. The angles are refreshed on every step, even without animation; then a
     * moving ball slows, moves and is checked against the local paddle's line.
     */
    protected void tick()
    {
        if(isAnim3D())
        {
            setfZ(getfZ() + 0.125);
            setfX(getfX() + 0.125);
            setfY(getfY() + 0.125);
        }
        recaclFZ();

        if(getBallStatus() == MOVING)
        {
            // Speed falls by 0.01 per tick. A serve at about 3 stops after roughly 300 ticks
            // (about 3.6 s at 12 ms), and a stopped ball counts as lost.
            setBallSpeed(getBallSpeed() - 0.01);
            if(getBallSpeed() <= 0)
            {
                setBallSpeed(0);
                ballLose();
                return;
            }

            setBallX(getBallX() + getBallDX()*getBallSpeed()*1.5);
            setBallY(getBallY() + getBallDZ()*getBallSpeed()*1.5);

            // Only the side of the current player is checked, except in single player mode
            boolean shayatFail = getMainObject().sp ?
                    true :
                    getCurrentPlayer() == 1 ?
                            (getBallY() < getTableY()+getTableH()/2) :
                            (getBallY() > getTableY()+getTableH()/2);

            // The ball is judged only when it is past either paddle line or past a side edge of
            // the table, and only on the half allowed above. On the other player's half nothing is
            // checked here.
            if(shayatFail && (
                    getBallY() < getMirror1CY() ||
                            getBallY() > getMirror2CY() ||
                            getBallX() < getTableX() ||
                            getBallX() > getTableX()+getTableW()))
            {
                // A hit needs the ball within the local paddle's x span and within the table.
                // Anything else out there, including a ball past a side edge, calls ballLose.
                if((getBallX() > mirrorX()) &&
                        (getBallX() < mirrorX() + getMirrorW()) &&
                        (getBallX() > getTableX()) &&
                        (getBallX() < getTableX() + getTableW()))
                {
                    System.out.println("mirror");

                    // The hit's offset from the paddle centre, divided by 15, is added to ballDX:
                    // a ball 15 units right of centre adds 1, and one at the centre adds nothing.
                    // Then comes a small random nudge, ballDZ is reversed, and the speed is reset
                    // to 3 before the new state is sent.
                    double ballDXchange = getBallX()-(mirrorX()+getMirrorW()/2);
                    ballDXchange /= 15;
                    setBallDX( getBallDX() + ballDXchange );

                    randomizeBallDX();
                    setBallDZ(-getBallDZ());

                    setBallSpeed(3);
                    mainObject.getGameDataManager().sendGamedata();
                }
                else ballLose();
            }
        }
    }

    /**
     * Subtracts 0.25 and adds a random value in [0, 0.5), so ballDX shifts by a value in [-0.25,
     * 0.25). The two setter calls fire two events.
     */
    protected void randomizeBallDX()
    {
        setBallDX(getBallDX()-0.25);
        setBallDX(getBallDX()+Math.random()/2);
    }

    /**
     * Applies the same shift to the speed, so a serve starts at a speed between 2.75 and 3.25.
     */
    protected void randomizeBallSpeed()
    {
        setBallSpeed(getBallSpeed()-0.25);
        setBallSpeed(getBallSpeed() + Math.random()/2);
    }

    /**
     * The counters choose both which of them is raised and who serves next, through the pair count
     * (p1 + p2) / 2 taken modulo 2. At 1 to 0, total 1 gives 0, so p1 is raised; the new total 2
     * then gives 1, so SERVABLE_P2 follows. The new status stops the timer loop, and the serve
     * message and sent data follow.
     */
    protected void ballLose()
    {
        // The server changes after every two points
        int cplayer = ( (getP1() + getP2()) / 2 )%2;
        if(cplayer == 1) setP2(getP2()+1);
        else setP1(getP1()+1);

        cplayer = ( (getP1() + getP2()) / 2 )%2;
        setBallStatus( cplayer==1 ? SERVABLE_P2 : SERVABLE_P1 );
        updateServeMessage();

        mainObject.getGameDataManager().sendGamedata();
    }

    /**
     * Centres the paddle on the cursor and clamps its left edge to 25..325, so it can overhang
     * each side of the table by 25. For px 10 the edge -15 becomes 25, and for px 400 the edge 375
     * becomes 325. It repaints only when the timer is not already doing so, and sends game data on
     * every move.
     */
    protected void mouseMove(int px, int py)
    {
        int x = px-getMirrorW()/2;

        if(x < getTableX()-25) x = getTableX()-25;
        else if(x+getMirrorW()+1 > getTableX()+getTableW()+25) x = getTableX()+getTableW()-getMirrorW()+25;

        setMirrorX(x);

        if(getBallStatus() != MOVING && !isAlwaysRepaint()) repaint();

        setCursorX(px);
        setCursorY(py);
        mainObject.getGameDataManager().sendGamedata();
    }

    /**
     * Moves the paddle to the click first, so the serve starts from the paddle's new centre. A
     * serve starts only while the ball is waiting and it is this player's turn, or when
     * mainObject's sp is set.
     */
    protected void clicked(int px, int py)
    {
        mouseMove( px, py );

        if(
                getBallStatus() < MOVING &&
                        (getBallStatus() == getCurrentPlayer() || getMainObject().sp))
        {
            boolean p1s = getBallStatus() == SERVABLE_P1;

            // Player 1 serves toward larger y, with ballDZ 1.5 from y 72. Player 2 serves toward
            // smaller y, with -1.5 from 467. ballDX starts in [-0.25, 0.25).
            setBallDX(0);
            randomizeBallDX();
            setBallDZ(p1s ? 1.5 : -1.5);
            setBallX( mirrorX() + getMirrorW() / 2);
            setBallY( getBallStatus() == SERVABLE_P1 ? mirror1CY : mirror2CY );
            setBallY( getBallY() + (p1s ? 5 : -5) );
            setBallSpeed(3.0);
            randomizeBallSpeed();

            setBallStatus(MOVING);
            setMessage( "A labda levegőben van");

            repaint();
            mainObject.getGameDataManager().sendGamedata();
        }
    }

    /**
     * Two key maps. With debug info shown, keys adjust the view and the loop flags; otherwise T
     * and Escape open and close the chat and F3 shows the debug info. While debug info is on, T
     * therefore moves the view instead of opening the chat, and every key ends in a repaint.
     */
    public void keyPressed(KeyEvent e)
    {
        if(isShowDebugInfo())
        {
            switch (e.getKeyCode())
            {
                case KeyEvent.VK_A: setAnim3D(!isAnim3D()); break;
                // Zeroes all three angles, giving the unrotated view: table x and y map straight
                // to the screen plus the translation, and height drops out.
                case KeyEvent.VK_F: setfX(0.0); setfY(0.0); setfZ(0.0); recaclFZ(); break;
                case KeyEvent.VK_T: setTranslate3dX(getCursorX()); setTranslate3dY(getCursorY()); break;
                // A cancelled dialog, or text that is no number, leaves the value as it was.
                case KeyEvent.VK_X: try { setfX( Double.parseDouble( JOptionPane.showInputDialog(this, "Fx értéke: ") ) ); recaclFZ(); } catch (NullPointerException | NumberFormatException cancelled) { } break;
                case KeyEvent.VK_Y: try { setfY( Double.parseDouble( JOptionPane.showInputDialog(this, "Fy értéke: ") ) ); recaclFZ(); } catch (NullPointerException | NumberFormatException cancelled) { } break;
                case KeyEvent.VK_Z: try { setfZ( Double.parseDouble( JOptionPane.showInputDialog(this, "Fz értéke: ") ) ); recaclFZ(); } catch (NullPointerException | NumberFormatException cancelled) { } break;


                case KeyEvent.VK_F3: setShowDebugInfo(false); break;
                case KeyEvent.VK_F11: setAlwaysTick(!isAlwaysTick()); break;
                case KeyEvent.VK_F12: setAlwaysRepaint(!isAlwaysRepaint()); break;
            }
        }
        else
        {
            switch (e.getKeyCode())
            {
                case KeyEvent.VK_ESCAPE: if(isShowChat()) setShowChat(false); break;
                case KeyEvent.VK_T: if(!isShowChat()) setShowChat(true); break;
                case KeyEvent.VK_F3: setShowDebugInfo(true); break;
                case KeyEvent.VK_F5: repaint(); break;
                default:
            }
        }

        repaint();
    }


    private static double perspective = 0.01;

    // Rotates a 3D point around the Z, X and Y axes and projects it onto the screen
    private Point forgat(double x, double y, double z)
    {
        // Rotates in the x-y plane by fZ, flips z, then rotates the y-z pair by fX and the x-z
        // pair by fY. The screen point is the rotated x and y, rounded, plus the translation, with
        // depth dropped. With all angles 0 and the default translation, (x, y, z) maps to (x + 50,
        // y + 15).
        double y1=y*getfZcos() - x*getfZsin();
        double x1=y*getfZsin() + x*getfZcos();
        z=-z;
        double z2=z*getfXcos() - y1*getfXsin();
        double y2=z*getfXsin() + y1*getfXcos();
        double x2=x1;

        double x3 = x2*getfYcos() - z2*getfYsin();
        double z3 = x2*getfYsin() + z2*getfYcos();
        double p = getPerspective()*z3;

        return new Point((int)Math.round(x3)+getTranslate3dX(),(int)Math.round(y2)+getTranslate3dY());
    }

    /**
     * With sp set, both paddles move together; otherwise only the local one moves, matching the
     * paddle that mirrorX and tick read.
     */
    private void setMirrorX(int mirrorX)
    {
        if(getMainObject().sp) {
            setMirror1X(mirrorX);
            setMirror2X(mirrorX);
        } else if(getCurrentPlayer() == 1) setMirror1X(mirrorX);
        else setMirror2X(mirrorX);
    }

    /**
     * Local paddle's left edge rounded to an int. tick uses it for hit tests and clicked uses it
     * for the serve position.
     */
    public int mirrorX()
    {
        if(getCurrentPlayer() == 1) return (int)Math.round(getMirror1X());
        else return (int)Math.round(getMirror2X());
    }

    /**
     * Converts the three degree angles to radians and caches their sines and cosines for forgat.
     * The constructor, every tick and the debug keys call it.
     */
    public void recaclFZ()
    {
        fZsin = Math.sin(Math.toRadians(getfZ()));
        fZcos = Math.cos(Math.toRadians(getfZ()));
        fXsin = Math.sin(Math.toRadians(getfX()));
        fXcos = Math.cos(Math.toRadians(getfX()));
        fYsin = Math.sin(Math.toRadians(getfY()));
        fYcos = Math.cos(Math.toRadians(getfY()));
    }

    /**
     * The other player's paddle, the counterpart of mirrorX. The value is rounded even though the
     * return type is double.
     */
    public double getOppMirrorX()
    {
        if(getCurrentPlayer() == 2) return (int)Math.round(getMirror1X());
        else return (int)Math.round(getMirror2X());
    }

    /**
     * Moves the other player's paddle, or both paddles when sp is set; otherwise the local paddle
     * is left alone.
     */
    public void setOppMirrorX(int mirrorX)
    {
        if(getMainObject().sp) {
            setMirror1X(mirrorX);
            setMirror2X(mirrorX);
        } else if(getCurrentPlayer() == 2) setMirror1X(mirrorX);
        else setMirror2X(mirrorX);
    }

    /**
     * Picks the message by comparing the status with the local player: one text for their own
     * serve, another for the opponent's serve, and no change while the ball is MOVING.
     */
    public void updateServeMessage()
    {
        if (getBallStatus() == getCurrentPlayer())
            setMessage("Szerválj");
        else if(getBallStatus() < MOVING)
            setMessage("Az ellenfél szervál");
    }

    /**
     * Only key-pressed events are handled; other key events fall to default. The component adds no
     * key listener of its own, so keys act only when this method or keyPressed is called.
     */
    public void handleKeyEvent(KeyEvent ke)
    {
        switch (ke.getID())
        {
            case KeyEvent.KEY_PRESSED: keyPressed(ke); break;
            default: break;
        }
    }
}

/*
 * Builds the match screen with absolute positions: the shared game component at the top, a chat
 * box below it, four action buttons along the bottom and two score boxes on the right. A listener
 * on the game component's name and score properties keeps the score boxes in step, so any code
 * that sets those values through the component updates this screen too. Lines typed into the chat
 * field go to the server through the client that Main holds. Three of the buttons leave the match
 * through exitMatch, each with its own reason word. The game component comes from Main's cache, so
 * one instance serves every match this panel shows.
 */
package tabletennis;

public class GamePanel extends javax.swing.JPanel {
    private Main mainObject;
    public GamePanel(Main mainObject) {
        // Must come before initComponents, which asks mainObject for the game component; assigning
        // it afterwards would leave mainObject null at that call.
        this.mainObject=mainObject;
        initComponents();
        // One listener serves all four properties, and each event rereads every name and score
        // instead of using the event's new value.
        java.beans.PropertyChangeListener scoreListener = new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                showScore();
            }
        };
        // Only these four properties refresh the boxes; other property changes on the game
        // component leave them as they are.
        for (String property : new String[]{GameComponent.PROP_P1NAME, GameComponent.PROP_P2NAME, GameComponent.PROP_P1, GameComponent.PROP_P2}) {
            gameComponent1.addPropertyChangeListener(property, scoreListener);
        }
        // Main.viewMatch sets the names before it first makes this panel.
        showScore();
    }

    /**
     * The score boxes show the names and the score that the game component holds. A name that no
     * match has set leaves "Játékos 1" or "Játékos 2".
     */
    private void showScore() {
        // A null name keeps whatever the label already shows, so a name stays until another
        // non-null name replaces it.
        if (gameComponent1.getP1name() != null) p1label.setText(gameComponent1.getP1name());
        if (gameComponent1.getP2name() != null) p2label.setText(gameComponent1.getP2name());
        // Scores are shown as plain decimal numbers, for example 11 becomes "11".
        p1score.setText(String.valueOf(gameComponent1.getP1()));
        p2score.setText(String.valueOf(gameComponent1.getP2()));
    }

    
    /**
     * Every child gets explicit pixel bounds because the panels here use a null layout; a
     * component added without setBounds would stay zero-sized and not be drawn.
     */
    private void initComponents() {

        gameComponentBeanInfo1 = new tabletennis.GameComponentBeanInfo();
        // Reuses Main's cached component instead of creating one, so names and scores from the
        // last match remain in it until Main.viewMatch resets them.
        gameComponent1 = mainObject.gameComponent ();
        jButton1 = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jTextField1 = new javax.swing.JTextField();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextPane2 = new javax.swing.JTextPane();
        jButton4 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        p1label = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        p1score = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        p2label = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        p2score = new javax.swing.JLabel();

        setName(""); // NOI18N
        setPreferredSize(new java.awt.Dimension(500, 630));
        setLayout(null);

        jButton1.setBackground(java.awt.Color.red);
        jButton1.setText("A meccs elhagyása");
        // This button goes inside the game component, not this panel, so its bounds are measured
        // from the game component's top-left corner.
        gameComponent1.add(jButton1);
        jButton1.setBounds(450, 330, 141, 30);

        add(gameComponent1);
        gameComponent1.setBounds(10, 10, 480, 340);

        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(1, 12, 185), 2));
        jPanel1.setLayout(null);

        // Pressing Enter in the field fires this listener.
        jTextField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField1ActionPerformed(evt);
            }
        });
        jPanel1.add(jTextField1);
        jTextField1.setBounds(14, 139, 650, 38);

        // The text pane sits in a scroll pane so chat history taller than the 119-pixel box can be
        // scrolled.
        jScrollPane2.setViewportView(jTextPane2);

        jPanel1.add(jScrollPane2);
        jScrollPane2.setBounds(14, 14, 650, 119);

        add(jPanel1);
        jPanel1.setBounds(10, 360, 680, 191);

        jButton4.setBackground(new java.awt.Color(57, 253, 22));
        jButton4.setText("Beállítások");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        add(jButton4);
        jButton4.setBounds(10, 560, 170, 30);

        jButton2.setBackground(new java.awt.Color(254, 32, 14));
        jButton2.setText("Vissza");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        add(jButton2);
        jButton2.setBounds(550, 560, 140, 30);

        jButton5.setBackground(new java.awt.Color(255, 0, 243));
        jButton5.setText("Döntetlen");
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        add(jButton5);
        jButton5.setBounds(190, 560, 170, 30);

        jButton3.setBackground(new java.awt.Color(0, 183, 255));
        jButton3.setText("Feladás");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        add(jButton3);
        jButton3.setBounds(370, 560, 170, 30);

        jPanel2.setBackground(new java.awt.Color(156, 219, 169));
        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setLayout(null);

        // Each score box is a name label starting at x 40 beside a 30-pixel-wide inner panel
        // holding the number; player 2's box repeats this layout 50 pixels lower.
        p1label.setFont(new java.awt.Font("SansSerif", 0, 26)); // NOI18N
        p1label.setText("Játékos 1");
        jPanel2.add(p1label);
        p1label.setBounds(40, 0, 150, 40);

        jPanel4.setBackground(new java.awt.Color(185, 255, 0));
        jPanel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.setLayout(null);

        p1score.setFont(new java.awt.Font("SansSerif", 0, 26)); // NOI18N
        p1score.setText("0");
        jPanel4.add(p1score);
        p1score.setBounds(5, 0, 30, 40);

        jPanel2.add(jPanel4);
        jPanel4.setBounds(0, 0, 30, 40);

        add(jPanel2);
        jPanel2.setBounds(510, 10, 180, 40);

        jPanel3.setBackground(new java.awt.Color(156, 219, 169));
        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.setLayout(null);

        p2label.setFont(new java.awt.Font("SansSerif", 0, 26)); // NOI18N
        p2label.setText("Játékos 2");
        jPanel3.add(p2label);
        p2label.setBounds(40, 0, 150, 40);

        jPanel5.setBackground(new java.awt.Color(185, 255, 0));
        jPanel5.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel5.setLayout(null);

        p2score.setFont(new java.awt.Font("SansSerif", 0, 26)); // NOI18N
        p2score.setText("0");
        jPanel5.add(p2score);
        p2score.setBounds(5, 0, 30, 40);

        jPanel3.add(jPanel5);
        jPanel5.setBounds(0, 0, 30, 40);

        add(jPanel3);
        jPanel3.setBounds(510, 60, 180, 40);
    }

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {

    }


    /**
     * Sends the field's text as it stands, even when empty, and clears the field afterwards.
     */
    private void jTextField1ActionPerformed(java.awt.event.ActionEvent evt) {
        mainObject.getMpClient().sendMatchChatMessage(jTextField1.getText());
        jTextField1.setText("");
    }

    /**
     * The three exit buttons differ only in the reason word they pass: EXIT_MATCH here, GIVE_UP
     * and DRAW below.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        exitMatch("EXIT_MATCH");
    }

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        exitMatch("GIVE_UP");
    }

    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {
        exitMatch("DRAW");
    }

    /**
     * Sends the reason and returns to the lobby at once, without waiting for any reply. The
     * single-player game has no server: it sends nothing and returns to the server selector.
     */
    private void exitMatch(String reason) {
        if (mainObject.sp) {
            mainObject.setCurrentComponent(mainObject.ssp);
        } else {
            mainObject.getMpClient().exitMatch(reason);
            // setCurrentComponent both swaps the view and fires PROP_CURRENTCOMPONENT; switching
            // to psp also clears the lobby's last pick, so the same opponent can be chosen again.
            mainObject.setCurrentComponent(mainObject.psp);
        }
    }

    // Variables declaration - do not modify
    private tabletennis.GameComponent gameComponent1;
    private tabletennis.GameComponentBeanInfo gameComponentBeanInfo1;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextPane jTextPane2;
    /**
     * Only showScore writes these four labels after construction.
     */
    private javax.swing.JLabel p1label;
    private javax.swing.JLabel p1score;
    private javax.swing.JLabel p2label;
    private javax.swing.JLabel p2score;
    
    public void displayChatMessage(String msg){
        // Appends by reading the whole text back and writing it again with the new message, so
        // each message ends with a newline and earlier ones are kept. Main calls this on the event
        // thread, and only while this panel is the current view.
        this.jTextPane2.setText(this.jTextPane2.getText()+msg+"\n");
    }
}

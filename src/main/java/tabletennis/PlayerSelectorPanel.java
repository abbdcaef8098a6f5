/*
 * Shows the lobby: a list of online players, a lobby chat and a button back to the server
 * selector. Picking a name asks the server to start a match with that player, once per distinct
 * name; prevPlayer remembers the last name sent, and Main clears it through clearPick whenever the
 * lobby is shown again. The player list is replaced on the event thread each time the server sends
 * a new list, and Main appends incoming chat only while this panel is showing. Sending chat and
 * leaving both go through the client that Main holds.
 */
package tabletennis;

import java.io.IOException;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

public class PlayerSelectorPanel extends javax.swing.JPanel {

    private final Main mainObject;

    public PlayerSelectorPanel(Main mainObject) {
        // mainObject is still null while initComponents runs.
        initComponents();
        this.mainObject = mainObject;
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jRadioButton1 = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        playerList = new javax.swing.JList();
        jTextField1 = new javax.swing.JTextField();
        jScrollPane2 = new javax.swing.JScrollPane();
        chatPane = new javax.swing.JTextPane();

        jRadioButton1.setText("jRadioButton1");

        setBackground(java.awt.Color.white);

        jLabel1.setText("Betöltés...");

        jButton1.setBackground(new java.awt.Color(255, 29, 0));
        jButton1.setText("Vissza a főmenübe");
        // Not focusable, so clicking it leaves keyboard focus where it was.
        jButton1.setFocusable(false);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        playerList.setBackground(new java.awt.Color(206, 254, 213));
        playerList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                playerListValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(playerList);

        jTextField1.setBackground(new java.awt.Color(255, 209, 247));
        jTextField1.setFont(new java.awt.Font("Dialog", 0, 18)); // NOI18N
        jTextField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField1ActionPerformed(evt);
            }
        });

        chatPane.setEditable(false);
        chatPane.setBackground(new java.awt.Color(254, 215, 177));
        jScrollPane2.setViewportView(chatPane);

        // The label and back button share the top row, the player list and chat sit side by side
        // in the middle, and the text field runs along the bottom; the list keeps a width of 216
        // while the chat takes the rest, and both stretch vertically.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jTextField1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 191, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton1, javax.swing.GroupLayout.DEFAULT_SIZE, 239, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 216, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane2)))
                .addContainerGap())
        );

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 37, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 242, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    private void playerListValueChanged(javax.swing.event.ListSelectionEvent evt) {
        String currVal = (String) this.playerList.getSelectedValue();
        // The selection is null after clearPick, and also after setOnlinePlayers installs a new
        // model, since JList.setModel clears the selection.
        if (currVal == null) {
            return;
        }
        // Reselecting the last name sends nothing: after the list refreshes, clicking the same
        // opponent again matches prevPlayer and is ignored until clearPick resets it.
        if (!currVal.equals(prevPlayer)) {
            // Selections made while another screen is showing send nothing and leave prevPlayer
            // unchanged.
            if (mainObject.getCurrentComponent() != this) {
                return;
            }
            prevPlayer = currVal;
            mainObject.getMpClient().startMatch(currVal);
        }
    }

    private String prevPlayer;

    /**
     * Deselects the name, which sends nothing, and forgets the last click.
     */
    void clearPick() {
        playerList.clearSelection();
        prevPlayer = null;
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Set before closing, so handleError swallows the one IOException that the close
            // raises on the reader thread.
            mainObject.setDisableIOErrors(true);
            mainObject.getMpClient().disconnect();
            // switchComponent, not setCurrentComponent, so no PROP_CURRENTCOMPONENT event is fired
            // for this move.
            mainObject.switchComponent(mainObject.ssp);
        } catch (IOException error) {
            // Reached only if closing the socket itself throws.
            mainObject.handleError(error);
        }
    }

    private void jTextField1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Sends the text as typed, even when empty, then clears the field; pressing Enter in the
        // field triggers this.
        mainObject.getMpClient().sendGlobalChatMessage(jTextField1.getText());
        jTextField1.setText("");
    }

    private javax.swing.JTextPane chatPane;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextField jTextField1;
    /**
     * Package-private, so other classes in the package can reach the list directly.
     */
    JList playerList;

    void setOnlinePlayers(String[] players) {
        // Moves the update to the event thread because MpClient calls this from its reader thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // A fresh model each time replaces the whole list, so names no longer online
                // disappear.
                DefaultListModel listmodel = new DefaultListModel();
                for (String player : players) {
                    listmodel.addElement(player);
                }
                playerList.setModel(listmodel);
                // The loading text gives way to this prompt when the first list arrives and stays
                // after that.
                jLabel1.setText("Válassz ellenfelet");
            }
        });
    }

    public void displayChatMessage(String args) {
        // Appends by rereading and rewriting the whole chat, one message per line.
        chatPane.setText(chatPane.getText() + args + "\n");
    }
}

/*
 * Builds the start screen where a player enters a name, a server host and a port, then connects
 * for multiplayer, plays alone or quits. The buttons work through the shared Main object.
 * Connecting creates an MpClient with the typed name and connects it to the host and port. It then
 * swaps the visible component to mainObject.psp and logs in. The single-player button swaps
 * straight to the game panel. Each path first writes mainObject.sp: true for single player, false
 * for connecting.
 */
package tabletennis;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ServerSelectorPanel extends JPanel {

    /**
     * Shared application object: the button handlers read and write its fields and ask it to
     * change the visible component.
     */
    private final Main mainObject;

    public ServerSelectorPanel(Main mainObject) {
        // initComponents runs before mainObject is assigned. This works because the listeners only
        // use mainObject on a click, after the constructor has finished.
        initComponents();
        this.mainObject = mainObject;
    }

    /**
     * Lays the widgets out on a six-column grid. Row 0 holds the name label and a name field
     * across columns 1–5. Row 1 holds the server label, the host field in columns 1–3, a colon
     * label in column 4 and the port field in column 5. Row 2 holds the connect button in columns
     * 0–3 and the exit button in columns 4–5. Row 3 holds the single-player button across all six
     * columns.
     */
    private void initComponents() {
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        jLabel2 = new JLabel();
        jTextField2 = new JTextField();
        jLabel3 = new JLabel();
        jTextField3 = new JTextField();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();

        setBackground(Color.white);
        setLayout(new GridBagLayout());

        // Style value 1 is Font.BOLD, here and in the other fonts.
        jLabel1.setFont(new Font("Ubuntu", 1, 15));
        jLabel1.setText("Név: ");
        jLabel1.setFocusable(false);
        // A fresh GridBagConstraints for each component starts every field at its default, so
        // fill, insets or widths set for one widget never carry into the next.
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 4, 3, 4);
        add(jLabel1, gridBagConstraints);

        jTextField1.setBackground(new Color(253, 196, 141));
        jTextField1.setFont(new Font("Dialog", 1, 15)); // NOI18N
        jTextField1.setBorder(BorderFactory.createLineBorder(new Color(142, 142, 142)));
        jTextField1.setSelectionColor(new Color(255, 101, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(jTextField1, gridBagConstraints);

        jLabel2.setFont(new Font("Ubuntu", 1, 15));
        jLabel2.setText("Szerver:");
        jLabel2.setFocusable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 4);
        add(jLabel2, gridBagConstraints);

        jTextField2.setBackground(new Color(253, 196, 141));
        jTextField2.setFont(new Font("Dialog", 1, 15)); // NOI18N
        jTextField2.setText("localhost");
        jTextField2.setBorder(BorderFactory.createLineBorder(new Color(142, 142, 142)));
        jTextField2.setSelectionColor(new Color(255, 101, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 12;
        gridBagConstraints.ipady = 6;
        add(jTextField2, gridBagConstraints);

        jLabel3.setBackground(new Color(253, 196, 141));
        jLabel3.setText(":");
        jLabel3.setBorder(null);
        jLabel3.setFocusable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        add(jLabel3, gridBagConstraints);

        jTextField3.setBackground(new Color(253, 196, 141));
        jTextField3.setFont(new Font("Dialog", 1, 15)); // NOI18N
        // The default port matches the one MpServer.main listens on.
        jTextField3.setText("54464");
        jTextField3.setBorder(BorderFactory.createLineBorder(new Color(142, 142, 142)));
        jTextField3.setSelectionColor(new Color(255, 101, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 6;
        add(jTextField3, gridBagConstraints);

        jButton1.setBackground(new java.awt.Color(67, 254, 67));
        jButton1.setText("Csatlakozás");
        jButton1.setFocusable(false);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 0, 3);
        add(jButton1, gridBagConstraints);

        jButton2.setBackground(new java.awt.Color(255, 29, 0));
        jButton2.setText("Kilépés");
        jButton2.setFocusable(false);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(jButton2, gridBagConstraints);

        jButton3.setBackground(new Color(75, 167, 253));
        jButton3.setText("Egyjátékos");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(4, 3, 4, 0);
        add(jButton3, gridBagConstraints);

    }

    /**
     * Ends the JVM at once with status 0; this handler does no other cleanup.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        System.exit(0);
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // Written before the attempt, so it stays false even when connecting fails.
        mainObject.sp = false;
        try {
            // The button is disabled for the attempt and re-enabled in finally, whether connecting
            // succeeded or threw.
            jButton1.setEnabled(false);
            // The client is stored on mainObject before connect, so after a failed connect this
            // new client is still set there.
            mainObject.setMpClient(new MpClient(jTextField1.getText(), mainObject));
            // Integer.decode parses the port text: "54464" gives 54464, "0x10" gives 16 and "010"
            // gives 8. Non-numeric text throws NumberFormatException, which is caught below.
            mainObject.getMpClient().connect(jTextField2.getText(), Integer.decode(jTextField3.getText()));
            // The switch happens only after connect returns, so a failed connect keeps this panel
            // on screen; login is sent with the next panel already shown.
            mainObject.switchComponent(mainObject.psp);
            mainObject.getMpClient().login();
        } catch (IOException | InterruptedException | NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, ex.getLocalizedMessage(), "Hiba", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(ServerSelectorPanel.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            jButton1.setEnabled(true);
        }
    }

    /**
     * Single-player mode creates no MpClient and touches no network: it only sets sp and shows the
     * game panel.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        mainObject.sp = true;
        mainObject.switchComponent(mainObject.getGamePanel());
    }

    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JTextField jTextField1;
    private JTextField jTextField2;
    private JTextField jTextField3;
}

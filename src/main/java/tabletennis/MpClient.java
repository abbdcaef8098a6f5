/*
 * Talks to the game server over one TCP socket with a line-based text protocol, where each line is
 * a command word, a colon and its arguments. connect must run first, since it creates the socket,
 * reader and writer; login then sends the username and starts a background thread that reads
 * server lines and hands each to Main. The send methods write one line each and flush at once,
 * passing any IOException to Main.handleError. Chat and kicktolobby lines reach Main through the
 * event queue, while onlineplayers, kick, viewmatch and gamedata are handled on the reader thread.
 */
package tabletennis;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

public class MpClient {

    private final String username;
    private BufferedReader reader;
    private OutputStreamWriter writer;
    private Socket socket;
    private final Main mainObject;

    /**
     * Only stores its arguments; no network work happens until connect.
     */
    public MpClient(String username, Main mainObject) throws IOException {
        this.username = username;
        this.mainObject = mainObject;
    }

    public void connect(String serverHost, int port) throws UnknownHostException, IOException, InterruptedException {
        System.out.println("Connecting to " + serverHost + ":" + port + "...");
        socket = new Socket();
        socket.connect(new InetSocketAddress(serverHost, port));
        // Reader and writer use the platform's default charset, so names and chat outside ASCII
        // depend on both ends using the same one.
        reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        writer = new OutputStreamWriter(socket.getOutputStream());
        System.out.println("Connected");
    }

    /**
     * Closing the socket makes the reader thread's pending readLine throw, and that exception
     * reaches handleError. Callers set disableIOErrors first to hide it.
     */
    public void disconnect() throws IOException {
        System.out.println("Disconnecting...");
        socket.close();
        System.out.println("Disconnected");
    }

    private void handleConnection() throws IOException {
        // The loop ends when readLine returns null at end of stream or throws, for example after
        // disconnect closes the socket.
        while (socket.isConnected()) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            // Only the first colon splits, so "gamedata:1:2" gives command "gamedata" and
            // arguments "1:2".
            String cmd = line.substring(0, line.indexOf(":"));
            String args = line.substring(line.indexOf(':') + 1);
            switch (cmd) {
                case "onlineplayers":
                    // An empty argument string splits into one empty name, so the list then shows
                    // a single blank entry.
                    mainObject.setOnlinePlayers(args.split(","));
                    break;
                case "kick":
                    JOptionPane.showMessageDialog(null, "Kickelve lettél: " + args);
                    break;
                case "viewmatch":
                    System.out.println("View match: " + args);
                    // Pattern.quote makes split treat the slash literally; "a/b/1" becomes three
                    // parts for Main.viewMatch.
                    mainObject.viewMatch(args.split(Pattern.quote("/")));
                    break;
                case "gamedata":
                    mainObject.getGameDataManager().processGameData(args);
                    break;
                case "newchat":
                    // args is effectively final, so the runnable can capture it and Main handles
                    // the message later on the event thread.
                    java.awt.EventQueue.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            mainObject.handleChatMessage(args);
                        }
                    });
                    break;
                case "newgchat":
                    java.awt.EventQueue.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            mainObject.handleGlobalChatMessage(args);
                        }
                    });
                    break;
                case "kicktolobby":
                    java.awt.EventQueue.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            mainObject.kickToLobby(args);
                        }
                    });
                    break;
                default:
                    // Unknown commands are logged and skipped, and reading continues.
                    System.err.println("Unknown command: " + cmd);
            }
        }
        // Once the server ends the stream, the client returns to the server selector.
        mainObject.switchComponent(mainObject.ssp);
    }

    public void login() throws IOException {
        System.out.println("Trying login...");
        // The login line is flushed before the reader thread starts.
        writer.write("login:" + username + "\n");
        writer.flush();
        // The thread runs until the stream ends; an IOException from it, including the one that
        // disconnect causes, goes to handleError.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    handleConnection();
                } catch (IOException ex) {
                    mainObject.handleError(ex);
                }
            }
        }, "MpServer connection").start();
    }

    public void startMatch(String opponent) {
        try {
            writer.write("startmatch:" + opponent + "\n");
            writer.flush();
        } catch (IOException ex) {
            mainObject.handleError(ex);
        }
    }

    public void uploadData(String gamedata) {
        try {
            writer.write("gamedata:" + gamedata + "\n");
            writer.flush();
        } catch (IOException ex) {
            mainObject.handleError(ex);
        }
    }

    public void sendMatchChatMessage(String text) {
        try {
            // Match chat uses the command word sendochat and lobby chat uses sendgchat; each line
            // ends with a newline.
            writer.write("sendochat:" + text + "\n");
            writer.flush();
            System.out.println("chatsended");
        } catch (IOException ex) {
            mainObject.handleError(ex);
        }
    }

    public void sendGlobalChatMessage(String text) {
        try {
            writer.write("sendgchat:" + text + "\n");
            writer.flush();
            System.out.println("global chat message sended");
        } catch (IOException ex) {
            mainObject.handleError(ex);
        }
    }

    public void exitMatch(String type) {
        try {
            writer.write("exitmatch:" + type + "\n");
            writer.flush();
            System.out.println("exitmatch sended");
        } catch (IOException ex) {
            mainObject.handleError(ex);
        }
    }
}

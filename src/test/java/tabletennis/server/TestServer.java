/*
 * Runs an MpServer for tests and gives them raw clients that speak its line protocol. handleError
 * is overridden to record every error before the usual handling, and the server socket is read
 * from a private field, so port() and close() work on it directly. start runs on a thread of its
 * own because it keeps accepting connections; close() shuts the socket, which ends that loop.
 * Client logs in as it is built and reads with a five-second timeout, so a missing reply fails a
 * test instead of hanging it.
 */
package tabletennis.server;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An MpServer on a free loopback port, started as MpServer.main starts it, with the errors it
 * reports recorded.
 */
public class TestServer implements AutoCloseable {

    /**
     * Added to from the server's connection threads and read by the test thread, hence a
     * thread-safe list.
     */
    public final List<Throwable> errors = new CopyOnWriteArrayList<>();
    public final MpServer server;
    private final ServerSocket serverSocket;

    public TestServer() throws Exception {
        server = new MpServer(0, InetAddress.getLoopbackAddress()) {
            @Override
            public void handleError(Throwable error) {
                errors.add(error);
                super.handleError(error);
            }
        };
        serverSocket = (ServerSocket) field("serverSocket");
        Method start = MpServer.class.getDeclaredMethod("start");
        start.setAccessible(true);
        new Thread(() -> {
            try {
                // A failure inside start, such as the accept loop ending when close() shuts the
                // socket, comes out as InvocationTargetException.
                start.invoke(server);
            } catch (ReflectiveOperationException closed) {
                // close() ended the accept loop.
            }
        }).start();
    }

    public Object field(String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = MpServer.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(server);
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    /**
     * A plain socket speaking the protocol, logged in under the given name.
     */
    public Client login(String name) throws IOException {
        return new Client(name);
    }

    public class Client implements AutoCloseable {

        /**
         * Field initializers run before the constructor body, so the socket is connected before
         * the login line is sent.
         */
        private final Socket socket = new Socket(InetAddress.getLoopbackAddress(), port());
        private final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        private final Writer out = new OutputStreamWriter(socket.getOutputStream());

        Client(String name) throws IOException {
            // A read that waits longer than 5000 ms throws SocketTimeoutException instead of
            // blocking.
            socket.setSoTimeout(5000);
            send("login:" + name);
        }

        public void send(String line) throws IOException {
            out.write(line + "\n");
            out.flush();
        }

        public String next() throws IOException {
            return in.readLine();
        }

        /**
         * Skips lines until one equals the given line or, where it ends with "*", starts with the
         * rest of it.
         */
        public String expect(String line) throws IOException {
            // "kick:*" gives the prefix "kick:"; without a trailing "*" the prefix is null and
            // only an exact match counts.
            String prefix = line.endsWith("*") ? line.substring(0, line.length() - 1) : null;
            for (String got = next(); got != null; got = next()) {
                if (prefix != null ? got.startsWith(prefix) : got.equals(line)) {
                    return got;
                }
            }
            // fail always throws; returning it only satisfies the compiler.
            return fail("the connection closed before " + line);
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}

/*
 * Runs a localhost TCP server that speaks one JSON object per UTF-8 line. A daemon accept thread
 * wraps each connection in a Client and starts a daemon reader for it. The reader keeps the latest
 * tag from a register line or user from a bind line, then wakes any waiters through changed().
 * awaitTag and awaitUser block on the server's monitor until some client matches or the time runs
 * out. sendToTag and sendToUser write a message line to every matching client, and a failed write
 * or ended input removes that client.
 */
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the maker's push server (the one EPushManager connects to). Plain TCP on localhost,
 * one JSON object per UTF-8 line: the app sends {"cmd":"register","tag":...} and
 * {"cmd":"bind","user":...}; the server sends {"cmd":"message","type":..,"id":..,"title":..,"content":..}.
 * It keeps each connection's tag and bound user and sends messages to a tag or a user.
 */
public final class PushServer {

    private final ServerSocket serverSocket;
    private final List<Client> clients = new CopyOnWriteArrayList<>();

    private PushServer(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    /** Starts on a free port of localhost. */
    public static PushServer start() throws IOException {
        return start(0);
    }

    /** Starts on that port of localhost (0: a free one). */
    public static PushServer start(int port) throws IOException {
        final PushServer server = new PushServer(new ServerSocket(port, 50, InetAddress.getByName("localhost")));
        Thread accept = new Thread(server::acceptLoop, "push-server");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void sendToTag(String tag, int type, String id, String title, String content) {
        for (Client c : clients) {
            if (tag.equals(c.tag)) {
                c.send(message(type, id, title, content));
            }
        }
    }

    public void sendToUser(String user, int type, String id, String title, String content) {
        for (Client c : clients) {
            if (user.equals(c.user)) {
                c.send(message(type, id, title, content));
            }
        }
    }

    /** Waits until a connection has registered tag; false after ms. */
    public boolean awaitTag(String tag, long ms) throws InterruptedException {
        return await(tag, false, ms);
    }

    /** Waits until a connection has bound user; false after ms. */
    public boolean awaitUser(String user, long ms) throws InterruptedException {
        return await(user, true, ms);
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Client c : clients) {
            c.close();
        }
    }

    private synchronized boolean await(String value, boolean user, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            for (Client c : clients) {
                if (value.equals(user ? c.user : c.tag)) {
                    return true;
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
    }

    private synchronized void changed() {
        notifyAll();
    }

    private static String message(int type, String id, String title, String content) {
        JsonObject json = new JsonObject();
        json.addProperty("cmd", "message");
        json.addProperty("type", type);
        json.addProperty("id", id);
        json.addProperty("title", title);
        json.addProperty("content", content);
        return json.toString();
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Client c = new Client(serverSocket.accept());
                clients.add(c);
                Thread t = new Thread(c::readLoop, "push-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private final class Client {
        final Socket socket;
        volatile String tag;
        volatile String user;

        Client(Socket socket) {
            this.socket = socket;
        }

        void readLoop() {
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    JsonObject json = JsonParser.parseString(line).getAsJsonObject();
                    String cmd = text(json, "cmd");
                    if ("register".equals(cmd)) {
                        tag = text(json, "tag");
                    } else if ("bind".equals(cmd)) {
                        user = text(json, "user");
                    }
                    changed();
                }
            } catch (IOException | RuntimeException ignored) {
                // a closed or broken connection ends this client
            }
            close();
        }

        synchronized void send(String line) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException ignored) {
                close();
            }
        }

        void close() {
            clients.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            changed();
        }
    }
}

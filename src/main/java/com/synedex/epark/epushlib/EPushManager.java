/*
 * Manages a single push-server connection held in static state. connect replaces current with a
 * new Link. The Link's writer thread opens the socket, saves the tag in preferences, sends
 * register and then bind for the saved user, and starts a reader thread. Each line read becomes a
 * PushMessage posted to the main thread, and it reaches the listener only while that Link is still
 * current. unregister clears the saved tag, then closes and forgets the link and the bound user.
 */
package com.synedex.epark.epushlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.synedex.epark.epushlib.core.PushClient;
import com.synedex.epark.epushlib.model.PushMessage;
import com.synedex.epark.epushlib.receiver.EPushReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Push connection: one TCP connection to the push server, one JSON object per line (UTF-8).
 * The app sends {"cmd":"register","tag":...} once connected and {"cmd":"bind","user":...} for the
 * signed-in user; the server sends {"cmd":"message","type":int,"id":...,"title":...,"content":...}.
 * Network work runs on background threads; messages reach the listener on the main thread.
 */
public final class EPushManager {

    private static final String TAG = "EPushManager";
    private static final String PREFS = "epush";
    private static final String KEY_TAG = "tag";
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * volatile because the main-thread post reads it without a lock while setListener may write it
     * from elsewhere.
     */
    private static volatile EPushReceiver.OnPushListener listener;
    /**
     * Guarded by the EPushManager class lock: connect and bindUser are static synchronized, while
     * unregister and Link.isCurrent lock the class explicitly.
     */
    private static Link current;
    /**
     * Kept so that each new connection sends bind again right after register; null means no user
     * to bind.
     */
    private static String boundUser;

    private EPushManager() {
    }

    public static void setListener(Context context, EPushReceiver.OnPushListener pushListener) {
        // open saves the tag only when PushClient.getContext returns non-null, and this is the
        // shown call that initialises PushClient.
        PushClient.init(context);
        listener = pushListener;
    }

    /** Opens a new connection (closing the previous one) and registers it under tag. */
    public static synchronized void connect(String host, int port, String tag) {
        // The old link is closed first, so its reader stops and any message it still posts fails
        // the isCurrent check.
        if (current != null) {
            current.close();
        }
        // Assigned before start, so messages from the new link pass isCurrent as soon as they
        // arrive.
        current = new Link(host, port, tag);
        current.start();
    }

    /** Binds the signed-in user to the connection; it is sent again after each connect. */
    public static synchronized void bindUser(String userId) {
        // Saved even when there is no link, so the next connect sends bind. If this runs while the
        // link is still opening, the queued send runs after open on the same writer thread, so the
        // server can receive bind twice.
        boundUser = userId;
        if (current != null) {
            current.send(line("bind", "user", userId));
        }
    }

    public static boolean isRegistered(Context context, String tag) {
        // Compares against the tag saved by the last successful open; it does not check that a
        // connection is live, and a null tag gives false.
        return tag != null && tag.equals(prefs(context).getString(KEY_TAG, null));
    }

    public static void unregister(Context context) {
        // commit writes the preference synchronously on the calling thread.
        prefs(context).edit().remove(KEY_TAG).commit();
        // The link is closed and cleared under the class lock, so a message still waiting to be
        // posted fails isCurrent.
        synchronized (EPushManager.class) {
            if (current != null) {
                current.close();
                current = null;
            }
            boundUser = null;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * put fails only on a null key or a non-finite number, which these string arguments cannot be;
     * a null value leaves the key out, so bindUser(null) sends only cmd.
     */
    private static String line(String cmd, String key, String value) {
        try {
            return new JSONObject().put("cmd", cmd).put(key, value).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String optString(JSONObject json, String key) {
        // isNull is true for a missing key or a JSON null, so both become null instead of the
        // empty string or the text null that optString would give.
        return json.isNull(key) ? null : json.optString(key);
    }

    /** One connection: connect and writes run in order on its own thread, reading on another. */
    private static final class Link {
        private final String host;
        private final int port;
        private final String tag;
        /**
         * A single thread, so open always finishes before any queued write and writes go out in
         * the order they were sent.
         */
        private final ExecutorService writer = Executors.newSingleThreadExecutor();
        /**
         * volatile so that the reader and writer threads see close without taking the lock.
         */
        private volatile boolean closed;
        /**
         * socket and out are set together under the Link lock once connect succeeds, and stay null
         * before that.
         */
        private Socket socket;
        private OutputStream out;

        Link(String host, int port, String tag) {
            this.host = host;
            this.port = port;
            this.tag = tag;
        }

        void start() {
            // open is the first task on the writer, so sends queued while connecting wait for it
            // rather than being dropped by write.
            writer.execute(new Runnable() {
                @Override
                public void run() {
                    open();
                }
            });
        }

        private void open() {
            // An unconnected Socket lets connect apply the 10000 ms timeout; the host-and-port
            // constructor would connect without one.
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
                // close may have run while connect was blocking. Checking closed under the lock
                // that close also takes means a socket opened for a replaced link is shut instead
                // of kept.
                synchronized (this) {
                    if (closed) {
                        s.close();
                        return;
                    }
                    socket = s;
                    out = s.getOutputStream();
                }
            } catch (IOException e) {
                // The link closes itself and does not retry; only a new connect call tries again.
                Log.w(TAG, "push server " + host + ":" + port + " not reachable: " + e);
                close();
                return;
            }
            // The tag is saved only after the socket connects, so a failed connect leaves any
            // saved tag as it was.
            Context context = PushClient.getContext();
            if (context != null) {
                prefs(context).edit().putString(KEY_TAG, tag).commit();
            }
            // register goes out before bind. These writes are direct calls because this code
            // already runs on the writer thread.
            write(line("register", "tag", tag));
            String user;
            // Read under the same class lock that bindUser writes under.
            synchronized (EPushManager.class) {
                user = boundUser;
            }
            if (user != null) {
                write(line("bind", "user", user));
            }
            // Reading blocks on its own thread, which keeps the writer thread free for sends.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    read();
                }
            }, "epush-read").start();
        }

        /**
         * Synchronized with close, so once closed is set no task is handed to the shut-down
         * executor, which would throw RejectedExecutionException.
         */
        synchronized void send(final String text) {
            if (closed) {
                return;
            }
            writer.execute(new Runnable() {
                @Override
                public void run() {
                    write(text);
                }
            });
        }

        /** Runs on the writer thread; does nothing before the connection is open. */
        private void write(String text) {
            // out is read under the lock but written outside it, so close can proceed during a
            // blocked write; closing the socket then makes the write fail.
            OutputStream o;
            synchronized (this) {
                o = out;
            }
            if (o == null || closed) {
                return;
            }
            try {
                // The newline ends each JSON object, matching the one-object-per-line framing.
                o.write((text + "\n").getBytes(UTF8));
                o.flush();
            } catch (IOException e) {
                Log.w(TAG, "push write failed: " + e);
                // Closing the link also shuts the socket, which ends the reader.
                close();
            }
        }

        private void read() {
            try {
                // socket is set before this thread starts and close never clears it, so it is
                // non-null here.
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF8));
                String text;
                // readLine returns null when the server closes the stream, which ends the loop and
                // closes the link.
                while ((text = in.readLine()) != null) {
                    handle(text);
                }
            } catch (IOException e) {
                // Closing the socket breaks the blocked read with an exception, so the loss is
                // logged only when the link had not been closed.
                if (!closed) {
                    Log.w(TAG, "push connection lost: " + e);
                }
            }
            close();
        }

        private void handle(String text) {
            final PushMessage message;
            try {
                JSONObject json = new JSONObject(text);
                // Lines with any other cmd are ignored.
                if (!"message".equals(json.optString("cmd"))) {
                    return;
                }
                // optInt gives 0 when type is missing or not a number.
                message = new PushMessage(json.optInt("type"), optString(json, "id"),
                        optString(json, "title"), optString(json, "content"));
            } catch (JSONException e) {
                Log.w(TAG, "bad push line: " + text);
                return;
            }
            // The listener always runs on the main thread, through a Handler on the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Copied to a local so a concurrent setListener cannot change it between the
                    // null check and the call.
                    EPushReceiver.OnPushListener l = listener;
                    // Checked when the post runs, not when the line was read, so a message read
                    // before connect or unregister replaced this link is dropped.
                    if (isCurrent() && l != null) {
                        l.onMessage(message);
                    }
                }
            });
        }

        private boolean isCurrent() {
            synchronized (EPushManager.class) {
                return current == this;
            }
        }

        /**
         * Can run several times, from connect, unregister, write or read; setting closed again,
         * shutting down again and closing the socket again repeat harmlessly.
         */
        void close() {
            Socket s;
            synchronized (this) {
                closed = true;
                s = socket;
                // shutdown still lets already queued tasks run, but their write sees closed and
                // returns.
                writer.shutdown();
            }
            // The socket is closed outside the lock, which unblocks the reader and any blocked
            // write without holding the Link lock.
            if (s != null) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

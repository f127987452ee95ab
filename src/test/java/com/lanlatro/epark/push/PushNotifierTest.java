/*
 * Runs the push client against a local PushServer: each test starts the server, registers
 * PushNotifier under a tag, waits until the server has seen that tag, and stops both afterwards.
 * Messages carry a type, an optional id, a title and a text, and the test checks what the client
 * turns them into by polling the shadow NotificationManager, which records every posted
 * notification. Delivery runs on other threads and reaches the main looper, so awaitNotifications
 * idles the looper while it waits.
 */
package com.lanlatro.epark.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanlatro.epark.mine.ui.activity.FeedbackDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stub.server.PushServer;

@RunWith(RobolectricTestRunner.class)
public class PushNotifierTest {

    /**
     * Tag the client registers under and the server sends to.
     */
    private static final String TAG = "chuzhou";

    private Application app;
    private PushServer server;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        server = PushServer.start();
        new PushNotifier().register(app, "localhost", server.port(), TAG);
        // Sending before the server knows the tag could lose the message, so setup fails unless
        // registration arrives within five seconds.
        assertTrue(server.awaitTag(TAG, 5000));
    }

    @After
    public void tearDown() {
        // Unregisters before the server stops, so the client is not left connected to a closed
        // port for the next test.
        PushNotifier.unregister(app);
        server.stop();
    }

    /** A plain message sent by the push server shows as a notification. */
    @Test
    public void plainMessageBecomesNotification() throws Exception {
        // Type 2 is a plain message; its title and text are shown unchanged.
        server.sendToTag(TAG, 2, null, "停车提醒", "您的车辆已入场");

        Notification n = awaitNotifications(1).get(0);
        assertEquals("停车提醒", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的车辆已入场", n.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void eachFeedbackOpensItsOwnDetailsAndEmptyOrUnknownPostNothing() throws Exception {
        // Type 3 is a feedback reply: the sent text is replaced by a fixed prompt, and the content
        // intent opens FeedbackDetailsActivity for that feedback's id.
        server.sendToTag(TAG, 3, "fb-101", "意见反馈", "reply");
        server.sendToTag(TAG, 3, "fb-202", "意见反馈", "reply");
        List<Notification> feedbacks = awaitNotifications(2);
        Set<String> ids = new HashSet<>();
        for (Notification feedback : feedbacks) {
            Intent intent = shadowOf(feedback.contentIntent).getSavedIntent();
            assertEquals(FeedbackDetailsActivity.class.getName(), intent.getComponent().getClassName());
            ids.add(intent.getStringExtra("id"));
            assertEquals("您的意见反馈得到了回复，快去查看吧", feedback.extras.getString(Notification.EXTRA_TEXT));
        }
        // The ids are compared as a set, so the order of the returned notifications does not
        // matter.
        assertEquals(new HashSet<>(Arrays.asList("fb-101", "fb-202")), ids);

        // An empty text, an unknown type 5 and a missing title are sent; only the last may post a
        // notification.
        server.sendToTag(TAG, 2, null, "空", "");
        server.sendToTag(TAG, 5, null, "其他", "other type");
        server.sendToTag(TAG, 2, null, null, "no title");
        // Messages arrive in order, so the last one coming alone means the two before posted nothing.
        List<Notification> all = awaitNotifications(3);
        assertEquals(3, all.size());
        // Removing the two feedback notifications leaves the one from the untitled message.
        all.removeAll(feedbacks);
        Notification untitled = all.get(0);
        // A missing title is replaced by the client's own default title.
        assertEquals("滁州停车", untitled.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("no title", untitled.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void registrationAndBinding() throws Exception {
        // Registration is tracked per tag, so another tag reads as unregistered.
        assertTrue(PushNotifier.isRegistered(app, TAG));
        assertFalse(PushNotifier.isRegistered(app, "other"));

        // Binding attaches a user id; the test waits until the server knows the user before
        // sending to it.
        PushNotifier.bindUser(app, "u1");
        assertTrue(server.awaitUser("u1", 5000));
        server.sendToUser("u1", 2, null, "用户消息", "to u1");
        assertEquals("to u1", awaitNotifications(1).get(0).extras.getString(Notification.EXTRA_TEXT));

        PushNotifier.unregister(app);
        assertFalse(PushNotifier.isRegistered(app, TAG));
    }

    private List<Notification> awaitNotifications(int count) throws InterruptedException {
        // Polls for up to five seconds, running the looper and sleeping 10 ms between checks.
        long end = System.currentTimeMillis() + 5000;
        while (notifications.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Returns whatever has been posted even if fewer than count, so the caller's own
        // assertions report the shortfall.
        return notifications.getAllNotifications();
    }
}

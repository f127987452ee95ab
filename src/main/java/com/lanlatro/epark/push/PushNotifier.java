/*
 * Turns incoming push messages into system notifications. register stores the context, sets this
 * object as the push listener and connects with the given host, port and tag; onMessage then drops
 * messages with empty content and, by type, posts either a plain notification or a feedback
 * notification whose tap can open the feedback details screen for the message id. Both paths share
 * the cached notification channel, a random id in a range tied to the type, and the title, content
 * and ticker helpers. register has to run before messages arrive, because onMessage reads the
 * stored context.
 */
package com.lanlatro.epark.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.synedex.epark.epushlib.EPushManager;
import com.synedex.epark.epushlib.model.PushMessage;
import com.synedex.epark.epushlib.receiver.EPushReceiver;
import com.lanlatro.epark.mine.ui.activity.FeedbackDetailsActivity;
import com.wang.avi.R;

import java.util.Random;

/**
 * 消息通知实现类
 */
public class PushNotifier implements EPushReceiver.OnPushListener {

    // 通知的类型
    private static final int TYPE_PLAIN = 2;
    /**
     * The type is multiplied by 1000 in buildNotificationId, so plain and feedback notifications
     * get separate id ranges.
     */
    private static final int TYPE_FEEDBACK = 3;

    /**
     * Set by register and null before it.
     */
    private Context context;

    /**
     * Created on first use on Android O and later and reused by both notification paths; left null
     * when the NotificationManager is unavailable, so a later notification tries again.
     */
    private NotificationChannel channel;

    private Context getAppContext() {
        return context.getApplicationContext();
    }


    public void register(Context context, String ip, int port, String tag) {
        this.context = context;
        // The listener is set with the application context, so it is not tied to any Activity's
        // lifetime, and it is set before connect so messages arriving after connecting reach
        // onMessage.
        EPushManager.setListener(getAppContext(), this);
        EPushManager.connect(ip, port, tag);
    }

    /**
     * These static helpers pass straight through to EPushManager and need no instance or earlier
     * register call.
     */
    public static boolean isRegistered(Context context, String tag) {
        return EPushManager.isRegistered(context, tag);
    }

    public static void unregister(Context context) {
        EPushManager.unregister(context);
    }

    public static void bindUser(Context context, String userId) {
        EPushManager.bindUser(userId);
    }

    @Override
    public void onMessage(@NonNull PushMessage message) {
        String msgbody = message.getContent();
        if (TextUtils.isEmpty(msgbody)) {
            //防止读取通知栏来自服务器PUSH过来的空消息
            return;
        }
        // Types other than plain and feedback match no case and post nothing.
        int type = message.getType();
        switch (type) {
            case TYPE_PLAIN:
                showNotification(getAppContext(), message, type);
                break;

            case TYPE_FEEDBACK:
                showFeedbackNotification(getAppContext(), message, type);
                break;
        }
    }

    /**
     * Returns null for plain messages and for feedback messages without an id. The request code is
     * the notification id, so each feedback entry keeps its own PendingIntent and opens its own id.
     */
    private PendingIntent buildIntent(Context context, PushMessage message, int requestCode) {
        PendingIntent result = null;
        int type = message.getType();
        Intent intent = null;
        switch (type) {
            case TYPE_PLAIN:
                break;

            case TYPE_FEEDBACK:
                String id = message.getId();
                if (!TextUtils.isEmpty(id)) {
                    intent = new Intent(context, FeedbackDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id", id);
                }
                break;
        }
        if (intent != null) {
            result = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return result;
    }

    /**
     * Gives type * 1000 plus a random value from 0 to 998, so type 3 yields an id from 3000 to
     * 3998; a new Random is created on each call.
     */
    private int buildNotificationId(int type) {
        Random notificationRandom = new Random();
        int nextInt = notificationRandom.nextInt(999);
        return type * 1000 + nextInt;
    }

    private String getTitle(Context context, PushMessage message) {
        String title = message.getTitle();
        if (TextUtils.isEmpty(title)) {
            // An empty title falls back to the app_name string of the imported R class.
            title = context.getString(R.string.app_name);
        }
        return title;
    }

    /**
     * Feedback messages get a fixed text whatever their payload; other types use the message
     * content, and null or empty content becomes an empty string.
     */
    private String getContent(Context context, PushMessage message) {
        String content = null;
        int type = message.getType();
        switch (type) {
            case TYPE_FEEDBACK:
                content = "\u60a8\u7684\u610f\u89c1\u53cd\u9988\u5f97\u5230\u4e86\u56de\u590d\uff0c\u5feb\u53bb\u67e5\u770b\u5427";
                break;
        }

        if (content == null) {
            content = message.getContent();
        }
        return TextUtils.isEmpty(content) ? "" : content;
    }

    /**
     * For feedback this is the same fixed text as the content; otherwise it is whatever getContent
     * returns.
     */
    private String getTicker(Context context, PushMessage message) {
        String ticker = null;
        int type = message.getType();
        switch (type) {
            case TYPE_FEEDBACK:
                ticker = "\u60a8\u7684\u610f\u89c1\u53cd\u9988\u5f97\u5230\u4e86\u56de\u590d\uff0c\u5feb\u53bb\u67e5\u770b\u5427";
                break;
        }

        if (ticker == null) {
            ticker = getContent(context, message);
        }
        return ticker;
    }

    /**
     * 通知
     */
    public void showNotification(Context context, PushMessage message, int type) {
        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // With notifications turned off for the app, nothing is built or posted.
        if (notificationManager.areNotificationsEnabled()) {
            int id = buildNotificationId(type);
            final String title = getTitle(context, message), content = getContent(context, message);
            String ticker = getTicker(context, message);

            Notification notification;
            // From Android O a notification must name a channel, so the channel is created once
            // with the same id the builder below uses.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (channel == null) {
                    channel = new NotificationChannel("com.lanlatro.epark.pub.chuzhou", "chuzhou", NotificationManager.IMPORTANCE_HIGH);
                    // The channel has no sound but enables lights and vibration; before Android O,
                    // DEFAULT_ALL on the compat builder requests the defaults instead.
                    channel.setSound(null, null);
                    channel.enableLights(true);
                    channel.enableVibration(true);
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null) {
                        manager.createNotificationChannel(channel);
                    } else {
                        // Clearing the field makes the next notification attempt the channel setup
                        // again.
                        channel = null;
                    }
                }
                // BigTextStyle lets long content expand past a single line when the notification
                // is opened.
                Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
                bigTextStyle.setBigContentTitle(title);
                bigTextStyle.bigText(content);
                notification = new Notification.Builder(context, "com.lanlatro.epark.pub.chuzhou")
                        .setSmallIcon(com.lanlatro.epark.pub.chuzhou.R.drawable.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.lanlatro.epark.pub.chuzhou.R.drawable.ic_launcher))
                        .setContentTitle(title)
                        .setContentText(content)
                        .setTicker(ticker)
                        .setAutoCancel(true)
                        .setStyle(bigTextStyle)
                        .build();
            } else {
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.setBigContentTitle(title);
                bigTextStyle.bigText(content);
                notification = new android.support.v7.app.NotificationCompat.Builder(context)
                        .setSmallIcon(com.lanlatro.epark.pub.chuzhou.R.drawable.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.lanlatro.epark.pub.chuzhou.R.drawable.ic_launcher))
                        .setContentTitle(title)
                        .setContentText(content)
                        .setTicker(ticker)
                        .setAutoCancel(true).setStyle(bigTextStyle)
                        .setDefaults(Notification.DEFAULT_ALL).build();
            }
            // Posts under the id built above; an id equal to one still shown replaces that entry,
            // a different id adds a new one.
            notificationManager.notify(id, notification);
        }
    }

    /**
     * 意见反馈
     */
    private void showFeedbackNotification(Context context, PushMessage message, int type) {
        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        if (notificationManager.areNotificationsEnabled()) {
            int id = buildNotificationId(type);
            final String title = getTitle(context, message), content = getContent(context, message);
            String ticker = getTicker(context, message);
            Notification notification;
            // The empty Intent serves as the content intent when buildIntent() returns null, and
            // always serves as the full-screen intent.
            PendingIntent tempIntent = PendingIntent.getActivity(context, type, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = buildIntent(context, message, id);
            // A feedback message without an id thus opens the shared empty intent when tapped.
            if (pendingIntent == null) {
                pendingIntent = tempIntent;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (channel == null) {
                    channel = new NotificationChannel("com.lanlatro.epark.pub.chuzhou", "chuzhou", NotificationManager.IMPORTANCE_HIGH);
                    channel.setSound(null, null);
                    channel.enableLights(true);
                    channel.enableVibration(true);
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null) {
                        manager.createNotificationChannel(channel);
                    } else {
                        channel = null;
                    }
                }
                // Unlike the plain path, this sets no large icon or big-text style but adds a tap
                // intent, the message category, public lock-screen visibility and a high-priority
                // full-screen intent.
                notification = new Notification.Builder(context, "com.lanlatro.epark.pub.chuzhou")
                        .setSmallIcon(com.lanlatro.epark.pub.chuzhou.R.drawable.ic_launcher)
                        .setTicker(ticker)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setCategory(Notification.CATEGORY_MESSAGE)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setFullScreenIntent(tempIntent, true)
                        .build();
            } else {
                // The pre-O builder also sets default priority and DEFAULT_ALL for sound,
                // vibration and lights.
                notification = new android.support.v7.app.NotificationCompat.Builder(context)
                        .setSmallIcon(com.lanlatro.epark.pub.chuzhou.R.drawable.ic_launcher)
                        .setTicker(ticker)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setCategory(Notification.CATEGORY_MESSAGE)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setFullScreenIntent(tempIntent, true)
                        .build();
            }
            // Each post uses the random id, so separate feedback replies normally show as separate
            // entries.
            notificationManager.notify(id, notification);
        }
    }
}

/*
 * Stand-in for the JPush Android client (cn.jpush.android), written for this project; a push service is an
 * outside service, so this only lets the app's code run: it covers only what the app calls. No server is
 * reached and no push arrives. The alias and tags are kept on the device (SharedPreferences), alias
 * results go to the app's JPushMessageReceiver, the registration id is made on the device on first use,
 * and local notifications are posted through NotificationManager at their time, with the
 * NOTIFICATION_RECEIVED / NOTIFICATION_OPENED broadcasts the app's receiver reads.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import cn.jpush.android.data.JPushLocalNotification;

public class JPushInterface {

    /** The broadcasts of a local notification and their extras (read by the app's receiver under these names). */
    private static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    private static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    private static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    /** The action of the broadcast to JPushMessageReceiver, and its extras (read there under the same names). */
    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static final String EXTRA_OPERATION = "cn.jpush.android.OPERATION";
    private static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    private static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    private static final String OPERATION_ALIAS = "alias";

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String CHANNEL_ID = "jpush_local";

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<Long, Runnable> PENDING = new HashMap<>();
    private static final Deque<Long> SHOWN = new ArrayDeque<>();
    private static final Map<Integer, BasicPushNotificationBuilder> BUILDERS = new HashMap<>();
    private static int latestNotificationNumber = 5;

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        sendAliasResult(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
        sendAliasResult(context, sequence, null);
    }

    public static void getAlias(Context context, int sequence) {
        sendAliasResult(context, sequence, prefs(context).getString(KEY_ALIAS, null));
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet(KEY_TAGS, tags).apply();
    }

    public static void cleanTags(Context context, int sequence) {
        prefs(context).edit().remove(KEY_TAGS).apply();
    }

    /** This device's id, made on first use and kept from then on. */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            byte[] bytes = new byte[10];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            id = hex.substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
        synchronized (BUILDERS) {
            BUILDERS.put(builderId, builder);
        }
    }

    /** At most this many of the notifications posted here stay shown; older ones are removed. */
    public static void setLatestNotificationNumber(Context context, int maxNum) {
        latestNotificationNumber = maxNum;
    }

    /** Posts the notification at its broadcast time (at once if that has passed); it replaces one with the same id. */
    public static void addLocalNotification(Context context, final JPushLocalNotification notification) {
        final Context app = context.getApplicationContext();
        final long id = notification.getNotificationId();
        Runnable post = new Runnable() {
            @Override
            public void run() {
                synchronized (PENDING) {
                    PENDING.remove(id);
                }
                show(app, notification);
            }
        };
        synchronized (PENDING) {
            Runnable old = PENDING.put(id, post);
            if (old != null) {
                HANDLER.removeCallbacks(old);
            }
        }
        HANDLER.postDelayed(post, Math.max(0, notification.getBroadcastTime() - System.currentTimeMillis()));
    }

    /** Drops the notification with this id, whether still waiting for its time or already shown. */
    public static void removeLocalNotification(Context context, long notificationId) {
        synchronized (PENDING) {
            Runnable pending = PENDING.remove(notificationId);
            if (pending != null) {
                HANDLER.removeCallbacks(pending);
            }
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel((int) notificationId);
        synchronized (SHOWN) {
            SHOWN.remove(notificationId);
        }
    }

    private static void show(Context context, JPushLocalNotification local) {
        int id = (int) local.getNotificationId();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "JPush", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        BasicPushNotificationBuilder style;
        synchronized (BUILDERS) {
            style = BUILDERS.get((int) local.getBuilderId());
        }
        int icon = style != null && style.statusBarDrawable != 0 ? style.statusBarDrawable : context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(local.getTitle())
                .setContentText(local.getContent())
                .setAutoCancel(true);
        if (style != null && style.notificationDefaults != 0) {
            builder.setDefaults(style.notificationDefaults);
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        builder.setContentIntent(PendingIntent.getBroadcast(context, id, notificationIntent(context, ACTION_NOTIFICATION_OPENED, local), flags));
        manager.notify(id, builder.build());
        synchronized (SHOWN) {
            SHOWN.remove(local.getNotificationId());
            SHOWN.addLast(local.getNotificationId());
            while (SHOWN.size() > Math.max(latestNotificationNumber, 1)) {
                manager.cancel((int) (long) SHOWN.removeFirst());
            }
        }
        context.sendBroadcast(notificationIntent(context, ACTION_NOTIFICATION_RECEIVED, local));
    }

    private static Intent notificationIntent(Context context, String action, JPushLocalNotification local) {
        return new Intent(action)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_NOTIFICATION_ID, (int) local.getNotificationId())
                .putExtra(EXTRA_ALERT, local.getContent())
                .putExtra(EXTRA_EXTRA, local.getExtras());
    }

    private static void sendAliasResult(Context context, int sequence, String alias) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_OPERATION, OPERATION_ALIAS)
                .putExtra(EXTRA_SEQUENCE, sequence)
                .putExtra(EXTRA_ALIAS, alias));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

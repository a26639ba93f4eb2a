/*
 * Stand-in for the JPush Android client (cn.jpush.android), written for this project; it covers only what
 * the app uses: the small icon and the defaults (sound, lights) of the notifications posted with its id.
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}

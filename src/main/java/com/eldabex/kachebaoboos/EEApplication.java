package com.eldabex.kachebaoboos;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.eldabex.kachebaoboos.net.HeaderInterceptor;
import com.eldabex.kachebaoboos.net.HttpProcessor;
import com.eldabex.kachebaoboos.net.NetInterceptor;
import com.eldabex.kachebaoboos.util.BuglyUtil;
import com.eldabex.kachebaoboos.util.DataUtil;
import com.lib.kong.eldabex_android_common.AppConfig;
import com.lib.kong.eldabex_android_common.http.LoggingInterceptor;
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper;

/**
 * The application: keeps the application context and the debug flag for the static helpers, and
 * installs the HTTP layer that HttpHelper forwards to.
 */
public class EEApplication extends Application {

    public static boolean isDebug;
    public static Context applicationCtx;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationCtx = this;
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        AppConfig.DEBUG = isDebug;
        // Built here on the main thread: HttpProcessor delivers its callbacks to this thread's looper.
        HttpHelper.setDelegate(new HttpProcessor(new HeaderInterceptor(), new NetInterceptor(), new LoggingInterceptor()));
        BuglyUtil.INSTANCE.init(this);
        DataUtil.initTitleMap(this);
        // The channel JpushReceiver posts its message notifications on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("notice", "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * No leak watcher is in the build (LeakCanary is not used), so there is none to hand out; the
     * callers discard the result.
     */
    public static Object getRefWatcher(Context context) {
        return null;
    }
}

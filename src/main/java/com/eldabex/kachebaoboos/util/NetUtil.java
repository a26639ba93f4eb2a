package com.eldabex.kachebaoboos.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state as the screens read it.
 */
public class NetUtil {

    /**
     * @return -1 without a connection, else the ConnectivityManager type of the active network
     * (0 mobile, 1 wifi, ...)
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}

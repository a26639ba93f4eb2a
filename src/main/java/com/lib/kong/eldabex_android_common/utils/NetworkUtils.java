/*
 * Reports whether the device currently has a connected active network, and answers false whenever
 * the context, the connectivity service or the network info is missing.
 */
package com.lib.kong.eldabex_android_common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;

/**
 * 网络相关工具类
 */
public final class NetworkUtils {

  /**
   * 检查网络是否连接
   * @param context 上下文
   * @return boolean
   */
  public static boolean isNetworkConnected(@Nullable Context context) {
    if (context == null) return false;
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null) return false;
    // Only the active network counts; another network that is up but not active does not make this
    // return true.
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }
}

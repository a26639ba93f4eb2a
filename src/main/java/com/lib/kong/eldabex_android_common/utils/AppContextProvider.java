/*
 * Hands out App's application Context through one static lookup.
 */
package com.lib.kong.eldabex_android_common.utils;

import android.content.Context;

import com.lib.kong.eldabex_android_common.App;

public class AppContextProvider {
  public static Context getAppContext() {
    return App.getApplication();
  }
}

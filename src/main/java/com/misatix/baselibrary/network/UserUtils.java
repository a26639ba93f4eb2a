package com.misatix.baselibrary.network;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The user's values in the default shared preferences: the login token the app stores there
 * under "utoken", and whether the first-run guide is still to be shown.
 */
public class UserUtils {
    private static final String TOKEN = "utoken";
    private static final String FIRST_LAUNCH = "isFirstLaunch";

    public static String getToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(TOKEN, "");
    }

    public static void setFirstLaunch(Context context, boolean firstLaunch) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(FIRST_LAUNCH, firstLaunch).apply();
    }

    /**
     * True until setFirstLaunch(context, false) has been called.
     */
    public static boolean isFirstIn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(FIRST_LAUNCH, true);
    }
}

/*
 * Stand-in for Utils-Everywhere (com.linsh.utilseverywhere, SenhLinsh), written for this project; it covers
 * only what the app calls: getSDKVersion(), the device's Android API level.
 */
package com.linsh.utilseverywhere;

import android.os.Build;

public class PhoneUtils {

    private PhoneUtils() {
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }
}

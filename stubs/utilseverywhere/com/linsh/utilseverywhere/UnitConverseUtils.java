/*
 * Stand-in for Utils-Everywhere (com.linsh.utilseverywhere, SenhLinsh), written for this project; it covers
 * only what the app calls: dp2px(int) for the screen's density.
 */
package com.linsh.utilseverywhere;

import android.content.res.Resources;

public class UnitConverseUtils {

    private UnitConverseUtils() {
    }

    public static int dp2px(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}

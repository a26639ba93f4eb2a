/*
 * Reads sizes from the display metrics of the context's resources.
 */
package com.misatix.baselibrary.util;

import android.content.Context;

/**
 * Screen sizes and dp to pixel conversion.
 */
public class ScreenUtil {

    /**
     * Rounds to the nearest pixel: 1.5 dp at density 3.0 gives 4.5, plus 0.5 is 5 px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

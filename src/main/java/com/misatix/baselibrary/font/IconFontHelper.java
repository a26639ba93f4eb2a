package com.misatix.baselibrary.font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The icon font, loaded once from the assets and shared by the icon text views.
 */
public class IconFontHelper {
    private static Typeface iconTypeface;

    public static synchronized Typeface getIconTypeface(Context context) {
        if (iconTypeface == null) {
            iconTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/iconfont.ttf");
        }
        return iconTypeface;
    }
}

/*
 * A text view whose constructors all chain to the three-argument one, which applies the typeface
 * IconFontHelper returns.
 */
package com.misatix.baselibrary.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.misatix.baselibrary.App;
import com.misatix.baselibrary.font.IconFontHelper;

public class IconFontTextView extends AppCompatTextView {

    public IconFontTextView(Context context) {
        this(context, null);
    }

    public IconFontTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The typeface is looked up with the application instance from App.Companion rather than
        // with this view's context.
        Typeface mTypeface = IconFontHelper.getIconTypeface(App.Companion.getInstance());
        setTypeface(mTypeface);
    }
}

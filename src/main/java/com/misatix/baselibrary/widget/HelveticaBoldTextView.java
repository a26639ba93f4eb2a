/*
 * A text view whose constructors all chain to the three-argument one, which loads a font from the
 * app assets and applies it as the typeface.
 */
package com.misatix.baselibrary.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class HelveticaBoldTextView extends AppCompatTextView {
    public HelveticaBoldTextView(Context context) {
        this(context, null);
    }

    public HelveticaBoldTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HelveticaBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A new Typeface is created for every instance. If the asset is missing, createFromAsset
        // throws a RuntimeException and the view cannot be built.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica_bold.ttf");
        setTypeface(typeface);
    }


}

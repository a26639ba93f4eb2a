/*
 * A LinearLayout whose measured height is capped by a maximum height in pixels, read from the
 * maxHeight attribute or set in code. onMeasure rewrites the height spec and then lets
 * LinearLayout measure with it. A value of 0 or less means this view sets no cap of its own,
 * leaving only the parent's limit.
 */
package com.misatix.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.misatix.baselibrary.R;

/**
 * 可以设置最大高度的LinearLayout
 */
public class MaxHLinearLayout extends LinearLayout {
    /**
     * listview最大高度
     */
    private int listViewHeight;

    /**
     * This chains to the two- and then three-argument constructors, so the attribute is read here
     * too, with a null set giving 0.
     */
    public MaxHLinearLayout(Context context) {
        this(context, null);
    }

    /**
     * 获取child的最大高度
     */
    public int getListViewHeight() {
        return listViewHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE / 4 = 536870911 stands for unbounded while still fitting the 30-bit
        // size field of a MeasureSpec, whose largest size is 1073741823.
        int height = listViewHeight <= 0 ? Integer.MAX_VALUE / 4 : listViewHeight;
        // The parent's height limit, when it gives one, also bounds the height.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            // For example, a cap of 600 under an AT_MOST 400 parent becomes 400; under an
            // UNSPECIFIED parent it stays 600.
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        // EXACTLY stays exact, so EXACTLY 800 with a cap of 600 becomes EXACTLY 600. Every other
        // mode becomes AT_MOST, so shorter content can still measure smaller than the cap.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
                heightMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    /**
     * 设置child的最大高度
     */
    public void setListViewHeight(int height) {
        // No layout is requested here, so the new cap takes effect on the next measure pass.
        this.listViewHeight = height;
    }

    public MaxHLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHLinearLayout);
        // When the attribute is absent, the value is 0, meaning no cap.
        listViewHeight = ta.getDimensionPixelSize(R.styleable.MaxHLinearLayout_maxHeight, 0);
        ta.recycle();
    }
}

package com.eldabex.kachebaoboos.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.d_2;

/**
 * Fixes the view holder type to d_2 so subclasses only choose the element type and the item
 * layout.
 */
public abstract class RecyclerAdapter<T> extends BaseQuickAdapter<T, d_2> {

    public RecyclerAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

}

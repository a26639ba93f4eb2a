package com.eldabex.kachebaoboos.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Fixes the view holder type to BaseViewHolder so subclasses only choose the element type and the item
 * layout.
 */
public abstract class RecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public RecyclerAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

}

/*
 * Concrete binding for activity_offer, which has no variables or expressions. The constructor
 * finds the views, hands them to the base class and marks the binding dirty. The later
 * executeBindings pass only clears that flag. mDirtyFlags, read and written under the instance
 * lock, is the only state that invalidation and execution share.
 */
package com.eldabex.kachebaoboos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaoka.app.R;
import com.eldabex.kachebaoboos.view.NextView;
import com.eldabex.kachebaoboos.view.TitleBar;

public class ActivityOfferBindingImpl extends ActivityOfferBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // slots run from 1 to 5 and mapBindings is asked for 6 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.rcvOffer, 2);
        sViewsWithIds.put(com.eldabex.kachebaoboos.R.id.llLookDetail, 3);
        sViewsWithIds.put(com.eldabex.kachebaoboos.R.id.tvLookOffer, 4);
        sViewsWithIds.put(R.id.tvSave, 5);
    }
    /**
     * Starts at -1, so a pending-bindings check made before invalidateAll runs still reports true.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootView;
    public ActivityOfferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[2]
            , (TitleBar) bindings[1]
            , (TextView) bindings[4]
            , (com.eldabex.kachebaoboos.view.NextView) bindings[5]
            );
        this.rootView = (LinearLayout) bindings[0];
        // Clears the tag left on the root, then setRootTag stores this binding on the view so
        // later lookups on the same view can find it.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough to mark everything stale, and requestRebind is called after
                // the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

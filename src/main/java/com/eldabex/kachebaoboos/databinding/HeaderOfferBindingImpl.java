/*
 * Concrete binding for header_offer, which declares no variables or observable fields.
 * Construction finds the ten identified views through the id table, passes them to the base class,
 * tags the root with this binding and schedules a rebind. executeBindings then has nothing to
 * write and only resets the dirty flag, which is read and written under the instance lock.
 */
package com.eldabex.kachebaoboos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.xiaoka.app.R;

public class HeaderOfferBindingImpl extends HeaderOfferBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot from 1 to 10, with slot 0 kept for the root, which is why
        // mapBindings is asked for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.tv, 2);
        sViewsWithIds.put(com.eldabex.kachebaoboos.R.id.cbMain, 3);
        sViewsWithIds.put(com.eldabex.kachebaoboos.R.id.gd, 4);
        sViewsWithIds.put(com.eldabex.kachebaoboos.R.id.cbTrailer, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.rg, 7);
        sViewsWithIds.put(com.eldabex.kachebaoboos.R.id.cbSeparatePay, 8);
        sViewsWithIds.put(com.eldabex.kachebaoboos.R.id.cbMergePay, 9);
        sViewsWithIds.put(R.id.group, 10);
    }
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists until
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootView;
    public HeaderOfferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HeaderOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders the found views from slot order into the base constructor's parameter order.
        // For example, slot 3 comes first because it holds the main check box, and slot 1 comes
        // last.
        super(bindingComponent, root, 0
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[3]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[8]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[5]
            , (Guideline) bindings[4]
            , (Group) bindings[10]
            , (View) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[2]
            , (View) bindings[1]
            );
        // The header's top view must be a ConstraintLayout in the layout file, or this cast fails
        // during construction.
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first pass, so a binding always starts with one
        // rebind scheduled.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (local field count 0), so no
        // field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag to zero is the whole bind, after which hasPendingBindings reports
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Declares the typed view holder for the header_offer layout, exposing its two material check
 * boxes, its two radio buttons and its constraint helpers as final fields set once by the subclass
 * constructor. The static inflate and bind factories all go through ViewDataBinding helpers keyed
 * by R.layout.header_offer, which create the concrete binding and return it cast to this type.
 * Overloads without a component argument look up the default component and forward to the
 * deprecated variants that take one.
 */
package com.eldabex.kachebaoboos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.eldabex.kachebaoboos.R;

public abstract class HeaderOfferBinding extends ViewDataBinding {
    /**
     * The views arrive in alphabetical order of their field names, not in layout order, so a
     * subclass must match each argument to the right view it found.
     */
    protected HeaderOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCheckBox cbMain, RadioButton cbMergePay, RadioButton cbSeparatePay,
            MaterialCheckBox cbTrailer, Guideline gd, Group group, View line, LinearLayout rg,
            TextView tv, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbMain = cbMain;
        this.cbMergePay = cbMergePay;
        this.cbSeparatePay = cbSeparatePay;
        this.cbTrailer = cbTrailer;
        this.gd = gd;
        this.group = group;
        this.line = line;
        this.rg = rg;
        this.tv = tv;
        this.view = view;
    }
    @NonNull
    public final MaterialCheckBox cbMain;
    @NonNull
    public final RadioButton cbMergePay;
    @NonNull
    public final RadioButton cbSeparatePay;
    @NonNull
    public final MaterialCheckBox cbTrailer;
    @NonNull
    public final Guideline gd;
    @NonNull
    public final Group group;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout rg;
    @NonNull
    public final TextView tv;
    @NonNull
    public final View view;
    /**
     * Uses the component returned by DataBindingUtil.getDefaultComponent(). attachToRoot requires a non-null root to have any
     * effect.
     */
    @NonNull
    public static HeaderOfferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Only fills in the default component, so behaviour matches the four-argument overload
        // apart from the deprecation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HeaderOfferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Root and attachToRoot go straight to the inflater, so a non-null root also supplies
        // layout parameters for the header's top view even when the view is not attached.
        return (HeaderOfferBinding)ViewDataBinding.inflateInternal(inflater, R.layout.header_offer, root, attachToRoot, component);
    }
    @NonNull
    public static HeaderOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HeaderOfferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the XML root's layout parameters are not resolved against
        // any container and the view is left detached.
        return (HeaderOfferBinding)ViewDataBinding.inflateInternal(inflater, R.layout.header_offer, null, false, component);
    }
    public static HeaderOfferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HeaderOfferBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from header_offer, and the layout id selects which binding
        // class the helper constructs.
        return (HeaderOfferBinding)ViewDataBinding.bind(component, view, R.layout.header_offer);
    }
}

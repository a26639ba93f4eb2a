/*
 * Declares the typed view holder for the activity_offer layout: one final field per identified
 * view, set once by the subclass constructor, plus static factories that inflate the layout or
 * wrap an already-inflated view. Every factory ends in a ViewDataBinding helper keyed by
 * R.layout.activity_offer, which builds the concrete binding and returns it cast to this type. The
 * overloads without a component argument supply the default component and forward to the
 * deprecated ones that take it.
 */
package com.eldabex.kachebaoboos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.eldabex.kachebaoboos.R;
import com.eldabex.kachebaoboos.view.NextView;
import com.eldabex.kachebaoboos.view.TitleBar;

public abstract class ActivityOfferBinding extends ViewDataBinding {
    /**
     * Subclasses pass in the views they found in the inflated hierarchy, and because the fields
     * are final these references stay fixed for the binding's lifetime.
     */
    protected ActivityOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llLookDetail, RecyclerView rcvOffer, TitleBar titleBar,
            TextView tvLookOffer, NextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llLookDetail = llLookDetail;
        this.rcvOffer = rcvOffer;
        this.titleBar = titleBar;
        this.tvLookOffer = tvLookOffer;
        this.tvSave = tvSave;
    }
    @NonNull
    public final LinearLayout llLookDetail;
    @NonNull
    public final RecyclerView rcvOffer;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvLookOffer;
    @NonNull
    public final NextView tvSave;
    /**
     * Uses the component returned by DataBindingUtil.getDefaultComponent(). When attachToRoot is true, root must be non-null for
     * the view to be attached.
     */
    @NonNull
    public static ActivityOfferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityOfferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root and attachToRoot values go straight to the inflater, and the cast assumes that
        // the binding created for this layout id extends this class.
        return (ActivityOfferBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_offer, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityOfferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is detached and the caller
        // must add it to a hierarchy.
        return (ActivityOfferBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_offer, null, false, component);
    }
    public static ActivityOfferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOfferBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was inflated elsewhere, and the layout id tells the helper which
        // binding class to construct.
        return (ActivityOfferBinding)ViewDataBinding.bind(component, view, R.layout.activity_offer);
    }
}

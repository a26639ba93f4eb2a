/*
 * A popup built on BasePopupWindow that slides in from the bottom and shows popup_custom_layout.
 * getPopupView inflates that layout and keeps it in popupView. The animated view and the
 * tap-to-dismiss view are both looked up inside popupView, so they need getPopupView to have run
 * first. Any click it handles just dismisses it.
 */
package com.misatix.baselibrary.widget.popup;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

import com.misatix.baselibrary.R;
import com.eldabex.kachebaoboos.view.popup.BasePopupWindow;

/**
 * 可自定义弹出窗口
 */

public class CustomPopup extends BasePopupWindow implements View.OnClickListener {

    private TipConfirmListener listener;
    private View popupView;
    private Fragment fragment;

    /**
     * The window's context is the fragment's host activity, read once here.
     */
    public CustomPopup(Fragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
        bindEvent();
    }

    public void setListener(TipConfirmListener listener) {
        this.listener = listener;
    }

    public interface TipConfirmListener {
        void onTipConfirm();
    }

    /**
     * 事件监听
     */
    private void bindEvent() {
    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    @Override
    protected View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View getPopupView() {
        // Inflated with a null parent, so root layout params in the XML are dropped; each call
        // inflates a new view and replaces popupView.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_custom_layout, null);
        return popupView;
    }

    @Override
    public Animator getShowAnimator() {
        return getDefaultSlideFromBottomAnimationSet();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}

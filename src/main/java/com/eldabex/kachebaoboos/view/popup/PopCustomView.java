/*
 * Popup that inflates a custom layout, shows with the inherited default slide-from-bottom animator
 * set, and dismisses on click.
 */
package com.eldabex.kachebaoboos.view.popup;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

import com.eldabex.kachebaoboos.view.popup.BasePopupWindow;
import com.eldabex.kachebaoboos.R;

/**
 * 描述：popup自定义view
 */
public class PopCustomView extends BasePopupWindow implements View.OnClickListener {

    private final Fragment context;
    /**
     * Only getPopupView sets this, and the finder methods below read it, so getPopupView must run
     * first.
     */
    private View popupView;
    private OnTipConfirmListener item;

    public PopCustomView(Fragment context) {
        // The fragment must be attached here, because an unattached fragment's getActivity returns
        // null.
        super(context.getActivity());
        this.context = context;
        bindEvent();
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
        // Each call inflates a fresh unparented layout and replaces the stored view, so views
        // found earlier go stale.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_custom_layout, null);
        return popupView;
    }

    @Override
    public Animator getShowAnimator() {
        return getDefaultSlideFromBottomAnimationSet();
    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }


    @Override
    public void onClick(View view) {
        // Every click dismisses, whichever view was clicked.
        dismiss();
    }

    private void bindEvent(){
    }

    public interface OnTipConfirmListener {
        void onTipConfirm();
    }

    public void setOnPopConfirmListener (OnTipConfirmListener item){
        this.item = item;
    }
}

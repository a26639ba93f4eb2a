package com.eldabex.kachebaoboos.view.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * Base of the app's popups. A subclass gives its content (getPopupView, inflated once, in this
 * constructor), the part that animates in (getAnimaView), the part whose tap closes the popup
 * (getClickToDismissView) and its show animation. The popup covers the screen, or sits under an
 * anchor view.
 */
public abstract class BasePopupWindow implements BasePopup {

    /** Told when the popup has closed, however it was closed. */
    public interface OnDismissListener {
        void onDismiss();
    }

    protected Context mContext;
    protected View mPopupView;
    protected View mAnimaView;
    protected PopupWindow mPopupWindow;
    private OnDismissListener onDismissListener;
    private boolean needPopupFade;

    public BasePopupWindow(Context context) {
        mContext = context;
        mPopupView = getPopupView();
        mAnimaView = getAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) onDismissListener.onDismiss();
            }
        });
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Taps on the animated content must not reach the dismiss area behind it.
            if (mAnimaView != null && mAnimaView != dismissView) mAnimaView.setClickable(true);
        }
    }

    /** The animation of getAnimaView when the popup opens, or null. */
    protected abstract Animation getShowAnimation();

    /** The view whose tap closes the popup, or null. */
    protected abstract View getClickToDismissView();

    /** An animator for the popup view when it opens, used when getShowAnimation gives none. */
    public Animator getShowAnimator() {
        return null;
    }

    /** A field that gets the keyboard when the popup opens, or null. */
    public View getInputView() {
        return null;
    }

    public View findViewById(int id) {
        return mPopupView.findViewById(id);
    }

    /** Shows the popup over the whole screen. */
    public void showPopupWindow() {
        Activity activity = findActivity(mContext);
        View root = activity != null
                ? activity.getWindow().getDecorView() : mPopupView.getRootView();
        if (root == null) return;
        mPopupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        onShown();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Shows the popup right under anchor. */
    public void showPopupWindow(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
        onShown();
    }

    /** Shows the popup under (Gravity.BOTTOM), or else over, the anchor. */
    public void showPopupWindow(View anchor, int gravity) {
        if (gravity == Gravity.BOTTOM) {
            mPopupWindow.showAsDropDown(anchor);
        } else {
            mPopupWindow.showAtLocation(anchor, gravity, 0, 0);
        }
        onShown();
    }

    private void onShown() {
        Animation animation = getShowAnimation();
        Animator animator = getShowAnimator();
        if (animation != null && mAnimaView != null) {
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(animation);
        } else if (animator != null) {
            animator.start();
        }
        if (needPopupFade) {
            ObjectAnimator.ofFloat(mPopupView, "alpha", 0f, 1f).setDuration(200).start();
        }
        View input = getInputView();
        if (input != null) input.requestFocus();
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) mPopupWindow.dismiss();
    }

    /** Closes at once, with no closing animation (the same here, as none is played). */
    public void dismissWithOutAnima() {
        dismiss();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void setWidthAndHeight(int width, int height) {
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);
    }

    /** Whether a tap outside the popup closes it. */
    public void setPopOutsideTouchable(boolean touchable) {
        mPopupWindow.setOutsideTouchable(touchable);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchInterceptor(touchable ? null : new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) return true;
                int x = (int) event.getX();
                int y = (int) event.getY();
                return event.getAction() == MotionEvent.ACTION_DOWN
                        && (x < 0 || x >= v.getWidth() || y < 0 || y >= v.getHeight());
            }
        });
    }

    /** Makes the window move up for the keyboard while a field of the popup has it. */
    public void setAdjustInputMethod(boolean adjust) {
        if (adjust) {
            mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
        }
    }

    /** Fades the popup in as it opens. */
    public void setNeedPopupFade(boolean needPopupFade) {
        this.needPopupFade = needPopupFade;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    /** Slides the animated view up from the bottom and fades the popup in. */
    protected Animator getDefaultSlideFromBottomAnimationSet() {
        AnimatorSet set = new AnimatorSet();
        View target = mAnimaView != null ? mAnimaView : mPopupView;
        set.playTogether(
                ObjectAnimator.ofFloat(target, "translationY", 250f, 0f).setDuration(400),
                ObjectAnimator.ofFloat(mPopupView, "alpha", 0.4f, 1f).setDuration(250));
        return set;
    }
}

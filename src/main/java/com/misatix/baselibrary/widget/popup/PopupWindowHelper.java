/*
 * Wraps an Android PopupWindow set up from a PopupBuilder. The constructor inflates the builder's
 * layout as the content view, creates the window from the builder's size and flags, and installs a
 * touch interceptor. The other methods show the window against a parent or anchor, look up views
 * in the content view, and attach listeners or text; most return the helper for chaining. The
 * builder's context is used for inflating, and the two FromLayout methods cast it to Activity.
 */
package com.misatix.baselibrary.widget.popup;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * PopupWindow帮助类
 */
public class PopupWindowHelper {
    private Context context;
    private View contentView;
    /**
     * The window built for this helper.
     */
    private PopupWindow popupWindow;

    public PopupWindowHelper(PopupBuilder builder) {
        this.context = builder.getContext();
        this.contentView = LayoutInflater.from(context).inflate(builder.getLayoutId(), null);
        // Only height gets this default; a zero width is passed to the window unchanged. The
        // builder itself is modified.
        if (builder.getHeight() == 0) {
            // 未设置高度时默认使用wrap_content
            builder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow = new PopupWindow(contentView, builder.getWidth(), builder.getHeight(), builder.isFocusable());
        popupWindow.setOutsideTouchable(builder.isOutsideTouchable());
        // Forces focus on whatever the builder's focusable flag was, so the interceptor's return
        // value below depends only on outside touchability.
        popupWindow.setFocusable(true);
        // 需要设置一个背景色才能响应返回事件
        // Empty drawable needed to allow closing the popup on back press
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 添加动画效果
        popupWindow.setAnimationStyle(builder.getAnimationStyle());
        // 外部不可触摸时，把触摸事件交给内容布局处理
        popupWindow.setTouchInterceptor((v, event) -> {
            // While outside touch is off, each event the window receives is also dispatched to the
            // content view.
            if (!popupWindow.isOutsideTouchable()) {
                if (contentView != null) {
                    contentView.dispatchTouchEvent(event);
                }
            }
            // 可获取焦点且外部不可触摸时消费该事件
            return popupWindow.isFocusable() && !popupWindow.isOutsideTouchable();
        });
    }

    /**
     * 显示在指定布局的位置
     */
    public PopupWindowHelper showAtLocationFromLayout(int layoutId, int gravity, int x, int y) {
        // The parent is the activity's decor view; it only lends the popup a window to
        // position against.
        if (popupWindow != null) {
            // Requires the builder's context to be an Activity, or this cast throws
            // ClassCastException.
            View parent = ((Activity) context).getWindow().getDecorView();
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    /**
     * 隐藏窗口
     */
    public void dismiss() {
        // Does nothing when the window isn't showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 显示在指定布局的位置
     */
    public PopupWindowHelper showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    /**
     * 获取指定控件
     */
    public View findViewById(@NonNull int id) {
        // Returns null when the id is absent from the content view; the setters below use the
        // result without a check, so their ids must exist.
        if (popupWindow != null && contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }

    /**
     * 显示锚点指定的布局位置
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public PopupWindowHelper showAsDropDownFromLayout(int layoutId, int gravity, int xOff, int yOff) {
        // The anchor is the activity's view with this id, which lies in the activity's window.
        if (popupWindow != null) {
            // Also requires an Activity context because of the cast.
            View parent = ((Activity) context).findViewById(layoutId);
            popupWindow.showAsDropDown(parent, xOff, yOff, gravity);
        }
        return this;
    }

    /**
     * 显示锚点指定的布局位置
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public PopupWindowHelper showAsDropDown(View anchor, int gravity, int xOff, int yOff) {
        if (popupWindow != null) {
            // The four-argument showAsDropDown with gravity exists from API 19; @TargetApi only
            // quiets lint and adds no runtime check.
            popupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
        }
        return this;
    }

    /**
     * 焦点改变事件
     */
    public void setFocusChangeListener(int id, View.OnFocusChangeListener listener) {
        findViewById(id).setOnFocusChangeListener(listener);
    }

    /**
     * 设置点击事件
     */
    public PopupWindowHelper setClickListener(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
        return this;
    }

    /**
     * 设置点击事件
     */
    public PopupWindowHelper setClickListener(int id, PopupClickListener listener) {
        // Set before registering so the click passes this helper's window; a PopupClickListener
        // argument selects this overload over the View.OnClickListener one because it is more
        // specific.
        listener.window = popupWindow;
        findViewById(id).setOnClickListener(listener);
        return this;
    }

    /**
     * 设置文本
     */
    public PopupWindowHelper setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
        return this;
    }

    /**
     * 添加隐藏监听事件
     */
    public PopupWindowHelper setDismissListener(PopupWindow.OnDismissListener listener) {
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(listener);
        }
        return this;
    }

    /**
     * PopupWindow Builder,使用Builder模式创建
     */
    public static class PopupBuilder {
        /**
         * All settings start at zero or false; context and layoutId must be set before build,
         * since the helper's constructor inflates with them.
         */
        private Context context;
        private int height;
        private int width;
        private int layoutId;
        private boolean focusable;
        private boolean outsideTouchable;
        /**
         * Passed to setAnimationStyle, where PopupWindow reads the default 0 as no animation.
         */
        private int animationStyle;

        public PopupBuilder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public int getLayoutId() {
            return layoutId;
        }

        public Context getContext() {
            return context;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public boolean isFocusable() {
            return focusable;
        }

        public boolean isOutsideTouchable() {
            return outsideTouchable;
        }

        public PopupBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public PopupBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public PopupBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public int getAnimationStyle() {
            return animationStyle;
        }

        public PopupBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowHelper build() {
            return new PopupWindowHelper(this);
        }
    }

    /**
     * Hands the click the window of the helper this listener was registered with.
     */
    public static abstract class PopupClickListener implements View.OnClickListener {
        /**
         * Stays null unless setClickListener(int, PopupClickListener) assigned it; a later
         * registration with another helper replaces it.
         */
        private PopupWindow window;

        @Override
        public void onClick(View v) {
            onPopupClick(window);
        }

        public abstract void onPopupClick(PopupWindow popupWindow);
    }

}

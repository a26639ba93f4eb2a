package com.eldabex.kachebaoboos.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard, status bar and view size helpers.
 */
public class SystemUtils {

    public interface IKeyBoardVisibleListener {
        void onSoftKeyBoardVisible(boolean visible, int windowBottom);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyBoard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The part of the window that the keyboard covers, in pixels. */
    private static int keyboardHeight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        return decor.getRootView().getHeight() - rect.bottom;
    }

    /** The keyboard counts as shown when it covers more than a fifth of the window. */
    public static boolean isKeyBoardShow(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        return keyboardHeight(activity) > decor.getRootView().getHeight() / 5;
    }

    /**
     * Calls the listener whenever the keyboard appears or goes, with the bottom of the visible
     * window.
     */
    public static void addOnSoftKeyBoardVisibleListener(final Activity activity, final IKeyBoardVisibleListener listener) {
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean lastVisible;

            @Override
            public void onGlobalLayout() {
                boolean visible = isKeyBoardShow(activity);
                if (visible != lastVisible) {
                    lastVisible = visible;
                    Rect rect = new Rect();
                    decor.getWindowVisibleDisplayFrame(rect);
                    listener.onSoftKeyBoardVisible(visible, rect.bottom);
                }
            }
        });
    }

    /** Dark status bar icons on a light background when light is true. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Sets the view's height from its width in the ratio widthRatio:heightRatio. */
    public static void heightAndWidthRatio(View view, int width, int widthRatio, int heightRatio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        params.height = width * heightRatio / widthRatio;
        view.setLayoutParams(params);
    }

    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }
}

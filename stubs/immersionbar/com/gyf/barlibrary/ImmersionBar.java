/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), written for this project; it covers only what the
 * app calls: with(Activity|Fragment), fitsSystemWindows, navigationBarEnable, transparentStatusBar,
 * keyboardEnable, statusBarDarkFont, titleBar, init and destroy. init() sets the window's status bar
 * colour, system UI flags and soft input mode, and pads the title bar below the status bar.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    /** Title bars already padded, with their padding and height before that, so init() can run again. */
    private static final Map<View, int[]> PADDED = new WeakHashMap<>();

    private Activity activity;
    private Window window;
    private boolean fitsSystemWindows;
    private boolean navigationBarEnable = true;
    private int statusBarColor = Color.BLACK;
    private boolean darkFont;
    private float statusBarAlpha;
    private boolean keyboardEnable;
    private int keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    private View titleBar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        this.window = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.requireActivity());
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar navigationBarEnable(boolean enable) {
        navigationBarEnable = enable;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable, int keyboardMode) {
        keyboardEnable = enable;
        this.keyboardMode = keyboardMode;
        return this;
    }

    /** Dark status bar text; where the system can't draw it, the bar is darkened by statusAlpha instead. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        statusBarAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    public void init() {
        if (window == null) {
            return;
        }
        int color = statusBarColor;
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                color = blendWithBlack(color, statusBarAlpha);
            }
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (navigationBarEnable) {
            window.setNavigationBarColor(Color.BLACK);
        }
        window.getDecorView().setSystemUiVisibility(flags);
        // With keyboardEnable(true) the content is resized to stay above the keyboard.
        window.setSoftInputMode(keyboardEnable
                ? (keyboardMode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST) | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : keyboardMode);

        ViewGroup content = window.getDecorView().findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
        if (titleBar != null) {
            padTitleBar(titleBar, statusBarHeight(activity.getResources()));
        }
    }

    public void destroy() {
        titleBar = null;
        window = null;
        activity = null;
    }

    private static void padTitleBar(View view, int statusBarHeight) {
        int[] original = PADDED.get(view);
        if (original == null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            original = new int[]{view.getPaddingTop(), params == null ? 0 : params.height};
            PADDED.put(view, original);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && original[1] > 0) {
            params.height = original[1] + statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), original[0] + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int statusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }

    private static int blendWithBlack(int color, float alpha) {
        float keep = 1f - alpha;
        int a = Math.max(Color.alpha(color), Math.round(255 * alpha));
        return Color.argb(a, Math.round(Color.red(color) * keep), Math.round(Color.green(color) * keep),
                Math.round(Color.blue(color) * keep));
    }
}

/*
 * Dims or restores an activity's window by animating its alpha between 1 and 0.5 over 400 ms.
 */
package com.lib.kong.eldabex_android_common.utils;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 窗口透明度工具类
 */
public class WindowAlphaUtils {

  /**
   * 为popupwindow显示阴影
   * @param activity Activity
   * @param show boolean 显示与否
   */
  public static void animateWindowAlpha(final Activity activity, boolean show) {
    // ValueAnimator needs API 11, so older devices skip the effect.
    if (android.os.Build.VERSION.SDK_INT < 11) {
      return;
    }
    final Window window = activity.getWindow();
    final WindowManager.LayoutParams attributes = window.getAttributes();
    window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    ValueAnimator animator;
    // Showing fades from full opacity to half, and hiding runs the reverse, so a hide after a show
    // ends at 1.
    if (show) {
      animator = ValueAnimator.ofFloat(1f, 0.5f);
    } else {
      animator = ValueAnimator.ofFloat(0.5f, 1f);
    }
    animator.setDuration(400);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @TargetApi(Build.VERSION_CODES.HONEYCOMB) @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        // The one attributes object is changed and reapplied on each frame, because the window
        // only takes the new alpha through setAttributes.
        attributes.alpha = alpha;
        window.setAttributes(attributes);
      }
    });
    animator.start();
  }
}

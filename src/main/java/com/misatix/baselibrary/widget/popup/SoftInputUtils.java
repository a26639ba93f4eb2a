/*
 * Static helpers that show or toggle the soft keyboard through InputMethodManager, optionally
 * after a delay.
 */
package com.misatix.baselibrary.widget.popup;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtils {

    public static void showKeyboard(View editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void toggleKeyboard(Context ctx) {
        InputMethodManager im = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard if hidden and hides it otherwise, using HIDE_NOT_ALWAYS as the hide
        // flag.
        im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboardDelayed(final View editText, long delay) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a looper thread such as the main thread, where the delayed call then runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(editText);
            }
        }, delay);
    }
}

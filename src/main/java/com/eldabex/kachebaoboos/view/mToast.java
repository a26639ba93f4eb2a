/*
 * Shows a centred message in a custom layout: showToast inflates view_custome_toast, writes the
 * text into its tv_toast view and shows a new Toast with the given duration.
 */
package com.eldabex.kachebaoboos.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eldabex.kachebaoboos.R;

public class mToast extends Toast {
    public mToast(Context context) {
        super(context);
    }
    private static Toast resToast;
    private final static long oneTime = 0;

    //显示自定义Toast提示
    public static void showToast(Context context, CharSequence text, int duration) {
        View toastRoot = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_custome_toast, null);
        TextView tv_toast = toastRoot.findViewById(R.id.tv_toast);
        tv_toast.setText(text);
        // Each call builds a new Toast, and resToast keeps only the latest one. Earlier toasts are
        // not cancelled, so quick successive calls queue up.
        resToast = new Toast(context);
        resToast.setView(toastRoot);
        resToast.setGravity(Gravity.CENTER, 0, 0);
        resToast.setDuration(duration);
        resToast.show();
    }
}

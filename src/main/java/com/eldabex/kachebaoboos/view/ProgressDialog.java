/*
 * Builds its whole layout in code in the constructor, so a new instance is ready to show. The
 * layout is a centred vertical panel with a system spinner above a white message. The Builder only
 * holds a Context and passes it to that constructor.
 */
package com.eldabex.kachebaoboos.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's loading dialog: a spinner with "加载中..." on a dark rounded panel.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
        // Title removal must be requested before setContentView adds content, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int pad = (int) (20 * density);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        panel.setBackground(background);
        panel.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText("加载中...");
        message.setTextColor(Color.WHITE);
        message.setPadding(0, (int) (8 * density), 0, 0);
        panel.addView(message);
        setContentView(panel);
        if (getWindow() != null) {
            // The transparent window background leaves the panel's rounded dark shape as the
            // dialog's only frame, and a dim amount of 0 leaves the screen behind unshaded.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0f);
        }
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call makes a new dialog; nothing is shared between them.
         */
        public ProgressDialog create() {
            return new ProgressDialog(context);
        }
    }
}

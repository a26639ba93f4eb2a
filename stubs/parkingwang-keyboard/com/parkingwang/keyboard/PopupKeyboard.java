/*
 * Stand-in for the parkingwang vehicle keyboard (com.parkingwang.keyboard), written for this project; it
 * covers only what the app calls: new PopupKeyboard(context), attach(InputView, Dialog|Activity),
 * getKeyboardEngine(), getController() and dismiss(Window). Tapping a cell of the InputView pops the
 * keyboard up at the bottom of the window; it offers the keys the engine gives for that cell (province
 * abbreviations, letters, digits) and writes the pressed keys into the InputView.
 */
package com.parkingwang.keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.parkingwang.keyboard.engine.KeyboardEngine;
import com.parkingwang.keyboard.view.InputView;

import java.util.List;

public class PopupKeyboard {

    private static final int KEYS_PER_ROW = 10;

    private final Context context;
    private final KeyboardEngine engine = new KeyboardEngine();
    private final KeyboardInputController controller = new KeyboardInputController();
    private final LinearLayout keyboardView;
    private PopupWindow popup;
    private InputView inputView;

    public PopupKeyboard(Context context) {
        this.context = context;
        keyboardView = new LinearLayout(context);
        keyboardView.setOrientation(LinearLayout.VERTICAL);
        keyboardView.setBackgroundColor(Color.rgb(0xD5, 0xD8, 0xDE));
    }

    public void attach(InputView inputView, Activity activity) {
        attach(inputView, activity.getWindow());
    }

    public void attach(InputView inputView, Dialog dialog) {
        attach(inputView, dialog.getWindow());
    }

    private void attach(final InputView inputView, final Window window) {
        this.inputView = inputView;
        controller.bind(inputView);
        inputView.addOnFieldViewSelectedListener(new InputView.OnFieldViewSelectedListener() {
            @Override
            public void onSelectedAt(int index) {
                showKeys(index);
                show(window);
            }
        });
        showKeys(inputView.getSelectedIndex());
    }

    public KeyboardEngine getKeyboardEngine() {
        return engine;
    }

    public KeyboardInputController getController() {
        return controller;
    }

    public void dismiss(Window window) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    private void show(Window window) {
        if (window == null || window.getDecorView().getWindowToken() == null) {
            return;
        }
        if (popup == null) {
            popup = new PopupWindow(keyboardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Not focusable, so the window below keeps its touches and the keyboard just sits on top.
            popup.setFocusable(false);
        }
        if (!popup.isShowing()) {
            popup.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private void showKeys(int index) {
        keyboardView.removeAllViews();
        List<String> keys = engine.keysAt(index);
        LinearLayout row = null;
        for (int i = 0; i < keys.size(); i++) {
            if (i % KEYS_PER_ROW == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                keyboardView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            row.addView(keyButton(keys.get(i)), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Pads the last row so its keys keep the width of the others.
        for (int i = keys.size() % KEYS_PER_ROW; i > 0 && i < KEYS_PER_ROW; i++) {
            row.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        }
    }

    private Button keyButton(final String key) {
        Button button = new Button(context);
        button.setText(key);
        button.setAllCaps(false);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setPadding(0, 0, 0, 0);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.onKeyPressed(key);
                showKeys(inputView.getSelectedIndex());
            }
        });
        return button;
    }
}

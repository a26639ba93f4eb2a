/*
 * Stand-in for the parkingwang vehicle keyboard (com.parkingwang.keyboard), written for this project; it
 * covers only what the app calls: setDebugEnabled and addOnInputChangedListener. It writes the pressed
 * keys into the InputView and tells the listeners of each change and of completion.
 */
package com.parkingwang.keyboard;

import android.util.Log;

import com.parkingwang.keyboard.engine.KeyboardEngine;
import com.parkingwang.keyboard.view.InputView;

import java.util.ArrayList;
import java.util.List;

public class KeyboardInputController {

    private static final String TAG = "KeyboardInputController";

    private final List<OnInputChangedListener> listeners = new ArrayList<>();
    private boolean debugEnabled;
    private InputView inputView;

    KeyboardInputController() {
    }

    public KeyboardInputController setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
        return this;
    }

    public KeyboardInputController addOnInputChangedListener(OnInputChangedListener listener) {
        listeners.add(listener);
        return this;
    }

    void bind(InputView view) {
        inputView = view;
    }

    /** A key of the keyboard was pressed: edits the number at the selected cell, or completes it. */
    void onKeyPressed(String key) {
        if (inputView == null) {
            return;
        }
        String number = inputView.getNumber();
        if (KeyboardEngine.KEY_OK.equals(key)) {
            log("completed by OK: " + number);
            for (OnInputChangedListener listener : new ArrayList<>(listeners)) {
                listener.onCompleted(number, false);
            }
            return;
        }
        if (KeyboardEngine.KEY_DELETE.equals(key)) {
            if (number.isEmpty()) {
                return;
            }
            number = number.substring(0, number.length() - 1);
        } else {
            int index = Math.min(inputView.getSelectedIndex(), number.length());
            number = number.substring(0, index) + key + number.substring(Math.min(index + 1, number.length()));
        }
        inputView.updateNumber(number);
        number = inputView.getNumber();
        boolean completed = inputView.isCompleted();
        log("changed: " + number + ", completed: " + completed);
        for (OnInputChangedListener listener : new ArrayList<>(listeners)) {
            listener.onChanged(number, completed);
        }
        if (completed) {
            for (OnInputChangedListener listener : new ArrayList<>(listeners)) {
                listener.onCompleted(number, true);
            }
        }
    }

    private void log(String message) {
        if (debugEnabled) {
            Log.d(TAG, message);
        }
    }
}

/*
 * ItemTouchHelper that keeps the callback passed to its constructor and exposes it through
 * getCallback for subclasses and callers.
 */
package com.eldabex.kachebaoboos.util.drag;

import androidx.recyclerview.widget.ItemTouchHelper;

public class YolandaItemTouchHelper extends ItemTouchHelper {

    private final Callback callback;

    public YolandaItemTouchHelper(Callback callback) {
        super(callback);
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }
}

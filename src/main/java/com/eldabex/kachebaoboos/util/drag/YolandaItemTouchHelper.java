package com.eldabex.kachebaoboos.util.drag;

import androidx.recyclerview.widget.n;

public class YolandaItemTouchHelper extends n {

    /**
     * Kept so subclasses can reach the callback passed to the superclass.
     */
    private final f_2 callback;

    public YolandaItemTouchHelper(f_2 callback) {
        super(callback);
        this.callback = callback;
    }

    public f_2 getCallback() {
        return callback;
    }
}

// A small stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), written for this project, covering
// only what the app calls: the callback that wires the app's own picker layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}

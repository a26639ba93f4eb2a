// A small stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), written for this project, covering
// only what the app calls: the callback that receives the picked option indexes.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

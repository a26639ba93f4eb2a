// A small stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), written for this project, covering
// only what the app calls: the callback that receives the picked date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

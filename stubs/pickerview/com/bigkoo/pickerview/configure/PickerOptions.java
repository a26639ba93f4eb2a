// A small stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), written for this project, covering
// only what the app calls: the settings a builder collects for its picker view.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;
    public View.OnClickListener cancelListener;
    public CustomListener customListener;
    public int layoutRes;

    /** Which of year, month, day, hours, minutes, seconds have a wheel. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public boolean isDialog;
    public boolean cyclic;
    public boolean cancelable = true;
    public boolean isAlphaGradient;
    public int itemsVisibleCount = 9;
    public float lineSpacingMultiplier = 1.6f;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle = "";
    public int textColorTitle = 0xFF000000;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
}

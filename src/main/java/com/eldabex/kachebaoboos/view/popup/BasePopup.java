/*
 * Contract a popup uses to supply its content and animated view.
 */
package com.eldabex.kachebaoboos.view.popup;

import android.view.View;

/**
 * 描述：Popup接口设置
 */
public interface BasePopup {

     //设置内置View显示的view
     View getAnimaView();

     View getPopupView();
}

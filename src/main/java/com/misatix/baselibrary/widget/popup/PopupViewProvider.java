/*
 * Contract for supplying a popup's root view and the view it animates.
 */
package com.misatix.baselibrary.widget.popup;

import android.view.View;

public interface PopupViewProvider {
    View getPopupView();
    View getAnimaView();
}

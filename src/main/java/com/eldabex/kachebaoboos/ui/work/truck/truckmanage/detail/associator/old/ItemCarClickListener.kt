/*
 * Toggles the given CheckedTextView's checked state on every click, ignoring which view was
 * clicked.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.old

import android.view.View
import android.widget.CheckedTextView

class ItemCarClickListener(
        private val itemCarView: CheckedTextView
):View.OnClickListener{
    override fun onClick(view: View?) {
        itemCarView.isChecked = !itemCarView.isChecked
    }
}

/*
 * Click listener that flips the checked state of the given CheckedTextView on every tap.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.view.View
import android.widget.CheckedTextView

internal class CheckToggleListener(private val itemCarView: CheckedTextView) : View.OnClickListener {
    override fun onClick(v: View) {
        itemCarView.isChecked = !itemCarView.isChecked;
    }
}

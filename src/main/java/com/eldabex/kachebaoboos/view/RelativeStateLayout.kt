package com.eldabex.kachebaoboos.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * A field that shows itself chosen: setLayoutClick marks it and its children selected, so their
 * state backgrounds and colours switch.
 */
class RelativeStateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    fun setLayoutClick(clicked: Boolean) {
        isSelected = clicked
    }
}

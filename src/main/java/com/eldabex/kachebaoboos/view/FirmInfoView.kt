/*
 * Wraps one borderless EditText that fills the white row's width, and sends all reading and
 * writing of the value through it.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout

/**
 * One value of the company information: shown on the info screen, typed on the edit screen.
 */
class FirmInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val valueEdit = EditText(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.WHITE)
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, 0, pad, 0)
        valueEdit.background = null
        valueEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        addView(valueEdit, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    /**
     * setText and setRightText both replace the same field's text.
     */
    fun setText(text: String?) {
        valueEdit.setText(text)
    }

    fun setRightText(text: String?) {
        valueEdit.setText(text)
    }

    /**
     * Reads back with surrounding spaces removed, so "  ab " comes back as "ab".
     */
    fun getRightText(): String = valueEdit.text.toString().trim()
}

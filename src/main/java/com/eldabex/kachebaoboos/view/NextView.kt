package com.eldabex.kachebaoboos.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The wide "next / save" button at the bottom of a form: blue while it can be pressed, grey
 * while setStatus(false) holds it off.
 */
class NextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        if (text.isNullOrEmpty()) text = "下一步"
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        setStatus(true)
    }

    fun setStatus(enable: Boolean) {
        isEnabled = enable
        setBackgroundColor(if (enable) Color.parseColor("#2F7BFF") else Color.parseColor("#BFBFBF"))
    }
}

/*
 * Builds one centred grey TextView in code and adds it at full width, so the message sits in the
 * middle whatever the list's size.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The empty view of a list that was searched: says that nothing matched.
 */
class EmptySearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        val textView = TextView(context)
        textView.text = "没有找到相关内容"
        textView.setTextColor(Color.parseColor("#999999"))
        textView.gravity = Gravity.CENTER
        // 48 dp of padding on each side, e.g. 144 px at density 3.
        val pad = (48 * resources.displayMetrics.density).toInt()
        textView.setPadding(pad, pad, pad, pad)
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}

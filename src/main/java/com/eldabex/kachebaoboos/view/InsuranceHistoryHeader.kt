/*
 * Rebuilds a flow of tappable text chips from a list of names each time setData runs, and passes a
 * tap on any chip to one callback that is set separately. The callback is read at tap time, so it
 * may be set before or after setData.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The names added before (insurances or fees) as chips under a title; a tap on one hands its
 * name to the keyword listener.
 */
class InsuranceHistoryHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val density = resources.displayMetrics.density
    private val titleTv = TextView(context)
    private val chips = XFlowLayout(context)
    private var keywordListener: ((String?) -> Unit)? = null

    init {
        orientation = VERTICAL
        val pad = (12 * density).toInt()
        setPadding(pad, pad, pad, pad)
        titleTv.setTextColor(Color.parseColor("#999999"))
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        addView(titleTv)
        addView(chips, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = pad / 2 })
    }

    fun setData(title: String, history: List<String>) {
        titleTv.text = title
        // Old chips are dropped first, so repeated calls replace rather than append; duplicate
        // names each get their own chip.
        chips.removeAllViews()
        history.forEach { name ->
            val chip = TextView(context)
            chip.text = name
            chip.setTextColor(Color.parseColor("#333333"))
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            chip.setPadding((10 * density).toInt(), (4 * density).toInt(), (10 * density).toInt(), (4 * density).toInt())
            chip.background = GradientDrawable().apply {
                setColor(Color.parseColor("#F2F2F2"))
                cornerRadius = 12 * density
            }
            // Passes the chip's own name; with no listener set, the tap does nothing.
            chip.setOnClickListener { keywordListener?.invoke(name) }
            chips.addView(chip)
        }
        // An empty list hides the whole header, title included.
        visibility = if (history.isEmpty()) GONE else VISIBLE
    }

    fun setOnKeywordListener(listener: (String?) -> Unit) {
        keywordListener = listener
    }
}

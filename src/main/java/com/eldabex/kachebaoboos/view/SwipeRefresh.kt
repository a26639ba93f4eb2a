/*
 * Records where each gesture starts and declines to intercept once the finger has moved more
 * sideways than vertically beyond the touch slop, so the child keeps such drags; every other event
 * goes through the normal refresh handling.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * Pull-to-refresh that leaves mostly sideways drags (an index bar, a swiped row) to its content.
 */
class SwipeRefresh @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - startX)
                // E.g. with slop 16, dx 40 and dy 10 stays with the child, while dx 10 and dy 40
                // can still start a refresh.
                if (dx > touchSlop && dx > abs(ev.y - startY)) return false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}

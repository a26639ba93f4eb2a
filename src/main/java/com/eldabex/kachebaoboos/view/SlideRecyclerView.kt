/*
 * Slides one row at a time by scrolling that row's own content sideways, between 0 and the width
 * of its menu. A down event records the touched row and its menu width. A mostly sideways move
 * past the touch slop makes the list intercept, and onTouchEvent then follows the finger. On
 * release a Scroller, advanced in computeScroll, carries the row fully open or shut, and openRow
 * keeps the open row so that a touch on another row shuts it first.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A list whose rows slide left to uncover a menu (the row's last child, e.g. a delete button)
 * that lies past the right edge. One row is open at a time; closeMenu slides it back.
 */
class SlideRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val scroller = Scroller(context)
    private var openRow: View? = null
    private var touchRow: View? = null
    private var menuWidth = 0
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var sliding = false

    /** The width of the row's menu: its last child, when that lies past the row's right edge. */
    private fun menuWidthOf(row: View): Int {
        val group = row as? ViewGroup ?: return 0
        if (group.childCount < 2) return 0
        val menu = group.getChildAt(group.childCount - 1)
        // A menu counts only if it starts at or past the inner right edge, so a row whose last
        // child sits inside it gives 0 and never slides.
        return if (menu.left >= group.width - group.paddingRight) menu.width else 0
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch during the settle animation jumps the row straight to where that
                // animation was heading.
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                    touchRow?.scrollTo(scroller.finalX, 0)
                }
                downX = e.x
                downY = e.y
                lastX = e.x
                sliding = false
                touchRow = findChildViewUnder(e.x, e.y)
                // Touching any other row while one is open shuts the open row at once and
                // intercepts the gesture, so the touched row's children do not get it.
                if (openRow != null && openRow != touchRow) {
                    closeMenu()
                    return true
                }
                menuWidth = touchRow?.let { menuWidthOf(it) } ?: 0
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                // Intercepts only when the row has a menu and the drag is past the slop and more
                // sideways than vertical, e.g. dx 30 and dy 10 with slop 16 starts sliding.
                if (menuWidth > 0 && abs(dx) > touchSlop && abs(dx) > abs(e.y - downY)) {
                    sliding = true
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val row = touchRow
        if (sliding && row != null) {
            when (e.action) {
                MotionEvent.ACTION_MOVE -> {
                    // Moving the finger left raises scrollX; the clamp keeps the row from sliding
                    // right of its rest place or past the full menu width.
                    val scrollX = (row.scrollX + (lastX - e.x)).toInt().coerceIn(0, menuWidth)
                    row.scrollTo(scrollX, 0)
                    lastX = e.x
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Settles open only when dragged past half the menu: with a 200 px menu,
                    // scrollX 120 opens and 90 closes.
                    val open = row.scrollX > menuWidth / 2
                    scroller.startScroll(row.scrollX, 0, (if (open) menuWidth else 0) - row.scrollX, 0, 200)
                    openRow = if (open) row else null
                    sliding = false
                    invalidate()
                }
            }
            return true
        }
        return super.onTouchEvent(e)
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            touchRow?.scrollTo(scroller.currX, 0)
            invalidate()
        }
    }

    /** Slides the open row, if any, back shut. */
    fun closeMenu() {
        openRow?.let {
            if (!scroller.isFinished) scroller.abortAnimation()
            it.scrollTo(0, 0)
        }
        openRow = null
    }
}

/*
 * onMeasure and onLayout run the same wrapping walk over the children that are not gone, one to
 * size the view and one to place them, so any change to where rows break has to be made in both.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Lays its children out in rows, left to right, starting a new row when one is full. hSpace and
 * vSpace are the gaps in pixels between children and between rows.
 */
class XFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Setting either gap asks for a new measure and layout.
     */
    var hSpace: Int = (8 * resources.displayMetrics.density).toInt()
        set(value) {
            field = value
            requestLayout()
        }

    var vSpace: Int = (8 * resources.displayMetrics.density).toInt()
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // With an unspecified width no row is ever broken, so all children stay on one row.
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            // A child that would pass the right edge starts a new row unless it is first in its
            // row, so a child wider than the row gets a row of its own. E.g. maxWidth 100 and
            // hSpace 8: two 40 px children fit (x ends at 96), and a third wraps because 96 + 40 >
            // 100.
            if (x > 0 && !unbounded && x + w > maxWidth) {
                y += rowHeight + vSpace
                x = 0
                rowHeight = 0
            }
            x += w + hSpace
            // x carries a trailing gap, which is taken off to get the row's true width.
            widest = maxOf(widest, x - hSpace)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        val width = resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec)
        // The content height is the top of the last row plus that row's tallest child.
        val height = resolveSize(y + rowHeight + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val w = child.measuredWidth
            val h = child.measuredHeight
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + vSpace
                x = 0
                rowHeight = 0
            }
            child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + w, paddingTop + y + h)
            x += w + hSpace
            rowHeight = maxOf(rowHeight, h)
        }
    }
}

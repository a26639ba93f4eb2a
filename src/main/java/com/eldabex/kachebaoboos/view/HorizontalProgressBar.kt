/*
 * Keeps one progress value from 0 to 100 and draws from it. It draws a grey full-width track, a
 * blue part in proportion to the value, and the rounded-down percentage centred above. The setters
 * only store the value and call postInvalidate, so drawing happens later on the UI thread; the
 * field is volatile so that thread sees the new value.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Upload progress: a rounded bar that fills from the left, with the percentage above it.
 * setCurrentProgress may be called from any thread.
 */
class HorizontalProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val barHeight = 6 * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E5E5E5") }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#2F7BFF") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        textSize = 12 * density
        textAlign = Paint.Align.CENTER
    }
    private val rect = RectF()

    /** 0 to 100 */
    @Volatile
    private var progress = 0f

    /** Starts a new run from 0. */
    fun startProgressAnimation() {
        progress = 0f
        postInvalidate()
    }

    fun setCurrentProgress(value: Float) {
        // Values outside 0–100 are clamped, so 130 draws a full bar labelled 100%.
        progress = value.coerceIn(0f, 100f)
        postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Wanted height is text size plus bar height plus an 8 dp gap, e.g. 12 + 6 + 8 = 26 dp,
        // plus vertical padding; resolveSize lets the parent's spec cap it.
        val height = (textPaint.textSize + barHeight + 8 * density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        // The bar sits on the bottom padding edge; the text baseline goes 4 dp above the bar's
        // top.
        val top = height - paddingBottom - barHeight
        rect.set(left, top, right, top + barHeight)
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, trackPaint)
        // The same rect is reused with its right edge cut to the filled share: at 40 with 300 px
        // of room, right becomes left + 120.
        rect.right = left + (right - left) * progress / 100f
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, barPaint)
        // toInt truncates, so 99.9 shows as 99%.
        canvas.drawText("${progress.toInt()}%", (left + right) / 2, top - 4 * density, textPaint)
    }
}

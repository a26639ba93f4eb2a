/*
 * Clips the image to a rounded rectangle the size of the view before the image draws itself,
 * rebuilding the path on every draw so it follows size changes.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A picture clipped to a rectangle with rounded corners (logos, photos).
 */
class RectangleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 4 dp in pixels, e.g. 8 px at density 2.
     */
    private val radius = 4 * resources.displayMetrics.density
    private val clip = Path()
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        clip.reset()
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW)
        // Saving before the clip and restoring after keeps the clip from reaching anything drawn
        // later on this canvas.
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
    }
}

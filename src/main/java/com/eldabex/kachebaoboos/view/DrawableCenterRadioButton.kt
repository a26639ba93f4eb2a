package com.eldabex.kachebaoboos.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * A choice chip: a radio button without the round mark whose text, with its left picture, sits
 * in the middle; its checked state shows through its background.
 */
class DrawableCenterRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    init {
        buttonDrawable = null
        gravity = Gravity.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        val left = compoundDrawables[0]
        if (left == null) {
            super.onDraw(canvas)
            return
        }
        // Text and picture are laid out from the left edge, then shifted to the middle together.
        val startGravity = Gravity.START or Gravity.CENTER_VERTICAL
        if (gravity != startGravity) gravity = startGravity
        val content = paint.measureText(text?.toString() ?: "") + left.intrinsicWidth + compoundDrawablePadding
        val room = width - paddingLeft - paddingRight
        canvas.save()
        canvas.translate(((room - content) / 2f).coerceAtLeast(0f), 0f)
        super.onDraw(canvas)
        canvas.restore()
    }
}

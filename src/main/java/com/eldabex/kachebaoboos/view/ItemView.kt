/*
 * A white settings-style row built from XML attributes: an optional icon, a title, right-hand
 * text, a "next" arrow, a red dot and a required marker. Each element's visibility comes from a
 * styleable index with its own default. The public methods change the right text and hint, the
 * arrow and the red dot after inflation.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.eldabex.kachebaoboos.R
import kotlinx.android.synthetic.main.view_item.view.*

class ItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_item, this)

        setBackgroundColor(Color.WHITE)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemView)

        // Index 1 is the icon resource; -1 means none, and then the icon is removed from layout.
        val iconRes = typedArray.getResourceId(1, -1)
        if (iconRes != -1) {
            iconIv.setImageResource(iconRes)
        } else {
            iconIv.visibility = View.GONE
        }

        val name = typedArray.getString(0)
        titleTv.text = name

        // Index 4 defaults to false. INVISIBLE hides the dot but keeps its space, so the row's
        // layout does not shift when it is toggled.
        val redPoint = typedArray.getBoolean(4, false)
        redPointView.visibility = if (redPoint) View.VISIBLE else View.INVISIBLE

        // Index 3 defaults to true, so the arrow shows unless it is turned off.
        val showNext = typedArray.getBoolean(3, true)
        inIv.visibility = if (showNext) View.VISIBLE else View.INVISIBLE

        // Index 2 gives the initial right text; null leaves it empty.
        val rightText = typedArray.getString(2)
        setRightText(rightText)

        // Index 6 defaults to false; GONE removes the marker from layout.
        val showRequired = typedArray.getBoolean(6, false)
        requiredTv.visibility = if (showRequired) View.VISIBLE else View.GONE

        // Runs after the icon check above; the icon view stays visible only when showIv is true
        // (the default) and an icon is set.
        val showIv = typedArray.getBoolean(5, true)
        iconIv.visibility = if (showIv && iconRes != -1) View.VISIBLE else View.GONE

        // Recycled after every index has been read.
        typedArray.recycle()
    }

    // Returns "" when no text is set; a hint is not included.
    fun getRightText(): String {
        return rightTv.text.toString()
    }

    fun setRightHintText(text: String?) {
        rightTv.hint = text
    }

    fun setRightText(text: String?) {
        rightTv.text = text
    }

    // Uses INVISIBLE like the XML attribute, so the right text keeps its position.
    fun showNext(show: Boolean) {
        inIv.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun showRedPoint(show: Boolean) {
        redPointView.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }


}

/*
 * Shows or hides the end-side compound drawable as text and focus change. An ACTION_UP that lands
 * in that drawable's column clears the text.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * A search field with a clear mark at its right end, shown while it holds text and focus; a tap
 * on the mark empties the field.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * The mark is the end drawable from the layout if one was set, else a system clear icon;
     * showClear moves this same object in and out of the end slot.
     */
    private val clearDrawable: Drawable? =
        compoundDrawablesRelative[2] ?: context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel)

    init {
        // 18 dp in pixels, e.g. 54 px at density 3; setCompoundDrawablesRelative draws a drawable
        // at the bounds already set on it, so they are fixed here once.
        val size = (18 * resources.displayMetrics.density).toInt()
        clearDrawable?.setBounds(0, 0, size, size)
        showClear(false)
        setOnFocusChangeListener { _, hasFocus -> showClear(hasFocus && !text.isNullOrEmpty()) }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                showClear(hasFocus() && !s.isNullOrEmpty())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun showClear(show: Boolean) {
        val drawables = compoundDrawablesRelative
        // The other three slots are read back and passed on unchanged, so only the end picture is
        // swapped.
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (show) clearDrawable else null, drawables[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && compoundDrawablesRelative[2] != null) {
            // The mark's column runs from where the end padding plus drawable begins to where the
            // plain end padding begins; taps outside it fall through to normal editing.
            val onMark = event.x > width - totalPaddingEnd && event.x < width - paddingEnd
            if (onMark) {
                setText("")
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}

/*
 * A labelled switch row: it inflates its own layout, sets the label text and an optional label
 * colour from the ItemCheckBox XML attributes, and passes the checked state and change callbacks
 * through to the inner switch.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.GlobalUtil
import kotlinx.android.synthetic.main.view_check_box_item.view.*

class ItemCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_check_box_item, this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemCheckBox)

        // Index 0 of the ItemCheckBox styleable is the label text; a missing attribute gives null,
        // which leaves the label empty.
        val name = typedArray.getString(0)
        descTv.text = name
        // -1 marks an absent colour attribute, so the layout's own text colour is kept.
        val descColor = typedArray.getResourceId(1, -1)
        if (descColor != -1) {
            descTv.setTextColor(GlobalUtil.getColor(descColor))
        }

        // The TypedArray is recycled only after every attribute has been read.
        typedArray.recycle()
    }

    // Clearing the listener first lets a caller call setChecked without its callback firing for a
    // programmatic change.
    fun clearCheckedListener() {
        switchCb.setOnCheckedChangeListener(null)
    }

    fun isChecked(): Boolean {
        return switchCb.isChecked
    }

    fun setChecked(checked: Boolean) {
        switchCb.isChecked = checked

    }

    /** isChecked()/setChecked() for the callers that use property syntax. */
    var isChecked: Boolean
        // @JvmName keeps the property accessors from clashing with the isChecked()/setChecked()
        // functions, which have the same JVM signatures.
        @JvmName("checked") get() = isChecked()
        @JvmName("checked") set(checked) = setChecked(checked)

    // Any listener set earlier is replaced.
    fun setCheckedListener(listener: (isChecked: Boolean) -> Unit) {
        switchCb.setOnCheckedChangeListener { _, isChecked ->
            listener(isChecked)
        }
    }
}

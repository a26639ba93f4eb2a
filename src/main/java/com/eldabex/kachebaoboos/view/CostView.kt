/*
 * Shows one labelled form row: a label, a required-field marker, an input box and an optional
 * arrow icon, all taken from the view_cost layout. The constructor reads the CostView styleable
 * attributes once and uses them to set the input box's keyboard type, filters, focusability and
 * text. After construction, callers change the same widgets through the setters, read the trimmed
 * text through getValue or the value property, and subscribe to debounced text changes. The arrow
 * icon and the input box can share one click handler, so a row that cannot be typed in can act as
 * a picker.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.jakewharton.rxbinding2.widget.RxTextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.A2bigA
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.view_cost.view.*

class CostView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        // The layout must be inflated before the synthetic widget references below are touched, or
        // they resolve to null.
        LayoutInflater.from(context).inflate(R.layout.view_cost, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CostView)
        val hint = typedArray.getString(1)
        val label = typedArray.getString(5)
        val labelColor = typedArray.getResourceId(6, -1)
        val editEnabled = typedArray.getBoolean(0, true)
        val inputType = typedArray.getInt(3, 0)
        val ctype = typedArray.getInt(2, 0)
        val showRequired = typedArray.getBoolean(8, false)
        val maxLength = typedArray.getInt(7, 0)
        val mask = typedArray.getBoolean(4, false)
        requiredTv.visibility = if (showRequired) VISIBLE else INVISIBLE
        // Masking only swaps the transformation method, so getValue still returns the text as
        // typed.
        if (mask) {
            costEdit.transformationMethod = A2bigA()
        }

        if (maxLength != 0) {
            costEdit.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        // Only ctype 1 shows the arrow; every other value, including the default 0, removes it
        // from the layout.
        inIv.visibility = when (ctype) {
            1 -> {
                VISIBLE
            }
            else -> {
                GONE
            }
        }
        // An inputType with no matching branch keeps whatever the layout XML set on the input box.
        when (inputType) {
            0 -> {
                costEdit.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                val filters = arrayOfNulls<InputFilter>(1)
                filters[0] = CashierInputFilter()
                costEdit.filters = filters
            }
            1 -> {
                costEdit.inputType = InputType.TYPE_CLASS_TEXT
            }
            2 -> {
                costEdit.inputType = InputType.TYPE_CLASS_NUMBER
            }
            3 -> {
                costEdit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
            4 -> {
                costEdit.inputType = InputType.TYPE_CLASS_PHONE
            }
            5 -> {
                costEdit.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                val filters2 = arrayOfNulls<InputFilter>(1)
                filters2[0] = CashierInputFilter()
                // setRawInputType changes only the keyboard that is shown, so the decimal key
                // listener set on the previous line stays in place.
                costEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER)
                costEdit.filters = filters2
            }
        }
        if (!editEnabled) {
            // Losing focus keeps the soft keyboard from opening, but the box can still receive
            // clicks, for example from setRightClickListener.
            costEdit.isFocusable = false
            costEdit.isFocusableInTouchMode = false
        }

        if (labelColor != -1) {
            descTv.setTextColor(GlobalUtil.getColor(labelColor))
        }
        descTv.text = label
        costEdit.hint = hint
        // Every attribute read happens before this point, because a recycled TypedArray must not
        // be used again.
        typedArray.recycle()
        setBackgroundColor(Color.WHITE)
    }

    /**
     * 显示必填星
     */
    fun showRedPoint(show: Boolean) {
        requiredTv.visibility = if (show) VISIBLE else INVISIBLE
    }

    fun setLable(text: String?) {
        descTv.text = text
    }

    fun setHint(text: String?) {
        costEdit.hint = text
    }

    fun setLabelColor(resourceId: Int) {
        descTv.setTextColor(resourceId)
    }

    fun showNext(show: Boolean) {
        inIv.visibility = if (show) VISIBLE else GONE
    }

    /** getValue()/setValue() for the callers that use property syntax. */
    var value: String
        @JvmName("value") get() = getValue()
        @JvmName("value") set(text) = setValue(text)

    fun setValue(text: String?) {
        costEdit.setText(text)
    }

    fun getValue(): String {
        // The literal text "null" is checked before trimming, so " null" is returned as "null".
        // Any other text is trimmed: "  12.5 " becomes "12.5".
        if ("null" == costEdit.text.toString()) {

            return ""
        } else {
            return costEdit.text.toString().trim()
        }

    }

    fun setEditInput(canInput: Boolean) {
        if (canInput) {
            costEdit.isFocusable = true
            costEdit.isFocusableInTouchMode = true
        } else {
            costEdit.isFocusable = false
            costEdit.isFocusableInTouchMode = false
        }
    }

    /**
     * @param canInput： 输入框是否可编辑
     */
    fun setEditCanInput(canInput: Boolean) {
        // Passing false only disables the box and leaves its focusability as it was. Passing true
        // makes it enabled and focusable again.
        costEdit.isEnabled = canInput
        if (canInput) {
            costEdit.isFocusable = true
            costEdit.isFocusableInTouchMode = true
        }
    }

    fun setRightClickListener(l: () -> Unit) {
        // One handler is attached to both the input box and the arrow, so tapping either view runs
        // l.
        ClickUtil.setOnClick(costEdit) {
            l()
        }
        ClickUtil.setOnClick(inIv) {
            l()
        }
    }

    fun setRightInIvListener(l: () -> Unit) {
        ClickUtil.setOnClick(inIv) {
            l()
        }
    }

    /**
     * 输入框变化监听
     */
    fun setEditChangeListener(function: (String) -> Unit): Disposable? {
        // skip(1) drops the current text that textChanges emits on subscribe, and empty text never
        // reaches function. debounce waits for 500 ms without typing and delivers on a background
        // scheduler, so observeOn moves the callback back to the main thread. The caller owns the
        // returned Disposable and must dispose it.
        return RxTextView.textChanges(costEdit).skip(1).filter { it.isNotEmpty() }.debounce(500,TimeUnit.MILLISECONDS).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe {
            function(it.toString())
        }
    }
}

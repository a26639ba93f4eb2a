/*
 * A FrameLayout compound view around a label, an EditText and an optional red notice, inflated
 * from view_remark. init reads styled attributes once to set the background, label, hint, maximum
 * length and whether the field can take focus. After that the public methods read and write the
 * same remarkEdit field: the value property, getValue/setValue and setRemarkText/getRemarkText all
 * reach it. setEditChangeListener streams its text changes through RxBinding.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.jakewharton.rxbinding2.widget.RxTextView
import com.eldabex.kachebaoboos.R

import io.reactivex.disposables.Disposable

class RemarkView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0)

    constructor(context: Context) : this(context,null,0)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_remark, this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RemarkView)
        val name: String? = typedArray.getString(R.styleable.RemarkView_remark_name)
        // 0 means the attribute is absent, and in that case the view falls back to a white
        // background.
        val backgroudColor: Int = typedArray.getResourceId(R.styleable.RemarkView_backgroudColor, 0)

        if (backgroudColor == 0) setBackgroundColor(Color.WHITE) else setBackgroundResource(backgroudColor)

        val hint: String? = typedArray.getString(R.styleable.RemarkView_hit)
        val isShowRedToast = typedArray.getBoolean(R.styleable.RemarkView_isRedToast, false)
        // editText的最大输入长度
        val remarkLength: Int = typedArray.getInteger(R.styleable.RemarkView_remarkLength, 0)
        findViewById<TextView>(R.id.redTv).visibility = if (isShowRedToast) View.VISIBLE else View.GONE
        val canInput: Boolean = typedArray.getBoolean(R.styleable.RemarkView_canInput, true)
        // Recycled after the last attribute read and before the views are updated from the saved
        // locals.
        typedArray.recycle()


        // The label is replaced only by a non-blank name, so otherwise the layout's own text
        // stays.
        if (!name.isNullOrBlank()) findViewById<TextView>(R.id.remarkTv).text = name
        if (!hint.isNullOrEmpty()) findViewById<EditText>(R.id.remarkEdit).hint = hint
        // 0 leaves the length unlimited; with 200, a LengthFilter cuts off input past 200
        // characters, and assigning the array replaces any filters the layout set.
        if (remarkLength != 0) findViewById<EditText>(R.id.remarkEdit).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(remarkLength))

        // Clearing both focus flags blocks keyboard entry but leaves the field enabled, unlike
        // setEditCanInput, which toggles isEnabled instead.
        if (!canInput) {
            findViewById<EditText>(R.id.remarkEdit).isFocusable = false
            findViewById<EditText>(R.id.remarkEdit).isFocusableInTouchMode = false
        }
    }

    fun setRemarkText(value: String?) {
        findViewById<EditText>(R.id.remarkEdit).setText(value)
    }

    fun setHint(hit: String) {
        findViewById<EditText>(R.id.remarkEdit).hint = hit
    }

    fun getRemarkText(): String? {
        return findViewById<EditText>(R.id.remarkEdit).text.toString()
    }

    fun setStyle() {
        findViewById<TextView>(R.id.remarkTv).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    fun setBackgroudColor(bg: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, for
        // example anything not shaped like "#RRGGBB" or a known colour name.
        findViewById<FrameLayout>(R.id.parentView).setBackgroundColor(Color.parseColor(bg))
    }

    fun setEditCanInput(can: Boolean) {
        findViewById<EditText>(R.id.remarkEdit).isEnabled = can
    }

    /** getValue()/setValue() for the callers that use property syntax. */
    var value: String
        @JvmName("value") get() = getValue()
        @JvmName("value") set(text) = setValue(text)

    fun getValue(): String {
        return findViewById<EditText>(R.id.remarkEdit).text.toString()
    }

    fun setValue(remark: String?) {
        findViewById<EditText>(R.id.remarkEdit).setText(remark)
        // The cursor is moved to the end of the new text; a null remark clears the field and skips
        // the selection.
        if (remark != null) findViewById<EditText>(R.id.remarkEdit).setSelection(remark.length)
    }

    /**
     * textChanges emits the current text as soon as it is subscribed, so function runs once
     * straight away, and the caller must dispose the returned Disposable to stop listening.
     */
    fun setEditChangeListener(function: (String) -> Unit): Disposable? {
        return RxTextView.textChanges(findViewById<EditText>(R.id.remarkEdit)).subscribe {
            function(it.toString())
        }
    }
}

/*
 * Checkable home tab that pairs an icon-font glyph with a description label and swaps the glyph
 * between a normal and a selected string. The constructor inflates the layout, applies the icon
 * typeface, then reads styled attributes, letting string-resource references override literal
 * values. setChecked drives both child views' checked state and the glyph, while isChecked reads
 * the state back from the icon view alone.
 */
package com.misatix.baselibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.CheckedTextView
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.misatix.baselibrary.App
import com.misatix.baselibrary.R
import com.misatix.baselibrary.font.IconFontHelper

class HomeSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defaultStyle: Int = 0)
    : FrameLayout(context, attrs, defaultStyle), Checkable {

    /**
     * Glyph strings shown when unchecked and checked; both default to empty when the attribute is
     * absent.
     */
    var normalText: String = ""
    var selectText: String = ""

    var iconTv: CheckedTextView
    var descTv: CheckedTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_select, this)
        iconTv = findViewById(R.id.iconTv)
        descTv = findViewById(R.id.descTv)
        val iconFontType = IconFontHelper.getIconTypeface(App.getInstance())
        iconTv.typeface = iconFontType

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.HomeSelectView)
        selectText = attributes.getString(R.styleable.HomeSelectView_icon_select_text) ?: ""
        normalText = attributes.getString(R.styleable.HomeSelectView_icon_normal_text) ?: ""
        val descText: String? = attributes.getString(R.styleable.HomeSelectView_desc_text)

        // The same attributes are read again as resource ids; when the XML points at a string
        // resource the id is not -1 and the text is reloaded through context.getString, otherwise
        // -1 leaves the literal values in place.
        val iconRes = attributes.getResourceId(R.styleable.HomeSelectView_icon_normal_text, -1)
        val iconSelectRes = attributes.getResourceId(R.styleable.HomeSelectView_icon_select_text, -1)
        val descResId = attributes.getResourceId(R.styleable.HomeSelectView_desc_text, -1)
        val colorResId = attributes.getResourceId(R.styleable.HomeSelectView_text_color_selector, -1)

        // Read as a plain integer; TextView.setTextSize with a float takes sp, so a value of 20
        // gives 20sp.
        val iconTextSize = attributes.getInt(R.styleable.HomeSelectView_icon_text_size, -1)
        if (iconTextSize != -1) {
            iconTv.textSize = iconTextSize.toFloat()
        }
        if (colorResId != -1) {
            val csl = ContextCompat.getColorStateList(context, colorResId)
            iconTv.setTextColor(csl)
            descTv.setTextColor(csl)
        }

        if (iconRes != -1) {
            normalText = context.getString(iconRes)
        }
        if (iconSelectRes != -1) {
            selectText = context.getString(iconSelectRes)
        }
        if (descResId != -1) {
            descTv.text = context.getString(descResId)
        }

        // Only the normal glyph is shown at first, which matches the initial unchecked state.
        if(normalText.isNotBlank()){
            iconTv.text =normalText
        }

        // This runs after the resource lookup, so any non-blank desc_text value is written last.
        if (!descText.isNullOrBlank()) {
            descTv.text = descText
        }

        attributes.recycle()

    }

    override fun isChecked(): Boolean {
        return iconTv.isChecked
    }

    /**
     * The icon view's checked state is what isChecked reports, so both children are set together
     * to keep them in step.
     */
    override fun setChecked(checked: Boolean) {
        iconTv.isChecked = checked
        descTv.isChecked = checked
        if (checked) {
            iconTv.text = selectText
        } else {
            iconTv.text = normalText
        }
    }

    /**
     * Unlike setChecked, toggle flips only the children's checked state and leaves the glyph text
     * unchanged.
     */
    override fun toggle() {
        iconTv.toggle()
        descTv.toggle()
    }


    fun setDesc(desc: String) {
        descTv.text = desc
    }

    fun setIcon(icon: String) {
        iconTv.text = icon
    }

    fun setDesc(@StringRes resId: Int) {
        descTv.text = context.getString(resId)
    }

    fun setIcon(@StringRes resId: Int) {
        iconTv.text = context.getString(resId)
    }

}

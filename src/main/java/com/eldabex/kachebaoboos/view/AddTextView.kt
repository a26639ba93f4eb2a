/*
 * A plain text view styled as an add-item button: main-colour 14sp text with a fixed label on
 * white, padded 10dp top and bottom and 16dp on each side.
 */
package com.eldabex.kachebaoboos.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.luck.picture.lib.tools.ScreenUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.GlobalUtil

@SuppressLint("AppCompatCustomView")
class AddTextView : TextView {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * Both constructors call this after the superclass has applied any XML attributes, so these
     * settings replace the colour, size, text and padding given in a layout.
     */
    private fun init() {
        setTextColor(GlobalUtil.getColor(R.color.mainColor))
        textSize = 14f
        text = "添加款项 + "
        setBackgroundColor(Color.WHITE)
        val marginTopDp = 10f
        val marginLeftDp = 16f

        val paddingTop = ScreenUtils.dip2px(context, marginTopDp)
        val paddingSide = ScreenUtils.dip2px(context, marginLeftDp)
        setPadding(paddingSide, paddingTop, paddingSide, paddingTop)
    }
}

/*
 * White title bar with a back control and a title text taken from the WhiteTitleBar title
 * attribute. The title property reads and writes the title view directly, and a click on the back
 * view finishes the host when its context is an Activity.
 */
package com.misatix.baselibrary.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.misatix.baselibrary.R
import com.misatix.baselibrary.network.ClickUtils

class WhiteTitleBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * No backing field: the title view's text is the only storage, so reads return whatever the
     * view currently shows.
     */
    var title: String
        get() = titleTv.text.toString()
        set(value) {
            titleTv.text = value
        }

    var titleTv: TextView
    var backTv: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_white_title_bar, this)
        // The white background is set in code, after inflation, so it replaces any background the
        // view was given in XML.
        setBackgroundColor(Color.WHITE)

        titleTv = findViewById(R.id.titleTv)
        backTv = findViewById(R.id.backTv)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.WhiteTitleBar)
        // getString returns null when the attribute is missing, which leaves the title view empty.
        val title = ta.getString(R.styleable.WhiteTitleBar_title)
        titleTv.text = title
        ta.recycle()

        ClickUtils.click(backTv)
        {
            // If the context is not an Activity, for example a wrapped context, the back click has
            // no effect.
            if (context is Activity) {
                context.finish()
            }
        }
    }
}

/*
 * Shows one picture slot from view_pic with a description, a logo photo loaded through
 * GlideHelper.loadLogo, a delete button and a replaceable background. Unlike NewPicView, it never
 * hides the description and only changes its text.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.GlideHelper

class PicView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pic, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PicView)
        // The description is the attribute at position 0 of the PicView styleable. A null value
        // leaves the text view empty.
        val text = typedArray.getString(0)
        findViewById<TextView>(R.id.descTv).text = text
        typedArray.recycle()
    }


    fun setDesc(desc: String?) {
        findViewById<TextView>(R.id.descTv).text = desc
    }


    fun load(path: String?) {
        // The path is passed on as is, including null or empty values, so how those are handled
        // depends on GlideHelper.loadLogo.
        GlideHelper.loadLogo(context, path, findViewById(R.id.picIv))
    }


    fun setBg(@DrawableRes bg: Int) {
        if (bg != 0) {
            findViewById<LinearLayout>(R.id.addView).run {
                this.setBackgroundResource(bg)
            }
        }
    }

    fun deleteListener(l: () -> Unit) {
        findViewById<ImageView>(R.id.cancelIv).click {
            l()
        }
    }

    fun showDelete(visible: Boolean) {
        findViewById<ImageView>(R.id.cancelIv).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun clearDrawable() {
        findViewById<ImageView>(R.id.picIv).setImageDrawable(null)
    }

}

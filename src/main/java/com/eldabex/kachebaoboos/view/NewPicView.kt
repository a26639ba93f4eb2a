/*
 * Shows one picture slot from view_pic_new with an optional description, a fixed icon, a remote
 * photo and a delete button. The description and icon can come from XML attributes or be set
 * later. load fetches the photo into picIv through GlideHelper, and clearDrawable empties that
 * same view.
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

class NewPicView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pic_new, this)
        val typedArray = context.obtainStyledAttributes(attrs,R.styleable.NewPicView)
        // Attributes are read by position from the NewPicView styleable. -1 is the default that
        // marks a missing drawable, in which case no icon is set.
        val text = typedArray.getString(0)
        val img = typedArray.getResourceId(1,-1)
        // Here only a null text hides the description, whereas setDesc also hides it for an empty
        // string.
        if (text != null) {
            findViewById<TextView>(R.id.descTv).run {
                this.text = text
                this.visibility = View.VISIBLE
            }
        } else {
            findViewById<TextView>(R.id.descTv).run {
                this.visibility = View.GONE
            }
        }
        if(img != -1){
            findViewById<ImageView>(R.id.ivImage).run {
                setImageResource(img)
            }
        }
        typedArray.recycle()
    }

    fun setDesc(desc: String?) {
        findViewById<TextView>(R.id.descTv).run {
            this.text = desc
            this.visibility = if (desc.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun load(path: String?) {
        // A null or empty path returns without touching picIv, so an earlier photo stays until
        // clearDrawable is called.
        if (!path.isNullOrEmpty()){
            GlideHelper.loadCarImage(
                context,
                path,
                findViewById(R.id.picIv)
            )
        }
    }

    fun setImage(@DrawableRes img: Int){
        // 0 is the invalid resource id, so setImage(0) and setBg(0) keep the current icon or
        // background.
        if (img != 0){
            findViewById<ImageView>(R.id.ivImage).run {
                setImageResource(img)
            }
        }
    }

    fun setBg(@DrawableRes bg: Int){
        if (bg != 0){
            findViewById<LinearLayout>(R.id.addView).run {
                this.setBackgroundResource(bg)
            }
        }
    }

    fun deleteListener(l:()->Unit){
        findViewById<ImageView>(R.id.cancelIv).click {
            l()
        }
    }

    fun showDelete(visible: Boolean) {
        findViewById<ImageView>(R.id.cancelIv).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    fun clearDrawable() {
        findViewById<ImageView>(R.id.picIv).setImageDrawable(null)
    }

}

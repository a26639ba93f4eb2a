/*
 * A frame holding one image from view_add_pic; load passes the given path to
 * GlideHelper.loadBanner, which fills that image.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.GlideHelper
import kotlinx.android.synthetic.main.view_add_pic.view.*

class AddPicView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_add_pic, this)
    }


    fun load(path: String?) {
        GlideHelper.loadBanner(context, path, image)
    }
}

/*
 * Shows each image path in the list through GlideHelper, and a tap opens PhotoViewActivity with a
 * one-item list holding just that path.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity

class Com2PicAdapter : RecyclerAdapter<String>(R.layout.item_pic_pic) {
    override fun convert(helper: BaseViewHolder?, s: String?) {
        val view = helper!!.getView<ImageView>(com.xiaoka.app.R.id.image)
        GlideHelper.loadPhoto(mContext, s, view)
        //防抖动点击
        ClickUtil.click(view) {
            val paths = arrayListOf<String>()
            // A null path throws here when tapped, since s is asserted non-null.
            paths.add(s!!)
            PhotoViewActivity.start(mContext, paths)
        }
    }
}

/*
 * Loads each image string into its row through GlideHelper and removes that row when its delete
 * icon is tapped.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.GlideHelper

class PhotoAdapter(layoutResId: Int = R.layout.item_photo) : RecyclerAdapter<String>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: String) {

        val imageView = helper.getView<ImageView>(R.id.image)
        val deleteIv = helper.getView<ImageView>(R.id.deleteIv)

        GlideHelper.loadBanner(mContext, item, imageView)

        deleteIv.click {
            // adapterPosition is read when the click happens, so the removal targets the row's
            // current position, not its position at bind time.
            remove(helper.adapterPosition)
        }
    }


}

/*
 * Binds news items in two layouts registered by view type, each row showing the title: type 0
 * shows one picture and type 1 shows three. Every item must be a NewsBean, since convert casts to
 * it.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.NewsBean
import com.eldabex.kachebaoboos.util.GlideHelper

class NewsAdapter : MultiItemQuickAdapter() {
    init {
        addItemType(0, R.layout.item_news_pic1)
        addItemType(1, R.layout.item_news_pic3)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val it = item as NewsBean
        val newsPictureAddress = it.newsPictureAddress
        helper.setText(R.id.titleTv, it.newsTitle)
        when (helper.itemViewType) {
            0 -> {
                val imageIv = helper.getView<ImageView>(R.id.image)
                // A null or empty picture list passes an empty address to GlideHelper instead of
                // indexing.
                if (!newsPictureAddress.isNullOrEmpty()) {
                    GlideHelper.load(imageIv.context, newsPictureAddress[0], imageIv)

                } else {
                    GlideHelper.load(imageIv.context, "", imageIv)
                }
            }
            1 -> {
                val image1 = helper.getView<ImageView>(R.id.image1)
                val image2 = helper.getView<ImageView>(R.id.image2)
                val image3 = helper.getView<ImageView>(R.id.image3)
                // Type 1 reads indices 0 to 2 without checks, so its items need at least three
                // picture addresses.
                val picUrl = newsPictureAddress[0]
                GlideHelper.load(image1.context, newsPictureAddress[0], image1)
                GlideHelper.load(image2.context, newsPictureAddress[1], image2)
                GlideHelper.load(image3.context, newsPictureAddress[2], image3)
            }
        }

    }
}

/*
 * Shows each picture URL as an image row and opens it full screen on tap. The convert step first
 * sizes the image by the page hosting the adapter, then loads the URL through GlideHelper, and
 * finally attaches a debounced click that starts PhotoViewActivity with that one URL.
 */
package com.eldabex.kachebaoboos.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.misatix.baselibrary.util.ScreenUtil as DensityUtil
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.QuotationDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.detail.CredentialsDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.EOrderDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil.clickWithDebounce
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity

/**
 * The row layout defaults to item_pic_50, and each item is a plain URL string.
 */
class BasePictureAdapter(layoutResId: Int = R.layout.item_pic_50) : RecyclerAdapter<String>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper!!.let {
            val image = it.getView<ImageView>(R.id.image)
            // 根据所在页面调整图片高度和边距
            when (mContext) {
                is CredentialsDetailActivity -> {
                    // On the credentials detail page each image is 100dp tall and full width, with
                    // a 4dp margin on every side; hosts not listed in this when keep the layout's
                    // own size.
                    val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 100f))
                    val dip = DensityUtil.dp2px(mContext, 4f)
                    params.setMargins(dip, dip, dip, dip)
                    image.layoutParams = params
                }
                is EOrderDetailActivity, is QuotationDetailActivity -> {
                    // Order and quotation detail pages use a shorter 70dp height with the same 4dp
                    // margins.
                    val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 70f))
                    val dip = DensityUtil.dp2px(mContext, 4f)
                    params.setMargins(dip, dip, dip, dip)
                    image.layoutParams = params
                }
            }
            GlideHelper.loadPhoto(mContext, item, image)
            val clickView = it.getView<View>(R.id.image)
            clickView.clickWithDebounce {
                // Only the tapped URL goes into the list, so the viewer gets this single picture
                // rather than all of the adapter's data.
                val url = arrayListOf<String>()
                url.add(item!!)
                PhotoViewActivity.start(mContext, url)
            }
        }
    }
}

/*
 * Shares an offer as a web page when the view is tapped. The callback given to shareOffer receives
 * a quotation, decodes the thumbnail from R.mipmap.car_ee, and passes url, title, desc and
 * thumbnail to WxShareUtils.shareWeb with the app id from R.string.wxappId.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.content.ActivityNotFoundException
import android.graphics.BitmapFactory
import android.view.View
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.WxShareUtils

internal class OnCreate4(private val activity: OfferDetailActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.shareOffer({ quotation ->
            try {
                val thumb = BitmapFactory.decodeResource(activity.resources, R.mipmap.car_ee)
                WxShareUtils.shareWeb(activity, activity.getString(R.string.wxappId), quotation.url, quotation.title, quotation.desc, thumb)
            } catch (e: ActivityNotFoundException) {
                // If no app can handle the share, the error is logged and a toast tells the user
                // that WeChat is not installed.
                e.printStackTrace()
                ToastUtil.show("检查到您手机没有安装微信，请安装后使用该功能")
            }

        })
    }
}

internal fun shareClickListener(activity: OfferDetailActivity) = OnCreate4(activity)

/*
 * Handles taps on the detail screen's bubble menu by matching the tapped label against
 * activity.strArray. Index 0 requests a share link. Index 1 first asks whether fee items should be
 * included, then requests a share message. Index 2 asks the user to confirm deletion.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail

import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CustomBubbleDialog

class OrderMenuClickListener(val activity: EOrderDetailActivity) :
    CustomBubbleDialog.OnClickCustomButtonListener {
    override fun onClick(str: String) {
        if (str == activity.strArray[0]) {
            activity.quaryQuotationShareUrl()
        } else if (str == activity.strArray[1]) {
            ListDialogUtil.show(
                activity,
                "发送内容是否包含每项费用收费项目？",
                "",
                "包含",
                "不包含",
                ShareFeeItemsConfirmListener(this)
            )
        } else if (str == activity.strArray[2]) {
            ListDialogUtil.show(
                activity,
                "确定删除此订单？", "", "确定", "取消", DeleteOrderConfirmListener(this)
            )
        }
        // Runs after every tap, matched or not, so the bubble closes even for an unknown label.
        activity.codDialog!!.dismiss()
    }
}

fun initViewClickListener(activity: EOrderDetailActivity) = OrderMenuClickListener(activity)

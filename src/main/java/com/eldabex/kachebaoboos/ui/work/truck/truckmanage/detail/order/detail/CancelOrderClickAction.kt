/*
 * Click handler that shows a yes/no dialog asking whether to cancel the order and passes the
 * answer to CancelOrderConfirmAction. cancelStepClick() builds one for a detail activity so it can
 * serve as a View click listener.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail

import android.view.View
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil

class CancelOrderClickAction(val activity: EOrderDetailActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        ListDialogUtil.show(
            activity,
            "是否取消订单？",
            "",
            "确定",
            "取消",
            CancelOrderConfirmAction(this)
        )
    }
}

fun cancelStepClick(activity: EOrderDetailActivity) = CancelOrderClickAction(activity)

/*
 * Click handler that asks the user to confirm voiding the order and passes the answer to
 * VoidOrderConfirmAction. giveupStepClick() builds one for a given detail activity.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail

import android.view.View
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil

class VoidOrderClickAction(val activity: EOrderDetailActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        ListDialogUtil.show(
            activity,
            "是否作废订单？",
            "",
            "确定",
            "取消",
            VoidOrderConfirmAction(this)
        )
    }
}

fun giveupStepClick(activity: EOrderDetailActivity) = VoidOrderClickAction(activity)

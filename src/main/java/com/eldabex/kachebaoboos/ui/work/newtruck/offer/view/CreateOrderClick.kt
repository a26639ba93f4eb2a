/*
 * Handles a tap on the create-order control. When ver is true and the quote is saved, it either
 * opens the customer confirmation screen directly or first shows a yes/no dialog when the payment
 * time has already passed.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.view.View

import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.customerconfirm.CustomerConfirmActivity
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil

/**
 *@ClassName CreateOrderClick
 */
internal class CreateOrderClick(val activity: OfferActivity, private val ver: Boolean) :
    (View) -> Unit {
    override fun invoke(it: View) {
        // When ver is false the tap is ignored entirely.
        if (ver) {
            if (activity.isSave) {
                // A payTimeState of "1" sends the flow through the dialog, and CreateOrderConfirm
                // repeats the launch below if the user agrees.
                if (activity.bean?.payTimeState == "1") {
                    ListDialogUtil.show(
                        activity,
                        "支付方案中支付时间早于当前时间，确定生成订单？",
                        "",
                        "确定",
                        "取消",
                        CreateOrderConfirm(this@CreateOrderClick)
                    )
                } else {
                    CustomerConfirmActivity.start(
                        activity,
                        if (activity.quotationId > 0) {
                            activity.quotationId
                        } else {
                            activity.bean?.id ?: 0
                        },
                        activity.customerId
                    )
                }
            } else {
                ToastUtil.show("请先保存报价")
            }
        }
    }
}

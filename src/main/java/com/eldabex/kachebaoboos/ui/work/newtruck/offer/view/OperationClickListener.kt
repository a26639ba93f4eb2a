package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CustomBubbleDialog

class OperationClickListener internal constructor(private val outer: OfferDetailActivityGetOfferDetail1) : CustomBubbleDialog.OnClickCustomButtonListener {
    override fun onClick(str: String) {
        // The operation dialog is dismissed before any branch runs, so it closes even for an
        // unmatched label.
        outer.activity.operationDialog.dismiss()
        when (str) {
            "编辑采购成本", "填写采购成本" -> {
                PurchaseCostActivity.start(outer.activity, outer.activity.quotationId, 0)
            }
            "编辑报价" -> {
                OfferActivity.start(
                        outer.activity,
                        outer.activity.quotationId,
                        true,
                        true,
                        outer.activity.customerId)
            }
            "复制报价" -> {
                outer.activity.copyOffer()
            }
            "删除报价" -> {
                // Deletion needs confirmation; the callback gets false on cancel, and then nothing
                // happens.
                ListDialogUtil.show(outer.activity, "确定删除此报价？", "", "确定", "取消") {
                    if (it) {
                        outer.activity.deleteOffer()
                    }
                }
            }
        }
    }
}

/*
 * Turns a choice from the detail screen's bubble menu into an action on the current quotation.
 * Position in activity.strArray picks the branch: 0 edit quotation, 1 edit pay plan, 2 purchase
 * cost, 3 client list, 4 copy, 5 delete. Every branch reads quotationId and isEdit from the
 * activity. The activity's codDialog is closed afterwards in every case.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail

import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.choosecustom.ClientListActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.add.AddQuotationActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan.QuotationPayPlanActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.purchasecost.QuotationPurchaseActivity
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CustomBubbleDialog

class BubbleClickListener(val activity: QuotationDetailActivity) : CustomBubbleDialog.OnClickCustomButtonListener {
    override fun onClick(str: String) {
        // Matching is by equality against the array entries, so a label that matches none of the
        // six does nothing except close the dialog.
        if (str == activity.strArray[0]) {
            if (activity.isEdit) {
                AddQuotationActivity.start(activity, activity.quotationId)
            } else {
                ToastUtil.show("订单已成交，不可编辑报价方案")
            }
        } else if (str == activity.strArray[1]) {
            if (activity.isEdit) {
                QuotationPayPlanActivity.start(activity, activity.quotationId)
            } else ToastUtil.show("订单已成交，不可编辑支付方案")
        } else if (str == activity.strArray[2]) {
            // The third argument is the mode: 1 when the quotation is still editable, 2 (read-only
            // view) when it is not.
            QuotationPurchaseActivity.start(
                    activity,
                    activity.quotationId,
                    if (activity.isEdit) 1 else 2
            )
        } else if (str == activity.strArray[3]) {
            ClientListActivity.start(activity, activity.quotationId, true)
        } else if (str == activity.strArray[4]) {
            activity.copyQuotation()
        } else if (str == activity.strArray[5]) {
            // Deletion runs only after the user confirms; `it` is false on cancel, and then
            // nothing happens.
            ListDialogUtil.show(activity, "确定删除此报价？", "", "确定", "取消") {
                if (it) {
                    activity.deleteCustome(activity.quotationId)
                }
            }
        }
        // This runs for every string, even unmatched ones, and needs codDialog to be non-null or
        // the `!!` throws.
        activity.codDialog!!.dismiss()

    }
}

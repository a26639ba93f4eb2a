/*
 * Deletes a first-payment row only when it is the container's last child, matching rows by their
 * index values, and then decrements the activity's firtPayIndex counter. For any other row it
 * shows a toast asking the user to delete from the last plan first.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan

import android.widget.LinearLayout

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.QuotationPayPlanBean
import com.eldabex.kachebaoboos.util.ToastUtil

class PayPlanDeleteAction(private val itemView: ItemFirstPayPlan,
                          private val activity: QuotationPayPlanActivity,
                          private val data: QuotationPayPlanBean
) : () -> Unit {
    override fun invoke() {
        val llPayPlanContainer = activity.findViewById<LinearLayout>(R.id.payPlanContainer)
        val lastItemView = llPayPlanContainer.getChildAt(activity.findViewById<LinearLayout>(R.id.payPlanContainer).childCount - 1) as ItemFirstPayPlan
        // For example, with rows of index 0, 1 and 2, deleting index 1 compares 2 with 1 and is
        // refused.
        if (lastItemView.index == itemView.index) {
            activity.findViewById<LinearLayout>(R.id.payPlanContainer).removeView(itemView)
            activity.firtPayIndex--
        } else {
            ToastUtil.show("请从最后一条方案开始删除")
        }
    }
}

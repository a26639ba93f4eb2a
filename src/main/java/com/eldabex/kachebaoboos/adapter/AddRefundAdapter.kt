/*
 * Binds each refundable order to a row showing its name and refundable amount ("可退金额" means
 * refundable amount), plus one ItemRefundAccountView per payment record. Ticking records fills the
 * order's ids list and sets its check flag, so the order bean itself carries the selection back to
 * whoever reads the adapter's data.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.CanRefundAccountBean
import com.eldabex.kachebaoboos.ui.work.finance.refund.add.ItemRefundAccountView

class AddRefundAdapter : RecyclerAdapter<CanRefundAccountBean.DataBean>(R.layout.item_add_refund) {
    override fun convert(helper: BaseViewHolder?, bean: CanRefundAccountBean.DataBean?) {
        helper!!.setText(R.id.periodTv, bean?.orderName)
                .setText(R.id.refundTv, "可退金额：" + bean?.refundableAmount+"")
        val container = helper.getView<LinearLayout>(R.id.container)
        // Each bind starts a fresh ids list, so selections are collected only from listeners
        // attached during this bind.
        bean!!.ids =ArrayList<Int>()
        // Child views are cleared first so rebinding a reused row doesn't stack a second set of
        // payment views.
        if (container.childCount != 0) {
            container.removeAllViews()
        }
        if (bean.paymentInformations!=null) {
            for (paymentInformation in bean.paymentInformations ?: ArrayList<CanRefundAccountBean.PaymentInformationsBean>()) {
                val view = ItemRefundAccountView(mContext)
                view.bean = paymentInformation
                view.seChooseListener { isChoose ->
                    if (isChoose) {
                        // check stays set while any of this order's ids remain selected.
                        bean.ids.add(view.bean.id)
                        bean.check=true
                    } else {
                        // For example, with ids [7, 9], unticking 7 leaves [9] and check stays
                        // true; unticking 9 then empties the list and check becomes false.
                        bean.ids.remove(view.bean.id)
                        bean.check=bean.ids.isNotEmpty()
                    }
                }
                container.addView(view)
            }
        }

    }

    val refundAddPlanOrders=ArrayList<CanRefundAccountBean.DataBean>()
}

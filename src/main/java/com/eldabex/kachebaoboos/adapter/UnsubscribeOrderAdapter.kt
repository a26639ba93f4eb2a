/*
 * Lets the user pick at most one order from a list. Each row's CheckedTextView mirrors its bean's
 * checked flag, and a tap on a row with a non-empty order number toggles it. Selecting a row
 * clears every other bean, stores its orderNumber in checkId and redraws the whole list.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.ChooseOrderBean
import com.eldabex.kachebaoboos.util.ClickUtil.click

class UnsubscribeOrderAdapter : RecyclerAdapter<ChooseOrderBean.CarsCustomerOrderPageDatasBean>
    (R.layout.item_unsubscribe_request) {

    /**
     * Holds the selected order number, or "" when nothing is selected. It is written only by the
     * row click handler.
     */
    var checkId = ""
    override fun convert(helper: BaseViewHolder?, bean: ChooseOrderBean.CarsCustomerOrderPageDatasBean?) {
        helper!!.getView<CheckedTextView>(R.id.checkStateCtv)?.let { checkStateCtv ->
            checkStateCtv.isChecked = bean!!.checked
            // A new listener is attached on every bind and captures this bean. It reads the view's
            // checked state, which equals bean.checked right after binding.
            helper.itemView.click {
                // Rows with a null or empty order number ignore taps, so they can never become
                // selected.
                bean.orderNumber?.let {
                    if (it.isNotEmpty()) {
                        if (checkStateCtv.isChecked) {
                            bean.checked = false
                            checkId = ""
                        } else {
                            // Example: if row A is selected and B is tapped, A is cleared, B is
                            // checked and checkId becomes B's number.
                            data.forEach { d ->
                                if (d != bean) {
                                    d.checked = false
                                }
                            }
                            bean.checked = true
                            checkId = bean.orderNumber
                        }
                        // A full refresh runs convert again for visible rows, so every checkbox
                        // redraws from the updated flags.
                        notifyDataSetChanged()
                    }
                }

            }
            // When either field is missing both texts are cleared, so a recycled row never keeps
            // another order's values.
            if (!bean.orderName.isNullOrEmpty() && !bean.orderNumber.isNullOrEmpty()) {
                helper.setText(com.xiaoka.app.R.id.orderNameTv, bean.orderName)
                    .setText(com.xiaoka.app.R.id.orderNumberTv, "ID：${bean.orderNumber}")
            } else {
                helper.setText(com.xiaoka.app.R.id.orderNameTv, "")
                    .setText(com.xiaoka.app.R.id.orderNumberTv, "")
            }
        }
    }
}

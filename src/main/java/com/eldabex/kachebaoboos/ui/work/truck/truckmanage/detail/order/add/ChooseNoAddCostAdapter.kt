/*
 * Binds fee entries into a checkbox list. Tapping a row flips the checked flag on the item object
 * itself, so the current selection lives in the adapter's data.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.util.ClickUtil.singleClick

class ChooseNoAddCostAdapter : BaseQuickAdapter<AddQuotationBean.InsuranceDetailsBean, BaseViewHolder>(R.layout.item_choose_no_add_cost) {
    override fun convert(helper: BaseViewHolder?, item: AddQuotationBean.InsuranceDetailsBean?) {
        // A checked value of "0" shows the selected icon, and any other value, null included,
        // shows the unselected one. An amount of exactly "0.00" is shown as blank.
        helper?.setText(com.xiaoka.app.R.id.tvTitle, item?.name)
                ?.setText(R.id.tvPrices, if (item?.amount == "0.00") "" else item?.amount)
                        ?.setImageResource(R.id.ivCost, if (item?.checked == "0") R.drawable.ic_icon_checkbox_s else R.drawable.ic_icon_checkbox_n)
        // Toggle the checked state ("0" = checked, "1" = unchecked) and refresh this item
        helper?.itemView?.singleClick {
            item?.checked = if (item?.checked == "0") "1" else "0"
            // Uses layoutPosition so that the row being redrawn is the one tapped.
            notifyItemChanged(helper.layoutPosition, "cost")
        }
    }
}

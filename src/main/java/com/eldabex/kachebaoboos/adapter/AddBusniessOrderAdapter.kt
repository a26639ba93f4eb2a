/*
 * RecyclerView adapter for selectable insurance items, where each item's choose flag is shown as a
 * checked or unchecked box. A row click flips the flag, rebinds that row with a payload, and then
 * notifies the one registered listener so the owner can react to the new selection.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.util.ClickUtil

class AddBusniessOrderAdapter(layoutId: Int = R.layout.item_add_businessorder) : RecyclerAdapter<AddQuotationBean.InsuranceDetailsBean>(layoutId) {

    /**
     * Only one listener is kept; calling chooseChangeListener again replaces the previous one.
     */
    private var listener: (() -> Unit)? = null

    fun chooseChangeListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: AddQuotationBean.InsuranceDetailsBean) {
        helper.setText(com.xiaoka.app.R.id.tvTitle, item.name).setImageResource(R.id.ivCost,
                if (item.choose == true) R.drawable.ic_icon_checkbox_s else R.drawable.ic_icon_checkbox_n)

        ClickUtil.click(helper.itemView) {
            item.choose = !item.choose
            // The "add" payload makes this a partial rebind, and the listener runs after the flag
            // is already flipped, so it sees the new state.
            notifyItemChanged(helper.layoutPosition, "add")
            listener?.invoke()
        }
    }
}

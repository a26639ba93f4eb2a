/*
 * Lists account records per bank with their total. Each record's sub-entries are drawn as
 * ItemAccountView children, built fresh into a LinearLayout container on every bind.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TruckAccountBean
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.other.ItemAccountView

/**
 * 账目明细
 */
class TruckAccountAdapter : RecyclerAdapter<TruckAccountBean.AccoutBean>(R.layout.item_truck_account) {

    override fun convert(helper: BaseViewHolder?, bean: TruckAccountBean.AccoutBean?) {
        val container = helper!!.getView<LinearLayout>(R.id.container)
        helper.setText(R.id.bankTv, bean?.incomeBank)
            .setText(R.id.moneyTv, bean?.moneySum)
        // Old children are removed first, so binding the same holder again does not stack entries.
        if (container.childCount != 0) {
            container.removeAllViews()
        }
        // A null listBaseRes leaves the container empty.
        bean?.listBaseRes?.forEach {
            val accountView = ItemAccountView(mContext)
            accountView.bean = it
            container.addView(accountView)
        }
        // Marks the holder non-recyclable, so the views built for this row are not handed to
        // another position.
        helper.setIsRecyclable(false)
    }
}

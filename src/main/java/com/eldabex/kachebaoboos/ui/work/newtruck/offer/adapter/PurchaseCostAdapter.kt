/*
 * Binds each purchase plan row by picking its title from the vehicle category code and showing
 * that plan's cost details in a nested list driven by a child adapter. The add button appends
 * blank details to that list and is hidden in view-only mode.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.CommodityCost
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.CommodityCostDetail
import com.eldabex.kachebaoboos.util.ClickUtil.click

class PurchaseCostAdapter(private val isView: Boolean = false) : BaseQuickAdapter<CommodityCost, BaseViewHolder>(R.layout.item_purchase_cost) {

    override fun convert(helper: BaseViewHolder?, item: CommodityCost?) {

        val recyclerView: RecyclerView? = helper?.getView(R.id.rcvPurchase)

        when(item?.vehicleCategory){
            "1"-> helper?.setText(R.id.tvTitle,"主车采购方案")
            "2"->helper?.setText(R.id.tvTitle,"挂车采购方案")
            "4"-> helper?.setText(R.id.tvTitle,"采购方案")
        }

        // A new child adapter is built on every bind, so a recycled row always shows the current
        // plan's details.
        val commodityAdapter = PurchaseCostChildAdapter(isView)

        recyclerView?.adapter = commodityAdapter

        // BaseQuickAdapter keeps the list it is given, so when the details list is non-null, rows
        // the child adds or removes also change item.commodityCostDetails.
        commodityAdapter.setNewData(item?.commodityCostDetails)

        helper?.getView<LinearLayout?>(R.id.llAddGoods)?.click {
            commodityAdapter.addData(CommodityCostDetail())
        }
        // setGone shows the view when its flag is true, so the add button is visible only when
        // editing.
        helper?.setGone(R.id.llAddGoods,!isView)
    }


}

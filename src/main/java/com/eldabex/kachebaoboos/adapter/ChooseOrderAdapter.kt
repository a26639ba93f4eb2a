/*
 * Shows an order row with customer, order number, phone and salesperson, and nests the order's
 * items in a GeneralReportChildAdapter. A tap on any nested item reports the row's order number,
 * order name and agencyStatusCount through the callback given to clickListener.
 */
package com.eldabex.kachebaoboos.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.ProgressBean
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter.GeneralReportChildAdapter

class ChooseOrderAdapter :
    RecyclerAdapter<ProgressBean>(R.layout.item_choose_order) {
    /**
     * This stays null until clickListener is called, so taps made before then do nothing.
     */
    private var clickCallback: ((String, String, Int) -> Unit)? = null
    fun clickListener(clickCallback: (String, String, Int) -> Unit) {
        this.clickCallback = clickCallback
    }
    override fun convert(helper: BaseViewHolder?, item: ProgressBean?) {
        helper?.setText(R.id.tvCustomer, item?.customerName)
            ?.setText(R.id.tvId, "ID:" + item?.orderNumber)
            ?.setText(R.id.tvPhone, item?.userPhone)
            ?.setText(R.id.tvSalePeople, "销售人员:" + item?.salesmanName)
        // A new child adapter is built on every bind, so the nested list always shows this row's
        // items.
        val adapter = GeneralReportChildAdapter()
        val list = helper?.getView<RecyclerView>(R.id.rcvCar)
        list?.adapter = adapter
        // This blanks mode on the bean's own list objects before they are displayed.
        item?.list?.forEach {
            it.mode = ""
        }
        adapter.setNewData(item?.list)
        // Null fields are passed on as "" for the strings and 0 for the count.
        adapter.setOnItemClickListener { _, _, _ ->
            clickCallback?.invoke(item?.orderNumber?:"",item?.orderName?:"",item?.agencyStatusCount?:0)
        }
    }
}

/*
 * Delegates each insurance row to its ItemAddInsuranceView root, logging the item as JSON on every
 * bind, and raises noticeListener whenever a selection change leaves the row's checkbox checked.
 */
package com.eldabex.kachebaoboos.adapter

import android.util.Log
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview.ItemAddInsuranceView

class InsuranceAdapter :
    RecyclerAdapter<AddQuotationBean.InsuranceDetailsBean>(R.layout.item_insurance) {
    override fun convert(helper: BaseViewHolder?, item: AddQuotationBean.InsuranceDetailsBean?) {
        // The item layout's root view must be an ItemAddInsuranceView, otherwise this cast throws.
        val itemView = helper!!.itemView as ItemAddInsuranceView
        itemView.setData(item)
        val json1 = Gson().toJson(item)
        Log.e(TAG, "item----after${json1}")
        itemView.chooseChangeListener {
            val selectCb = itemView.findViewById<CheckBox>(R.id.selectCb)
            // Unchecking raises nothing; only a change that ends checked notifies.
            if (selectCb.isChecked) {
                notice()
            }
        }

    }

    private var noticeListener: (() -> Unit)? = null

    private fun notice() {
        noticeListener?.invoke()
    }

    val TAG = "InsuranceAdapter"
}

/*
 * Fills one account row per AddTransferChildBean with the received date, the amount after a fixed
 * label, and the income bank.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AddTransferChildBean

class DriverAccountAdapter(
    layoutResId: Int = R.layout.item_driver_account
) : RecyclerAdapter<AddTransferChildBean>(layoutResId) {
    override fun convert(holder: BaseViewHolder?, bean: AddTransferChildBean?) {
        // A null holder throws here. A null bean makes the amount read as the label followed by
        // "null".
        holder!!.setText(R.id.timeTv, bean?.receivedDate)
            .setText(R.id.costNameTv, "入账 ${bean?.accountAmount}")
            .setText(R.id.bankNameTv, bean?.incomeBank)
        val view = holder.getView<TextView>(R.id.viewAccountTv)
    }

}

/*
 * Lists CautionMoneyBean items as checkable rows; checkedData holds the chosen items, and each tap
 * toggles membership and reports the summed cost of all chosen items to the listener.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.CheckedTextView

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.CautionMoneyBean
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil

class CostAdapter(layoutResId: Int = R.layout.item_cost) :
        RecyclerAdapter<CautionMoneyBean>(layoutResId) {
    private var sumListener: ((Double) -> Unit)? = null
    fun listener(listener: ((Double) -> Unit)) {
        sumListener = listener
    }

    val checkedData = arrayListOf<CautionMoneyBean>()

    override fun convert(helper: BaseViewHolder, item: CautionMoneyBean) {
        val checkedTextView = helper.getView<CheckedTextView>(R.id.costCtv)
        // Checked state comes from checkedData, not the view, so a recycled view shows the right
        // state for its item.
        checkedTextView.isChecked = checkedData.contains(item)
        checkedTextView.text = item.name
        ClickUtil.click(checkedTextView) {
            if (checkedTextView.isChecked) {//已经是true
                checkedData.remove(item)
            } else {//已经是false
                checkedData.add(item)
            }
            checkedTextView.isChecked = !checkedTextView.isChecked
            sumListener?.let {
                // The total is recomputed from scratch each time, e.g. costs 100 and 50.5 chosen
                // give 150.5.
                var backVal = 0.0
                checkedData.forEach { backVal = ArithUtil.add(backVal, it.cost.toDouble()) }
                it.invoke(backVal)
            }
        }
    }
}

/*
 * Responds to a click by appending a new goods entry row to the activity's goods container and
 * hooking that row's edits to the activity's total-money recalculation.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.add

import android.view.View
import android.widget.LinearLayout
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview.ItemAddGoodsView

/**
 * @description: 新增货物的点击处理事件
 */
class AddGoodsClickListener(val activity: AddQuotationActivity) : (View) -> Unit {
    /**
     * Each click builds a separate row, so repeated clicks stack rows and this listener never
     * removes them.
     */
    override fun invoke(view: View) {
        val goodsView = ItemAddGoodsView(activity, 3);
        activity.findViewById<LinearLayout>(R.id.goodContainer).addView(goodsView)
        // Every edit in this row calls the activity's recalculation, so the total reflects each
        // row.
        goodsView.editChangeListener = {
            activity.calculatingTotalMoney()
        }
    }

}

/*
 * Delete callback for one goods row. It removes the row only when that row is the last child of
 * the goods container, and lowers the activity's shopIndex to match.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.widget.LinearLayout
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview.ItemAddGoodsView
import com.eldabex.kachebaoboos.util.ToastUtil

class ShowDataDeleteListener(
    private val activity: CarOfferPlanActivity,
    private val itemCarView: ItemAddGoodsView
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Only the last goods item may be removed
        val itemCarViewTop =
            activity.findViewById<LinearLayout>(R.id.llGoodsContainer)
                .getChildAt(activity.findViewById<LinearLayout>(R.id.llGoodsContainer).childCount - 1) as ItemAddGoodsView
        // Rows are matched by their index, not by identity. The cast requires every child to be an
        // ItemAddGoodsView.
        if (itemCarViewTop.index == itemCarView.index) {
            activity.findViewById<LinearLayout>(R.id.llGoodsContainer).removeView(itemCarView)
            activity.shopIndex--
        } else {
            ToastUtil.show("请从最后一个商品开始删除")
        }
    }

}

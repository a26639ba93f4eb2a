/*
 * Click handler that adds a new goods row to the activity's goods container and wires up the row
 * so that deletes and edits keep the activity's shopIndex and total price in step.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.view.View
import android.widget.LinearLayout
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview.ItemAddGoodsView
import com.eldabex.kachebaoboos.util.ToastUtil

class AddGoodsClick(private val activity: CarOfferPlanActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // The new row is numbered one past the current child count. With two rows present, the new
        // row gets index 3.
        activity.shopIndex = activity.findViewById<LinearLayout>(R.id.llGoodsContainer).childCount + 1
        val itemCarView = ItemAddGoodsView(activity, 3, activity.shopIndex)
        activity.findViewById<LinearLayout>(R.id.llGoodsContainer).addView(itemCarView)
        itemCarView.setDeleteListener {
            // Only the last goods item may be removed
            val itemCarViewTop =
                activity.findViewById<LinearLayout>(R.id.llGoodsContainer)
                    .getChildAt(activity.findViewById<LinearLayout>(R.id.llGoodsContainer).childCount - 1) as ItemAddGoodsView
            // Matching indexes means this row is the last child. The cast requires every child of
            // the container to be an ItemAddGoodsView.
            if (itemCarViewTop.index == itemCarView.index) {
                activity.findViewById<LinearLayout>(R.id.llGoodsContainer).removeView(itemCarView)
                activity.shopIndex--
                activity.calculatingTotalMoney()
            } else {
                ToastUtil.show("请从最后一个商品开始删除")
            }
        }
        itemCarView.setEditChangeListener { activity.calculatingTotalMoney() }
    }
}

/*
 * Binds one driver per row, showing name, phone and total money. Under that it places one
 * ViewReduceLIstItem per truck in the driver's truckResList inside a container layout, and hides
 * the container when the list is null or empty. Tapping a truck view opens DivideDetailActivity
 * when the host is DivideActivity and ReduceDetailActivity otherwise. Either way it passes the
 * truck, trailer and driver ids held by that view.
 */
package com.eldabex.kachebaoboos.adapter

import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.ReduceListChildBean
import com.eldabex.kachebaoboos.ui.work.finance.divide.DivideActivity
import com.eldabex.kachebaoboos.ui.work.finance.divide.detail.DivideDetailActivity
import com.eldabex.kachebaoboos.ui.work.finance.reduce.ItemView.ViewReduceLIstItem
import com.eldabex.kachebaoboos.ui.work.finance.reduce.detail.ReduceDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil.clickNoRepeat

class ReduceListAdapter : RecyclerAdapter<ReduceListChildBean>(R.layout.item_reduce_list) {

    override fun convert(helper: BaseViewHolder?, item: ReduceListChildBean?) {
        // item!! throws if a null item is bound. Past this line item is always non-null, so the
        // later safe calls on it never yield null.
        helper?.setText(com.xiaoka.app.R.id.driverNameTv, item!!.driverName)
            ?.setText(com.xiaoka.app.R.id.driverPhoneTv, item.driverPhoneNumber)
            ?.setText(com.xiaoka.app.R.id.totalAccoutTv, item.money)
        val container = helper?.getView<LinearLayout>(com.xiaoka.app.R.id.container)
        if (item?.truckResList.isNullOrEmpty()) {
            container?.visibility = View.GONE
        } else {
            container?.visibility = View.VISIBLE
            // Recycled rows still hold the truck views from their previous driver. Clearing them
            // first keeps views from piling up, so a driver with 3 trucks shows exactly 3.
            if (container?.childCount != 0) container?.removeAllViews()
            item?.truckResList?.forEach {
                val view = ViewReduceLIstItem(mContext)
                view.setData(it)
                container?.addView(view)
                // The click handler reads the ids from the view's reduceItemBean, which setData
                // filled from the truck it was given.
                view.clickNoRepeat {
                    if (mContext is DivideActivity) {
                        //平账费用（分账）
                        DivideDetailActivity.start(
                            mContext,
                            view.reduceItemBean.truckId,
                            view.reduceItemBean.trailerId,
                            view.reduceItemBean.driverId
                        )
                    } else {
                        //减免费用
                        ReduceDetailActivity.start(
                            mContext,
                            view.reduceItemBean.truckId,
                            view.reduceItemBean.trailerId, view.reduceItemBean.driverId
                        )
                    }
                }
            }
        }
    }

}

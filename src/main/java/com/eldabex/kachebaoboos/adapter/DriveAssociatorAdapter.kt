/*
 * Binds one driver row per item. Phone and name go to text views, and each entry in the item's
 * list becomes an ItemAssociatorView added to the row's container, so a row gets one child view
 * per entry.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.DriveAssociatorBean
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.associator.ItemAssociatorView

class DriveAssociatorAdapter(layoutResId: Int = R.layout.item_driver_associator) :
    RecyclerAdapter<DriveAssociatorBean.ListBeanX?>(layoutResId) {
    override fun convert(holder: BaseViewHolder?, item: DriveAssociatorBean.ListBeanX?) {

        val container: LinearLayout = holder!!.getView(R.id.container)

        holder.setText(R.id.phoneTv, item?.driverPhoneNumber)
            .setText(R.id.nameTv, item?.driverName)
        // The container may still hold children from an earlier item, so it is cleared first.
        // Without this, a row would show entries from several drivers.
        if (container.childCount != 0) {
            container.removeAllViews()
        }
        // A null item or null list leaves the container empty.
        item?.list?.forEach {
            val itemView  = ItemAssociatorView(mContext)
            itemView.bean = it
            container.addView(itemView)
        }
    }
}

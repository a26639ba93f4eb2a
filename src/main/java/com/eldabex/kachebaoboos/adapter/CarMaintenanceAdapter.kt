/*
 * Binds each maintenance record to a row: plate, frame and remark text, a year and a time cut from
 * the maintenance time, an image-upload label in one of two colors, and a click that opens the
 * record's detail screen.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.MaintenancePageBase
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.maintenance.CarMaintenanceDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil

class CarMaintenanceAdapter :
    RecyclerAdapter<MaintenancePageBase>(R.layout.item_car_maintenance) {

    override fun convert(helper: BaseViewHolder?, item: MaintenancePageBase?) {
        // A null or empty plate shows a placeholder label, and an empty remark shows a dash.
        helper?.setText(
            R.id.truckNumTv,
            if (item?.plateNumber.isNullOrEmpty()) "暂无车牌" else item?.plateNumber
        )?.setText(R.id.truckFrameTv, item?.frameNumber)
            ?.setText(
                R.id.remarksTv,
                if (item?.remark.isNullOrEmpty()) "-" else item?.remark
            )

        if (!item?.maintenanceTime.isNullOrEmpty())
            // Expects a time of at least five characters shaped like yyyy-MM-dd: the first four
            // characters go to yearTv, and everything after the fifth (the separator) goes to
            // timeTv.
            helper?.setText(R.id.yearTv, item?.maintenanceTime?.subSequence(0, 4))
                ?.setText(R.id.timeTv, item?.maintenanceTime?.subSequence(5, item.maintenanceTime!!.length))

        var imgSize = 0
        item?.image?.let {
            imgSize = it.size
        }

        if (imgSize > 0) {
            helper?.setText(R.id.imgTv, "已上传")?.setTextColor(R.id.imgTv, Color.parseColor("#262B3E"))
        } else {
            helper?.setText(R.id.imgTv, "未上传")?.setTextColor(R.id.imgTv, Color.parseColor("#FFA400"))
        }
        helper?.itemView?.let {
            ClickUtil.singleClick(it) {
                CarMaintenanceDetailActivity.start(
                    mContext,
                    item?.id ?: 0
                )
            }
        }

        // Marks the holder non-recyclable, so RecyclerView never reuses it for another position.
        helper?.setIsRecyclable(false)
    }
}

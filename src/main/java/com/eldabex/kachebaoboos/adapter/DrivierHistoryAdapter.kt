/*
 * Binds one former-driver row per DriverBean with name, ID number and phone, plus who changed the
 * record and when. Rows are not recycled, and tapping the phone dials it through PhoneUtil when a
 * number is present.
 */
package com.eldabex.kachebaoboos.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.DriverBean
import com.eldabex.kachebaoboos.util.ClickUtil.onClick
import com.eldabex.kachebaoboos.util.PhoneUtil

/**
 *    历史司机数据适配器
 */
class DrivierHistoryAdapter(layoutResId: Int = R.layout.item_driver_history) :
    RecyclerAdapter<DriverBean>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: DriverBean) {
        val tv: TextView = helper.getView(R.id.truckCountTv)

        helper.setIsRecyclable(false)

        helper.setText(R.id.nameTv, item.driverName)
        helper.setText(R.id.idCardTv, item.driverIdcred)
        helper.setText(R.id.driverPhoneNumberTv, item.driverPhoneNumber)

        // Operator and time go through string templates, so a null osName or updateTime shows as
        // "null" after the label.
        helper.setText(R.id.operateManTv, "操作人：${item.osName}")
        helper.setText(R.id.operateTimeTv, "时间：${item.updateTime}")

        helper.getView<View>(R.id.driverPhoneNumberTv).onClick {
            //拨打电话
            if (!item.driverPhoneNumber.isNullOrEmpty()) {
                PhoneUtil.dial(mContext, item.driverPhoneNumber)
            }
        }
    }
}

/*
 * Binds one driver row per DriverBean: name, truck count, ID number and phone. An alias appears
 * only when it adds information, and the truck-count badge switches between a red and a gray
 * style. Tapping the phone number dials it through PhoneUtil.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.DriverBean
import com.eldabex.kachebaoboos.util.ClickUtil.onClick
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.PhoneUtil

class DriverAdapter(layoutResId: Int = R.layout.item_driver) :
    RecyclerAdapter<DriverBean>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: DriverBean) {
        val tv: TextView = helper.getView(R.id.truckCountTv)

        // This stops RecyclerView from handing this row's views to another item.
        helper.setIsRecyclable(false)

        helper.setText(R.id.nameTv, item.driverName)
        helper.setText(R.id.truckCountTv, item.truckCount)
        helper.setText(R.id.idCardTv, item.driverIdcred)
        helper.setText(R.id.driverPhoneNumberTv, item.driverPhoneNumber)

        // The alias shows in parentheses only when it is non-empty and differs from the name. For
        // example, name "A" with alias "A" hides it. The setGone flag means visible: true shows
        // the view, false removes it from the layout.
        if (!item.driverAlias.isNullOrEmpty() && !item.driverName.equals(item.driverAlias)) {
            helper.setText(R.id.otherNameTv, "(${item.driverAlias})")
            helper.setGone(R.id.otherNameTv, true)
        } else {
            helper.setGone(R.id.otherNameTv, false)
        }

        // This is an exact string match: "0" takes the red style, while "" or "00" fall to the
        // gray one.
        if (item.truckCount == "0") {
            //车辆数为“0”时显示红色文字、红色描边和红色车辆图标
            helper.setTextColor(R.id.truckCountTv, Color.parseColor("#F73D3D"))
            helper.setBackgroundRes(R.id.truckCountTv, R.drawable.shape_stroke_red_radius)

            val drawable = GlobalUtil.getDrawable(R.drawable.ic_icon_truck_red)!!
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set here
            // or the icon has no size.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv.setCompoundDrawables(drawable, null, null, null)
        } else {
            helper.setBackgroundRes(R.id.truckCountTv, R.drawable.shape_gray_radius)
            val drawable = GlobalUtil.getDrawable(R.drawable.ic_icon_truck)!!
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv.setCompoundDrawables(drawable, null, null, null)
        }

        helper.getView<View>(R.id.driverPhoneNumberTv).onClick {
            //拨打电话
            if (!item.driverPhoneNumber.isNullOrEmpty()) {
                PhoneUtil.dial(mContext, item.driverPhoneNumber)
            }
        }
    }
}

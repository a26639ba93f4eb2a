/*
 * Binds each driver into a row with name, ID card, phone, truck count and an optional alias. When
 * the driver has no trucks, the truck count is styled red with a red truck icon.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.DriverBean
import com.eldabex.kachebaoboos.util.GlobalUtil

class ChooseDriverAdapter constructor(layoutResId: Int = R.layout.item_choose_driver) :
    RecyclerAdapter<DriverBean>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: DriverBean) {
        // Marks the holder non-recyclable, so RecyclerView never reuses it for another driver.
        helper.setIsRecyclable(false)
        val truckCountTv = helper.getView<TextView>(R.id.truckCountTv)
        helper.setText(R.id.nameTv, item.driverName)
            .setText(R.id.truckCountTv, item.truckCount)
            .setText(R.id.idCardTv, item.driverIdcred)
            .setText(R.id.driverPhoneNumberTv, item.driverPhoneNumber)
        // The alias shows in parentheses only when it is non-empty and differs from the name; here
        // setGone(true) shows the view.
        if(!item.driverAlias.isNullOrEmpty() && !item.driverName.equals(item.driverAlias)){
            helper.setText(R.id.otherNameTv, "(${item.driverAlias})").setGone(R.id.otherNameTv,true)
        }else{
            helper.setGone(R.id.otherNameTv,false)
        }
        // truckCount is a string, so only the exact text "0" gets the red style.
        if (item.truckCount == "0") {
            helper.setTextColor(R.id.truckCountTv,Color.parseColor("#F73D3D"))
            helper.setBackgroundRes(R.id.truckCountTv,R.drawable.shape_stroke_red_radius)
            val drawable = GlobalUtil.getDrawable(R.drawable.ic_icon_truck_red)
            // setCompoundDrawables draws using the drawable's bounds, so these are set to its
            // minimum size first.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            truckCountTv.setCompoundDrawables(drawable, null, null, null)
        } else {
            helper.setBackgroundRes(R.id.truckCountTv,R.drawable.shape_gray_radius)
            val drawable = GlobalUtil.getDrawable(R.drawable.ic_icon_truck)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            truckCountTv.setCompoundDrawables(drawable, null, null, null)
        }
    }

}

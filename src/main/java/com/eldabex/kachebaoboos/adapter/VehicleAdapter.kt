package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.tools.ScreenUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TruckManageChildBean
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.view.XFlowLayout

/**
 * Binds one truck row. A trailer section is used only when trailerId is positive, and empty values
 * fall back to placeholder text.
 */
class VehicleAdapter(layoutResId: Int = R.layout.item_truck_manage) :
    RecyclerAdapter<TruckManageChildBean>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: TruckManageChildBean) {
        helper.setText(R.id.driverNameTv,"车主："+item.driverName)
        helper.setText(R.id.fileIdTv,if(item.fileNumber.isNullOrBlank()) "暂无" else item.fileNumber)
        // A trailerId above zero marks a row with a trailer. Zero or negative takes the else
        // branch.
        if(item.trailerId>0) {
            helper.setText(R.id.zhuTitleV,"主车证件/保险有效期")
            // When truckStatesBaseRes is null, no trailer date is set, not even the licence dates
            // that come from item itself.
            item.truckStatesBaseRes?.let {
                // Licence dates fall back to "--/--" and insurance dates fall back to "--".
                helper.setText(R.id.drivinglicenseGuaTv,if(item.travelDates.isNullOrEmpty())"--/--" else item.travelDates)
                helper.setText(R.id.runLicenseGuaTv,if(item.operationDates.isNullOrEmpty())"--/--" else item.operationDates)
                helper.setText(R.id.businessInsuranceGuaTv,if(it.busInsuranceDate.isNullOrEmpty())"--" else  it.busInsuranceDate)
                helper.setText(R.id.crashInsuranceDateGuaTv,if(it.crashInsuranceDate.isNullOrEmpty())"--" else it.crashInsuranceDate)
                helper.setText(R.id.overpayInsuranceDateGuaTv,if(it.overpayInsuranceDate.isNullOrEmpty())"--" else it.overpayInsuranceDate)
                helper.setText(R.id.goodsGuaTv,if(it.goodsInsuranceDate.isNullOrEmpty())"--" else it.goodsInsuranceDate)
                helper.setText(R.id.employerGuaTv,if(it.employerInsuranceDate.isNullOrEmpty())"--" else it.employerInsuranceDate)
            }
        }else{
            // The trailer rows get setGone(..., false) here, the same call the trailer container gets
            // below.
            helper.setGone(R.id.gua1Ll,false)
            helper.setGone(R.id.gua2Ll,false)
            helper.setGone(R.id.gua3Ll,false)
            helper.setGone(R.id.gua4Ll,false)
            helper.setGone(R.id.guaTitleTV,false)
            helper.setGone(R.id.guaV,false)
        }
        helper.setText(R.id.drivinglicenseTv,if(item.travelDate.isNullOrEmpty())"--/--" else item.travelDate)
        helper.setText(R.id.runLicenseTv,if(item.operationDate.isNullOrEmpty())"--/--" else item.operationDate)
        helper.setText(R.id.trafficeInsuranceTv,if(item.strongInsuranceDate.isNullOrEmpty())"--" else item.strongInsuranceDate)
        helper.setText(R.id.businessInsuranceTv,if(item.busInsuranceDate.isNullOrEmpty())"--" else item.busInsuranceDate)
        helper.setText(R.id.crashInsuranceDateTv,if(item.crashInsuranceDate.isNullOrEmpty())"--" else item.crashInsuranceDate)
        helper.setText(R.id.overpayInsuranceDateTv,if(item.overpayInsuranceDate.isNullOrEmpty())"--" else item.overpayInsuranceDate)
        helper.setText(R.id.goodsTv,if(item.goodsInsuranceDate.isNullOrEmpty())"--" else item.goodsInsuranceDate)
        helper.setText(R.id.employerTv,if(item.employerInsuranceDate.isNullOrEmpty())"--" else item.employerInsuranceDate)
        // Only the last six characters are shown, so "ABC1234567" gives "ID：234567". A number of
        // six or fewer characters leaves idTv untouched.
        item.truckNumber?.let {
            if (it.isNotEmpty() && it.length > 6)
            helper.setText(R.id.idTv, "ID：" + it.substring(it.length - 6))
        }

        helper.setText(R.id.accountTv, item.money)
        helper.setText(R.id.toReceiveTv, item.uncollectedOrderMoney)
        helper.setText(R.id.overdueTv, item.overdueOrderMoney)
        if(item.plateNumber.isNullOrBlank()) {
            helper.setText(R.id.mainTruckNameTv, "暂无车牌号")
        }else{helper.setText(R.id.mainTruckNameTv, item.plateNumber)}
        if(item.frameNumber.isNullOrBlank()){
            helper.setText(R.id.mainTruckNumTv, "暂无车辆识别代号")
        }else{helper.setText(R.id.mainTruckNumTv, item.frameNumber)}
        // This is the same trailerId test as above. The trailer plate and frame number live in
        // normalContainer.
        if(item.trailerId>0){
            helper.setGone(R.id.normalContainer,true)
            if(item.trailerPlateNumber.isNullOrBlank()) {
                helper.setText(R.id.normalTruckNameTv, "暂无车牌号")
            }else{helper.setText(R.id.normalTruckNameTv, item.trailerPlateNumber)}
            if(item.trailerFrameNumber.isNullOrBlank()){
                helper.setText(R.id.normalTruckNumTv, "暂无车辆识别代号")
            }else{helper.setText(R.id.normalTruckNumTv, item.trailerFrameNumber)}
        }else{
            helper.setGone(R.id.normalContainer,false)
        }

        val stateContainer =helper.getView<XFlowLayout>(R.id.stateContainer)
        stateContainer.vSpace = ScreenUtils.dip2px(mContext, 4f)
        stateContainer.hSpace = ScreenUtils.dip2px(mContext, 4f)
        val hPaddingPx = ScreenUtils.dip2px(mContext, 4f)
        val vPaddingPx = ScreenUtils.dip2px(mContext, 2f)
        val label = item.label
        // A null or empty label hides every tag, even when labelType holds entries.
        if (label.isNullOrEmpty()) {
            stateContainer.visibility = View.GONE

        } else {

            // Clears tags added by an earlier bind of this holder so they do not stack.
            if (stateContainer.childCount != 0) {
                stateContainer.removeAllViews()
            }
            val tv = item.labelType
            // A null labelType adds no tags.
            tv?.let {
                for (tags in it) {
                    val tv = TextView(mContext)
                    tv.text = tags.label
                    // One line, no font padding and 13sp keep every tag at the same compact
                    // height.
                    tv.setLines(1)
                    tv.includeFontPadding = false
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    tv.setPadding(hPaddingPx, vPaddingPx, hPaddingPx, vPaddingPx)
                    // Types 1 and 2 are blue, 3, 4 and 6 are red, and 5 is yellow. Any other type
                    // is still added, with no background and the default text colour.
                    when (tags.type) {
                        "1","2" -> {
                            val tempDrawable =
                                GlobalUtil.getDrawable(R.drawable.shape_textblue_rectangle)
                            // Bounds match the drawable's intrinsic size. The !! requires
                            // getDrawable to return a drawable for this resource.
                            tempDrawable!!.setBounds(
                                0,
                                0,
                                tempDrawable.intrinsicWidth,
                                tempDrawable.intrinsicHeight
                            )
                            // One shape resource serves all three styles; only the tint and the
                            // text colour differ.
                            tempDrawable.setTint(GlobalUtil.getColor(R.color.blue_light))
                            tv.background = tempDrawable
                            tv.setTextColor(Color.parseColor("#2185F5"))
                        }
                        "3","4","6" -> {
                            val tempDrawable =
                                GlobalUtil.getDrawable(R.drawable.shape_textblue_rectangle)
                            tempDrawable!!.setBounds(
                                0,
                                0,
                                tempDrawable.intrinsicWidth,
                                tempDrawable.intrinsicHeight
                            )
                            tempDrawable.setTint(GlobalUtil.getColor(R.color.red_text_bg))
                            tv.background = tempDrawable
                            //深红色
                            tv.setTextColor(Color.parseColor("#FF3E55"))
                        }
                        "5" -> {
                            val tempDrawable =
                                GlobalUtil.getDrawable(R.drawable.shape_textblue_rectangle)
                            tempDrawable!!.setBounds(
                                0,
                                0,
                                tempDrawable.intrinsicWidth,
                                tempDrawable.intrinsicHeight
                            )
                            tempDrawable.setTint(GlobalUtil.getColor(R.color.light_yellow))
                            tv.background = tempDrawable
                            tv.setTextColor(Color.parseColor("#E29B35"))
                        }
                    }
                    stateContainer.addView(tv)
                }

            }
        }
        val tv=helper.getView<TextView>(R.id.vehicleStateTv)
        //不让回收
        helper.setIsRecyclable(false)
    }
}

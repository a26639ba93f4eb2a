/*
 * Fills vehicle insurance rows with the policy type name, plate, frame number, policy number,
 * expiry label and validity period. The expiry label's text and background both come from tables
 * indexed by insuranceState.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.CarInsuranceBean

/**
 * 车辆保险的adapter
 */
class CarInsuranceAdapter(layoutResId: Int = R.layout.item_car_insurance) : RecyclerAdapter<CarInsuranceBean>(layoutResId) {
    /**
     * Indexed by insuranceState: 0 shows no text, 1 shows 即将过期 and 2 shows 已过期.
     */
    val type = arrayListOf("", "即将过期", "已过期")
    private val bgColor = arrayListOf(0, R.drawable.red_retangle_corner, R.drawable.gray_retangle_corner)//设置背景色
    /**
     * Background drawables paired with type through insuranceState: 0 removes the background, 1 is
     * red and 2 is gray, so insuranceState must stay within 0 to 2.
     */
    val textcolors = arrayListOf(0, R.drawable.red_retangle_corner, R.drawable.gray_retangle_corner)//设置背景色
    val trialColor = arrayListOf(R.color.textGrayNomarl,
            R.color.green,
            R.color.textBlueLight,
            R.color.redBorder
    )

    override fun convert(helper: BaseViewHolder, item: CarInsuranceBean) {
        // The holder is never reused, so each row's views hold only what this call sets for its
        // own item.
        helper.setIsRecyclable(false)
        helper.setText(R.id.insuranceNameTv, when (item.insuranceType) {
            // 保险类型：2.商业险 3.意外险 4.超赔险 5.货物险 6.雇主险，其余显示交强险
            2 -> "商业险"
            3 -> "意外险"
            4 -> "超赔险"
            5 -> "货物险"
            6 -> "雇主险"
            else -> "交强险"
        })
                .setText(R.id.truckNumTv, item.plateNumber)//车牌号
        helper.setText(R.id.truckFrameTv, item.frameNumber)//车架号
        // A null or empty policy number shows as a dash.
        helper.setText(R.id.insuranceNumberTv, "保单号 " + if (item.insuranceNumber != "" && item.insuranceNumber != null) item.insuranceNumber else "-")//保单号
                .setText(R.id.expiringTv, type[item.insuranceState])//失效状态
                .setBackgroundRes(R.id.expiringTv, textcolors[item.insuranceState])//失效状态
                .setText(R.id.dateTv, "有效期 " + item.guaranteeTime + "至" + item.expireTime)//有效期
    }
}

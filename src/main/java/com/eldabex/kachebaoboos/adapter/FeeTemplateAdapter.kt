/*
 * Shows fee template sections of three kinds in one list, one layout per view type: company fees
 * (0), insurance fees (1) and car fees (2). The view type comes from each FeeTemplateParenBean's
 * item type, as the multi-item adapter requires, and convert switches on it. Only company rows
 * bind item data; every kind wires its moreTv to open the matching fee activity, passing no
 * extras.
 */
package com.eldabex.kachebaoboos.adapter

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.CompanyFeeBean
import com.eldabex.kachebaoboos.bean.FeeTemplateParenBean
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.feetemplate.CompanyFeeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.feetemplate.InsuranceFeeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.feetemplate.carfee.CarFeeActivity
import com.eldabex.kachebaoboos.util.ClickUtil

/**
 * Passing null starts the adapter with no items.
 */
class FeeTemplateAdapter : BaseMultiItemQuickAdapter<FeeTemplateParenBean, BaseViewHolder>(null) {

    init {
        // These ids are the item types convert switches on; a bean reporting another type has no
        // layout here.
        addItemType(0, R.layout.item_company_fee)
        addItemType(1, R.layout.item_insurance_fee)
        addItemType(2, R.layout.item_car_fee)
    }

    override fun convert(helper: BaseViewHolder, item: FeeTemplateParenBean?) {
        when (helper.itemViewType) {
            0 -> {
                // A type-0 item that is not a CompanyFeeBean gets no name or state, but moreTv is
                // still wired below.
                if (item is CompanyFeeBean) {
                    helper.setText(com.xiaoka.app.R.id.nameTv, item.name)
                    val feeStateTv = helper.getView<TextView>(com.xiaoka.app.R.id.feeStateTv)
                    // feeState 0, 1 and 2 each set text, colour and border together; other values
                    // leave the view as the layout or an earlier bind left it.
                    when (item.feeState) {
                        0 -> {
                            feeStateTv.text = "有效中"
                            feeStateTv.setTextColor(Color.parseColor("#2DC888"))
                            feeStateTv.setBackgroundResource(R.drawable.shape_stroke_green_radius)
                        }
                        1 -> {
                            feeStateTv.text = "已完结"
                            feeStateTv.setTextColor(Color.parseColor("#F73D3D"))
                            feeStateTv.setBackgroundResource(R.drawable.shape_stroke_red_radius)
                        }
                        2 -> {
                            feeStateTv.text = "已终止"
                            feeStateTv.setTextColor(Color.parseColor("#FFA400"))
                            feeStateTv.setBackgroundResource(R.drawable.shape_stroke_yellow_radius)
                        }
                    }
                }
                ClickUtil.setClick(helper.getView<View>(com.xiaoka.app.R.id.moreTv)) {
                    mContext.startActivity(Intent(mContext, CompanyFeeActivity::class.java))
                }
            }
            1 -> {
                ClickUtil.setClick(helper.getView<View>(com.xiaoka.app.R.id.moreTv)) {
                    mContext.startActivity(Intent(mContext, InsuranceFeeActivity::class.java))
                }
            }
            2 -> {
                ClickUtil.setClick(helper.getView<View>(com.xiaoka.app.R.id.moreTv)) {
                    mContext.startActivity(Intent(mContext, CarFeeActivity::class.java))
                }
            }
        }
    }
}

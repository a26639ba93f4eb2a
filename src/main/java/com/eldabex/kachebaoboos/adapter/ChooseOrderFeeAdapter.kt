/*
 * Works like the fee chooser on the same item_choose_fee layout, but both taps open
 * AddOrderActivity. They also pass the bean's loss3YearSum and agencyId. A template is made on
 * each bind, and for feeType 1 it carries just the tapped bean.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.bean.QuotationFeeTemplateBean
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add.AddOrderActivity
import com.eldabex.kachebaoboos.util.ClickUtil.singleClick

/**
 * 选择订单费用的适配器
 */
class ChooseOrderFeeAdapter :
    RecyclerAdapter<AddQuotationBean.InsuranceDetailsBean>(R.layout.item_choose_fee) {
    override fun convert(helper: BaseViewHolder?, bean: AddQuotationBean.InsuranceDetailsBean?) {
        helper!!.setText(R.id.titleTv, bean?.name)
        val inIv = helper.getView<ImageView>(R.id.inIv)
        val rightTv = helper.getView<TextView>(R.id.rightTv)
        if (bean?.feeType == 1) {
            helper.setVisible(R.id.rightTv, false)
        } else {
            helper.setVisible(R.id.rightTv, true)
            // If bean is null, bean?.feeType is null rather than 1, so this branch runs and the
            // assertion throws.
            helper.setText(R.id.rightTv, bean!!.childSize)
        }
        // This object is shared by the two click lambdas below, so they always send the same
        // single-entry list for feeType 1.
        val template = QuotationFeeTemplateBean()
        template.insuranceZhuNames = ArrayList()
        inIv.singleClick {
            if (bean.feeType == 1){
                if (template.insuranceZhuNames.isNotEmpty()){
                    template.insuranceZhuNames.clear()
                }
                template.insuranceZhuNames.add(bean)
            }
            // The extra arguments here, loss3YearSum and agencyId, are what set this adapter apart
            // from the fee chooser.
            AddOrderActivity.start(mContext,bean.name,bean.driverId,bean.truckId,bean.trailerId,bean.id,bean.loss3YearSum,template,bean.agencyId)
        }
        rightTv.singleClick {
            if (bean.feeType == 1){
                if (template.insuranceZhuNames.isNotEmpty()){
                    template.insuranceZhuNames.clear()
                }
                template.insuranceZhuNames.add(bean)
            }
            AddOrderActivity.start(mContext,bean.name,bean.driverId,bean.truckId,bean.trailerId,bean.id,bean.loss3YearSum,template,bean.agencyId)
        }

    }
}

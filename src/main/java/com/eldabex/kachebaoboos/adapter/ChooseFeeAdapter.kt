/*
 * Shows one insurance fee detail per row, with its title, an optional count and two tap targets
 * that open AddFeeActivity for that fee. Each bind creates a fresh QuotationFeeTemplateBean, and
 * both click handlers share it. For feeType 1 the tapped bean is placed in the template before the
 * activity starts.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.bean.QuotationFeeTemplateBean
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.add.AddFeeActivity
import com.eldabex.kachebaoboos.util.ClickUtil.singleClick

/**
 * 选择费用的适配器
 */
class ChooseFeeAdapter :
    RecyclerAdapter<AddQuotationBean.InsuranceDetailsBean>(R.layout.item_choose_fee) {
    override fun convert(helper: BaseViewHolder?, bean: AddQuotationBean.InsuranceDetailsBean?) {
        helper!!.setText(R.id.titleTv, bean?.name)
        val inIv = helper.getView<ImageView>(R.id.inIv)
        val rightTv = helper.getView<TextView>(R.id.rightTv)
        // When feeType is 1 the right-hand text is hidden via setVisible(..., false); every other type
        // shows childSize, and that branch asserts bean is non-null.
        if (bean?.feeType == 1) {
            helper.setVisible(R.id.rightTv, false)
        } else {
            helper.setVisible(R.id.rightTv, true)
            helper.setText(R.id.rightTv, bean!!.childSize)
        }
        // The template belongs to this bind and is captured by both lambdas below. Clearing it
        // before the add keeps exactly one entry, however many times either view is tapped.
        val template = QuotationFeeTemplateBean()
        template.insuranceZhuNames = ArrayList()
        // By this point bean is smart-cast to non-null, because one branch above compared its
        // feeType to 1 and the other asserted it with bean!!.
        inIv.singleClick {
            if (bean.feeType == 1){
                if (template.insuranceZhuNames.isNotEmpty()){
                    template.insuranceZhuNames.clear()
                }
                template.insuranceZhuNames.add(bean)
            }
            // For any feeType other than 1, the template reaches the activity with an empty list.
            AddFeeActivity.start(mContext,bean.name,bean.driverId,bean.truckId,bean.trailerId,bean.id,template)
        }
        rightTv.singleClick {
            if (bean.feeType == 1){
                if (template.insuranceZhuNames.isNotEmpty()){
                    template.insuranceZhuNames.clear()
                }
                template.insuranceZhuNames.add(bean)
            }
            AddFeeActivity.start(mContext,bean.name,bean.driverId,bean.truckId,bean.trailerId,bean.id,template)
        }

    }
}

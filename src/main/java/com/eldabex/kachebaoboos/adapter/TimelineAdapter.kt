/*
 * Binds timeline entries for an order, showing the amount, the pay time and a label chosen by
 * orderProcessingType.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TimelineBean

class TimelineAdapter : RecyclerAdapter<TimelineBean.DetailBean>(R.layout.item_time_line) {

    override fun convert(helper: BaseViewHolder, bean: TimelineBean.DetailBean?) {

        helper.setText(R.id.moneyTv,bean?.orderProcessingMoney)
        if(!bean?.payTime.isNullOrEmpty()){
            val sb = StringBuffer(bean!!.payTime)
            // A newline after the tenth character puts whatever follows a 10-character date on a
            // second line. Shorter strings stay unchanged, and an empty payTime leaves the view as
            // it was.
            if(sb.length > 10){
                sb.insert(10,"\n")
            }
            helper.setText(R.id.payTimeTv, sb)
        }
        // Type 0 shows the repayment label. Any other value, including a null bean, shows the
        // reduction label.
        if(bean?.orderProcessingType == 0){
            helper.setText(R.id.descTv,"还款")
        }else{
            helper.setText(R.id.descTv,"减免")
        }

    }
}

/*
 * Binds each quotation list row: the date, the audit status, and optional trailer, customer, title
 * and phone fields that show only when their value is not blank. The audit status code sets both a
 * color from a five-entry palette and a label. A phone number makes its text dial that number on
 * click.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.QuotationListBean
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.StringJudge

class QuotationAdapter: RecyclerAdapter<QuotationListBean.QuotationsPageDataBean>(R.layout.item_auotation) {
    /**
     * Indexed by the numeric audit status: 1 is dark gray for draft, 2 orange for pending, 3 red
     * for rejected and 4 green for approved.
     */
    private val colors = arrayListOf<Int>(Color.parseColor("#ffffff"),Color.parseColor("#333333"),Color.parseColor("#E47600")
    ,Color.parseColor("#FF3E55"),Color.parseColor("#2C9E16"))

    override fun convert(helper: BaseViewHolder?, bean: QuotationListBean.QuotationsPageDataBean?) {
        // auditStatusTv first gets the raw code; the when block below replaces it only for codes 1
        // to 4.
        helper!!.setText(com.xiaoka.app.R.id.dateTv,bean!!.time)
                .setText(com.xiaoka.app.R.id.auditStatusTv,bean.auditStatus)
        //挂车信息
        if (!bean.trailerName.isNullOrBlank()){
            helper.setText(R.id.normalTruckTv,bean.trailerName)
            // setGone(id, true) shows the view and false removes it, so a blank trailer name hides
            // the whole row.
            helper.setGone(R.id.normalTruckll,true)
        }else{
            helper.setGone(R.id.normalTruckll,false)
        }
        //客户信息
        if (!bean.customerName.isNullOrBlank()){
            helper.setText(R.id.customAndSalesmanName,"客户: ${bean.customerName}")
        }else{
            helper.setGone(R.id.customAndSalesmanName,false)
        }
        //标题
        if (!bean.name.isNullOrBlank()){
            helper.setText(com.xiaoka.app.R.id.titleTv,bean.name)
            helper.setGone(R.id.titlell,true)
        }else{
            helper.setGone(R.id.titlell,false)
        }
        //电话号码
        if (!bean.customerPhone.isNullOrBlank()){
            helper.setText(com.xiaoka.app.R.id.dialPhoneTv,bean.customerPhone)
            // The listener captures this row's bean, so each row dials its own customer's number.
            helper.getView<View>(com.xiaoka.app.R.id.dialPhoneTv).click {
                PhoneUtil.dial(mContext,bean.customerPhone)
            }
        }else{
            helper.setGone(com.xiaoka.app.R.id.dialPhoneTv,false)
        }

        //审核状态
        if (StringJudge.isInteger(bean.auditStatus)){
            // Only numeric codes reach this lookup; for example "3" becomes index 3 and colors the
            // status red.
            helper.setTextColor(com.xiaoka.app.R.id.auditStatusTv,colors[bean.auditStatus.toInt()])
        }
        //审核状态
        when(bean.auditStatus){
            "1"->helper.setText(com.xiaoka.app.R.id.auditStatusTv,"草稿")
            "2"->helper.setText(com.xiaoka.app.R.id.auditStatusTv,"待审批")
            "3"->helper.setText(com.xiaoka.app.R.id.auditStatusTv,"已驳回")
            "4"->helper.setText(com.xiaoka.app.R.id.auditStatusTv,"已通过")
        }
        // A non-recyclable holder is not reused for another item, so views hidden here do not
        // carry over to other rows.
        helper.setIsRecyclable(false)
    }

}

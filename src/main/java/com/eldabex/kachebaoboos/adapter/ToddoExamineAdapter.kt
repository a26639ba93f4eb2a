/*
 * Renders quotation approval steps as a vertical timeline: the name, a time split over two lines,
 * a status text, an optional remark, and a dot that is red for status "2" and green otherwise. The
 * connector lines above and below the dot are hidden for the first and last items by finding the
 * bean's position in the adapter's data.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.QuotationApprovalBean

class ToddoExamineAdapter : RecyclerAdapter<QuotationApprovalBean>(R.layout.item_unsubscribe_examine) {

    private val green= R.drawable.shape_oval_green
    private val red =R.drawable.shape_oval_red
    override fun convert(helper: BaseViewHolder?, bean: QuotationApprovalBean?) {

        helper?.setText(R.id.nameTv, bean?.name)
        // A time longer than ten characters breaks after the tenth. An empty time clears the view
        // so a reused row shows nothing stale.
        if(!bean?.time.isNullOrEmpty()){
            val sb = StringBuffer(bean!!.time)
            if(sb.length > 10){
                sb.insert(10,"\n")
            }
            helper?.setText(R.id.dateTv, sb)
        }else{
            helper?.setText(R.id.dateTv, "")
        }
        // A status other than "0", "1" or "2" sets no text, so dealmanTv keeps whatever a reused
        // row last showed.
        when(bean?.status){
            "0" ->helper!!.setText(R.id.dealmanTv, "审批提交")
            "1" ->helper!!.setText(R.id.dealmanTv, "审批通过")
            "2" -> helper!!.setText(R.id.dealmanTv, "驳回审批")
        }

        if(bean?.remark.isNullOrEmpty()){
            helper?.setGone(R.id.dealDesTv,false)
        }else{
            helper?.setGone(R.id.dealDesTv,true)
            helper?.setText(R.id.dealDesTv, "审批意见：${bean?.remark}")
        }

        if(bean?.status == "2"){
            helper?.setBackgroundRes(R.id.tipIv,red)
        }else{
            helper?.setBackgroundRes(R.id.tipIv,green)
        }

        // indexOf scans the list by equals, so equal duplicate beans all get the first match's
        // position. With a single item, both lines are hidden.
        helper?.setVisible(R.id.firstLineView, getData().indexOf(bean) != 0);

        helper?.setVisible(R.id.secondLineView, getData().indexOf(bean) != getData().size -1);
    }
}

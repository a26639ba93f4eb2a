/*
 * Binds one step of an order's handling progress as a timeline row. The row holds the date, step
 * name, optional description, handler name, a tappable phone number and a picture strip. An extra
 * block is then chosen by the mail status: courier details with a copy button, pickup details, or
 * a closing deal label. A new BasePictureAdapter is attached to the picture list on every bind.
 * Rows are made non-recyclable because several views are only hidden or filled conditionally and
 * never reset.
 */
package com.eldabex.kachebaoboos.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.OrderProgressDetailBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.ToastUtil

class OrderDetailProgressAdapter : RecyclerAdapter<OrderProgressDetailBean.ListBean>(R.layout.item_order_payment) {
    private val green: Int = R.drawable.shape_oval_green
    private val red: Int = R.drawable.shape_oval_red
    override fun convert(helper: BaseViewHolder?, bean: OrderProgressDetailBean.ListBean?) {

        val recycler = helper!!.getView<RecyclerView>(R.id.recycler)
        // Only the top connector of the first row is hidden; the bottom one is left as laid out.
        if (data.indexOf(bean) == 0){
            helper.setVisible(R.id.firstLineView,false)
        }

        val adapter = BasePictureAdapter()
        recycler.setAdapter(adapter)
        // The picture list collapses when photo is null or empty, and is filled and shown
        // otherwise.
        if (bean?.photo == null || bean.photo?.isEmpty()!!){
            helper.setGone(R.id.recycler, false)
        }else{
            adapter.setNewData(bean?.photo)
            helper.setGone(R.id.recycler, true)
        }


        val timeSb = StringBuffer(bean!!.conductTime)
        // Moves everything after the tenth character to a new line; a conductTime shorter than 10
        // characters makes insert throw StringIndexOutOfBoundsException.
        timeSb.insert(10, "\n")
        //更新时间
        helper.setText(R.id.dateTv, timeSb).setText(R.id.nameTv, "" + bean.conductName)
        // An empty description or handler name leaves the view with its layout text instead of
        // clearing it.
        if (bean.conductInstructions != null && bean.conductInstructions?.length!=0){
            //办理说明
            helper.setText(R.id.dealDescTv, "办理说明:" + bean.conductInstructions)
        }
        if (bean.conductPeopleName != null && bean.conductPeopleName?.length!=0){
            //办理人姓名
            helper.setText(R.id.dealmanTv, "办理人：" + bean.conductPeopleName)
        }
        if (bean.conductPeoplePhone == null || bean.conductPeoplePhone!!.isBlank()) {
            helper.setGone(R.id.dealmanPhoneTv, false)
        } else {
            helper.setGone(R.id.dealmanPhoneTv, true)
            helper.setText(R.id.dealmanPhoneTv, "联系电话：" + bean.conductPeoplePhone)
            ClickUtil.click(helper.getView<View>(R.id.dealmanPhoneTv)!!) {
                PhoneUtil.dial(mContext, bean.conductPeoplePhone)
            }
        }
        //邮寄状态
        //2已寄 3已领 4成交
        if (bean.mailStatus == null || bean.mailStatus!!.isBlank()) {
            // Marked non-recyclable before returning because the views changed above belong to
            // this item only.
            helper.setIsRecyclable(false)
            return
        }
        // toInt throws NumberFormatException for a non-numeric mailStatus; values other than 2, 3
        // and 4 add no extra block.
        when (bean.mailStatus!!.toInt()) {
            2 ->
                if (bean.mailInformation != null) {

                    // The courier block and state tag are shown only when mailInformation is
                    // present; otherwise status 2 adds nothing.
                    helper.setGone(R.id.expressContainer, true).setGone(R.id.progressStateTv, true)
                    val detailBean = bean.mailInformation!!
                    helper.setText(R.id.expressCompanyTv, "快递公司：" + detailBean.courierCompany)
                        .setText(R.id.expressIDTv, "快递单号：" + detailBean.mailOrderNumber)
                        .setText(R.id.expressTimeTv, "邮寄时间：" + detailBean.postageTime).setText(R.id.progressStateTv, "已寄")
                    helper.setBackgroundColor(R.id.progressStateTv, GlobalUtil.getColor(R.color.green))
                    // Without a copy view the method returns here, so no copy listener is set.
                    helper.getView<TextView>(R.id.copyOrderNumberTv)
                        ?: return
                    ClickUtil.click(helper.getView<View>(R.id.copyOrderNumberTv)!!) {
                        ToastUtil.show("复制成功")
                        PhoneUtil.copy(mContext, bean.mailInformation!!.mailOrderNumber)
                    }

                }
            3 ->
                //领取：领取人+领取时间+取件说明
                if (bean.pickInformationBase != null) {
                    helper.setGone(R.id.cardContainer, true).setGone(R.id.progressStateTv, true)


                    val base = bean.pickInformationBase!!
                    helper.setText(R.id.receiverNameTv, "领取人: ${base.picker}")
                        .setText(R.id.receiveTimeTv, "领取时间:${base.pickingTime}")
                        .setText(R.id.progressStateTv, "已领")
                        .setText(R.id.receiveDesTv, "取件说明：${base.drawingInstructions}")
                    helper.setBackgroundColor(R.id.progressStateTv, GlobalUtil.getColor(R.color.yellow))
                }
            4 -> {
                //订单成交
                helper.setGone(R.id.dealmanTv, false).setGone(R.id.dealDescTv, false)
                helper.setText(R.id.nameTv, "订单成交")
            }
        }

        // Set last, so the copy-button return above skips it.
        helper.setIsRecyclable(false)

    }

}

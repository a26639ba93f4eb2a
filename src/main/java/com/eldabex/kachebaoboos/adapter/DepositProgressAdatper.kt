/*
 * Draws deposit schedule records as a timeline. Each row shows the creation time, name, salesman
 * and a status label. It also shows an amount and a remark whose prefixes depend on item.type (0
 * deposit, 1 refund, 2 deduction). Below these come an optional nested list of approvals and an
 * optional finance block from unsubscribeRefundInformation. The connector line above a row is
 * hidden only for the first record.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.OperateRecordBean

class DepositProgressAdatper : RecyclerAdapter<OperateRecordBean.SchedulePageListDatasBean>(R.layout.item_deposit_progress) {


    private val green = R.drawable.shape_oval_green
    private val red = R.drawable.shape_oval_red

    /**
     * payTypes and payColors are parallel and indexed by status minus one. For example, status "3"
     * gives index 2, the approved label in #FFA400.
     */
    private val payTypes = arrayOf("待审批", "新增已驳回", "已审批", "财务已退回", "已完成")
    private val payColors = arrayListOf(Color.parseColor("#FFA400"), Color.parseColor("#F73D3D"), Color.parseColor("#FFA400"), Color.parseColor("#F73D3D"), Color.parseColor("#2DC888"))

    private val colors = arrayListOf(Color.TRANSPARENT, Color.parseColor("#FFA400"), Color.parseColor("#2DC888"), Color.parseColor("#F73D3D"), Color.parseColor("#F73D3D"), Color.parseColor("#2DC888"))
    override fun convert(helper: BaseViewHolder?, item: OperateRecordBean.SchedulePageListDatasBean?) {
        helper!!.setVisible(R.id.firstLineView, data.indexOf(item) != 0)
        val rv = helper!!.getView<RecyclerView>(R.id.recycler)
        if (!item?.feeDepositScheduleApprovalInformations.isNullOrEmpty()) {
            // A fresh nested adapter is made on every bind and given only approvals with status 2,
            // so the list is visible but empty when none match.
            val approvalProgressAdapter = ApprovalProgressAdapter(item?.type)
            rv.setVisibility(View.VISIBLE)
            rv.setAdapter(approvalProgressAdapter)
            approvalProgressAdapter.setNewData(item?.feeDepositScheduleApprovalInformations?.filter { it.status == 2 })
        } else rv.setVisibility(View.GONE)
        // Puts a line break after the first 10 characters, such as the yyyy-MM-dd part of a
        // yyyy-MM-dd HH:mm value. createTime must be at least 10 characters long, or insert
        // throws.
        val stringBuffer = StringBuffer(item!!.createTime)
        stringBuffer.insert(10, "\n")
        helper.setText(R.id.dateTv, stringBuffer)
                .setText(R.id.nameTv, item.name)
                .setText(R.id.dealmanTv, item.salesmanName)
        val status = item.status
        if (!status.isNullOrEmpty()) {
            // Status must parse as an integer. Outside 1 to 5, the label is left as it was.
            if (status.toInt() > 0 && status.toInt() < 6) {
                helper.setText(R.id.progressStateTv, payTypes[status.toInt() - 1])
                        .setTextColor(R.id.progressStateTv, payColors[status.toInt() - 1])
            }
        }
        if (!item.price.isNullOrEmpty()) {
            helper.setGone(R.id.dealMoneyTv, true)
            // Types other than 0, 1 or 2 make the view visible but set no text.
            if (item.type == 0)
                helper.setText(R.id.dealMoneyTv, "生成保证金:" + item.price)
            if (item.type == 1)
                helper.setText(R.id.dealMoneyTv, "退款金额:" + item.price)
            if (item.type == 2)
                helper.setText(R.id.dealMoneyTv, "扣款:" + item.price)
        } else helper.setGone(R.id.dealMoneyTv, false)

        if (!item.remark.isNullOrEmpty()) {
            helper.setGone(R.id.dealDescTv, true)
            if (item.type == 0)
                helper.setText(R.id.dealDescTv, "保证金说明：" + item.remark)
            if (item.type == 1)
                helper.setText(R.id.dealDescTv, "退款说明：" + item.remark)
            if (item.type == 2)
                helper.setText(R.id.dealDescTv, "扣款说明：" + item.remark)
        } else helper.setGone(R.id.dealDescTv, false)

        if (item.unsubscribeRefundInformation != null) {
            val information = item.unsubscribeRefundInformation!!
            // Refund state "0" shows the return remark and the operator. State "4" shows the
            // refunded label with the remark hidden. Any other state hides the whole finance
            // block.
            when (information.refundState) {
                "0" -> {//退回
                    helper.setGone(R.id.financell, true)
                    helper.setText(R.id.financeNameTv, "财务已退回")
                    helper.setGone(R.id.financeDesTv, true)
                    helper.setText(R.id.financeDesTv, "财务退回说明：" + information.returnRemarks)
                    helper.setText(R.id.financeDealmanTv, "操作人："+information.salesmanName)
                }
                "4" -> {
                    helper.setGone(R.id.financell, true)
                    helper.setText(R.id.financeNameTv, "财务已退款")
                    helper.setGone(R.id.financeDesTv,false)
                    helper.setText(R.id.financeDealmanTv, "操作人："+information.salesmanName)
                }
                else ->{
                    helper.setGone(R.id.financell, false)
                }
            }
        } else helper.setGone(R.id.financell, false)
    }
}

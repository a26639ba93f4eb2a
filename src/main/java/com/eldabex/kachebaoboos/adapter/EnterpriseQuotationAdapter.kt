/*
 * Binds one fee quotation row: time, name, amount, a set of status labels driven by the string
 * codes orderState, isDelete, payState and vehicleCategory, and a row of blue counter tags. Each
 * code is parsed to Int and, when in range, indexes a label table and its parallel colour list.
 * Codes outside the range leave the view as the layout sets it. Later steps can hide labels set by
 * earlier ones, so the order orderState, isDelete, payState matters.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.tools.ScreenUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.QuotationFeeBean

class EnterpriseQuotationAdapter : RecyclerAdapter<QuotationFeeBean.FeeQuotationPageDatesBean>(R.layout.item_enterprise_quotation) {
    /**
     * Labels for orderState 1 to 5, with stateColors giving each one's colour at the same index.
     */
    private val costTypes = arrayOf("", "待确认", "订单待审批", "已取消", "订单已驳回", "已确认")
    private val stateColors = arrayListOf(0, Color.parseColor("#FFA400"),Color.parseColor("#FFA400"),Color.parseColor("#F73D3D"),
        Color.parseColor("#F73D3D"),Color.parseColor("#2DC888"))



    /**
     * isDelete 1 maps to empty text here; only 2 to 4 produce a visible label.
     */
    private val deleteTypes = arrayOf("", "", "作废待审批", "已作废", "作废已驳回")
    private val deleteColors = arrayListOf(0, 0, Color.parseColor("#FFA400"), Color.parseColor("#F73D3D"),Color.parseColor("#F73D3D"))


    /**
     * payState 1 to 3 index these labels and payColors.
     */
    private val payTypes = arrayOf("", "未缴费", "费用已结清","未结清")
    private val payColors = arrayListOf(0, Color.parseColor("#F73D3D"), Color.parseColor("#2DC888"),Color.parseColor("#FFA400"))

    /**
     * Builds one small blue tag for stateContainer; margins and padding are 4dp and 2dp converted
     * by ScreenUtils.dip2px.
     */
    private fun addText(it: String): TextView {
        val padding = ScreenUtils.dip2px(mContext, 4f)
        val paddingV = ScreenUtils.dip2px(mContext, 2f)
        val view = TextView(mContext)
        view.text = it
        view.setLines(1)

        val lay = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lay.setMargins(0, 0, padding, 0)
        view.layoutParams = lay
        view.includeFontPadding = false
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        view.setTextColor(Color.parseColor("#2185F5"))
        view.setPadding(padding, paddingV, padding, paddingV)
        return view
    }

    /**
     * Indexed by vehicleCategory minus one, so only codes 2, 3 and 4 reach it, giving entries 1 to
     * 3.
     */
    private val vehicleCategory = arrayOf("", "挂车", "主挂一体", "主车")

    override fun convert(helper: BaseViewHolder?, item: QuotationFeeBean.FeeQuotationPageDatesBean?) {
        helper!!.setText(R.id.timeTv, item?.createTime)
            .setText(R.id.costNameTv, item?.name)
            .setText(R.id.costNumTv, "￥${item?.realAmount}")
            .setText(R.id.mainNormalFeeNameTv, item?.nameOther)
        val stateContainer = helper.getView<LinearLayout>(R.id.stateContainer)
        // A null, blank or out-of-range orderState leaves payStateTV as laid out; for example, "4"
        // shows costTypes[4] in #F73D3D.
        if (item!!.orderState == null || item.orderState!!.isBlank() || item.orderState!!.toInt() < 1 || item.orderState!!.toInt() > 5) {

        } else {
            helper.setText(R.id.payStateTV, costTypes[item.orderState!!.toInt()])
            val costStateColor = stateColors[item.orderState!!.toInt()]
            helper.setTextColor(R.id.payStateTV, costStateColor)
            // States 1, 2 and 3 hide costStateTv, so no payment label appears for them.
            if (item.orderState!!.toInt() == 1 || item.orderState!!.toInt() == 3 || item.orderState!!.toInt() == 2) {
                helper.setGone(R.id.costStateTv, false)
            }
        }

        if (item.isDelete == null || item.isDelete!!.isBlank() || item.isDelete!!.toInt() < 1 || item.isDelete!!.toInt() > 4) {

        } else {
            helper.setText(R.id.isDeleteTV, deleteTypes[item.isDelete!!.toInt()])
            val costStateColor = deleteColors[item.isDelete!!.toInt()]
            helper.setTextColor(R.id.isDeleteTV, costStateColor)
            // isDelete 3 hides both the order and payment labels, leaving only the deletion label.
            if (item.isDelete!!.toInt() == 3) {
                helper.setGone(R.id.payStateTV,false)
                helper.setGone(R.id.costStateTv,false)
            }
        }


        if (item.payState == null || item.payState!!.isBlank() || item.payState!!.toInt() < 1 || item.payState!!.toInt() > 3) {

        } else {
            // When orderState is "4", the payment label's text and colour are not set, even for a
            // valid payState.
            if (item.orderState!="4"){
                helper.setText(R.id.costStateTv, payTypes[item.payState!!.toInt()])
                val costStateColor = payColors[item.payState!!.toInt()]
                helper.setTextColor(R.id.costStateTv, costStateColor)
            }
        }

        if (item.vehicleCategory == null || item.vehicleCategory!!.isEmpty()){
            helper.setGone(R.id.truckStateTv,false)
        }else{

            // Codes of 1 and below or 5 and above hide truckStateTv; for example, "3" shows
            // vehicleCategory[2].
            if (item.vehicleCategory!!.toInt()<=1 || item.vehicleCategory!!.toInt()>=5){
                helper.setGone(R.id.truckStateTv,false)
            }else{
                helper.setText(R.id.truckStateTv, vehicleCategory[item.vehicleCategory!!.toInt()-1])
            }
        }

        // count tracks how many tags were added; each non-zero counter adds one tag, in a fixed
        // order.
        var count = 0
        if (item.businessApprovalPendingCount != 0) {
            count += 1
            stateContainer.addView(addText("业务发起待审批 ${item.businessApprovalPendingCount}"))
        }

        if (item.businessRejectedCount != 0) {
            count += 1
            stateContainer.addView(addText("发起业务已驳回 ${item.businessRejectedCount}"))
        }

        if (item.businessProcessedCount != 0) {
            count += 1
            stateContainer.addView(addText("待办理 ${item.businessProcessedCount}"))
        }

        if (item.businessProcessingCount != 0) {
            count += 1
            stateContainer.addView(addText("办理中 ${item.businessProcessingCount}"))
        }

        if (item.businessCompletedCount != 0) {
            count += 1
            stateContainer.addView(addText("已完成 ${item.businessCompletedCount}"))
        }

        // With no non-zero counter, the container is removed from the layout.
        if (count == 0)
            stateContainer.visibility = View.GONE


            // Because addView appends on every bind, a reused holder would keep the previous
            // item's tags; marking it non-recyclable keeps each row's tags to its own item.
            helper.setIsRecyclable(false)
    }
}

/*
 * Binds one refund-request row, filling order name, refund amount, customer, order ID and creation
 * time as text. The auditStatus string is then parsed to an index, and that index picks both a
 * label from auditStatusTexts and a text colour from colors.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.UnsubscribeBean

class UnsubscribeAdapter : RecyclerAdapter<UnsubscribeBean>(R.layout.item_unsubscribe) {

    /**
     * Text colours, kept parallel to auditStatusTexts by index so one parsed status picks a
     * matching label and colour. Entry 0 is the colour int 0, which is fully transparent in ARGB.
     */
    private val colors =
        arrayListOf(
            0,
            Color.parseColor("#FFA400"),
            Color.parseColor("#2DC888"),
            Color.parseColor("#F73D3D"),
            Color.parseColor("#F73D3D"),
            Color.parseColor("#2DC888")
        )
    private val bgRess =
        arrayListOf(
            R.drawable.shape_order_1,
            R.drawable.shape_order_2,
            R.drawable.shape_order_3
        )
    /**
     * Six labels, so only status strings "0" to "5" resolve. For example "3" gives the fourth
     * entry, shown in #F73D3D.
     */
    private val auditStatusTexts =
        arrayListOf(
            "",
            "申请待审批",
            "财务待退款",
            "申请已驳回",
            "财务已退回",
            "已完成"
        )

    override fun convert(helper: BaseViewHolder?, bean: UnsubscribeBean?) {
        // Both helper and bean are force-unwrapped, so a null for either throws
        // NullPointerException before anything is bound.
        helper!!.setText(com.xiaoka.app.R.id.orderNameTv, bean!!.orderName)
            .setText(com.xiaoka.app.R.id.refundAmountTv, "退款金额: ${bean.refundAmount}")
            .setText(com.xiaoka.app.R.id.customerNameTvTv, "客户: ${bean.customerName}")
            .setText(com.xiaoka.app.R.id.orderNumberTv, "ID: ${bean.orderNumber}")
            .setText(com.xiaoka.app.R.id.createTimeTv, bean.createTime)
        val auditStatusTv = helper.getView<TextView>(com.xiaoka.app.R.id.auditStatusTv)
        bean.auditStatus.let {
            if (!it.isNullOrEmpty()) {
                // A non-numeric status throws NumberFormatException and a value above 5 throws
                // IndexOutOfBounds; empty or null shows the placeholder entry at index 0.
                auditStatusTv.text = auditStatusTexts.get(it.toInt())
                // The same string is parsed a second time, so the colour index always equals the
                // label index.
                auditStatusTv.setTextColor(colors.get(it.toInt()))
            } else {
                auditStatusTv.text = auditStatusTexts.get(0)
                auditStatusTv.setTextColor(colors.get(0))
            }
        }
    }
}

/*
 * Fills a pending-approval row with its title and creation time, and styles a status badge from an
 * integer code. The badge text and background are both reassigned on every bind, so a recycled row
 * never keeps the previous item's badge.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.UpComingBean

class UpComingAdapter : RecyclerAdapter<UpComingBean>(R.layout.item_up_coming) {

    private val businessTypes =
        arrayOf(
            "",
            "车辆退订", "财务退款", "过户", "平账",
            "减免", "车辆报价", "费用变更", "费用终止", "费用订单",
            "贷款变更", "保证金新增", "保证金退款", "保证金扣款", "业务办理发起",
            "费用订单作废"
        )

    override fun convert(helper: BaseViewHolder, bean: UpComingBean?) {
        // The bean is force-unwrapped, so a null item throws here.
        helper.setText(com.xiaoka.app.R.id.titleTv, bean!!.title)
            .setText(com.xiaoka.app.R.id.createTimeTv, bean.createTime)
        // The badge view is looked up each bind rather than cached.
        val statusTv = helper.getView<TextView>(R.id.statusTv)
        // Status codes 0 to 3 map to pending, approved, rejected and expired; any other value
        // shows an unknown label with the background cleared.
        when (bean.status) {
            0 -> {
                statusTv.text = "待审批"
                statusTv.setBackgroundResource(R.drawable.orange_retangle_corner)
            }
            1 -> {
                statusTv.text = "已通过"
                statusTv.setBackgroundResource(R.drawable.green_retangle_corner)
            }
            2 -> {
                statusTv.text = "已驳回"
                // Rejected and expired use two separate drawables whose names differ only in the
                // spelling gray/grey.
                statusTv.setBackgroundResource(R.drawable.gray_retangle_corner)
            }
            3 -> {
                statusTv.text = "已过期"
                statusTv.setBackgroundResource(R.drawable.grey_retangle_corner)
            }
            else -> {
                statusTv.text = "未知状态"
                statusTv.setBackgroundResource(0)
            }
        }
    }
}

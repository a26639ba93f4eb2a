/*
 * Fills a relief-payment row from a ReliefBean with amount, order name, plate, review state and
 * creation time.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.ReliefBean
import com.eldabex.kachebaoboos.util.GlobalUtil

// 救助缴费
class ReliefAdapter : RecyclerAdapter<ReliefBean>(R.layout.item_relief) {

    /**
     * Each BaseViewHolder setter returns the holder, so the calls chain. The bean must be
     * non-null, because it!! throws otherwise.
     */
    override fun convert(helper: BaseViewHolder?, bean: ReliefBean?) {
        bean.let {
            helper!!
                ?.setText(R.id.moneyTv,it!!.money)
                ?.setText(R.id.titleTv,it!!.orderName)
                ?.setText(R.id.licensePlateTv,it!!.plateNumber)
                // processState 1:已通过;其他:已驳回
                ?.setTextColor(R.id.processStateTv,if (it!!.processState==1)GlobalUtil.getColor(R.color.green) else GlobalUtil.getColor(R.color.bg_red))
                ?.setText(R.id.processStateTv, if (it!!.processState==1) "已通过" else "已驳回")
                ?.setText(R.id.createTimeTv, it!!.createTime)
        }

    }
}

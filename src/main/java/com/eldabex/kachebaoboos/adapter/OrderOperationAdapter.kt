/*
 * Renders one processing entry of an order timeline. It shows the amount with a yuan suffix, the
 * date and time split from createTime, and a type label. Type 0 entries also show the cost view
 * and the first account record's income line, while every other type hides both views. An overdue
 * note appears only when the overdue count is positive.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TimelineBean

class OrderOperationAdapter : RecyclerAdapter<TimelineBean.DetailBean>(R.layout.item_order_operation) {

    override fun convert(helper: BaseViewHolder?, bean: TimelineBean.DetailBean?) {
        val createTime = bean?.createTime

        // "A B" yields date "A" and time "B"; with no space, the whole createTime stays as date
        // and time is empty.
        var split = createTime?.split(" ")
        var date = bean?.createTime
        var time = ""
        if (split != null && split.size > 1) {
            date = split[0]
            time = split[1]
        }
        helper!!
                .setText(R.id.moneyTv, "${bean?.orderProcessingMoney}元")
                .setText(R.id.dateTv, date)
                .setText(R.id.timeTv, time)

        // Only type 0 takes this branch; a null bean or any other type gets the reduction label
        // instead.
        if (bean?.orderProcessingType == 0) {
            helper.setText(R.id.nameTv, "平账")
            helper.setVisible(R.id.costTv, true)
            helper.setVisible(R.id.timeRuTv, true)
            val accountInformations = bean?.accountInformations
            // Only the first account record is shown: its income date and amount on one line, and
            // its bank on the next.
            if (accountInformations != null && accountInformations.size > 0) {
                val informationsBean = accountInformations[0]
                helper.setText(R.id.timeRuTv,"${informationsBean.incomeDate}  入账${informationsBean.accountAmount}\n${informationsBean.incomeBank}")
            }
        } else {
            helper.setText(R.id.nameTv, "减免")
            helper.setVisible(R.id.costTv,false)
            helper.setVisible(R.id.timeRuTv,false)
        }
        // The `!!` throws if bean or overNumber is null; for example, 3 shows as 逾期3天, and 0 or a
        // negative count hides the note.
        val overNumber = bean?.overNumber!!
        if (overNumber > 0) {
            helper.setText(R.id.note_time, "逾期${overNumber}天")
            helper.setVisible(R.id.note_time, true)
        } else {
            helper.setVisible(R.id.note_time, false)
        }

    }
}

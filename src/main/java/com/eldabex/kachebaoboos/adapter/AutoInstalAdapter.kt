/*
 * Lists repayment instalments (period number, amount, date) and lets the user pick a new date for
 * a row from a PopDatePick popup. The chosen date is written to the row's TextView and to the
 * bean's time, so the edited plan stays in the adapter's data.
 */
package com.eldabex.kachebaoboos.adapter

import android.app.Activity
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.popup.PopDatePick

class AutoInstalAdapter : RecyclerAdapter<LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean>(R.layout.item_auto_staging_plan) {
    /**
     * Shared by all rows and replaced on every bind.
     */
    private var popDate: PopDatePick? =null
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    private var dateTime = ""

    override fun convert(helper: BaseViewHolder?, bean: LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean?) {
        helper!!.setText(R.id.indexTv, "${bean!!.number}期")
                .setText(R.id.amountEdit, bean!!.cost)
                .setText(R.id.timeTv, bean!!.time)
        // mContext must be an Activity or this cast throws.
        popDate = PopDatePick(mContext as Activity, false, false)
        val timeTv = helper.getView<TextView>(R.id.timeTv)
        // The handler reads the shared popDate field at tap time, so it uses the picker created by
        // the latest bind, not necessarily this row's.
        ClickUtil.click(timeTv){
            if (popDate != null) {
                popDate!!.showPopupWindow()
            }
            if (popDate != null) {
                popDate!!.setOnPopItemClick {
                    year = it[0]
                    month = it[1]
                    day = it[2]
                    // Picking "2019", "6", "3" gives "2019-6-3"; the parts are not zero-padded.
                    dateTime = year + "-" + month + "-" + day
                    timeTv.text = dateTime
                    bean.time = dateTime
                }
            }
        }
        helper!!.setIsRecyclable(false)

    }
}

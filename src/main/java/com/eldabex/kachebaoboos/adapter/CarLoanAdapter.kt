/*
 * Lists truck loans with name, term, total, monthly repayment day, truck type and change status,
 * and opens a loan detail screen on tap. Which detail screen opens depends on whether a first
 * repayment date is set.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.FeeLoanByTruckidBean
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.detail.LoanDetailNoTimeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.detail.TruckLoanDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil.clickWithDebounce

/**
 *  州车贷的recyclerView的适配器
 */
class CarLoanAdapter : RecyclerAdapter<FeeLoanByTruckidBean>(R.layout.item_car_loan) {
    override fun convert(holder: BaseViewHolder?, item: FeeLoanByTruckidBean?) {
        holder?.setText(R.id.loanNameTv, item?.loanName)//贷款名称
                ?.setText(R.id.loanPeriodTv, item?.loanPeriod + "期")//贷款期限
                ?.setText(R.id.loanTotalTv, item?.loanMoney)//贷款总额
        // Without firstTime the day reads 未设置 in red; otherwise the third dash-separated part is
        // shown, so a value with parts a-b-15 shows 15.
        if (item?.firstTime.isNullOrEmpty()) holder?.setText(R.id.payDateTv, "未设置")
                ?.setTextColor(R.id.payDateTv, Color.parseColor("#ff3433"))
        else holder?.setText(R.id.payDateTv, item?.firstTime?.split("-")?.get(2).toString())//每月还款日期
        // tvLoan is visible only when loanCategory is "1" and gone otherwise.
        holder?.setGone(R.id.tvLoan, item?.loanCategory == "1")
        holder?.itemView?.clickWithDebounce {
            // A missing id falls back to 0 for either screen.
            if (item?.firstTime.isNullOrEmpty()) LoanDetailNoTimeActivity.start(mContext, item?.id ?: 0)
            else TruckLoanDetailActivity.start(mContext, item?.id ?:0)
        }
        val tvTruckType = holder?.getView<TextView>(R.id.truckTypeTv)//车辆类型
        val statusTv = holder?.getView<TextView>(R.id.statusTv)//车辆变更状态
        if (item?.status == "3") statusTv?.text = "变更审核中"
        when (item?.truckType) {
            "2" -> tvTruckType?.text = "挂车"
            "3" -> tvTruckType?.text = "主挂一体"
            "4" -> tvTruckType?.text = "主车"
        }
        // The holder is never recycled, so the red date color and status text set only in some
        // branches never carry over to another item.
        holder?.setIsRecyclable(false)
    }
}

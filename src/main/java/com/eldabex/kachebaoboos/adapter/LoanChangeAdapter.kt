/*
 * Binds loan-change requests: loan name, creation time and a state label whose text and background
 * drawable come from two parallel lists, indexed by the status string parsed as an integer.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.LoanChangeBean

class LoanChangeAdapter : RecyclerAdapter<LoanChangeBean.DetailBean>(R.layout.item_truck_changeloan){
    /**
     * Index 0 holds the cleared state, so real statuses run from "1" to "3"; status "2" selects
     * the third label and the third drawable.
     */
    private val stateType = arrayListOf("", "审核中", "同意", "拒绝")
    private val colors = arrayListOf(0, R.drawable.orange_retangle_corner, R.drawable.green_retangle_corner, R.drawable.gray_retangle_corner)
    override fun convert(helper: BaseViewHolder?, item: LoanChangeBean.DetailBean?) {
        helper!!.setText(R.id.loanNameTv,item?.loanName)
        helper.setText(R.id.loanDateTv,item?.createTime)
        // An empty or null status clears the row's state text and background. A non-numeric
        // status throws from toInt.
        if (!item?.status.isNullOrEmpty()){
            helper.setText(R.id.stateTv, stateType[item?.status!!.toInt()])
            helper.setBackgroundRes(R.id.stateTv, colors[item.status!!.toInt()])
        } else {
            helper.setText(R.id.stateTv, stateType[0])
            helper.setBackgroundRes(R.id.stateTv, colors[0])
        }
    }
}

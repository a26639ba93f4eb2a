/*
 * Binds each FinanceDetailBean into one finance row. It fills the text fields and a four-line
 * money summary, a coloured driver tag, and an order-state badge or settled image. It also sets an
 * overdue-days label and three click handlers, each of which starts a screen with the row's id.
 * For states 1 to 5, each branch sets both badge visibilities, so a recycled holder shows no badge
 * left over from an earlier item.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.FinanceDetailBean
import com.eldabex.kachebaoboos.ui.work.finance.financemanage.FinanceDetailDetailActivity
import com.eldabex.kachebaoboos.ui.work.finance.financemanage.FlatAccountActivity
import com.eldabex.kachebaoboos.ui.work.finance.financemanage.ReduceActivity
import com.eldabex.kachebaoboos.util.ClickUtil

class FinanceDetailAdapter : RecyclerAdapter<FinanceDetailBean>(R.layout.item_finance_detail) {
    /**
     * bean!! throws if a null item is ever bound; after it, bean is smart-cast to non-null for the
     * rest of the method.
     */
    override fun convert(helper: BaseViewHolder, bean: FinanceDetailBean?) {
        // contentTv gets four amounts on separate lines, in this order: real income, uncollected,
        // total derate, overdue.
        helper.setText(
            R.id.deadlineTv,
            bean!!.deadline
        ).setText(
            R.id.ownerNameTv,
            bean.ownerName
        ).setText(
            R.id.orderNameTv,
            bean.orderName
        ).setText(
            R.id.typeNameTv,
            bean.typeName
        ).setText(
            R.id.contentTv,
            bean.realIncomeOrderMoney + "\n" +
                    bean.uncollectedOrderMoney + "\n" +
                    bean.totalDerateMoney + "\n" +
                    bean.overdueOrderMoney
        )
        val driverStateTv = helper.getView<TextView>(R.id.driverStateTv)
        // Only driverState 1 gets the green tag with the first label; every other value, including
        // 0, gets the blue tag with the second label.
        if (bean.driverState==1){
            driverStateTv.setTextColor(Color.parseColor("#2DC888"))
            driverStateTv.text = "原"
            driverStateTv.setBackgroundColor(Color.parseColor("#E6F6F0"))
        }else{
            driverStateTv.setBackgroundColor(Color.parseColor("#DFEEFF"))
            driverStateTv.setTextColor(Color.parseColor("#2185F5"))
            driverStateTv.text = "现"
        }

        val orderStateTv = helper.getView<TextView>(R.id.orderStateTv)
        val ywjIv = helper.getView<ImageView>(R.id.ywjIv)
        // A state outside 1 to 5 matches no branch and leaves both views as the recycled holder
        // last set them. State 2 only sets the badge text, hides the badge and shows the settled
        // image instead.
        when (bean.state) {
            1 -> {//1正常 2已结清 3审核中 4已退订 5已作废
                orderStateTv.visibility = View.INVISIBLE
                ywjIv.visibility = View.INVISIBLE
            }
            2 -> {//1正常 2已结清 3审核中 4已退订 5已作废
                orderStateTv.text = "已结清"
                orderStateTv.visibility = View.INVISIBLE
                ywjIv.visibility = View.VISIBLE
            }
            3 -> {//1正常 2已结清 3审核中 4已退订 5已作废
                orderStateTv.text = "审核中"
                orderStateTv.setTextColor(Color.parseColor("#F4A10C"))
                orderStateTv.setBackgroundResource(R.drawable.shape_yellow_radius)
                orderStateTv.visibility = View.VISIBLE
                ywjIv.visibility = View.INVISIBLE
            }
            4 -> {//1正常 2已结清 3审核中 4已退订 5已作废
                orderStateTv.text = "已退订"
                orderStateTv.setTextColor(Color.parseColor("#838B9D"))
                orderStateTv.setBackgroundResource(R.drawable.shape_eceef0_radius)
                orderStateTv.visibility = View.VISIBLE
                ywjIv.visibility = View.INVISIBLE
            }
            5 -> {//1正常 2已结清 3审核中 4已退订 5已作废
                orderStateTv.text = "已作废"
                orderStateTv.setTextColor(Color.parseColor("#838B9D"))
                orderStateTv.setBackgroundResource(R.drawable.shape_eceef0_radius)
                orderStateTv.visibility = View.VISIBLE
                ywjIv.visibility = View.INVISIBLE
            }
        }
        val overdueNumberTv = helper.getView<TextView>(R.id.overdueNumberTv)
        // setVisible hides with INVISIBLE, so the label keeps its space when overdueNumber is 0.
        // The text is still set below; for example, 3 gives 逾期3天.
        helper.setVisible(R.id.overdueNumberTv, bean.overdueNumber != 0)
        val reduceView = helper.getView<View>(R.id.reduceView)
        // Both actions are switched by b whenever the state is not 1, e.g. state 3 calls b with
        // false.
        helper.setGone(R.id.reduceView, bean.state==1)
        val flatAccountView = helper.getView<View>(R.id.flatAccountView)
        // setGone makes each action view visible when state is 1 and GONE for every other state,
        // so reduce and flat-account are offered only for state 1.
        helper.setGone(R.id.flatAccountView, bean.state==1)
        overdueNumberTv.text = "逾期" + bean.overdueNumber + "天"
        // Handlers are set again on every bind, so each lambda captures the bean now shown rather
        // than an earlier item's.
        ClickUtil.onClick(helper.getView(R.id.moreTv)) {
            FinanceDetailDetailActivity.start(
                mContext,
                bean.id
            )
        }
        ClickUtil.onClick(reduceView) {
            ReduceActivity.start(
                mContext,
                bean.id
            )
        }
        ClickUtil.onClick(flatAccountView) {
            FlatAccountActivity.start(
                mContext,
                bean.id
            )
        }
    }
}

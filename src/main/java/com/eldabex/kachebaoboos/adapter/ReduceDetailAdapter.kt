/*
 * Binds one fee order per row in a list, for a screen that opens follow-up actions on that order.
 * The constructor's source value chooses which buttons a row offers. With 0, a reduce button and
 * sometimes a divide button are shown; they are enabled or disabled by the order's state, and the
 * reduce button's label and target depend on the host activity and StaticUtil.ISTRUCK_DETAIL_PAGE.
 * Any other value shows a quick-pay button, which builds the truck and bill beans for
 * AddAccountsActivity. Every row also gets an operation-record button that opens a web page for
 * the order.
 */
package com.eldabex.kachebaoboos.adapter

import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.QuickBillBean
import com.eldabex.kachebaoboos.bean.QuickTruckBean
import com.eldabex.kachebaoboos.bean.ReduceDetailChildBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.ui.web.WebActivity
import com.eldabex.kachebaoboos.ui.work.finance.divide.add.AddDivideActivity
import com.eldabex.kachebaoboos.ui.work.finance.divide.detail.DivideDetailActivity
import com.eldabex.kachebaoboos.ui.work.finance.quick.add.AddAccountsActivity
import com.eldabex.kachebaoboos.ui.work.finance.reduce.add.AddReduceActivity
import com.eldabex.kachebaoboos.ui.work.finance.reduce.detail.ReduceDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil.clickNoRepeat
import com.eldabex.kachebaoboos.util.Prefrence

/**
 * source defaults to 0, which gives the reduce and divide buttons; any other value switches rows
 * to the quick-pay layout.
 */
class ReduceDetailAdapter(val source: Int = 0) :
    RecyclerAdapter<ReduceDetailChildBean>(R.layout.item_reduce_detail) {

    override fun convert(helper: BaseViewHolder?, item: ReduceDetailChildBean?) {
        helper!!.setText(com.xiaoka.app.R.id.realPriceTv, "${item?.money}")
            .setText(com.xiaoka.app.R.id.receivedTv, item?.realIncomeOrderMoney)
            .setText(com.xiaoka.app.R.id.reduceTv, item?.totalDerateMoney)
            .setText(com.xiaoka.app.R.id.tvCostState, if (item?.overdueNumber == 0) "待收" else "逾期")
            .setText(
                com.xiaoka.app.R.id.overdueTv, if (item?.overdueNumber == 0) {
                    // item is smart-cast to non-null here, because overdueNumber == 0 can only be
                    // true when item is non-null. A zero count shows the uncollected amount in
                    // orange; any other count shows the overdue amount in red.
                    item.uncollectedOrderMoney
                } else {
                    item?.overdueOrderMoney
                }
            ).setTextColor(
                com.xiaoka.app.R.id.overdueTv, if (item?.overdueNumber == 0) {
                    ContextCompat.getColor(mContext, R.color.color_FFA400)
                } else {
                    ContextCompat.getColor(mContext, R.color.bg_red)
                }
            )
            .setText(com.xiaoka.app.R.id.dateTv, "缴费期限：${item?.deadline}")
        // With BaseViewHolder.setGone, false means GONE and true means VISIBLE. So the
        // overdue-days label is hidden when the count is 0. For a count of 5 it shows the count
        // followed by the days text.
        if (item?.overdueNumber == 0) {
            helper.setGone(com.xiaoka.app.R.id.overdueDaysTv, false)
        } else {
            helper.setText(com.xiaoka.app.R.id.overdueDaysTv, "逾期${item?.overdueNumber}天")
                .setGone(com.xiaoka.app.R.id.overdueDaysTv, true)
        }
        // A null or blank type or name falls back to a fixed placeholder text, so the row never
        // shows an empty cell.
        if (item?.orderType.isNullOrBlank()) {
            helper.setText(com.xiaoka.app.R.id.costTypeTv, "暂无")
        } else {
            helper.setText(com.xiaoka.app.R.id.costTypeTv, item?.orderType)
        }
        if (item?.orderName.isNullOrBlank()) {
            helper.setText(com.xiaoka.app.R.id.costNameTv, "暂无")
        } else {
            helper.setText(com.xiaoka.app.R.id.costNameTv, item?.orderName)
        }
        val reduceHandleTv = helper.getView<CheckedTextView>(R.id.reduceHandleTv)
        val divideHandleTv = helper.getView<CheckedTextView>(R.id.divideHandleTv)
        val divReviewTv = helper.getView<CheckedTextView>(R.id.divReviewTv)
        val quickHandleTv = helper.getView<CheckedTextView>(R.id.quickHandleTv)
        // Only the source == 0 branch sets the label of the reduce button. The label depends on
        // the host activity, and on a divide detail page it also depends on the truck-detail flag,
        // which additionally makes the divide button visible.
        if (source == 0) {
            if ((mContext is ReduceDetailActivity)) {
                reduceHandleTv.text = "减免"
            } else if (mContext is DivideDetailActivity) {
                if (StaticUtil.ISTRUCK_DETAIL_PAGE) {
                    divideHandleTv.visibility = View.VISIBLE
                    reduceHandleTv.text = "减免"
                } else {
                    reduceHandleTv.text = "平账"
                }
            }
            // A row is actionable only when orderState is 0 and statePayment is 1 or 3. For
            // example, orderState 0 with statePayment 2 falls into the else branch, which disables
            // the buttons and shows the pending review amount instead.
            if (item?.orderState == 0 && (item.statePayment == 1 || item.statePayment == 3)) {
                reduceHandleTv.isChecked = true
                reduceHandleTv.isClickable = true
                // The divide button is changed only when it is visible, so pages that never show
                // it leave it alone.
                if (divideHandleTv.visibility == View.VISIBLE) {
                    divideHandleTv.isChecked = true
                    divideHandleTv.isClickable = true
                }
                // The click target mirrors the labelling above. A reduce detail page opens
                // AddReduceActivity. A divide detail page opens AddReduceActivity when the
                // truck-detail flag is set and AddDivideActivity otherwise. Each receives this
                // order's id.
                reduceHandleTv.clickNoRepeat {
                    if ((mContext is ReduceDetailActivity)) {
                        AddReduceActivity.start(mContext, item.id)
                    } else if (mContext is DivideDetailActivity) {
                        if (StaticUtil.ISTRUCK_DETAIL_PAGE) {
                            AddReduceActivity.start(mContext, item.id)
                        } else {
                            AddDivideActivity.start(mContext, item.id)
                        }
                    }
                }
                // Both branches set divReviewTv's visibility explicitly. Without this, a recycled
                // row could keep the review line from an order it showed earlier.
                divReviewTv.visibility = View.GONE
                divideHandleTv.clickNoRepeat {
                    AddDivideActivity.start(mContext, item.id)
                }
            } else {
                if (divideHandleTv.visibility == View.VISIBLE) {
                    divideHandleTv.isChecked = false
                    divideHandleTv.isClickable = false
                }
                reduceHandleTv.isClickable = false
                reduceHandleTv.isChecked = false
                divReviewTv.visibility = View.VISIBLE
                divReviewTv.text = "审批中   金额：${item?.totalReviewMoney}"
            }
        } else {
            // For non-zero sources, the reduce and divide buttons are removed, and the quick-pay
            // and record buttons are made visible.
            helper.setGone(R.id.reduceHandleTv, false)
            helper.setGone(R.id.divideHandleTv, false)
            helper.setGone(R.id.quickHandleTv, true)//快捷缴费按钮
            helper.setGone(R.id.detailsTv, true)//操作记录按钮
            // The click builds one QuickTruckBean for the vehicle and driver, plus a list holding
            // exactly one QuickBillBean for this order. Both are handed to AddAccountsActivity.
            quickHandleTv.clickNoRepeat {
                val quickTruckBean = QuickTruckBean()
                // Some fields are assigned only inside a null check on item, while the others take
                // the safe-call value, which may be null.
                if (item != null) quickTruckBean.driverId = item.ownerId
                if (item != null) quickTruckBean.truckId = item.truckId
                if (item != null) quickTruckBean.trailerId = item.trailerId
                quickTruckBean.driverName = item?.driverName
                quickTruckBean.driverPhoneNumber = item?.driverPhoneNumber
                // A null or empty plate number is replaced by fixed placeholder text rather than
                // passed on empty.
                if (item?.plateNumber.isNullOrEmpty()) {
                    quickTruckBean.plateNumber = "暂无车牌、暂无车牌"
                } else {
                    quickTruckBean.plateNumber = item?.plateNumber
                }
                quickTruckBean.frameNumber = item?.frameNumber
                quickTruckBean.truckNumber = item?.truckNumber
                val quickBillBeanList = arrayListOf<QuickBillBean>()
                val quickBillBean = QuickBillBean()
                if (item != null) quickBillBean.id = item.id
                quickBillBean.orderName = item?.orderName
                quickBillBean.orderType = item?.orderType
                if (item != null) quickBillBean.overdueNumber = item.overdueNumber
                if (item != null) quickBillBean.uncollectedOrderMoney = item.uncollectedOrderMoney
                if (item != null) quickBillBean.overdueOrderMoney = item.overdueOrderMoney
                quickBillBeanList.add(quickBillBean)
                AddAccountsActivity.start(mContext, quickTruckBean, quickBillBeanList)
            }
        }
        //操作记录
        val recordTv = helper.getView<TextView>(R.id.detailsTv)
        // This listener is attached whatever the source is. The URL carries the token stored in
        // Prefrence and this order's id, and WebActivity opens it with the record title.
        recordTv.clickNoRepeat {
            val webUrl = StringBuilder()
                .append("https://app.fleetpay.example/page/order/feeOrderDetail.html")
                .append("?&uToken=${Prefrence.utoken}&orderId=${item?.id}")
            WebActivity.start(mContext, "操作记录", webUrl.toString())
        }

    }


}

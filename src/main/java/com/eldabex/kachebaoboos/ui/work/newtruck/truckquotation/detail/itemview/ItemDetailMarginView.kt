/*
 * Shows one deposit item (name and price) with a vertical list of payment-plan rows in
 * llBondPayPlan, in one of two modes. setData fills the list with read-only ItemDetailFirstPayItem
 * rows. setDepositPlanData fills it with editable ItemPayPlanView rows, and the add button appends
 * more. Every row callback reruns caculateDepositRemainMoney, which subtracts the row amounts from
 * totalMoney. The result is mirrored into the shared QuotationPayPlanActivity.commitRemainView
 * when scrollContainerName is "2". getDepositPlanData collects the rows back into the reused bean.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.DepositInformationsBean
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan.ItemPayPlanView
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan.QuotationPayPlanActivity
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.view_quotation_detail_marginplan.view.*

/**
 * 保证金款方案 子项
 */

class ItemDetailMarginView @JvmOverloads constructor(detaiView:Boolean,context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_quotation_detail_marginplan, this)
        mContext = context
        // The add button is shown only when detaiView is false, so only that mode can append rows.
        if (!detaiView) {
            tvAddBondPlan.visibility = View.VISIBLE
        } else {
            tvAddBondPlan.visibility = View.GONE

        }
        // Each click builds a row numbered with the current index and then advances index, so rows
        // are numbered 1, 2, 3 in the order they are added.
        ClickUtil.click(tvAddBondPlan) {
            //添加分期
            var newView = ItemPayPlanView(index, context)
            index++
            newView.initDepositView()
            newView.setMoneyChangeListener {
                // A true callback is a delete request, which succeeds only for the last child.
                // With rows 1, 2, 3, deleting row 2 only shows the toast. Deleting row 3 removes
                // it and moves index from 4 back to 3, so the next added row reuses number 3.
                if (it) {
                    //是否是最后一个 是就删除
                    var child = llBondPayPlan.getChildAt(llBondPayPlan.childCount - 1) as ItemPayPlanView
                    if (child.index == newView.index) {
                        llBondPayPlan.removeView(newView)
                        index--
                    } else {
                        ToastUtil.show("请从最后一条方案开始删除")
                    }
                }
                // This runs after every callback, deleted or not, so the remaining amount follows
                // both amount edits and removals.
                caculateDepositRemainMoney()
            }
            llBondPayPlan.addView(newView)
            newView.requestFocus()
        }
    }

    // Number given to the next row added by the button; setDepositPlanData moves it past
    // pre-filled rows.
    var index = 1

    private lateinit var mContext: Context

    // Kept as a string and passed to ArithUtil.sub. It stays "0.0" until setDepositPlanData
    // replaces it with the deposit price.
    private var totalMoney = "0.0"//总金额


    /**
     * 计算剩余金额
     */

     fun caculateDepositRemainMoney() {
        // Remaining is totalMoney minus every row's paymentMoney, skipping amounts that
        // StringJudge.isNullEmptyZero flags. For example, a total of 10000 with rows of 3000 and
        // "0" gives 10000 minus 3000.
        var remainMoney = totalMoney
        var childCount = llBondPayPlan.childCount
        for (index in 0..childCount - 1) {

            // Every child is expected to be an ItemPayPlanView here.
            val childAt = llBondPayPlan.getChildAt(index) as ItemPayPlanView

            if (!StringJudge.isNullEmptyZero(childAt.depositBean.paymentMoney)) {
                remainMoney = ArithUtil.sub(remainMoney, childAt.depositBean.paymentMoney)//底部剩余计算
            }
        }

        // A negative remainder triggers a toast and turns the remaining text red; otherwise the
        // normal colours come back.
        if (remainMoney.toDouble() < 0) {
            ToastUtil.show("支付金额不能大于该项总金额")
            // The activity's remaining view is updated only when scrollContainerName is "2", and
            // is skipped while commitRemainView is null.
            if (QuotationPayPlanActivity.scrollContainerName == "2") {
                QuotationPayPlanActivity.commitRemainView?.setTextColor(GlobalUtil.getColor(R.color.red))
            }
            tvRealLoanRemain.setTextColor(GlobalUtil.getColor(R.color.red))
        } else {
            if (QuotationPayPlanActivity.scrollContainerName == "2") {
                QuotationPayPlanActivity.commitRemainView?.setTextColor(GlobalUtil.getColor(R.color.textColorLight))
            }
            tvRealLoanRemain.setTextColor(GlobalUtil.getColor(R.color.textGrayNomarl))

        }

        tvRealLoanRemain.text = "剩余金额：" + remainMoney
        if (QuotationPayPlanActivity.scrollContainerName == "2") {
            QuotationPayPlanActivity.commitRemainView?.text = remainMoney
        }
    }


    // A single instance is returned by every getDepositPlanData call; its id comes from
    // setDepositPlanData.
    val bean = DepositInformationsBean()

    /** getDepositPlanData()/setDepositPlanData() for the callers that use property syntax. */
    var depositPlanData: DepositInformationsBean
        // Both accessors only delegate to the explicit methods, so the property and the methods
        // share one behaviour.
        @JvmName("depositPlanData") get() = getDepositPlanData()
        @JvmName("depositPlanData") set(data) = setDepositPlanData(data)

    /**
     * 保证金方案
     */
    fun getDepositPlanData(): DepositInformationsBean {
        // The plan list is replaced on each call and refilled with each row's depositBean, in
        // child order.
        bean.depositPaymentPlans = arrayListOf()
        var childCount = llBondPayPlan.childCount
        for (index in 0..childCount - 1) {
            val childAt = llBondPayPlan.getChildAt(index) as ItemPayPlanView
            bean.depositPaymentPlans?.add(childAt.depositBean)
        }
        return bean
    }


    /**
     * 展示数据专用
     */
    fun setData(data: DepositInformationsBean) {
        // Display mode: the remaining line is hidden, and each payment detail becomes an
        // ItemDetailFirstPayItem created with "0".
        tvName.text = data.depositName + "："
        tvDepositPrice.text = data.depositPrice
        tvRealLoanRemain.visibility = View.GONE
        data.depositPaymentDetails.forEach {
            val payItem = ItemDetailFirstPayItem(mContext,"0")
            payItem.setDepositData(it)
            llBondPayPlan.addView(payItem)
        }
    }


    /**
     * 保证金款方案专用
     *
     */
    fun setDepositPlanData(data: DepositInformationsBean) {
        tvName.text = data.depositName + "："
        tvDepositPrice.text = data.depositPrice

        // The price is stored before any rows are built, so later recalculations subtract from it.
        totalMoney = data.depositPrice
        tvRealLoanRemain.text = "剩余金额：" + totalMoney
        // Rows are pre-filled only when the details list is non-null and non-empty; otherwise the
        // list starts empty and index stays as it was.
        if (data.depositPaymentDetails != null && data.depositPaymentDetails.isNotEmpty()) {
            //展示数据
            var i = 0
            data.depositPaymentDetails.forEach {
                // Pre-filled rows are numbered from 1 by i, and the field index is then moved past them.
                // Rows added afterwards continue from the next number.
                var newView = ItemPayPlanView(++i, mContext)
                newView.initDepositView()
                newView.depositBean = it
                // Pre-filled rows follow the same last-row-only delete rule as rows added by the
                // button.
                newView.setMoneyChangeListener {
                    if (it) {
                        //是否是最后一个 是就删除
                        var child = llBondPayPlan.getChildAt(llBondPayPlan.childCount - 1) as ItemPayPlanView
                        if (child.index == newView.index) {
                            llBondPayPlan.removeView(newView)
                            index--
                        } else {
                            ToastUtil.show("请从最后一条方案开始删除")
                        }
                    }
                    caculateDepositRemainMoney()
                }
                llBondPayPlan.addView(newView)
            }
            index = i + 1
            // With pre-filled rows, the label is set directly to 0.0 rather than computed; the
            // first row callback recalculates it.
            tvRealLoanRemain.text = "剩余金额：" + 0.0
        }
        // The id is copied so that getDepositPlanData returns the bean under the same id.
        bean.id = data.id
    }
}

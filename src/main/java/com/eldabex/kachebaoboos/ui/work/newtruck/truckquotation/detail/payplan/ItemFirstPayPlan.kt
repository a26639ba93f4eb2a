/*
 * Builds one row of a payment plan from R.layout.view_first_payplan and keeps payPlanDetailBean in
 * step with its date, amount and remark inputs. Edits write into the stored bean, and assigning a
 * new bean pushes its values into the views. Money edits and deletes call moneyAction, a picked
 * date calls dateAction, and the delete button calls deleteAction first.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.PaymentDetailsBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.RemarkView
import com.eldabex.kachebaoboos.view.popup.PopDatePick

class ItemFirstPayPlan @JvmOverloads constructor(
    var index: Int,
    context: Context,
    isLoan: String,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These hold the last date chosen in the picker; the callback overwrites all three before it
     * builds the "year-month-day" text.
     */
    private var year = "2019"
    private var month = "5"
    private var day = "22"

    /**
     * 首付方案
     */
    var payPlanDetailBean = PaymentDetailsBean()
        set(value) {
            val dateView = findViewById<CostView>(R.id.dateView)
            dateView.value = value.arrangePaymentTime
            val periodsTv = findViewById<TextView>(R.id.periodsTv)
            periodsTv.text = value.paymentName
            val moneyView = findViewById<CostView>(R.id.moneyView)
            moneyView.value = value.paymentMoney
            val remark = findViewById<RemarkView>(R.id.remarkView)
            remark.value = value.paymentRemarks
            field = value
        }

    private var mode: String? = null
    private var popDate: PopDatePick? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_first_payplan, this)
        this.index = index
        mode = isLoan
        // Only the exact string "2" selects the 首付 label; every other value gets 全款. In both
        // branches, index 1 also shows tvDeposit.
        if ("2" == isLoan) {
            val periodsTv = findViewById<TextView>(R.id.periodsTv)
            periodsTv.text = "首付${index} 期"
            if (index == 1) {
                findViewById<TextView>(R.id.tvDeposit).visibility = View.VISIBLE
            }
        } else {
            var periodsTv = findViewById<TextView>(R.id.periodsTv)
            periodsTv.text = "全款${index} 期"
            if (index == 1) {
                findViewById<TextView>(R.id.tvDeposit).visibility = View.VISIBLE
            }
        }
        // This is set only on the default bean, for example "2期" for index 2, while the label
        // reads "首付2 期"; a bean assigned later replaces it.
        payPlanDetailBean.paymentName = "${index}期"
        val deleteTv = findViewById<TextView>(R.id.deleteTv)
        ClickUtil.singleClick(deleteTv) {
            val parent = this.parent as ViewGroup
            // The row counts the children of its parent ViewGroup. With one row left it only shows
            // a toast; otherwise moneyAction runs after deleteAction.
            if (parent.childCount <= 1) {
                ToastUtil.show("至少需要一个方案")
            } else {
                deleteAction?.invoke()
                moneyAction?.invoke()
            }
        }

        popDate = PopDatePick(context as Activity, false)
        PopDatePick(context, false, false)
        popDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            override fun onDateItemSelected(vararg ss: String?) {
                year = ss[0]!!
                month = ss[1]!!
                day = ss[2]!!
                findViewById<CostView>(R.id.dateView).value = "$year-$month-$day"
                payPlanDetailBean.arrangePaymentTime = "$year-$month-$day"
                dateAction?.invoke()
            }

        })
        findViewById<CostView>(R.id.dateView).setRightClickListener {
            popDate?.showPopupWindow()
        }
        findViewById<CostView>(R.id.moneyView).setEditChangeListener {
            // Blank input stores "0", input that StringJudge.isMoney accepts is stored trimmed,
            // and anything else also stores "0".
            if (it.isNullOrBlank()) {
                payPlanDetailBean.paymentMoney = "0"
            } else {
                if (StringJudge.isMoney(it)) {
                    payPlanDetailBean.paymentMoney = it.trim()
                } else {
                    payPlanDetailBean.paymentMoney = "0"
                    // The text is cleared only while tvDeposit is GONE. Init makes tvDeposit
                    // VISIBLE for index 1, so that row keeps rejected text while the bean holds
                    // "0".
                    if (findViewById<TextView>(R.id.tvDeposit).visibility == View.GONE)
                        findViewById<CostView>(R.id.moneyView).value = ""
                }
            }

            moneyAction?.invoke()
        }
        findViewById<RemarkView>(R.id.remarkView).setEditChangeListener {
            payPlanDetailBean.paymentRemarks = it.trim()
        }
    }

    private var moneyAction: (() -> Unit)? = null
    fun setMoneyChangeListener(moneyL: () -> Unit) {
        this.moneyAction = moneyL
    }

    private var dateAction: (() -> Unit)? = null
    fun dateListener(l: () -> Unit) {
        this.dateAction = l
    }

    private var deleteAction: (() -> Unit)? = null
    fun deleteListener(l: () -> Unit) {
        this.deleteAction = l
    }

    /**
     * 隐藏留言
     */
    fun initPayView() {
        findViewById<RemarkView>(R.id.remarkView).visibility = View.GONE
    }
}

/*
 * A list row that inflates item_funds, shows its stage number and keeps a
 * DepositPaymentDetailsBean in step with its date, amount and remark fields. A date picked in the
 * popup is written into the bean as year-month-day. Amount edits are checked, stored, and reported
 * through moneyChangeListener with false. The delete button reports true only when the parent
 * holds more than one row, so the host listener does the removal. The context must be an Activity
 * for the date popup cast.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.DepositPaymentDetailsBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.popup.PopDatePick
import kotlinx.android.synthetic.main.item_funds.view.*

class ItemPayPlanView @JvmOverloads constructor(index: Int, context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // The setter copies the bean's payment time and amount into the views before storing it; the
    // remark view is not filled. Later view edits mutate this same object in place.
    var depositBean = DepositPaymentDetailsBean()
        set(value) {
            dateView.setValue(value.arrangePaymentTime)
            moneyView.setValue(value.paymentMoney)
            field = value
        }
    // Last picked date parts; they are only read to build the date string after a pick.
    private var year = "2019"
    private var month = "5"
    private var day = "22"
    var index: Int = 1

    private var popDate: PopDatePick? = null

    // The renamed JVM setter avoids a signature clash with setMoneyChangeListener below, which
    // takes the same function type.
    @set:JvmName("moneyChangeListener") var moneyChangeListener: ((delete: Boolean) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_funds, this)

        this.index = index
        tvStage.text = "${index}期"
        tvStage.visibility = View.VISIBLE

        ClickUtil.click(deleteTv) {
            val parent = parent as ViewGroup
            // Assumes the row is attached to a ViewGroup; with one or no rows it shows a toast and
            // does not notify the listener.
            if (parent.childCount <= 1) {
                ToastUtil.show("至少需要一个方案")
            } else {
                moneyChangeListener?.invoke(true)
            }

        }
        // Casting context to Activity throws if the view is built with any other Context.
        popDate = PopDatePick(context as Activity, false)
        popDate?.let {
            it.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
                override fun onDateItemSelected(str: Array<String>) {
                    // The picker is expected to return at least three parts in year, month, day
                    // order.
                    year = str[0]
                    month = str[1]
                    day = str[2]
                    (dateView as CostView).setValue("$year-$month-$day")
                    depositBean.arrangePaymentTime = "$year-$month-$day"
                }
            })
        }
        dateView.setRightClickListener {
            if (popDate != null) {
                popDate?.showPopupWindow()
            }
        }
        (moneyView as CostView).setEditChangeListener {
            // Blank input stores "0"; "12.5 " that passes isMoney stores "12.5"; "abc" stores "0"
            // and clears the field.
            when {
                it.isNullOrBlank() -> {
                    depositBean.paymentMoney = "0"
                }
                StringJudge.isMoney(it.toString()) -> {
                    depositBean.paymentMoney = it.toString()
                            .trim()
                }
                else -> {
                    depositBean.paymentMoney = "0"
                    (moneyView as CostView).setValue("")
                }
            }
            // Fires after every edit, including rejected and blank ones.
            moneyChangeListener?.invoke(false)
        }
        remarkView.setEditChangeListener {
            depositBean.setPaymentRemarks(it.trim())
        }
    }

    fun setMoneyChangeListener(l: ((delete: Boolean) -> Unit)) {
        this.moneyChangeListener = l
    }

    /**
     * 保证金使用的页面
     */
    fun initDepositView() {
        // Deposit mode keeps the date and amount rows and hides the refund, plan, name and remark
        // rows.
        dateView.visibility = View.VISIBLE
        dateDivider.visibility = View.VISIBLE
        refundNum.visibility = View.GONE
        refundDivider.visibility = View.GONE
        planView.visibility = View.GONE
        planDivider.visibility = View.GONE
        nameView.visibility = View.GONE
        nameDivider.visibility = View.GONE
        remarkView.visibility = View.GONE
    }

}

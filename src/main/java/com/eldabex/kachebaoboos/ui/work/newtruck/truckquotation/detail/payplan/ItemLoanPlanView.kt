/*
 * Builds one loan row from R.layout.view_loan_payplan and mirrors its inputs into loanPlanBean:
 * name, amount, number of periods, remark and the checkbox category. The constructor labels the
 * row "贷款index", stores index in loanPlanBean.number and attaches a listener to each input.
 * Assigning a new bean writes its values back into the views. The owner supplies callbacks for
 * money changes, deletion and the plan chooser, which opens from planView's right click.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.RemarkView

/**
 * 贷款
 */
class ItemLoanPlanView @JvmOverloads constructor(
    index: Int,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var loanPlanBean = LoanRepaymentPlanDetailsBean()
        set(value) {
            findViewById<CostView>(R.id.refundNum).value = value.loanPeriod
            findViewById<CostView>(R.id.moneyView).value = value.loanMoney
            findViewById<CheckBox>(R.id.cbSetLoan).isChecked = value.loanCategory == "1"
            findViewById<RemarkView>(R.id.remarkView).value = value.remarks
            findViewById<CostView>(R.id.nameView).value = value.loanName
            field = value
        }
    var index = index

    init {
        LayoutInflater.from(context).inflate(R.layout.view_loan_payplan, this)
        this.index = index
        findViewById<TextView>(R.id.tvLoan).text = "贷款$index"
        // The first row has no delete button, so it can be removed only through code that does not
        // use this button.
        if (index == 1) {
            findViewById<TextView>(R.id.deleteTv).visibility = View.GONE
        }
        // This stores the index as text, for example "3" for index 3, and setTitle does not update
        // it.
        loanPlanBean.number = "$index".trim()
        ClickUtil.singleClick(findViewById<TextView>(R.id.deleteTv)) {
            // If the parent holds one row, a toast is shown; otherwise deleteAction runs, then
            // moneyAction.
            val parent = this.parent as ViewGroup
            if (parent.childCount <= 1) {
                ToastUtil.show("至少需要一个方案")
            } else {
                deleteAction?.invoke()
                moneyAction?.invoke()
            }
        }
        findViewById<CostView>(R.id.moneyView).setEditChangeListener {
            // Blank input and input that StringJudge.isMoney rejects both store "0". Unlike valid
            // input, rejected input also clears the field.
            if (it.isNullOrBlank()) {
                loanPlanBean.loanMoney = "0"
            } else {
                if (StringJudge.isMoney(it)) {
                    loanPlanBean.loanMoney = it.trim()
                } else {
                    loanPlanBean.loanMoney = "0"
                    findViewById<CostView>(R.id.moneyView).value = ""
                }
            }
            moneyAction?.invoke()
        }
        findViewById<CostView>(R.id.nameView).setEditChangeListener {
            loanPlanBean.loanName = it
        }
        findViewById<CostView>(R.id.refundNum).run {
            setEditChangeListener {
                // Empty or zero input stores "0" in loanPeriod. toInt throws on input that is
                // not a whole number.
                if (!StringJudge.isNullEmptyZero(it)) {
                    // The limit is 72 periods. For example, "80" shows the toast and stores "0",
                    // while "12" is stored as "12".
                    if ((it?.toInt() ?: 0) > 72) {
                        ToastUtil.show("还款期数最大不超过72期")
                        loanPlanBean.loanPeriod = "0"
                    } else {
                        // Trimming happens only here, after toInt has already parsed the raw text.
                        loanPlanBean.loanPeriod = it?.trim()
                    }

                } else {
                    loanPlanBean.loanPeriod = "0"
                }

            }
        }
        findViewById<RemarkView>(R.id.remarkView).setEditChangeListener {
            loanPlanBean.remarks = it.trim()
        }
        findViewById<CostView>(R.id.planView).setRightClickListener {
            chooseAction?.invoke()
        }

        findViewById<CheckBox>(R.id.cbSetLoan).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // A checked box writes "1" and an unchecked box writes "2", matching how the
                // setter reads the category.
                if (isChecked) {
                    loanPlanBean.loanCategory = "1"
                } else {
                    loanPlanBean.loanCategory = "2"
                }
            }
        })
    }

    private var moneyAction: (() -> Unit)? = null
    fun setMoneyChangeListener(moneyL: () -> Unit) {
        this.moneyAction = moneyL
    }

    private var nameAction: (() -> Unit)? = null
    fun setChooseNameListener(nameL: () -> Unit) {
        this.nameAction = nameL
    }

    private var deleteAction: (() -> Unit)? = null
    fun setDeleteListener(delete: () -> Unit) {
        this.deleteAction = delete
    }

    private var chooseAction: (() -> Unit)? = null
    fun setChooseListener(l: () -> Unit) {
        this.chooseAction = l
    }


    /**
     * 不展示留言
     */
    fun initLoanView() {
        // Only the view is hidden; loanPlanBean.remarks keeps whatever it already holds.
        findViewById<RemarkView>(R.id.remarkView).visibility = View.GONE
    }

    fun setTitle(index: Int) {
        // This changes only the label. The index property and loanPlanBean.number keep their
        // constructor values.
        findViewById<TextView>(R.id.tvLoan).text = "贷款" + index
    }
}

/*
 * Builds the header of a repayment-plan list: it shows the amount that can be split and the
 * average monthly payment, lets the user type an amount for the checked rows, and lets them pick a
 * first repayment date. The confirm button writes the typed amount into checked rows that have no
 * cost yet, then caculate recomputes the chosen count, the remaining amount and the average for
 * the unchosen rows. Picking a year-month and then a day stamps every row with a period number and
 * a date. setData must run before either step, because both use the adapter, and the date step
 * needs at least loanPeriod rows.
 */
package com.eldabex.kachebaoboos.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.StagingPlanHeaderAdapter
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.DateUtils
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.popup.PopDatePick

import kotlinx.android.synthetic.main.header_staging_plan.view.*

/**
 * 功能描述：计划表头
 */
class StagingPlanHeader @JvmOverloads constructor(context: Context, total: Double, cost: Double, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * 数据适配器
     */
    var adapter: StagingPlanHeaderAdapter? = null
    /**
     * 选择的金额
     */
    var chooseMoney: Double = 0.toDouble()
    /**
     * 剩余可分配的金额
     */
    var remainMoney: Double = 0.toDouble()
    /**
     * 完成后回调结果
     */
    private var completeCallback: (() -> Unit)? = null
    /**
     * 最后一期时间
     */
    private var lastTime = ""
    /**
     * 年份
     */
    private var year: String = "2018"

    /**
     * 月份
     */
    private var month: String = "5"

    /**
     * 日期
     */
    private var day: String = "12"
    /**
     * 年月选择器
     */
    private var popYearMonthDate: PopDatePick? = null
    /**
     * 日选择器
     */
    private var popDayDate: PopDatePick? = null
    /**
     * 借款期限
     */
    var loanPeriod: Int = 12
    /**
     * 第一期还款时间
     */
    var firstTime = ""
    /**
     * 第一期的年月
     */
    var yearMonthTime = ""
    /**
     * 第一期的日
     */
    var dayTime = ""
    /**
     * 月付
     */
    var cost: Double = 0.toDouble()
    /**
     * 总计
     */
    var total: Double = 0.toDouble()

    init {
        LayoutInflater.from(context).inflate(R.layout.header_staging_plan, this)
        // Full refreshes come from notifyDataSetChanged, so removing the animator makes rows
        // redraw in place.
        recycler.itemAnimator = null
        recycler.animation = null
        this.cost = cost
        this.total = total
        instalmentAcountTv.text = "可分期金额：$total"
        refundAmountTv.text = "月均还款约：$cost"
        confirmTv.click {
            // The typed text is parsed here only as a check; a value that fails to parse shows a
            // toast and stops before any row changes.
            val moneyStr = amounttEdit.text.toString()
            try {
                moneyStr.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.show("金额格式不正确")
                return@click
            }

            if (adapter != null) {
                for (datum in adapter?.data!!) {
                    Log.e("STAGINGPLAN", "datum____" + datum.cost)
                    //是否已被选中  进行分配 0.00
                    if (datum.isChecked && StringJudge.isNullEmptyZero(datum.cost)) {
                        datum.cost = StringJudge.doubleToString(moneyStr.toDouble())
                    }
                }
                // This recomputes the totals from the constructor's total after the new amounts
                // are assigned, then the list and the callback are refreshed and the input is
                // cleared.
                caculate(0, total)
            }
            adapter?.notifyDataSetChanged()
            completeCallback?.invoke()
            amounttEdit.setText("")

        }
        nameTv.text = total.toString()
        initTimePicker()
    }

    /**
     * 初始化时间选择控件
     */
    private fun initTimePicker() {
        // The cast requires the view to be built with an Activity context. The first picker
        // chooses a year and month, and the second chooses a day.
        popYearMonthDate = PopDatePick(context as Activity, true, false)
        popDayDate = PopDatePick(context as Activity, false, true, true)
        dayView.setRightClickListener{
            popDayDate!!.showPopupWindow()
        }

        dateView.setRightClickListener{
            popYearMonthDate?.showPopupWindow()
        }
        popYearMonthDate?.setOnPopItemClick {
            year = it[0]
            month = it[1]
            yearMonthTime = "$year-$month"
            dateView.setValue(yearMonthTime)
            // A new year-month resets the day picker to that month and clears the chosen day, so
            // the first date must be picked again.
            popDayDate!!.setYearAndMonth(year, month)
            dayView.setValue("")
            dayTime = ""
        }
        popDayDate?.setOnPopItemClick {
            day = it[2]
            dayTime = day
            dayView.setValue(dayTime)
            if (dayTime.isNotEmpty() && yearMonthTime.isNotEmpty()) {
                firstTime = "$yearMonthTime-$dayTime"
                // This reads rows 0 to loanPeriod-1 from the adapter, so it needs an adapter with
                // at least loanPeriod rows. The callback fires only once both parts of the date
                // are set.
                for (i in 1..loanPeriod) {
                    var data = adapter!!.data[i - 1]
                    data.number = i.toString()
                    if (i == 1) {
                        data.time = firstTime
                    } else {
                        // Row i gets firstTime shifted by i-1 months; for example, row 3 is two
                        // months after the first date. lastTime ends up holding the last row's
                        // date.
                        data.time = DateUtils.getCurrentMonthsAfter(TimeUtils.DATE_TO_STRING_SHORT_PATTERN, firstTime, i - 1)
                    }
                    lastTime = data.time
                }
                completeCallback?.invoke()
            }
        }
    }

    /**
     * 计算金额
     */
    fun caculate(hasChoose: Int, total: Double) {
        if (adapter == null)
            return
        var choosedNum = 0
        remainMoney = 0.0
        chooseMoney = 0.0
        for (datum in adapter?.data!!) {
            if (datum.isChecked && !StringJudge.isNullEmptyZero(datum.cost)) {
                choosedNum++
                if (choosedNum == adapter!!.data.size)
                    adapter!!.data[choosedNum - 1].cost = (StringJudge.doubleToString(ArithUtil.sub(total, chooseMoney)).toString())
                if (!StringJudge.isNullEmptyZero(datum.cost))
                    chooseMoney = ArithUtil.add(chooseMoney, datum.cost?.toDouble()!!)
            }
        }
        remainMoney = ArithUtil.saveTwo(ArithUtil.sub(total, chooseMoney))
        switchCb.text = "已选$choosedNum" + "期"
        instalmentAcountTv.text = "可分期金额：" + (StringJudge.doubleToString(remainMoney))
        if (adapter?.data?.size != choosedNum) {
            // The rest is spread over the unchosen rows: 900 left with 3 of 12 rows chosen gives
            // 900/9 = 100 each.
            cost = ArithUtil.div(remainMoney, (adapter?.data?.size!! - choosedNum).toDouble())
        } else {
            // When every row is chosen, the average shown is the remainder itself, or 0 if
            // StringJudge treats it as zero.
            cost = if (StringJudge.isNullEmptyZero(remainMoney.toString())) {
                0.0
            } else {
                remainMoney
            }
        }
        refundAmountTv.text = "(月均还款约：" + StringJudge.doubleToString(cost) + ")"
    }

    /**
     * 设置完成回调
     */
    fun completed(l: () -> Unit) {
        completeCallback = l
    }

    /**
     * 设置相应数据
     */
    fun setData(data: ArrayList<LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean>) {
        // Each call replaces the adapter with a new one, so earlier row state is dropped.
        adapter = StagingPlanHeaderAdapter()
        adapter?.setNewData(data)
        recycler.adapter = adapter
    }

    /**
     * 设置借款期限
     */
    fun setLoanPeriod(loanPeriod: Int, yearMonthTime: String, dayTime: String) {
        // This only updates labels and the stored period; rows are not renumbered until a day is
        // picked.
        switchCb.text = loanPeriod.toString()
        dateView.setValue(yearMonthTime)
        dayView.setValue(dayTime)
        this.loanPeriod = loanPeriod
    }
}

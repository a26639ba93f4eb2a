/*
 * Builds an automatic loan repayment schedule from a first payment date the user picks. The loan
 * bean arrives in the fragment arguments, and the total loan is divided by the number of periods
 * to get the per-period amount. A schedule saved earlier is shown again when its stagingMethod is
 * "1". Two date pickers fill yearMonthTime and dayTime, and the auto-instalment button uses them
 * to rebuild loanRepaymentPlans with one entry per period. Confirm publishes the bean on the Bus
 * and as an activity result, then closes the host activity.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan.refundplan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.eightbitlab.rxbus.Bus
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.AutoInstalAdapter
import com.eldabex.kachebaoboos.base.BaseFragment
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean
import com.eldabex.kachebaoboos.event.ChooseRepayPlanEvent
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil.onclick
import com.eldabex.kachebaoboos.util.DateUtils
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.popup.PopDatePick
import kotlinx.android.synthetic.main.fragment_quotation_autoinstalment.*

class AutoInstalment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_quotation_autoinstalment

    private var index = 0
    private var popDayDate: PopDatePick? = null
    private var popYearMonthDate: PopDatePick? = null

    private var totalLoan: Double = 0.toDouble()//贷款总额
    var eachMonthLoan: Double = 0.toDouble()//每期应缴金额
    // These are only starting values; the year-month picker overwrites year and month, and the day
    // picker overwrites day, before any of them is used.
    private var year = "2018"   //年
    private var month = "5"     //月
    private var day = "12"     //日
    private var TAG = "AutoInstalment"
    private var time = ""//输入日期
    var yearMonthTime = ""//选择的年月
    var dayTime = ""//选择的天
    var lastTime = ""//最后一期的还款日期

    var adapter = AutoInstalAdapter()//期数

    private var autoData = LoanRepaymentPlanDetailsBean()
    var loanPeriod = 12//总共期数
    val REQUEST_CODE = 111
    val RESULT_CODE = 222

    companion object {

        private const val AUTO_LOAN_DATA = "autoLoanData"
        private const val LOAN_DATA = "loanData"
        /**
         * onViewCreated reads arguments with !!, so an instance needs arguments to be set; this
         * factory stores the bean under AUTO_LOAN_DATA for that purpose.
         */
        fun get(data: LoanRepaymentPlanDetailsBean): AutoInstalment {
            val instalment = AutoInstalment()
            val bundle = Bundle()
            bundle.putSerializable(AUTO_LOAN_DATA, data)
            instalment.arguments = bundle
            return instalment
        }
    }

    /**
     * 初始化年月和日期选择
     */
    private fun initDate() {
        // Both pickers need the fragment's context to be an Activity, and initDate reads dateView
        // and dayView, so it must run after the view exists.
        popYearMonthDate = PopDatePick(mContext as Activity, true, false)
        popDayDate = PopDatePick(mContext as Activity, false, true, true)

        popYearMonthDate?.apply {
            setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
                override fun onDateItemSelected(ss: Array<out String>) {
                    year = ss[0]
                    month = ss[1]
                    yearMonthTime = "$year-$month"
                    dateView.value = yearMonthTime
                    // The day picker's choices depend on the chosen year and month. Changing the
                    // month therefore clears the chosen day, and the user must pick the day again
                    // before a schedule can be generated.
                    popDayDate!!.setYearAndMonth(year, month)     //初始化
                    dayView.value = ""     //初始化
                    dayTime = ""
                }
            })
        }
        dayView.setRightClickListener {
            popDayDate!!.showPopupWindow()
        }
        dateView.setRightClickListener { popYearMonthDate?.showPopupWindow() }
        popDayDate?.apply {
            setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
                override fun onDateItemSelected(ss: Array<out String>) {
                    day = ss[2]
                    dayTime = day
                    dayView.value = dayTime
                }
            })
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loanMoney and loanPeriod are asserted non-null and then parsed, so a missing or
        // non-numeric value throws here. Without the argument, totalLoan stays 0 and loanPeriod
        // stays 12.
        if (arguments!!.getSerializable(AUTO_LOAN_DATA) != null) {
            autoData = arguments!!.getSerializable(AUTO_LOAN_DATA) as LoanRepaymentPlanDetailsBean
            totalLoan = autoData.loanMoney!!.toDouble()
            loanPeriod = autoData.loanPeriod!!.toInt()
        }
        nameTv.text = "${autoData.loanMoney}"
        eachMonthLoan = ArithUtil.div(totalLoan,loanPeriod.toDouble())
        refundAmountTv.text = "月均还款约：$eachMonthLoan"
        instalmentTv.text = "${loanPeriod}期"
        recycler.adapter = adapter
        // A saved schedule is restored only when the bean is marked as auto-staged ("1", the value
        // confirm sets). Its first date must have exactly 10 characters, such as yyyy-MM-dd, which
        // splits at the last hyphen into yyyy-MM and dd.
        if (!autoData.loanRepaymentPlans.isNullOrEmpty() && autoData.stagingMethod == "1") {
            val firstTime = autoData.loanRepaymentPlans[0].time
            if(firstTime != null && firstTime.isNotBlank() && firstTime.length == 10){
                yearMonthTime = firstTime.substring(0,firstTime.lastIndexOf("-"))
                dayTime = firstTime.substring(firstTime.lastIndexOf("-")+1)
                dateView.value = yearMonthTime
                dayView.value = dayTime
            }
            adapter.setNewData(autoData.loanRepaymentPlans)
            adapter.notifyDataSetChanged()
        } else {
            // In every other case the list is replaced with an empty one, so confirm refuses to
            // submit until a schedule has been generated.
            autoData.loanRepaymentPlans = arrayListOf()
        }
        autoInstalTv.onclick {      //进入自动分期
            // If either picker is empty, no schedule is generated and a toast is shown.
            if (dayTime.isEmpty() || yearMonthTime.isEmpty()) {
                ToastUtil.show("请先选择首期还款日期")
                return@onclick
            }
            // The selected parts are rejoined into one yyyy-MM-dd string, which is the date of the
            // first period.
            time = "$yearMonthTime-$dayTime"

            // Clearing the list first means that pressing the button again replaces the schedule
            // instead of adding to it.
            if (autoData.loanRepaymentPlans.isNotEmpty()) {
                autoData.loanRepaymentPlans.clear()
            }
            (1..loanPeriod).forEach {
                val loanRepaymentPlansBean = LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean()
                loanRepaymentPlansBean.number = "$it"
                if (it == 1) {
                    loanRepaymentPlansBean.time = time
                } else {
                    // Period n falls n-1 months after the first date, with the month step done by
                    // DateUtils.
                    loanRepaymentPlansBean.time = DateUtils.getCurrentMonthsAfter(TimeUtils.DATE_TO_STRING_SHORT_PATTERN, time, it - 1)
                }
                if (it != loanPeriod) {
                    loanRepaymentPlansBean.cost = "$eachMonthLoan"
                } else {
                    // The last period takes whatever remains so the periods add up to totalLoan.
                    // For example, if div gives 333.33 for 1000 over 3 periods, the last one is
                    // 1000 - 333.33*2 = 333.34.
                    loanRepaymentPlansBean.cost = ArithUtil.sub(totalLoan, ArithUtil.mul(eachMonthLoan,(loanPeriod-1).toDouble())).toString()
                }

                // Once the loop ends, lastTime holds the date of the final period.
                lastTime = loanRepaymentPlansBean.time

                autoData.loanRepaymentPlans.add(loanRepaymentPlansBean)

            }
            adapter.setNewData(autoData.loanRepaymentPlans)
            adapter.notifyDataSetChanged()
        }
        initDate()
        confirmTv.onclick {
            val intent = Intent()
            if (autoData.loanRepaymentPlans.isEmpty()) {
                ToastUtil.show("请分期后再提交")
                return@onclick
            }
            // Marking the bean "1" is what lets onViewCreated restore this schedule when the
            // screen is opened again.
            autoData.stagingMethod = "1"
            if (!autoData.loanRepaymentPlans.isNullOrEmpty()) {
                val firstTime = autoData.loanRepaymentPlans[0].time
                if(firstTime != null && firstTime.isNotBlank()){
                    autoData.firstTime = autoData.loanRepaymentPlans[0].time
                }
            }
            intent.putExtra(LOAN_DATA, autoData)
            // The bean is delivered twice, once as a ChooseRepayPlanEvent and once as the result
            // intent with RESULT_CODE, and then the host activity finishes.
            Bus.send(ChooseRepayPlanEvent("1", autoData))
            (mContext as Activity).setResult(RESULT_CODE, intent)
            (mContext as Activity).finish()
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}

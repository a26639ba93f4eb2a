/*
 * Builds a manual repayment schedule for a loan from a serialized LoanRepaymentPlanDetailsBean
 * passed in the arguments. onViewCreated reads that bean into the shared fields data, total and
 * loanPeriod, then calls initStagingAdapter, which needs those fields to be set first.
 * initStagingAdapter builds or reuses the per-period list and shows it in a RecyclerView topped by
 * a StagingPlanHeader. The date pickers set the first repayment date and spread the later dates
 * month by month. On confirm, the checked periods are checked against the total, sent on the Bus
 * and returned to the host activity.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan.refundplan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.eightbitlab.rxbus.Bus
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.StagingPlanBodyAdapter
import com.eldabex.kachebaoboos.base.BaseFragment
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean
import com.eldabex.kachebaoboos.event.ChooseRepayPlanEvent
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.DateUtils
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.NextView
import com.eldabex.kachebaoboos.view.StagingPlanHeader
import com.eldabex.kachebaoboos.view.popup.PopDatePick

class ManualInstalmentFragment : BaseFragment() {

    private var index = 0

    var total = 0.0
    private var data = LoanRepaymentPlanDetailsBean()
    var adapter: StagingPlanBodyAdapter? = null
    /**
     * Used only when the arguments carry no bean; otherwise onViewCreated overwrites it with the
     * bean's loanPeriod.
     */
    var loanPeriod = 12
    var firstTime = ""
    private var lastTime = ""
    val REQUEST_CODE = 111
    val RESULT_CODE = 222

    private var popYearMonthDate: PopDatePick? = null
    private var popDayDate: PopDatePick? = null
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    private var yearMonthTime = ""
    private var dayTime = ""
    private fun initStagingAdapter() {
        adapter = StagingPlanBodyAdapter(false)
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter


        // A saved plan is reused only when it is non-empty and was saved as manual ("2").
        // Otherwise a fresh list is built with numbers "1".."loanPeriod", for example "1" to "12"
        // for the default of 12. The adapter gets that list later, in the header's completed
        // callback.
        if (data.loanRepaymentPlans.isNullOrEmpty() || data.stagingMethod != "2") {
            data.loanRepaymentPlans = ArrayList()
            for (i in 1..loanPeriod) {
                val entry =
                    LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean(
                        i.toString()
                    )
                data.loanRepaymentPlans.add(entry)
            }
        } else {
            adapter!!.setNewData(data.loanRepaymentPlans)
            val bean = data.loanRepaymentPlans[0]
            // e.g. "2018-08-08"
            if (!bean.time.isNullOrBlank() && bean.time.length == 10) {
                val indexOfDay = bean.time.lastIndexOf("-")
                yearMonthTime = bean.time.substring(0,indexOfDay)
                val indexOfDay2 = bean.time.lastIndexOf("-") + 1
                dayTime = bean.time.substring(indexOfDay2)
            }
        }


        // The header starts with total divided by the number of periods, for example 12000 over 12
        // entries.
        val div = ArithUtil.div(total, data.loanRepaymentPlans.size.toDouble())
        header = StagingPlanHeader(mContext!!, total, div)
        header.findViewById<CostView>(R.id.dateView).setValue(year)
        header.findViewById<CostView>(R.id.dayView).setValue(day)
        header.setData(data.loanRepaymentPlans)
        header.setLoanPeriod(loanPeriod,yearMonthTime,dayTime)
        header.caculate(0, total)
        adapter!!.addHeaderView(header)


        // The first completion fills the empty adapter with the list. Later ones only refresh,
        // because the adapter then holds the same list object.
        header.completed {
            if (adapter!!.data.isEmpty()) {
                adapter!!.setNewData(data.loanRepaymentPlans)
            } else {
                adapter!!.notifyDataSetChanged()
            }
        }

        // num is the 1-based period number, so period 3 clears the entry at index 2. Its cost goes
        // to "0.00", it is unchecked and bgColor becomes "0", then the header recalculates against
        // total.
        adapter!!.deleteLisener { num ->
            Log.e("手动分期", "期数$num")
            val entry = header.adapter!!.data[num - 1] as LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean
            entry.cost = "0.00"
            val entry2 = header.adapter!!.data[num - 1] as LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean
            entry2.isChecked = false

            val entry3 = header.adapter!!.data[num - 1] as LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean
            entry3.bgColor = "0"

            header.adapter!!.notifyItemChanged(num - 1)
            header.caculate(0, total)
        }
    }

    /**
     * 初始化选择器
     */
    private fun initTimePicker() {
        popYearMonthDate = PopDatePick(mContext as Activity, true, false)
        popDayDate = PopDatePick(mContext as Activity, false, true, true)

        requireView().findViewById<CostView>(R.id.dayView)
            .setRightClickListener {
                popDayDate!!.showPopupWindow()
            }
        requireView().findViewById<CostView>(R.id.dateView)
            .setRightClickListener {
                popYearMonthDate?.showPopupWindow()
            }


        popYearMonthDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            override fun onDateItemSelected(ss: Array<String>) {
                // ss[0] is the year and ss[1] the month. The chosen day is cleared because it may
                // not exist in the new month, which forces a fresh day pick.
                year = ss[0]
                month = ss[1]

                yearMonthTime = "$year-$month"
                requireView().findViewById<CostView>(R.id.dateView).setValue(yearMonthTime)

                popDayDate!!.setYearAndMonth(year, month)
                requireView().findViewById<CostView>(R.id.dayView).setValue("")
                dayTime = ""

            }
        })

        popDayDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            override fun onDateItemSelected(ss: Array<String>) {
                day = ss[2]
                dayTime = day
                requireView().findViewById<CostView>(R.id.dayView).setValue(dayTime)
                // Dates are generated only once both parts are set. Period 1 gets firstTime, and
                // period i gets a date i-1 months later, for example 2 months for period 3. The
                // loop needs at least loanPeriod entries, and lastTime ends as the last period's
                // date.
                if (dayTime.isNotEmpty() && yearMonthTime.isNotEmpty()) {
                    firstTime = "$yearMonthTime-$dayTime"
                    for (i in 1..loanPeriod) {
                        data.loanRepaymentPlans[i - 1].number = (i).toString()
                        if(i==1) {
                            data.loanRepaymentPlans[i - 1].time = firstTime
                        } else {
                            data.loanRepaymentPlans[i - 1].time = DateUtils.getCurrentMonthsAfter(
                                TimeUtils.DATE_TO_STRING_SHORT_PATTERN,
                                firstTime, i - 1
                            )
                        }
                        lastTime =data.loanRepaymentPlans[i - 1].time
                    }
                    adapter?.notifyDataSetChanged()
                }


            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // get() puts only MANUAL_LOAN_DATA, so INDEX and TOTAL_MONEY read as Bundle defaults of 0.
        // When the bean is present, total and loanPeriod come from its string fields, and a
        // non-numeric value throws here.
        index = arguments!!.getInt(INDEX)
        total = arguments!!.getDouble(TOTAL_MONEY)
        if (arguments!!.getSerializable(MANUAL_LOAN_DATA) != null) {
            data = arguments!!.getSerializable(MANUAL_LOAN_DATA) as LoanRepaymentPlanDetailsBean
            total = data.loanMoney.toDouble()
            loanPeriod = data.loanPeriod.toInt()
        }
        val recyclerView1 = view.findViewById<RecyclerView>(R.id.recycler)
        // With no item animator, notifyItemChanged redraws rows without change animations.
        recyclerView1.itemAnimator = null

        initStagingAdapter()
        ClickUtil.singleClick(requireView().findViewById<NextView>(R.id.confirmTv)) {
            var money = 0.0
            val list = ArrayList<LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean>()

            // Only checked entries count. Each one must have a non-blank cost that is not "0.00",
            // "0.0" or "0" and has no "-". Otherwise a toast is shown and the click is abandoned
            // before anything is saved.
            for (i in 0 until data.loanRepaymentPlans.size) {
                val bean = data.loanRepaymentPlans[i]
                if (bean.isChecked) {
                    if (!bean.cost.isNullOrBlank() && bean.cost != "0.00" && bean.cost != "0.0" && bean.cost != "0" && !bean.cost.contains(
                            "-"
                        )
                    ) {
                        money = ArithUtil.add(money, bean.cost.toDouble())
                    } else {
                        ToastUtil.show("还款金额必须大于0")
                        return@singleClick
                    }
                    list.add(bean)
                }

            }
            // This is an exact double comparison. For example, checked costs of 6000 and 6000 pass
            // against a total of 12000.
            if (total != money) {
                ToastUtil.show("总分期金额不等,请检查后重新输入")
                return@singleClick
            }
            // The saved plan keeps only the checked entries. Its period count and first time come
            // from them, and stagingMethod "2" lets the next opening reuse this list in
            // initStagingAdapter.
            data.loanPeriod = list.size.toString()
            data.firstTime = list[0].time
            data.stagingMethod = "2"

            data.loanRepaymentPlans = list

            // The result goes out twice: as a ChooseRepayPlanEvent on the Bus, and as the activity
            // result under LOAN_DATA with RESULT_CODE, after which the activity finishes.
            Bus.send(ChooseRepayPlanEvent("2", data))

            val intent = Intent()
            intent.putExtra(LOAN_DATA, data)
            (mContext as Activity).setResult(RESULT_CODE, intent)
            (mContext as Activity).finish()
        }
    }

    /**
     * Assigned in initStagingAdapter. The delete listener and completed callback read it
     * afterwards.
     */
    lateinit var header: StagingPlanHeader

    override fun getLayoutId(): Int {
        return R.layout.fragment_quotation_manualinstalment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val INDEX = "index"
        private const val TOTAL_MONEY = "totalMoney"
        private const val MANUAL_LOAN_DATA = "manualLoanData"
        const val LOAN_PERIOD = "loanPeriod"
        const val LOAN_DATA = "loanData"

        /**
         * Builds the fragment with only the loan bean in its arguments. The total and period count
         * are then taken from that bean in onViewCreated.
         */
        fun get(data: LoanRepaymentPlanDetailsBean): ManualInstalmentFragment{

            val fragment = ManualInstalmentFragment()
            val bundle = Bundle()
            bundle.putSerializable(
                MANUAL_LOAN_DATA,
                data
            )
            fragment.arguments = bundle
            return fragment
        }

    }
}

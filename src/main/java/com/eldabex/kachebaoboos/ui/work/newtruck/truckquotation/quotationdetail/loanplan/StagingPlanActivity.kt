/*
 * Edits the installment schedule of one plan. The schedule is the intent's existing CostBean list,
 * or, when that list is empty, one period per loan month starting at firstTime. The CostBean list
 * is mirrored into plan-entry rows shared by the header and the adapter, and the header's
 * completion callback refreshes the list. On confirm, each row's cost and time are copied back
 * into the CostBean list. Every entry must then have a time and a non-zero cost, and the costs
 * must sum exactly to total before the list is returned under RESULT_CODE.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.loanplan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.liuwan.demo.datepicker.DateFormatUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.StagingPlanBodyAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.CostBean
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.StagingPlanHeader
import kotlinx.android.synthetic.main.activity_staging_plan.*

/*
  class : 分期方案
 */

class StagingPlanActivity : BaseActivity() {
    companion object {
        private const val DATA = "data"
        private const val INDEX = "index"
        const val REQUEST_CODE = 1122
        const val RESULT_CODE = 2233
        private const val LOAN_PERIOD = "loanPeriod"
        private const val FREQUENCY = "frequency"
        private const val TOTAL = "total"
        private const val FIRSTTIME = "firstTime"
        fun start(context: Activity, data: ArrayList<CostBean>?, loanPeriod: Int, firstTime: String, frequency: Int, total: Double, index: Int) {
            val mIntent = Intent(context, StagingPlanActivity::class.java)
            data?.run { mIntent.putExtra(DATA, this) }
            mIntent.apply {
                putExtra(LOAN_PERIOD,loanPeriod)
                putExtra(FIRSTTIME,firstTime)
                putExtra(FREQUENCY,frequency)
                putExtra(TOTAL,total)
                putExtra(INDEX,index)
            }
            context.startActivityForResult(mIntent, REQUEST_CODE)
        }
    }

    // Kept in step with the rows built in onCreate; confirm relies on the two lists having the
    // same length and order.
    var data: ArrayList<CostBean>? = null
    var adapter: StagingPlanBodyAdapter? = null
    var total = 0.0
    var loanPeriod = 12
    var firstTime = ""
    var frequency = 1



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staging_plan)
        // A missing extra yields an empty list, which is what triggers the default schedule below.
        data = intent.getSerializableExtra(DATA).run { this?.let { this as ArrayList<CostBean> } } ?: ArrayList()
        // The intent value replaces the field's initial 12, and a missing extra gives 0. With 0,
        // the range 1..0 is empty and no default periods are built.
        loanPeriod = intent.getIntExtra(LOAN_PERIOD, 0)
        frequency = intent.getIntExtra(FREQUENCY, 0)
        firstTime = intent.getStringExtra(FIRSTTIME)
        total = intent.getDoubleExtra(TOTAL, 0.0)
        totalCostView.setRightText(total.toString())
        adapter = StagingPlanBodyAdapter(false)
        recycler.adapter = adapter
        // The header receives the target total and 0.0. It edits the shared rows and reports back
        // through completed().
        val header = StagingPlanHeader(this, total, 0.0)
        //默认赋值
        if (data!!.isEmpty()) {
            // Builds one CostBean per period, numbered 1 to loanPeriod. The offset passed to addMonth
            // is i - 1 when frequency is 1, and 3 * (i - 1) otherwise, so period 4 gets offset 3
            // or 9.
            for (i in 1..loanPeriod) {
                val item = CostBean(i)
                if (frequency == 1) {
                    item.time = DateFormatUtils.addMonth(firstTime, i - 1)
                } else {
                    item.time = DateFormatUtils.addMonth(firstTime, 3 * (i - 1))
                }
                data!!.add(item)
            }
        }
        // The adapter and header take the rows as plan entries; confirm copies cost and time back.
        val rows = data!!.mapTo(ArrayList()) { LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean(it.number.toString()).apply { cost = it.cost; time = it.time; isChecked = !it.cost.isNullOrBlank() } }
        header.setData(rows)
        header.setLoanPeriod(loanPeriod, "", "")
        adapter!!.setNewData(rows)
        adapter!!.addHeaderView(header)
        // Header edits change the row objects in place, so a full refresh is enough to show them.
        header.completed {
         adapter!!.notifyDataSetChanged()
         doData()
        }
        if (data!!.isNotEmpty()) {
            doData()
        }

        confirmTv.click {
            // Rows were mapped one-to-one from data, so index i refers to the same period in both
            // lists.
            data!!.forEachIndexed { i, item -> item.cost = rows[i].cost; item.time = rows[i].time }
            var amount = 0.0
            for (item in data!!) {
                val cost = item.cost
                val time = item.time
                if (time.isNullOrBlank()) {
                    ToastUtil.show("时间格式不正确")
                    return@click
                }
                // A blank or zero cost ends the check without a message and without returning a
                // result.
                if (cost.isNullOrBlank() || cost.toDouble() == 0.0) {
                    return@click
                } else {
                    amount = ArithUtil.add(amount, cost.toDouble())
                }
            }

            // The sum must match exactly. For example, total 12000.0 with twelve costs of 1000
            // passes, while a sum of 11999.99 shows the mismatch toast.
            if (total != amount) {
                ToastUtil.show("总分期金额不等,请检查后重新输入")
            } else {
                Intent().apply {
                    putExtra("data", this@StagingPlanActivity.data)
                }.run {
                    setResult(RESULT_CODE, this)
                    finish()
                }

            }
        }
    }

    // Walks data and puts the entries whose cost is non-blank into the local list l.
    private fun doData() {
        val l = arrayListOf<CostBean>()
        for (item in data!!) {
            val cost = item.cost
            if (cost.isNullOrBlank()) {
            } else {
                l.add(item)
            }
        }
    }
}

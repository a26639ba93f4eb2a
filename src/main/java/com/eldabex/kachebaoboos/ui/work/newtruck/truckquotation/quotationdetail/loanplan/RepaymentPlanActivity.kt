/*
 * Shows a list of repayment plans, starting from the plans passed in, or from one blank plan when
 * none are passed in. The caller opens it with start() and waits for REQUEST_CODE. Child screens
 * return results keyed by a row "index", and these results write cost or installment lists into
 * the plan at that row. The title bar's right button appends a blank plan. nextTv returns every
 * row in the adapter to the caller under RESULT_CODE.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.loanplan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RepaymentPlanAdapter
import com.eldabex.kachebaoboos.bean.CautionMoneyBean
import com.eldabex.kachebaoboos.bean.CostBean
import com.eldabex.kachebaoboos.bean.RepaymentPlanBean
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.QuotedPriceBaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click
import kotlinx.android.synthetic.main.activity_repayment_plan.*

/*
  class : 还款方案
 */

class RepaymentPlanActivity : QuotedPriceBaseActivity() {
    // Plans received at launch; onCreate replaces a missing extra with an empty list, so later
    // reads use !! safely within this activity.
    var data: ArrayList<RepaymentPlanBean>? = null
    lateinit var costList: ArrayList<CautionMoneyBean>
    lateinit var adapter: RepaymentPlanAdapter
    companion object {
        private const val DATA = "data"
        private const val COST_LIST = "costList"
        const val REQUEST_CODE = 111
        const val RESULT_CODE = 222

        /**
         * The plan list is put into the intent only when non-null, but the cost list is always
         * put; onCreate's cast of COST_LIST needs it to be present.
         */
        fun start(activity: Activity, data: ArrayList<RepaymentPlanBean>?, costList: ArrayList<CautionMoneyBean>) {
            val mIntent = Intent(activity, RepaymentPlanActivity::class.java)
            data?.run {
                mIntent.putExtra(DATA, data)
            }
            mIntent.putExtra(COST_LIST, costList)
            activity.startActivityForResult(mIntent, REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request 1233 with result code 4566 replaces the row's costDetailsReqs and
        // clears its eachRepaymentReqs, so any installment split made earlier for that row is
        // dropped.
        if (requestCode == 1233 && resultCode == 4566 && data != null) {
            val index = data.getIntExtra("index", 0)
            val result = data.getSerializableExtra("data")
            if (result != null) {
                val d = result as ArrayList<CostBean>
                (adapter.data[index] as RepaymentPlanBean).costDetailsReqs = d
                (adapter.data[index] as RepaymentPlanBean).eachRepaymentReqs = null
                // Adapter positions count header views before the data rows, so with one header
                // the row at index 0 is refreshed at position 1.
                adapter.notifyItemChanged(index + adapter.headerLayoutCount)
            }
        }
        // A StagingPlanActivity result stores the returned installments on the row; a missing
        // "index" extra falls back to row 0.
        if (requestCode == StagingPlanActivity.REQUEST_CODE && resultCode == StagingPlanActivity.RESULT_CODE && data != null) {
            val index = data.getIntExtra("index", 0)
            val result = data.getSerializableExtra("data")
            if (result != null) {
                val d = result as ArrayList<CostBean>
                (adapter.data[index] as RepaymentPlanBean).eachRepaymentReqs = d
                adapter.notifyDataSetChanged()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repayment_plan)
        data = intent.getSerializableExtra(DATA)?.run {
            this as ArrayList<RepaymentPlanBean>
        } ?: arrayListOf()
        costList = intent.getSerializableExtra(COST_LIST).run {
            this as ArrayList<CautionMoneyBean>
        }
        adapter = RepaymentPlanAdapter()
        // An empty incoming list still yields one editable blank plan, so the screen never opens
        // with no rows.
        if (data!!.isNotEmpty()) {
            adapter.addData(data!!)
        } else {
            adapter.addData(RepaymentPlanBean())
        }
        recycler.adapter = adapter
        titleBar.rightClick {
            adapter.data.add(RepaymentPlanBean())
            adapter.notifyDataSetChanged()
        }
        nextTv.click {
            Intent().apply {
                // The adapter's own list is returned, so it carries every added row and every
                // result written in onActivityResult.
                putExtra("data", adapter.data as ArrayList<RepaymentPlanBean>)
            }.run {
                setResult(RESULT_CODE, this)
                finish()
            }

        }
    }
}

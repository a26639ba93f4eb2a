/*
 * Shows one loan change request, found by an id passed in the intent. onCreate inflates the
 * layout, then initView reads the id and posts it to the server. A successful parsed reply goes to
 * updateUI, which fills the status badge, the before ("Qian") and after ("Hou") loan summaries and
 * the approval list. Both view buttons set the shared StaticUtil.IS_LOAN_CHANGE_DETAIL_PAGE flag
 * before opening another screen, and onDestroy clears it.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.change.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.UnsubscribeExamineAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.LoanChangeDetailBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.detail.LoanDetailNoTimeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.detail.TruckLoanDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import kotlinx.android.synthetic.main.activity_loanchange_detail.*

class LoanChangeDetailActivity : BaseActivity() {

    // Set from the intent in initView, 0 when the extra is absent, and sent as the request's "id".
    var loanId = 0
    // Attached to the recycler before the request, so approval records show as soon as updateUI
    // hands them over.
    private val adapter = UnsubscribeExamineAdapter()
    // stateType and colors are read with the same index: status "2" picks the third label and the
    // green drawable; index 0 gives an empty label and resource 0, which removes the background.
    private val stateType = arrayListOf("", "审核中", "同意", "拒绝")
    private val colors =
        arrayListOf(
            0,
            R.drawable.orange_retangle_corner,
            R.drawable.green_retangle_corner,
            R.drawable.gray_retangle_corner
        )
    companion object {

        private const val LOAN_ID = "loanId"
        // The extra is stored under LOAN_ID, the same key initView reads back.
        fun start(context: Context, loanId: Int) {
            val starter = Intent(context, LoanChangeDetailActivity::class.java)
                .putExtra(LOAN_ID, loanId)
            context.startActivity(starter)

        }

    }

    private fun initView() {
        exmaineRecycler.adapter = adapter
        loanId = intent.getIntExtra(LOAN_ID, 0)
        quaryData()
    }

    // onNext parses the reply with Gson and calls updateUI only when isSuccess is true; onErr does
    // nothing, so a failed request leaves the screen as inflated.
    private fun quaryData() {
        val paramMap = HashMap<String, Any>()
        paramMap["id"] = loanId
        HttpClient.getInstance()
            .post("https://app.service.example/api/feeLoan/loanChangeDetails", paramMap, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    val res = Gson().fromJson(result, LoanChangeDetailBean::class.java)
                    if (res.isSuccess) {
                        updateUI(res)
                    }
                }

                override fun onErr() {

                }
            })
    }

    private fun updateUI(bean: LoanChangeDetailBean) {

        dateTv.text = bean.createTime
        if (!bean.status.isNullOrEmpty()) {
            // status is an index into colors and stateType
            stateTv.setBackgroundResource(colors[bean.status!!.toInt()])
            stateTv.text = stateType[bean.status!!.toInt()]
        } else {
            stateTv.visibility = View.GONE
        }
        commitNameTv.text = bean.salesmanName
        remarkEdit.text = bean.remarks
        beforeNameTv.text = "车贷变更"
        // Only frequency "1" gives the monthly label; any other value, null included, gives the
        // quarterly one.
        frequencyTv.text = if (bean.feeLoanDetailQian.frequency == "1") "每月还款" else "每季还款"
        // The tvLoan labels show only when the matching loanCategory is exactly "1".
        tvLoan.visibility = if (bean.feeLoanDetailQian.loanCategory == "1") View.VISIBLE else View.GONE
        tvLoan1.visibility = if (bean.feeLoanDetailHou.loanCategory == "1") View.VISIBLE else View.GONE
        beforePeroidNumTv.text = "${bean.feeLoanDetailQian.loanPeriod}期"
        beforeDateTv.text = "${bean.feeLoanDetailQian.firstTime}"
        // A null or empty loanMoney is shown as "0.0".
        beforeTotalTv.text = if (!bean.feeLoanDetailQian.loanMoney.isNullOrEmpty()) bean.feeLoanDetailQian.loanMoney else "0.0"
        ClickUtil.clickWithTrigger(viewBeforeTv) {
            // The flag is set before the start call so it is already true when the next screen
            // opens.
            StaticUtil.IS_LOAN_CHANGE_DETAIL_PAGE = true
            TruckLoanDetailActivity.start(this, bean.feeLoanDetailQian.id)
        }

        afterNameTv.text = "车贷变更"
        afterFrequencyTv.text = if (bean.feeLoanDetailHou.frequency == "1") "每月还款" else "每季还款"
        afterPeriodNumTv.text = "${bean.feeLoanDetailHou.loanPeriod}期"
        afterDateView.text = bean.feeLoanDetailHou.firstTime
        afterTotalTv.text = if (!bean.feeLoanDetailHou.loanMoney.isNullOrEmpty()) bean.feeLoanDetailHou.loanMoney else "0.0"
        // The list is replaced only when approvals exist; otherwise the adapter keeps what it had,
        // which is nothing on first load.
        if (!bean.loanApprovalInformations.isNullOrEmpty()) {
            adapter.setNewData(bean.loanApprovalInformations)
        }

        ClickUtil.clickWithTrigger(viewAfterTv) {
            StaticUtil.IS_LOAN_CHANGE_DETAIL_PAGE = true

            // Status "2" opens the after-detail by its own id; every other status, null included,
            // opens LoanDetailNoTimeActivity with the change record's id.
            if (bean.status == "2") {
                Log.e("loanchange","同意了")
                TruckLoanDetailActivity.start(this, bean.feeLoanDetailHou.id)
            } else {
                Log.e("loanchange","拒绝了")
                LoanDetailNoTimeActivity.start(this, bean.id)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, since it reaches the synthetic views.
        setContentView(R.layout.activity_loanchange_detail)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag set by either view button when this screen goes away.
        StaticUtil.IS_LOAN_CHANGE_DETAIL_PAGE = false
    }
}

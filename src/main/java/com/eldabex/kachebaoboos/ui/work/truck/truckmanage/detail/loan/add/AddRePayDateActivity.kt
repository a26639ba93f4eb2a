/*
 * Gives new dates to the repayment instalments of one loan order and submits them. requestData
 * fetches the order's instalments, marks each one checked and dates them in a chain from the date
 * given to start, then shows them all at once. The next button runs saveData, which checks the
 * dates and copies the list and the first date into addPostData. postData then sends that object
 * and, on success, reopens the truck loan list. addPostData.id is set only by a fetch that
 * returned instalments.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.add

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.StagingPlanBodyAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.LoanDetailListBean
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.TruckLoanActivity
import com.eldabex.kachebaoboos.util.ClickUtil.throttleClick
import com.eldabex.kachebaoboos.util.DateUtils
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import kotlinx.android.synthetic.main.activity_add_repaydate.*

class AddRePayDateActivity : ListBaseActivity<LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean>() {

    private var orderId: Int = 0
    private var orderNumber: String = ""

    // Request body for the save. It is reused across saves, so fields set by earlier fetches or
    // saves stay until they are overwritten.
    private var addPostData: LoanRepaymentPlanDetailsBean = LoanRepaymentPlanDetailsBean()
    private var startTime = ""
    // Date of the last instalment processed, used as the base for the next one. It is not reset
    // between fetches, but the first item always takes startTime, so each fetch starts a new
    // chain.
    private var lastTime = ""
    private var repayData: ArrayList<LoanDetailListBean.DetailBean> = ArrayList()

    companion object {
        private const val ORDER_NUMBER: String = "orderNumber"
        private const val DATE_TIME: String = "dateTime"
        private const val REPAY_DATA: String = "repayData"
        fun start(
            context: Context, orderNumber: Int, dateTime: String
        ) {
            val mIntent = Intent(context, AddRePayDateActivity::class.java)
            // The order id is stored under the ORDER_NUMBER key and read back as orderId in
            // requestData.
            mIntent.putExtra(ORDER_NUMBER, orderNumber)
            mIntent.putExtra(DATE_TIME, dateTime)
            context.startActivity(mIntent)
        }


    }

    override fun initView() {
        adapter = StagingPlanBodyAdapter(true)
        recycler.adapter = adapter

        nextTv.throttleClick {
            saveData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_repaydate)
    }

    override fun requestData() {
        startTime = intent.getStringExtra(DATE_TIME)
        val params = HashMap<String, Any>()
        orderId = intent.getIntExtra(ORDER_NUMBER, 0)
        params["id"] = orderId

        HttpManager.getInstance().post(
            "https://app.truckfleet.example/api/feeLoan/selectLoanRepaymentPlan", params, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    swipeLayout.isRefreshing = false

                    val mData =
                        Gson().fromJson(result, LoanRepaymentPlanDetailsBean::class.java)
                    // If the response fails or the plan is empty, nothing is shown and
                    // addPostData.id keeps its old value.
                    if (mData.isSuccess) {
                        if (!mData.loanRepaymentPlans.isNullOrEmpty()) {
                            for (item in mData.loanRepaymentPlans) {
                                item.apply {
                                    isChecked = true
                                    // the first instalment starts on the chosen date, each later one a month after the previous
                                    time = if (mData.loanRepaymentPlans.indexOf(this) == 0) {
                                        startTime
                                    } else {
                                        DateUtils.getCurrent12MonthAfter(
                                            TimeUtils.DATE_TO_STRING_SHORT_PATTERN, lastTime, 1
                                        )
                                    }
                                }
                                // Saving each item's date links the dates in a chain: item 0 gets
                                // startTime, item 1 is built from item 0's date, and item 2 from
                                // item 1's.
                                lastTime = item.time
                            }
                            setData(mData.loanRepaymentPlans)
                            addPostData.id = mData.id
                        }
                    }
                }

                override fun onErr() {
                    swipeLayout.isRefreshing = false
                    loadFailed()
                }
            })
    }

    // Turns off load-more, because the whole plan comes back from one request that has no page
    // parameters.
    override fun loadMoreEnable(): Boolean {
        return false
    }

    private fun postData() {
        HttpManager.getInstance().post("https://app.truckfleet.example/api/feeLoan/addLoanTime", addPostData, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val mData = Gson().fromJson(result, BaseBean::class.java)
                if (mData.isSuccess) {
                    ToastUtil.show("变更日期成功")
                    // Opens the loan list with the truck and trailer ids stored in StaticUtil, not
                    // with values from this screen's intent.
                    TruckLoanActivity.start(this@AddRePayDateActivity, StaticUtil.TRUCK_ID, StaticUtil.TRAILER_ID)
                }
            }

            override fun onErr() {
                loadFailed()
            }
        })
    }

    private fun saveData() {
        // On an empty list, any returns false, so an empty list passes this check and is stopped
        // by the next one.
        val mIsTimeNull = adapter.getData().any { it.time.isNullOrEmpty() }
        if (mIsTimeNull) {
            ToastUtil.show("变更日期未填")
            return
        }
        // This check must come before the index read below, which would throw on an empty list.
        if (adapter.getData().isNullOrEmpty()) {
            ToastUtil.show("变更数据为空")
            return
        }
        // Every row is sent, whatever its isChecked flag.
        addPostData.feeLoanRepaymentPlans = adapter.getData()
        addPostData.firstTime = adapter.getData()[0].time
        postData()
    }


}

/*
 * Pages the deposit's operation records into a list. get stores the deposit id in the arguments,
 * initView reads it back and attaches the progress adapter, and requestData posts the base class's
 * page and num together with that id. The parsed record list then goes to setData. Both request
 * outcomes end the swipe-refresh spinner.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.detail

import android.os.Bundle
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.DepositProgressAdatper
import com.eldabex.kachebaoboos.base.ListBaseFragment
import com.eldabex.kachebaoboos.bean.OperateRecordBean
import com.eldabex.kachebaoboos.net.HttpCallBack

class OperateRecordFragment :
    ListBaseFragment<OperateRecordBean.SchedulePageListDatasBean>() {


    private var depositId = 0
    override fun getLayoutId(): Int {
        return R.layout.swipe_recycler
    }

    private val orderProgressAdapter = DepositProgressAdatper()
    override fun initView() {
        // Expects arguments set by get; without them the !! throws.
        depositId = arguments!!.getInt(DEPOSIT_ID)
        // Assigned to the base class's adapter field before the recycler uses it.
        adapter = orderProgressAdapter
        recycler.adapter = adapter

    }

    override fun requestData() {
        val map = HashMap<String, Any?>()
        map["pageNum"] = page
        map["pageSize"] = num
        map["depositId"] = depositId
        HttpClient
            .getInstance()
            .post(
                "https://api.fleet.example/api/feeDeposit/selectScheduleRecordPageList",
                map,
                object : HttpCallBack() {
                    override fun onErr() {
                        // Reports the failure to the base list, then stops the refresh spinner.
                        loadFailed()
                        swipeLayout.isRefreshing = false
                    }

                    override fun onNext(result: String?) {
                        // The spinner stops before parsing, so it ends even if parsing throws.
                        swipeLayout.isRefreshing = false
                        val bean = Gson().fromJson(result, OperateRecordBean::class.java)
                        setData(bean.schedulePageListDatas)
                    }
                },
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val DEPOSIT_ID = "depositId"
        /**
         * Creates the fragment with the deposit id in its arguments so initView can read it back.
         */
        fun get(depositId: Int): OperateRecordFragment {
            val actualResultFragment = OperateRecordFragment()
            val bundle = Bundle()
            bundle.putInt(DEPOSIT_ID, depositId)
            actualResultFragment.arguments = bundle
            return actualResultFragment
        }
    }
}

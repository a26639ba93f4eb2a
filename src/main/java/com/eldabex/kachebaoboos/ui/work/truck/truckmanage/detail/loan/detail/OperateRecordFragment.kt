/*
 * Lists the operation records for one order number as a timeline, loaded in pages of up to 100.
 * get packs the order number into the fragment arguments. initView reads it back and attaches the
 * adapter, and requestData posts the order number, the current page and the fixed page size. The
 * response's loanApprovalInformations list is passed to setData without checking a success flag,
 * and a network error stops the spinner and calls loadFailed.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.detail

import android.os.Bundle

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.LoanProgressAdatper
import com.eldabex.kachebaoboos.base.ListBaseFragment
import com.eldabex.kachebaoboos.bean.TimelineBean
import com.eldabex.kachebaoboos.net.HttpCallBack

class OperateRecordFragment:ListBaseFragment<TimelineBean.ApprovalBean>() {

    private var orderProgressAdapter: LoanProgressAdatper = LoanProgressAdatper()
    private var orderNumber: String = ""

    companion object {
        private const val ORDER_NUMBER = "order_Number"
        /**
         * Use this factory to create the fragment: initView throws when arguments are absent, so a
         * bare constructor call fails once the view is set up.
         */
        fun get(orderNumber: String): OperateRecordFragment {
            val fragment = OperateRecordFragment()
            val bundle = Bundle()
            bundle.putString(ORDER_NUMBER, orderNumber)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun initView() {
        arguments?.let {
            orderNumber = it.getString(ORDER_NUMBER)
        } ?: throw NullPointerException()
        adapter = orderProgressAdapter
        recycler.adapter = adapter
    }

    override fun requestData() {
        val params = HashMap<String, Any>()
        params["orderNumber"] = orderNumber
        params["pageNum"] = page
        // The page size is fixed at 100 here, while PayRecordFragment uses the base class's num.
        params["pageSize"] = 100
        HttpManager.getInstance().post("https://app.example/api/feeLoan/selectScheduleRecordPageList", params,
                object : HttpCallBack() {
                    override fun onNext(result: String?) {
                        swipeLayout.isRefreshing = false
                        val listDate = Gson().fromJson<TimelineBean>(result, TimelineBean::class.java!!)
                        // The list is taken from whatever the body parsed into; a success flag is
                        // never checked.
                        setData(listDate.loanApprovalInformations)
                    }

                    override fun onErr() {
                        loadFailed()
                        swipeLayout.isRefreshing = false
                    }
                })
    }

    override fun getLayoutId(): Int {
        return R.layout.swipe_recycler
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

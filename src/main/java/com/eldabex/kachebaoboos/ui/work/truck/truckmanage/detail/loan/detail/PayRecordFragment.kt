/*
 * Lists the payment records for one order number, in pages. get stores the order number in the
 * fragment arguments. initView reads it back, throwing when arguments are missing, and attaches
 * the adapter. requestData posts the order number with the base class's page and num. The parsed
 * loanOrderReimburses list goes straight to setData, and a network error stops the spinner and
 * calls loadFailed.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.detail

import android.os.Bundle

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.OrderOperationAdapter
import com.eldabex.kachebaoboos.base.ListBaseFragment
import com.eldabex.kachebaoboos.bean.TimelineBean
import com.eldabex.kachebaoboos.net.HttpCallBack

class PayRecordFragment:ListBaseFragment<TimelineBean.DetailBean>() {

    private var orderCostAdapter: OrderOperationAdapter = OrderOperationAdapter()
    private var orderNumber: String = ""

    companion object {
        private const val ORDER_NUMBER = "order_Number"
        /**
         * This factory is the supported way to create the fragment, since initView needs the
         * arguments it sets.
         */
        fun get(orderNumber: String): PayRecordFragment {
            val fragment = PayRecordFragment()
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
        adapter = orderCostAdapter
        recycler.adapter = adapter
    }

    override fun requestData() {
        val params = HashMap<String, Any>()
        params["orderNumber"] = orderNumber
        params["pageNum"] = page
        // The page size comes from the list base class rather than a fixed value.
        params["pageSize"] = num
        HttpManager.getInstance().post("https://app.example/api/feeLoan/selectPayRecordPageList", params,
                object : HttpCallBack() {
                    override fun onNext(result: String?) {
                        swipeLayout.isRefreshing = false
                        val listDate = Gson().fromJson<TimelineBean>(result, TimelineBean::class.java!!)
                        // No success check is made; the parsed list is shown as is.
                        setData(listDate.loanOrderReimburses)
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

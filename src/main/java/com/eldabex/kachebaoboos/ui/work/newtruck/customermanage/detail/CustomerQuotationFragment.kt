/*
 * Shows one customer's quotations as a paged list inside the shared list base fragment. get()
 * stores the customer id in the arguments and onCreate reads it back. requestData sends the
 * current page, the page size and that id, then passes the parsed list to setData, or calls
 * loadFailed on error.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail

import android.os.Bundle

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.CustomerQuotationAdapter
import com.eldabex.kachebaoboos.base.ListBaseFragment
import com.eldabex.kachebaoboos.bean.CustomQuotationBean
import com.eldabex.kachebaoboos.net.HttpCallBack

class CustomerQuotationFragment : ListBaseFragment<CustomQuotationBean.CustomerPageQuotationDatasBean>() {
    override fun initView() {
        adapter = CustomerQuotationAdapter(mContext)
        recycler.adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.swipe_recycler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // arguments is asserted non-null, so the fragment must be created through get(); a missing
        // key yields 0.
        customerId = arguments!!.getInt(CUSTOMER_ID, 0)

    }

    override fun requestData() {
        val map = HashMap<String, Any?>()
        // page and num come from ListBaseFragment and select which page to fetch and how many rows
        // it holds.
        map["pageNum"] = page
        map["pageSize"] = num
        map["customerId"] = customerId


        HttpManager.getInstance().get("https://app.truckservice.example/api/customer/pagerQuotationList",
                map, object : HttpCallBack() {
            override fun onErr() {
                loadFailed()
            }

            override fun onNext(result: String?) {
                var bean: CustomQuotationBean = Gson().fromJson(result, CustomQuotationBean::class.java)
                // Only the customerPageQuotationDatas list from the response reaches the adapter.
                val datas: ArrayList<CustomQuotationBean.CustomerPageQuotationDatasBean> = bean.customerPageQuotationDatas
                setData(datas)
            }


        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        private const val CUSTOMER_ID = "customerId"
        /**
         * As an operator, this allows CustomerQuotationFragment[id] to build a fragment with its
         * customer id already in the arguments.
         */
        operator fun get(customerId: Int): CustomerQuotationFragment {
            val arguments = Bundle()
            arguments.putInt(CUSTOMER_ID, customerId)
            val fragment = CustomerQuotationFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Stays 0 until onCreate copies the argument in.
     */
    private var customerId = 0


}

/*
 * Lists the fee records collected today. Each request sends only pageNum and pageSize, and the
 * reply is parsed into a HasCollectionBean. Its total goes into the title of tab 1 of the host
 * CollectionActivity, and its pageBases go to the base setData. There are no filters, selection or
 * event subscriptions here.
 */
package com.eldabex.kachebaoboos.ui.work.finance.collection

import android.os.Bundle

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as RequestClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.HasCollectionAdapter
import com.eldabex.kachebaoboos.base.ListBaseFragment
import com.eldabex.kachebaoboos.bean.HasCollectionBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.view.EmptySearchView

class HasCollectionFragment : ListBaseFragment<HasCollectionBean.CollectionChildBean>() {
    val TAG="HasCollectionFragment"

    companion object {
        private const val QUOTATION_STATUS = "quotationStatus"
        /**
         * Puts quotationStatus into the arguments.
         */
        fun get(quotationStatus: Int): HasCollectionFragment {
            val fragment = HasCollectionFragment()
            val bundle = Bundle()
            bundle.putInt(QUOTATION_STATUS, quotationStatus)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var quotationStatus: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_list
    }

    override fun initView() {
        // The adapter is set before any request, so setData always has a target.
        adapter = HasCollectionAdapter()
        recycler.adapter = adapter
    }

    override fun requestData() {
        val params: MutableMap<String, Any> = HashMap()
        params["pageNum"] = page
        params["pageSize"] = num
        RequestClient.getInstance()
            .get(
                "https://app.fleet-collect.example/api/feeCollection/getNewDatePage", params,
                object : HttpCallBack() {
                    override fun onErr() {
                        loadFailed()
                    }
                    override fun onNext(result: String?) {
                        val hasCollectionBean = Gson().fromJson(result, HasCollectionBean::class.java)
                        val pageBases = hasCollectionBean.pageBases
                        val adapter = (mContext as CollectionActivity).adapter
                        // The title is set before the list, and the cast fails if the host is not
                        // a CollectionActivity.
                        adapter?.setPageTitle(1, "今日已催收(${hasCollectionBean.total})")
                        setData(pageBases)
                    }
                })
    }

    var content = ""
        set(value) {
            adapter.setEmptyView(EmptySearchView(mContext!!))
            field = value
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

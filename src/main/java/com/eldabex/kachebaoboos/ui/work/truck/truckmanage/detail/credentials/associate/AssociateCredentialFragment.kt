/*
 * Shows one page of a paged list in a RecyclerView, filled by POST requests that send the current
 * page number and page size. Pull-to-refresh and becoming visible both go through refresh, which
 * resets to page 1. Scrolling to the end calls net directly to fetch the next page. Both response
 * callbacks stop the refresh spinner, and only a success advances page.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.associate

import android.os.Bundle
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.UnsubscribeAdapter
import com.eldabex.kachebaoboos.base.LazyFragment
import com.eldabex.kachebaoboos.net.HttpCallBack
import kotlinx.android.synthetic.main.fragment_order_list.*

class AssociateCredentialFragment : LazyFragment() {
    var adapter = UnsubscribeAdapter()
    override fun getLayoutId(): Int {
        return R.layout.fragment_order_list
    }

    override fun initUiAndListener() {
        recycler.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
        }
        swipeLayout.setOnRefreshListener {
            refresh()
        }
        // Load-more skips refresh, so it keeps the current page value, which onNext has already
        // moved past the last loaded page.
        adapter.setOnLoadMoreListener({
            net()
        }, recycler)
    }

    override fun net() {
        val map = HashMap<String, Any>()
        map["pageNum"] = page
        map["pageSize"] = num
        HttpClient.getInstance()
            .post("https://app.backend.example/api/unsubscribeOrderController/pagerList", map, object : HttpCallBack() {
                // A failed request leaves page unchanged, so the next load-more asks for the same
                // page again.
                override fun onErr() {
                    swipeLayout.isRefreshing = false
                    adapter.loadMoreFail()


                }

                override fun onNext(result: String?) {
                    swipeLayout.isRefreshing = false
                    page++

                }
            })

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refresh()
        }
    }

    fun refresh() {
        // swipeLayout is null while the fragment has no view; the call then does nothing, not even
        // a request.
        if (swipeLayout == null) {
            return
        }
        swipeLayout.isRefreshing = true
        page = 1
        net()
    }

    companion object {
        private const val ORDER_STATUS = "orderStatus"
        /**
         * operator lets callers write AssociateCredentialFragment.get(i) or
         * AssociateCredentialFragment[i]; the index is stored under ORDER_STATUS in the fragment
         * arguments.
         */
        operator fun get(backStatus: Int): AssociateCredentialFragment {
            val fragment = AssociateCredentialFragment()
            val args = Bundle()
            args.putInt(ORDER_STATUS, backStatus)
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Loads a paged list of refund orders for one audit status and opens an order's detail when a row
 * is tapped. The status comes from the arguments set by get, while the date, customer and order
 * filters are public fields that the hosting activity writes before a request. requestData builds
 * the POST parameters from both, and the callback stops the refresh indicator and hands the parsed
 * page to setData.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckunsubscribe

import android.os.Bundle
import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.UnsubscribeAdapter
import com.eldabex.kachebaoboos.base.ListBaseFragment
import com.eldabex.kachebaoboos.bean.UnsubscribeBean
import com.eldabex.kachebaoboos.bean.UnsubscribeParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.truckunsubscribe.detail.UnsubscribeDetailActivity

class UnsubscribeFragment : ListBaseFragment<UnsubscribeBean>() {

    private var isRefreshingCompleted: Boolean = false
    fun isRefreshingCompleted(): Boolean {
        return isRefreshingCompleted
    }

    fun setRefreshingCompleted(isRefreshingCompleted: Boolean) {
        this.isRefreshingCompleted = isRefreshingCompleted
    }

    /**
     * Filter fields written by UnsubscribeActivity; empty strings are sent to the server as they
     * are.
     */
    var startTime: String=""
    var endTime: String= ""
    var customerName: String=""
    var orderId: String=""
    var orderName: String=""
    var content: String=""
    var auditStatus: String=""

    companion object {
        private const val ORDER_STATUS="orderStatus"

        /**
         * Use this instead of the constructor, because requestData reads ORDER_STATUS from the
         * arguments with !! and throws if they are missing.
         */
        fun get(backStatus: Int): UnsubscribeFragment {
            val f = UnsubscribeFragment()
            val bundle = Bundle()
            bundle.putInt(ORDER_STATUS, backStatus)
            f.arguments = bundle
            return f
        }
    }

    private var orderBackStatus = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_list

    }

    override fun initView() {
        adapter = UnsubscribeAdapter()
        recycler.adapter = adapter
        // Opens the detail screen with the id of the tapped row, read from the adapter at click
        // time.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            UnsubscribeDetailActivity.start(mContext!!, adapter.getItem(position)!!.id)
        }
    }


    override fun requestData() {
        val params = HashMap<String, Any>()
        params["pageNum"] = page
        params["pageSize"] = num

        params["timeStart"] = startTime
        params["timeEnd"] = endTime
        //客户名称
        params["userName"] = customerName
        //订单编号
        params["orderNumber"] = orderId
        params["orderName"] = orderName
        // Read again on every request rather than stored once; for the first tab, status 0 is sent
        // as "0".
        orderBackStatus=arguments!!.getInt(ORDER_STATUS)
        params["auditStatus"] =orderBackStatus.toString()
        Log.e("UnsubscribeFragment","auditStatus"+auditStatus)
        HttpClient.getInstance().post("https://app.service.example/api/unsubscribeOrderController/pagerList", params, object : HttpCallBack() {
            override fun onErr() {
                loadFailed()
            }

            // On success the refresh indicator is stopped first, then the JSON is parsed into
            // UnsubscribeParentBean and its unsubscribeOrderPageDatas list goes to setData; onErr
            // calls loadFailed instead.
            override fun onNext(result: String?) {
                if (swipeLayout != null) {
                    swipeLayout.isRefreshing = false
                }
                val pager = Gson().fromJson<UnsubscribeParentBean>(result, UnsubscribeParentBean::class.java)
                val data = pager.unsubscribeOrderPageDatas
                setData(data)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}

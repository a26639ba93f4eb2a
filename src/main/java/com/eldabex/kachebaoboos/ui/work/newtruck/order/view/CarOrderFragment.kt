/*
 * Loads pages of orders for one status tab into the inherited list. The tab index stored by
 * instance becomes a server status code in requestData. The string fields are optional filters
 * written by the host activity, and any empty one is left out of the query. Each response fills
 * the list and also the host's header counts, while bus events from the host toggle the
 * swipe-to-refresh gesture.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.view

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.ListBaseFragment
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.order.adapter.CarOrderAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.order.data.CarOrderData
import com.eldabex.kachebaoboos.ui.work.newtruck.order.data.CarOrderRefreshEvent
import com.eldabex.kachebaoboos.ui.work.newtruck.order.data.OrderData
import com.eldabex.kachebaoboos.view.divider.DividerItemDecoration

class CarOrderFragment : ListBaseFragment<OrderData>() {

    companion object {
        /**
         * type is the tab index 0..6, read back as "state" on every requestData.
         */
        fun instance(type: Int): CarOrderFragment {
            val fragment = CarOrderFragment()
            val bundle = Bundle()
            bundle.putInt("state", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Overwritten from the "state" argument on each requestData, so setting it from outside does
     * not last.
     */
    var orderStatus = 0
    /**
     * These filters stay in effect for later pages and refreshes until the activity replaces them.
     */
    var startTime = ""
    var endTime = ""
    var customerName = ""
    var customerPhone = ""
    var orderId = ""//订单ID
    var orderName = ""
    var typeTime = ""
    var sort = ""

    override fun getLayoutId(): Int = R.layout.fragment_car_order

    override fun initView() {
        adapter = CarOrderAdapter()
        recycler.adapter = adapter
        recycler.addItemDecoration(
                DividerItemDecoration(0, 16, ContextCompat.getColor(requireContext(), R.color.divider))
        )
        // Opens the detail screen for the tapped row by its orderNumber.
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            val data = quickAdapter.data[position] as OrderData
            OrderDetailActivity.start(requireContext(), data.orderNumber)
        }
        // The host sends false while its app bar is collapsed, which disables the pull gesture.
        // Registering with this fragment as key lets onDestroy drop the subscription.
        Bus.observe<CarOrderRefreshEvent>()
                .subscribe {
                    swipeLayout.isEnabled = it.enable
                }
                .registerInBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

    override fun requestData() {
        val map = HashMap<String, Any>()
        // A zero user ID sends no userId parameter.
        if (StaticUtil.USER_ID != 0) {
            map["userId"] = StaticUtil.USER_ID
        }
        // Non-empty global times replace the fields themselves, so they carry into later requests
        // even after the globals are cleared.
        if (StaticUtil.START_TIME.isNotEmpty()) startTime = StaticUtil.START_TIME
        if (StaticUtil.END_TIME.isNotEmpty()) endTime = StaticUtil.END_TIME
        if (startTime.isNotEmpty()) map["timeStart"] = startTime
        if (endTime.isNotEmpty()) map["timeEnd"] = endTime
        if (customerName.isNotEmpty()) map["customerName"] = customerName
        if (orderId.isNotEmpty()) map["orderNumber"] = orderId
        if (orderName.isNotEmpty()) map["orderName"] = orderName
        if (typeTime.isNotEmpty()) map["typeTime"] = typeTime
        if (customerPhone.isNotEmpty()) map["customerPhone"] = customerPhone
        if (sort.isNotEmpty()) map["sort"] = sort
        orderStatus = arguments?.getInt("state") ?: 0
        // Maps the tab index to a server status. For example, tab 1 sends 7, tab 3 sends 1 and tab
        // 4 sends 3, while tabs 0, 2, 5 and 6 send their own index. Any other index sends no
        // orderStatus.
        when (orderStatus) {
            0 -> map["orderStatus"] = 0
            1 -> map["orderStatus"] = 7
            2 -> map["orderStatus"] = 2
            3 -> map["orderStatus"] = 1
            4 -> map["orderStatus"] = 3
            5 -> map["orderStatus"] = 5
            6 -> map["orderStatus"] = 6
        }
        // page and num come from ListBaseFragment and choose the slice the server returns.
        map["pageNum"] = page
        map["pageSize"] = num
        HttpClient.getInstance()
                .get("https://app.orders.example/api/carsOrder/pagerList", map, object : HttpCallBack() {
                    override fun onErr() {
                        loadFailed()
                    }

                    override fun onNext(result: String?) {
                        // Drops a response that arrives after the fragment is detached, because
                        // requireActivity would throw.
                        if (!isAdded) return
                        swipeLayout?.isRefreshing = false
                        // The host must be CarOrderActivity, or the cast below throws.
                        val data = Gson().fromJson(result, CarOrderData::class.java)
                        (requireActivity() as CarOrderActivity).setHeaderData(data.totalNum,
                                data.dealTotalNum, data.expiredTotalNum, data.noTotalNum,
                                data.cancelTotalNum)
                        setData(data.carsOrderPageDatas)
                    }
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

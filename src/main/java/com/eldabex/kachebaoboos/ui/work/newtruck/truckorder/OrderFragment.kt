/*
 * Loads one tab of a paged truck-order list and shows it through OrderAdapter. The hosting
 * activity writes filter and sort values into the public fields, then calls a refresh. requestData
 * turns those fields, StaticUtil values and the tab index into query parameters, fetches a page,
 * and passes its order list to setData. It also pushes summary data to TruckOrderActivity's
 * header, from the first tab's response or from an extra unfiltered-by-status request whenever any
 * filter is set. Instances must come from get(), because requestData reads the tab index back from
 * the arguments.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.OrderAdapter
import com.eldabex.kachebaoboos.base.ListBaseFragment
import com.eldabex.kachebaoboos.bean.OrderBean
import com.eldabex.kachebaoboos.bean.OrderParentBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.truckorder.detail.OrderDetailActivity
import com.eldabex.kachebaoboos.view.EmptySearchView

class OrderFragment : ListBaseFragment<OrderBean>()  {
    /**
     * Inflates a fresh no-data layout each time and makes it the adapter's empty view; the spinner
     * is stopped here because no response callback will do it on this path.
     */
    override fun displayNoDataPage(errorView: View?) {
        var view = LayoutInflater.from(mContext).inflate(R.layout.view_no_data_2, null)
        adapter.setEmptyView(view)
        swipeLayout.isRefreshing = false
    }

    private var orderStatus = 0
    /**
     * Each assignment swaps the adapter's empty view for an EmptySearchView before the value is
     * stored.
     */
    var content: String = ""
        set(value) {
            adapter.emptyView = EmptySearchView(mContext!!)
            field = value
        }
    var startTime: String = ""
    var endTime: String = ""
    var customerName: String = ""
    var orderId: String = ""
    var orderName: String = ""
    var typeTime: String = ""
    var sort: String = ""

    companion object {
        private const val ORDER_STATUS = "orderStatus"
        /**
         * The tab index is stored in the arguments Bundle so it survives fragment recreation;
         * requestData force-unwraps it, so a fragment built without this factory throws there.
         */
        fun get(orderStatus: Int): OrderFragment {
            val fragment = OrderFragment()
            val bundle = Bundle()
            bundle.putInt(ORDER_STATUS, orderStatus)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        adapter = OrderAdapter()
        recycler.adapter = adapter
        // The tapped row's orderNumber opens the detail screen; the bean is force-unwrapped, so a
        // position with no item throws.
        adapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as OrderBean?
            OrderDetailActivity.start(mContext!!, bean!!.orderNumber)
        }
    }

    override fun requestData() {
        val paramsMap = HashMap<String, Any?>()
        // A USER_ID of 0 counts as no user, and the key is then left out of the query.
        if (StaticUtil.USER_ID != 0) {
            paramsMap["userId"] = StaticUtil.USER_ID
        }

        // Non-empty global times overwrite this fragment's own fields, so they win over values the
        // activity wrote and remain in the fields for later requests.
        if (StaticUtil.START_TIME.isNotEmpty())
            startTime = StaticUtil.START_TIME

        if (StaticUtil.END_TIME.isNotEmpty())
            endTime = StaticUtil.END_TIME

        // 开始日期
        if (startTime.isNotEmpty()) {
            paramsMap["timeStart"] = startTime
        }

        // 截止日期
        if (endTime.isNotEmpty()) {
            paramsMap["timeEnd"] = endTime
        }

        // 客户名称
        if (customerName.isNotEmpty()) {
            paramsMap["customerName"] = customerName
        }

        // 订单编号
        if (orderId.isNotEmpty()) {
            paramsMap["orderNumber"] = orderId
        }

        // 订单名称
        if (orderName.isNotEmpty()) {
            paramsMap["orderName"] = orderName
        }

        // 订单时间
        if (typeTime.isNotEmpty()) {
            paramsMap["typeTime"] = typeTime
        }

        // 排序
        if (sort.isNotEmpty()) {
            paramsMap["sort"] = sort
        }

        // Maps the tab index to the server's status code, which is not the same number: tab 1
        // sends 2 and tab 2 sends 1. An index outside 0..5 sends no orderStatus at all.
        orderStatus = arguments?.getInt(ORDER_STATUS)!!
        if (orderStatus == 0) {
            paramsMap["orderStatus"] = 0//全部
        } else if (orderStatus == 1) {
            paramsMap["orderStatus"] = 2//未缴费
        } else if (orderStatus == 2) {
            paramsMap["orderStatus"] = 1//成交
        } else if (orderStatus == 3) {
            paramsMap["orderStatus"] = 6//超期
        } else if (orderStatus == 4) {
            paramsMap["orderStatus"] = 3//退订
        } else if (orderStatus == 5) {
            paramsMap["orderStatus"] = 4//弃单
        }
        // page and num come from the base list class and give the paging position and page size.
        paramsMap["pageNum"] = page
        paramsMap["pageSize"] = num
        HttpClient.getInstance()
            .get("https://service.example/api/carsOrder/pagerList", paramsMap, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    swipeLayout?.isRefreshing = false
                    val fromJson = Gson().fromJson(result, OrderParentBean::class.java)
                    val context = mContext
                    // Only the "all" tab feeds the header, so the header shows totals across
                    // statuses rather than one tab's subset.
                    if (orderStatus == 0) {
                        if (context is TruckOrderActivity)
                            context.setHeaderData(fromJson)
                    }
                    val data = fromJson.carsOrderPageDatas
                    setData(data)
                }

                override fun onErr() {
                    // Any request failure is handed to the base class's failure handling.
                    loadFailed()
                }
            })



        // 查询头部详细
        if (typeTime.isNotEmpty() || startTime.isNotEmpty() || endTime.isNotEmpty() || customerName.isNotEmpty() || orderId.isNotEmpty() || orderName.isNotEmpty() || sort.isNotEmpty()) {
            // 通过判断是否进行过过滤检索数据.来满足活动中tabbar + header都展示数据功能
            paramsMap["orderStatus"] = 0//全部
            // When any filter is set, a second request with orderStatus forced to 0 refreshes the
            // header. The header then matches the filters, whichever tab is showing.
            HttpClient.getInstance()
                .get("https://service.example/api/carsOrder/pagerList", paramsMap, object : HttpCallBack() {
                    override fun onNext(result: String?) {
                        val fromJson = Gson().fromJson(result, OrderParentBean::class.java)
                        val context = mContext

                        if (context is TruckOrderActivity)
                            context.setHeaderData(fromJson)
                    }

                    // Errors from the header-only request are ignored, so they never touch the
                    // list's loading state.
                    override fun onErr() { }
                })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

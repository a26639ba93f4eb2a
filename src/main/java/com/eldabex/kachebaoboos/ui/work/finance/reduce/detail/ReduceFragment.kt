/*
 * Shows a paged list of fee detail rows for one truck, driver or trailer. It posts filter
 * parameters to one of three endpoints and parses the JSON reply into the list. The filters start
 * empty and are replaced whenever a SearchEvent arrives on the bus, which triggers a fresh
 * request. Construction arguments set the time filter, the ids and the source; source also picks
 * the endpoint and is passed to the adapter.
 */
package com.eldabex.kachebaoboos.ui.work.finance.reduce.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.ReduceDetailAdapter
import com.eldabex.kachebaoboos.base.ListBaseFragment
import com.eldabex.kachebaoboos.bean.ReduceDetailChildBean
import com.eldabex.kachebaoboos.bean.ReduceDetailListParentBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.event.SearchEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.view.divider.DividerItemDecoration

class ReduceFragment : ListBaseFragment<ReduceDetailChildBean>() {
    /**
     * Read from the "type" argument in requestData and sent as createTimeState.
     */
    private var reduceState = 0
    internal var orderState = 0
    internal var searchCostName = ""
    internal var searchCostType = ""
    private var driverId=0
    private var trailerId=0
    private var truckId=0
    companion object {
        /**
         * source defaults to 0, which makes requestData pick the relief or bill endpoint; any
         * other value picks the truck endpoint.
         */
        fun instance(type: Int,truckId:Int,driverId:Int,trailerId:Int,source:Int=0) = ReduceFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putInt("source", source)
                putInt("truckId",truckId)
                putInt("driverId",driverId)
                putInt("trailerId",trailerId)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_reduce
    }

    override fun displayNoDataPage(errorView: View?) {
        val EmptyView = LayoutInflater.from(mContext).inflate(R.layout.view_no_data_2, null)
        val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Pushes the empty-state image down 100 pixels. The refresh spinner is stopped here as
        // well, because an empty result still ends a load.
        params.topMargin = 100
        EmptyView.findViewById<ImageView>(com.xiaoka.app.R.id.img).layoutParams = params
        adapter.setEmptyView(EmptyView)
        swipeLayout.isRefreshing = false
    }

    override fun requestData() {
        // Arguments are re-read on every call, so a request triggered by a search uses the same
        // ids as the first load.
        reduceState = arguments?.getInt("type", 0) ?: 0
        truckId=arguments?.getInt("truckId",0)?:0
        driverId=arguments?.getInt("driverId",0)?:0
        trailerId=arguments?.getInt("trailerId",0)?:0
        val parameterMap: MutableMap<String, Any> = HashMap()
        parameterMap["findName"] = searchCostName
        parameterMap["orderType"] = searchCostType
        parameterMap["feeState"] = orderState
        parameterMap["ownerId"] = driverId
        parameterMap["truckId"] = truckId
        // Each request asks for one page of 20 rows at the current page number.
        parameterMap["pageNum"] = page
        parameterMap["pageSize"] = 20
        parameterMap["createTimeState"] = reduceState
        parameterMap["trailerId"] = trailerId
        // Example: source 0 with ISTRUCK_DETAIL_PAGE true posts to the relief path, source 0 with
        // it false posts to the bill path, and source 1 posts to the truck path.
        val url = if ((arguments?.getInt("source",0) ?: 0)==0){
            if (StaticUtil.ISTRUCK_DETAIL_PAGE){
                "https://app.freight.example/api/relief/getTruckOrderPage"
            }else{
                "https://app.freight.example/api/bill/getTruckOrderPage"
            }
        }else{
            "https://app.freight.example/api/truck/getTruckOrderPage"
        }
        HttpManager.getInstance().post(url, parameterMap,
                object : HttpCallBack() {

                    override fun onNext(s: String?) {
                        // Gson returns null for a null or empty body; that case becomes a thrown
                        // NullPointerException rather than an empty list.
                        val bean = Gson().fromJson(
                                s,
                                ReduceDetailListParentBean::class.java
                        ) ?: throw NullPointerException()
                        val list = bean.list
                        setData(list)
                    }

                    override fun onErr() {
                        loadFailed()
                    }
                }
        )
    }

    override fun initView() {
        // Each SearchEvent replaces all three filters and then reloads. Because of the !!
        // assertions, an event with a null name or type throws. registerInBus ties the
        // subscription to this fragment so it can be unregistered with it.
        Bus.observe<SearchEvent>().subscribe {
            searchCostName = it.searchCostName!!
            searchCostType = it.searchCostType!!
            orderState = it.orderState
            requestData()
        }.registerInBus(this)
        adapter = ReduceDetailAdapter(arguments?.getInt("source", 0) ?: 0)
        recycler.adapter = adapter
        recycler.addItemDecoration(
                DividerItemDecoration(
                        20,
                        20, ContextCompat.getColor(requireContext()!!, R.color.choose_solid)
                )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

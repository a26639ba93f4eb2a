/*
 * Shows one paged list of vehicle quotations for a single audit status, on top of
 * ListBaseFragment's paging (page, num, setData, loadFailed). requestData builds the POST
 * parameters from this fragment's filter fields, the global StaticUtil user and time values, and
 * the status read from arguments. The callback parses the JSON page and hands its rows to setData,
 * or calls loadFailed on error. The hosting activity writes the filter fields and sort, then calls
 * onRefresh, so those fields must be set before a refresh for the request to use them.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.QuotationAdapter
import com.eldabex.kachebaoboos.base.ListBaseFragment
import com.eldabex.kachebaoboos.bean.QuotationListBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.QuotationDetailActivity
import com.eldabex.kachebaoboos.view.EmptySearchView

class QuotationFragment : ListBaseFragment<QuotationListBean.QuotationsPageDataBean>() {
    val TAG: String = "QuotationFragment"
    /**
     * Holds the status actually sent in the last request; requestData overwrites it from arguments
     * every time, and onNext reads it to decide whether to update the header.
     */
    private var quotationStatus = 0
    override fun getLayoutId(): Int {
        return R.layout.fragment_order_list
    }

    var startTime: String = ""
    var endTime: String = ""
    var customerName: String = ""
    var quotationName: String = ""
    var customerPhone: String = ""
    /**
     * Sent unchanged; the activity sets it to the chosen dialog position plus one, so "1" matches
     * the first sort option.
     */
    var sort: String = "1"
    var content: String = ""
        set(value) {
            adapter.setEmptyView(EmptySearchView(mContext!!))
            field = value
        }


    /**
     * Ignores errorView, shows the no-data layout instead and stops the refresh spinner.
     */
    override fun displayNoDataPage(errorView: View?) {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.view_no_data_2, null)
        adapter.setEmptyView(view)
        swipeLayout.isRefreshing = false
    }

    override fun initView() {
        adapter = QuotationAdapter()
        recycler.adapter = adapter
        // Opens the detail screen with the tapped row's id; this assumes adapter.getItem(i)
        // returns a row for the tapped position.
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            val bean: QuotationListBean.QuotationsPageDataBean? = adapter.getItem(i)
            QuotationDetailActivity.start(mContext!!, bean!!.id)
        }
    }

    override fun requestData() {

        val map: HashMap<String, Any?> = HashMap()
        map["pageNum"] = page
        map["pageSize"] = num
        if (StaticUtil.USER_ID != 0) {
            map["userId"] = StaticUtil.USER_ID
        }

        // Non-empty global times override the fragment's own; an empty global value leaves
        // whatever time was last assigned here.
        if (StaticUtil.START_TIME.isNotEmpty()) {
            startTime = StaticUtil.START_TIME
        }
        if (StaticUtil.END_TIME.isNotEmpty()) {
            endTime = StaticUtil.END_TIME
        }

        if (startTime.isNotEmpty()) {
            map["timeStart"] = startTime
        }

        if (endTime.isNotEmpty()) {
            map["timeEnd"] = endTime
        }
        if (customerName.isNotEmpty()) {
            map["customerName"] = customerName
        }

        if (customerPhone.isNotEmpty()) {
            map["customerPhone"] = customerPhone
        }
        if (quotationName.isNotEmpty()) {
            map["name"] = quotationName
        }

        if (sort.isNotEmpty()) {
            map["sort"] = sort
        }

        // Tab positions 3 and 4 map to the server's audit status codes the other way round
        quotationStatus = arguments!!.getInt(QUOTATION_STATUS)
        // Example: tab 3 sends "4", tab 4 sends "3", and tabs 0 to 2 send their own index.
        if (quotationStatus == 3) {
            quotationStatus = 4
        } else if (quotationStatus == 4) {
            quotationStatus = 3
        }
        map["auditStatus"] = quotationStatus.toString()
        Log.e(TAG, "quotationStatus$quotationStatus")

        // The same times are also sent under these second keys; isBlank skips whitespace-only
        // values too.
        if (!startTime.isBlank()) map["startTime"] = startTime
        if (!endTime.isBlank()) map["endTime"] = endTime


        HttpClient.getInstance().post(
            "https://api.example/api/vehicleQuotation/pagerList",
            map, object : HttpCallBack() {
                override fun onErr() {
                    loadFailed()
                }

                override fun onNext(result: String?) {
                    val quotationPage: QuotationListBean =
                        Gson().fromJson(result, QuotationListBean::class.java)
                    val datas = quotationPage.quotationsPageData
                    // Only the status-0 "all" tab pushes totals to the header, and the cast
                    // requires the host context to be TruckQuotationActivity.
                    if (quotationStatus == 0) {
                        (mContext as TruckQuotationActivity).setHeaderData(quotationPage)
                    }
                    setData(datas)
                }
            })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object {
        /**
         * 报价状态
         */
        private const val QUOTATION_STATUS = "quotationStatus"

        /**
         * @param quotationStatus 报价状态
         */
        operator fun get(quotationStatus: Int): QuotationFragment {
            // Keeping the status in arguments rather than a field lets it survive the fragment
            // being recreated; requestData reads it back on each call.
            val fragment = QuotationFragment()
            val bundle = Bundle()
            bundle.putInt(QUOTATION_STATUS, quotationStatus)
            fragment.arguments = bundle
            return fragment
        }
    }

}

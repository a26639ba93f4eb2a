/*
 * Shows a paged list of quotation records and opens the detail screen for a tapped row. The type
 * argument given at creation picks the adapter style and the endpoint that requestData calls. Type
 * 3 loads quotations for one customer, and any other type loads the filtered customer quotation
 * list. Filter strings passed to refresh are kept in fields and read by pagerList each time it
 * builds its query, so refresh must run before the request it should affect. Responses are parsed
 * with Gson into QuotationLibraryData and passed to setData, and the filtered path also writes the
 * total count into the host activity's tab title.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.ListBaseFragment
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter.GeneralReportAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferList
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.QuotationLibraryData
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.view.divider.DividerItemDecoration
import java.util.HashMap

class OfferFragment : ListBaseFragment<OfferList>() {
    companion object {
        /**
         * Puts type and customerId into the fragment's arguments. customerId defaults to 0, which
         * relevantOffer treats as having no customer filter.
         */
        fun instance(type: Int, customerId: Int = 0) = OfferFragment().apply {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("customerId", customerId)
            arguments = bundle
        }
    }
    /**
     * Read once, on first use. If there are no arguments it falls back to 0, and a missing key
     * also gives 0 because getInt returns 0 in that case.
     */
    private val type: Int by lazy { arguments?.getInt("type") ?: 0 }
    private val customerId: Int by lazy { arguments?.getInt("customerId") ?: 0 }
    override fun getLayoutId() = R.layout.fragment_quotation_library
    private var name: String = ""
    private var config: String = ""
    private var remark: String = ""
    private var customerPhone: String = ""
    private var customerName: String = ""
    private val gson: Gson by lazy {
        Gson()
    }
    override fun initView() {
        // The new-build button from the shared layout is hidden in this list.
        requireView().findViewById<ImageView>(R.id.ivNewBuild).visibility = View.GONE
        // Type 3 uses GeneralReportAdapter(0, true), and every other type uses
        // GeneralReportAdapter(1, true).
        adapter = if (type == 3) GeneralReportAdapter(0, true) else GeneralReportAdapter(1, true)
        recycler.adapter = adapter
        recycler.addItemDecoration(
            DividerItemDecoration(
                0,
                10, ContextCompat.getColor(
                    requireContext(), R.color.divider
                )
            )
        )
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as OfferList
            // The tapped row's customerId is saved to Prefrence as a string only when the host is
            // QuotationLibraryActivity. The detail screen then opens with the row id.
            if (requireActivity() is QuotationLibraryActivity) {
                Prefrence.customerId = item.customerId.toString()
            }
            OfferDetailActivity.start(requireContext(), item.id)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only stores the filters and requests nothing; the new values take effect the next time
     * pagerList builds its query.
     */
    fun refresh(
        name: String,
        config: String,
        remark: String,
        customerName: String,
        customerPhone: String,
    ) {
        this.name = name
        this.config = config
        this.remark = remark
        this.customerName = customerName
        this.customerPhone = customerPhone
    }

    override fun requestData() {
        // Type 3 goes to relevantOffer with the customerId from the arguments, and any other type
        // goes to pagerList.
        if (type == 3) {
            relevantOffer(customerId)
        } else
            pagerList(type)
    }

    private fun pagerList(type: Int = 0) {
        // Sends the current page, the page size and all five stored filters. Any filter never set
        // by refresh is sent as an empty string.
        HttpClient.getInstance().get(
            "https://app.server.example/api/vehicleQuotation/pagerCustomerQuotation",
            mapOf(
                "status" to "0",
                "pageNum" to page,
                "pageSize" to num,
                "name" to name,
                "customerName" to customerName,
                "customerPhone" to customerPhone,
                "commodityInformation" to config,
                "remarks" to remark
            ), object : HttpCallBack() {
                // Failure calls loadFailed for this list.
                override fun onErr() {
                    loadFailed()
                }

                override fun onNext(result: String?) {
                    // The whole body is parsed as QuotationLibraryData, and only its
                    // quotationsPageData is passed to setData.
                    val data = gson.fromJson(result, QuotationLibraryData::class.java)
                    setData(data.quotationsPageData)
                    // context is the host activity, which owns the tab adapter whose title is
                    // updated, or null once the fragment has left it.
                    val activity = context
                    if (activity is QuotationLibraryActivity) {
                        // Tab 1 shows the total: a totalNum of 0 gives "报价", and a totalNum of 12
                        // gives "报价 12".
                        activity.adapter.setPageTitle(
                            1,
                            if (data.totalNum == 0) "报价" else "报价 ${data.totalNum}"
                        )
                    }
                }

            }
        )
    }

    private fun relevantOffer(customerId: Int) {
        val query = HashMap<String, Any>()
        query["pageNum"] = page
        query["pageSize"] = num
        // customerId is sent only when it is positive, so the default 0 requests the list with no
        // customer key.
        if (customerId > 0)
            query["customerId"] = customerId
        HttpClient.getInstance().get(
            "https://app.server.example/api/customer/pagerQuotationList",
            query,
            object : HttpCallBack() {
                override fun onErr() {
                    loadFailed()
                }

                override fun onNext(result: String?) {
                    val data = gson.fromJson(result, QuotationLibraryData::class.java)
                    // Unlike pagerList, this path leaves the tab title as it is.
                    setData(data.quotationsPageData)
                }

            })
    }
}

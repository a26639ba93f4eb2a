/*
 * Shows a paged list of quotation templates, opens a tapped template's detail screen, and lets the
 * new-build button start a new quotation. requestData picks the endpoint from the type argument:
 * type 3 loads quotations for the customerId argument, and other types load the filtered template
 * list. Filters stored by refresh are read by pagerList each time it builds its query. Both click
 * paths blank Prefrence.customerId before starting the next activity. A successful template load
 * writes the total into tab 0 of the host activity's title.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.os.Bundle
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
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.view.divider.DividerItemDecoration
import java.util.HashMap

class OfferTemplateFragment : ListBaseFragment<OfferList>() {
    companion object {
        fun instance(type: Int, customerId: Int = 0) = OfferTemplateFragment().apply {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("customerId", customerId)
            arguments = bundle
        }
    }
    private val type: Int by lazy { arguments?.getInt("type") ?: 0 }
    private val customerId: Int by lazy { arguments?.getInt("customerId") ?: 0 }
    override fun getLayoutId() = R.layout.fragment_quotation_library
    private var name: String = ""
    private var config: String = ""
    private var remark: String = ""
    private val gson: Gson by lazy {
        Gson()
    }
    override fun initView() {
        // Every type uses the default GeneralReportAdapter.
        adapter = GeneralReportAdapter()
        recycler.adapter = adapter
        recycler.addItemDecoration(
            DividerItemDecoration(
                0,
                10, ContextCompat.getColor(
                    requireContext(), R.color.divider
                )
            )
        )
        // Blanks Prefrence.customerId, which overwrites any value saved from a quotation row. Then
        // it opens the detail screen with the tapped row's id.
        adapter.setOnItemClickListener { adapter, _, position ->
            Prefrence.customerId = ""
            OfferDetailActivity.start(requireContext(), (adapter.data[position] as OfferList).id)
        }
        // ClickUtil wires the new-build button to start OfferActivity after the same reset of
        // Prefrence.customerId.
        ClickUtil.click(requireView().findViewById<ImageView>(R.id.ivNewBuild)) {
            Prefrence.customerId = ""
            OfferActivity.start(requireContext())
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
     * Stores the three filter strings for the next query that pagerList builds.
     */
    fun refresh(name: String, config: String, remark: String, type: Int) {
        this.name = name
        this.config = config
        this.remark = remark
    }

    override fun requestData() {
        if (type == 3) {
            relevantOffer(customerId)
        } else
            pagerList(type)
    }

    private fun pagerList(type: Int = 0) {
        // Queries the template endpoint with the page, the page size and the three stored filters.
        // Unlike OfferFragment, it sends no customer name or phone.
        HttpClient.getInstance().get(
            "https://app.server.example/api/vehicleQuotation/pagerList",
            mapOf(
                "status" to "0",
                "pageNum" to page,
                "pageSize" to num,
                "name" to name,
                "commodityInformation" to config,
                "remarks" to remark
            ), object : HttpCallBack() {
                // Failure is reported through loadFailed for this list.
                override fun onErr() {
                    loadFailed()
                }

                override fun onNext(result: String?) {
                    val data = gson.fromJson(result, QuotationLibraryData::class.java)
                    setData(data.quotationsPageData)
                    val activity = context
                    if (activity is QuotationLibraryActivity) {
                        // Tab 0 shows "模板" when totalNum is 0, and for example "模板 5" when it is
                        // 5.
                        activity.adapter.setPageTitle(
                            0,
                            if (data.totalNum == 0) "模板" else "模板 ${data.totalNum}"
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
        // customerId is always sent here, including the default 0 when no id was given at
        // creation.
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
                    // Results go to setData, and the tab title is not changed.
                    setData(data.quotationsPageData)
                }

            })
    }
}

/*
 * Shows a paged list of business-processing records filtered by two dropdowns (processing state
 * and fee state) and by search criteria that arrive on the event bus from the search screen. Every
 * filter change or search event stores its value in a field and calls requestData, which builds
 * the request from those fields, so the fields are the shared state between the UI handlers and
 * the request. The bus subscription is keyed on mContext and released in onDestroy with the same
 * key.
 */
package com.eldabex.kachebaoboos.ui.work.other.todobusiness.business

import android.app.Activity

import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.BusinessProcessAdapter
import com.eldabex.kachebaoboos.base.ListBaseFragment
import com.eldabex.kachebaoboos.bean.BusinessProcessBean
import com.eldabex.kachebaoboos.event.SearchEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.business.BusinessSearchActivity
import com.eldabex.kachebaoboos.ui.work.truck.business.detail.BusinessProcessDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import kotlinx.android.synthetic.main.fragment_business.*

class BusinessFragment : ListBaseFragment<BusinessProcessBean.BusinessDetailBean>() {
    // Position chosen in the processing-state dialog, 0..3; requestData translates it to a server
    // code.
    var chooseStateNum = 0
    // Position chosen in the fee-state dialog; sent to the server unchanged.
    var feeStateNum = 0

    // Search criteria from the latest SearchEvent; kept across dropdown changes until another
    // event replaces it.
    private var searchHashMap = hashMapOf<String, Any>()

    override fun initView() {
        // An event with a null map keeps the previous criteria but still reloads the list.
        Bus.observe<SearchEvent>().subscribe { t ->
            t.searchTruckMap?.let {
                searchHashMap = it
            }
            requestData()
        }.registerInBus(mContext!!)

        // Focus is disabled so a tap opens the search screen instead of the keyboard.
        psdEdit.isFocusable = false
        psdEdit.isFocusableInTouchMode = false
        ClickUtil.click(psdEdit) {
            BusinessSearchActivity.start(mContext!! as Activity)
        }
        accountChooseTv.text = "办理状态"
        ClickUtil.click(accountChooseTv) {
            val array = arrayOf("全部", "待办理", "办理中", "已完结")
            // Picking an entry stores its position, shows its label and reloads; the current
            // position is passed so the dialog can mark it.
            ListDialogUtil.show(requireActivity(), array, accountChooseTv, chooseStateNum) {
                chooseStateNum = it
                accountChooseTv.text = array[it]
                requestData()
            }
        }

        timeChooseTv.text = "费用状态"
        //费用状态
        ClickUtil.click(timeChooseTv) {
            val array = arrayOf("全部", "未缴费", "费用已结清", "费用未结清")
            ListDialogUtil.show(requireActivity(), array, timeChooseTv, feeStateNum) {
                feeStateNum = it
                timeChooseTv.text = array[it]
                requestData()
            }
        }
        adapter = BusinessProcessAdapter()
        recycler.adapter = adapter
        // Tapping a row opens its detail screen by the record's id.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as BusinessProcessBean.BusinessDetailBean
            BusinessProcessDetailActivity.start(mContext!!, bean.id, false)
        }
    }

    override fun requestData() {
        val map = hashMapOf<String, Any>()
        // num and page are inherited from ListBaseFragment and drive paging.
        map["pageSize"] = num
        map["pageNum"] = page
        map["type"] = 1
        // The dialog position is used directly, e.g. "费用已结清" at position 2 sends payState 2.
        map["payState"] = feeStateNum
        // Positions 1..3 map to codes 3..5 while 0 stays 0, e.g. choosing "办理中" (position 2) sends
        // businessState 4.
        when (chooseStateNum) {
            0 -> {
                //办理状态：0：全部 1：待办理 2：办理中 3：已完结
                map["businessState"] = 0
            }
            1 -> {
                map["businessState"] = 3
            }
            2 -> {
                map["businessState"] = 4
            }
            3 -> {
                map["businessState"] = 5
            }
        }
        // Added last, so any search key with the same name overrides a dropdown value already in
        // the map.
        if (searchHashMap.isNotEmpty()) {
            map.putAll(searchHashMap)
        }
        HttpClient.getInstance().post("https://app.example/api/businessProcessing/pageList", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, BusinessProcessBean::class.java)
                // Gson returns null for a null or empty body; in that case no data is set and
                // loadFailed is not called.
                bean?.let {
                    setData(bean.businessProcessingPageListDatas)
                }
            }

            // Only a transport failure marks the list as failed.
            override fun onErr() {
                loadFailed()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_business
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters with the same context used by registerInBus in initView, ending the
        // SearchEvent subscription.
        Bus.unregister(mContext!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

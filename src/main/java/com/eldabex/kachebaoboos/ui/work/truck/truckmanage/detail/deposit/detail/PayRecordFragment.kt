/*
 * Shows a paged list of payment records for one deposit. get stores the deposit id in the fragment
 * arguments, and initView reads it back and attaches the adapter to the recycler. requestData
 * posts the current page, page size and deposit id. On success it passes the parsed record list to
 * setData from ListBaseFragment. On error it calls loadFailed.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.detail

import android.os.Bundle
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.payRecordAdapter
import com.eldabex.kachebaoboos.base.ListBaseFragment
import com.eldabex.kachebaoboos.bean.PayRecordBean
import com.eldabex.kachebaoboos.net.HttpCallBack

class PayRecordFragment : ListBaseFragment<PayRecordBean.PaymentRecordListDatasBean>() {
    /**
     * Key for the arguments bundle. It must match the literal key that get writes, or initView
     * reads the default 0.
     */
    private val DEPOSIT_ID = "depositId"
    private val orderCostAdapter = payRecordAdapter()

    private var depositId = 0


    companion object {
        fun get(depositId: Int): PayRecordFragment {
            val fragment = PayRecordFragment()
            val bundle = Bundle()
            bundle.putInt("depositId", depositId)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.swipe_recycler
    }

    override fun initView() {
        // The fragment has to be built through get. Otherwise arguments is null and the !! throws.
        depositId = arguments!!.getInt(DEPOSIT_ID)
        adapter = orderCostAdapter
        recycler.adapter = adapter
    }

    override fun requestData() {
        val map = hashMapOf<String, Any>()
        // page and num are inherited from ListBaseFragment, so each call asks for whichever page
        // the base class is on.
        map["pageNum"] = page
        map["pageSize"] = num
        map["depositId"] = depositId

        HttpManager.getInstance().post(
            "https://app.truck-service.example/api/feeDeposit/selectPayRecordPageList", map,
            object :
                HttpCallBack() {
                override fun onErr() {
                    loadFailed()
                    // The refresh spinner is stopped on both the error path and the success path,
                    // so it never stays spinning after a reply.
                    swipeLayout.isRefreshing = false
                }

                override fun onNext(result: String?) {
                    swipeLayout.isRefreshing = false
                    // The whole body is parsed into PayRecordBean, and only its
                    // paymentRecordListDatas list goes to setData.
                    val obj = Gson().fromJson(result, PayRecordBean::class.java)
                    setData(obj.paymentRecordListDatas)

                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

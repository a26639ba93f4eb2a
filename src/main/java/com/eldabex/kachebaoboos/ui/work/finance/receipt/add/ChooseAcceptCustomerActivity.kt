/*
 * Lets the user pick accepting drivers from a server-side, paged and searchable driver list,
 * starting from and returning a list of ReceiptIncomeBean. The caller's current selection comes in
 * through the intent and is handed to ChooseReceiptAdapter, which owns it while the screen is
 * open. Typing in the search box changes the keyword and refreshes, and each requestData call
 * posts the page, the page size and the keyword. Tapping finish reads the selection back from the
 * adapter and returns it with RESULT_CODE.
 */
package com.eldabex.kachebaoboos.ui.work.finance.receipt.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as KbbClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.ChooseReceiptAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.DriverInfoParentBean
import com.eldabex.kachebaoboos.bean.DriverinforPageBean
import com.eldabex.kachebaoboos.bean.ReceiptIncomeBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil.onClick
import com.eldabex.kachebaoboos.util.EditSearchUtil.search

import kotlinx.android.synthetic.main.activity_choose_acceptcustomer.*

import java.util.HashMap

class ChooseAcceptCustomerActivity : ListBaseActivity<DriverinforPageBean>() {
    companion object {
        const val DRIVER_INFOLIST = "driverInfolist"
        const val HAS_CHOOSEID = "hasChooseId"
        const val CHOOSE_ONE = "chooseOne"
        const val RESULT_CODE=234
        const val REQUEST_CODE=432
        /**
         * Sends the existing selection so it can be shown and edited here; the caller receives the
         * updated list in onActivityResult under DRIVER_INFOLIST when resultCode equals
         * RESULT_CODE.
         */
        fun start(context: Activity, driverList: ArrayList<ReceiptIncomeBean>) {
            var intent = Intent(context, ChooseAcceptCustomerActivity::class.java)
            intent.putExtra(DRIVER_INFOLIST, driverList)
            context.startActivityForResult(intent,REQUEST_CODE)
        }
    }

    private var hasChooseId = 0
    private var isChooseOne = false

    private var driverList = ArrayList<ReceiptIncomeBean>()
    private var keyword = ""

    override fun initView() {
        adapter = ChooseReceiptAdapter()
        recycler.adapter = adapter
        // Both branches refresh. A blank or whitespace-only query resets keyword to "", so the
        // next request returns the unfiltered list.
        searchEdit.search {
            if (!it.text.isNullOrBlank()) {
                keyword = it.text.toString()
                onRefresh()
            } else {
                keyword = ""
                onRefresh()
            }

        }
        // Throws if the extra is missing, so this screen must be opened through start(). The
        // adapter has to exist first, because the next line casts it.
        driverList = intent.getParcelableArrayListExtra<ReceiptIncomeBean>(DRIVER_INFOLIST)!!
        (adapter as ChooseReceiptAdapter).driverList = driverList


        finishChoose.onClick {
            // Reads the list back from the adapter rather than using the local copy, since the
            // adapter holds the selection the user actually edited.
            driverList = (adapter as ChooseReceiptAdapter).driverList
            // With an empty selection the tap does nothing and the screen stays open.
            if (driverList.isNotEmpty()) {
                var intent = Intent()
                intent.putExtra(DRIVER_INFOLIST, driverList)
                setResult(RESULT_CODE, intent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_acceptcustomer)
    }


    /**
     * page and num come from the base class, which calls this for each load or refresh.
     */
    override fun requestData() {
        val map = HashMap<String, Any>()
        map["pageNum"] = page
        map["pageSize"] = num
        map["driverName"] = keyword
        KbbClient.instance.post("https://app.example/api/truck/driverList", map, object : HttpCallBack() {
            override fun onErr() {
                loadFailed()
            }

            // The parsed list goes to setData, and a network failure calls loadFailed instead.
            override fun onNext(result: String?) {
                val bean: DriverInfoParentBean = Gson().fromJson(
                    result,
                    DriverInfoParentBean::class.java
                )
                val listData: ArrayList<DriverinforPageBean> = bean.list
                setData(listData)
            }

        })
    }


}

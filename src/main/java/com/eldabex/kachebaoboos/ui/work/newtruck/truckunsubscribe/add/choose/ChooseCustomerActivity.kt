/*
 * Shows a paged list of customers that have existing orders, which the user can search by name,
 * and opens the order picker for the customer tapped. ListBaseActivity drives the list: initView
 * installs the adapter and the search box, and requestData fetches a page. Each page uses the base
 * class's page and num together with the current keyword. Replies go back through setData, and
 * transport errors go back through loadFailed.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckunsubscribe.add.choose

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.ChooseCustomerAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.ChooseOrderCustomerBean
import com.eldabex.kachebaoboos.util.EditSearchUtil
import com.eldabex.kachebaoboos.view.ClearEditText

import java.util.HashMap

//退订选择客户
class ChooseCustomerActivity : ListBaseActivity<ChooseOrderCustomerBean.ChooseOrderDetailBean>() {

    /**
     * Sent as "name" on every page request; empty until the user searches.
     */
    private var keyword = ""
    var quotationId = 0
    var copy = false
    private var customerId = ""

    companion object {
        fun start(context: Context, quotationId: Int) {
            val intent = Intent(context, ChooseCustomerActivity::class.java)
            intent.putExtra(QUOTATION_ID, quotationId)
            context.startActivity(intent)
        }

        private const val QUOTATION_ID = "quotationId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unsubscibe_customerchoos)
    }

    override fun initView() {
        val editText = findViewById<ClearEditText>(R.id.keywordEdit)
        // On a search action the typed text is stored before onRefresh, so requests made
        // afterwards send the new name.
        EditSearchUtil.search(editText) {
            keyword = it.text.toString()
            onRefresh()
        }

        // Assigned to the base class's adapter field before the recycler is bound.
        adapter = ChooseCustomerAdapter()

        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter

        // The tapped row's user id becomes the customer id passed to ChooseUnsubscribeActivity.
        adapter.setOnItemClickListener { adapter1, view, position ->
            val data = adapter.getItem(position)
            customerId = data!!.getUserId().toString()
            ChooseUnsubscribeActivity.start(this@ChooseCustomerActivity, data.getUserId())
        }
    }

    override fun requestData() {

        val map = HashMap<String, Any>()
        // page and num come from ListBaseActivity and set which page of the list this request
        // fetches.
        map["pageNum"] = page
        map["pageSize"] = num
        map["name"] = keyword

        HttpManager.getInstance()
            .post(
                "https://app.fleet.example/api/carsOrder/selectExistingOrders",
                map,
                object : com.eldabex.kachebaoboos.net.HttpCallBack() {
                    override fun onErr() {
                        // Reports the failed page load back to the base class.
                        loadFailed()
                    }

                    override fun onNext(result: String?) {

                        val baseBean =
                            Gson().fromJson<ChooseOrderCustomerBean>(result, ChooseOrderCustomerBean::class.java)
                        // Only the customerPageExistingOrdersDates list of the reply is handed to
                        // setData.
                        val content = baseBean!!.customerPageExistingOrdersDates
                        setData(content)
                    }
                })
    }

}

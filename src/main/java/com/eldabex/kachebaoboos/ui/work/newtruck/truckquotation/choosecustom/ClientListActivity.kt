/*
 * Shows a paged, searchable list of customers and acts on a tap in one of two modes. In pick mode,
 * the tapped customer's id and name go back to the caller as a result. In copy mode, the quotation
 * named by quotationId is copied to that customer through a POST; on success a tips screen opens
 * and this one closes. requestData loads each page from the server, filtered by the search
 * keyword, and the activity is registered with QuotedPriceController while it exists.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.choosecustom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpRequest
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.ClientAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.ClientBean
import com.eldabex.kachebaoboos.bean.ClientParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.add.AddCustomActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.SaveOffer
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.view.OfferTipsActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.EditSearchUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.QuotedPriceController
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.ClearEditText
import com.eldabex.kachebaoboos.view.NextView
import com.eldabex.kachebaoboos.view.TitleBar

class ClientListActivity : ListBaseActivity<ClientBean>() {

    companion object {
        const val CUSTOMER_ID = "customerId"
        const val CUSTOMER_NAME = "customerName"
        private const val QUOTATION_ID = "quotationId"
        private const val IS_COPY = "IS_COPY"
        private const val IS_CUSTOMER = "isCustomer"
        /**
         * These codes pair with ChooseClientActivity's check in onActivityResult. The result code
         * is passed to setResult in place of RESULT_OK.
         */
        const val REQEUST_CODE = 421
        const val RESULT_CODE = 142

        /**
         * Opens the list for a result in pick mode, since IS_COPY is never set here and reads back
         * as false.
         */
        fun start(context: Activity, quotationId: Int) {
            val intent = Intent(context, ClientListActivity::class.java)
            intent.putExtra(QUOTATION_ID, quotationId)
            context.startActivityForResult(intent, REQEUST_CODE)
        }

        /**
         * Starts the list without expecting a result. copy decides whether a tap copies the
         * quotation, and isCustomer is only passed on to OfferTipsActivity.
         */
        fun start(context: Context, quotationId: Int, copy: Boolean,isCustomer: Boolean = false) {
            val intent = Intent(context, ClientListActivity::class.java)
            intent.putExtra(QUOTATION_ID, quotationId)
            intent.putExtra(IS_COPY, copy)
            intent.putExtra(IS_CUSTOMER, isCustomer)
            context.startActivity(intent)
        }
    }


    private val isCustomer by lazy {
        intent.getBooleanExtra(IS_CUSTOMER,false)
    }
    var quotationId = 0

    private var keyword = ""
    var copy = false
    var customerId = 0
    var customerName = ""


    override fun initView() {
        quotationId = intent.getIntExtra(QUOTATION_ID, 0)
        copy = intent.getBooleanExtra(IS_COPY,false)
        adapter = ClientAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        findViewById<TitleBar>(R.id.titleBar).rightClick {
            start(AddCustomActivity::class.java)
        }
        findViewById<TextView>(R.id.nextTv).visibility = View.GONE
        findViewById<NextView>(R.id.nextTv).click {

        }
        val editText = findViewById<ClearEditText>(R.id.keywordEdit)
        // Stores the typed keyword and reloads. requestData sends it as name only when it is
        // non-empty, so clearing the field lists all customers again.
        EditSearchUtil.search(editText) {
            keyword = it.text.toString()
            onRefresh()
        }
        adapter.setOnItemClickListener { adapter, view, position ->

            val clientBean = adapter.getItem(position) as ClientBean?
            customerId = clientBean?.id ?:0
           customerName = clientBean?.name ?:""

            if (!copy){
                val intent = Intent()
                intent.putExtra(CUSTOMER_ID,customerId)
                intent.putExtra(CUSTOMER_NAME,customerName)
                setResult(RESULT_CODE, intent)
                finish()
            }else{
                copyOfferToCustom()
            }

        }

    }


    /**
     * The customer fields used here are set by the item-click handler just before this call, so
     * they always belong to the tapped row.
     */
    private fun copyOfferToCustom() {
        progressDialog.show()
        val params = mapOf(
            "quotationId" to quotationId,
            "customerId" to customerId
        )
        // The endpoint depends on whether a customer id was stored earlier. A successful copy
        // stores one below, so any later copy takes the first path.
        val url = if (Prefrence.customerId.isNotEmpty()) {
            "https://app.service.example/api/customer/copyToCustomer"
        } else {
            "https://app.service.example/api/vehicleQuotation/copyToCustomer"
        }
        HttpRequest.getInstance().post(url, params,
            object : HttpCallBack() {
                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    // The reply supplies the new quotation's id, which is handed to
                    // OfferTipsActivity.
                    val saveOffer = Gson().fromJson<SaveOffer>(result, SaveOffer::class.java)
                    ToastUtil.show("复制成功")
                    Prefrence.customerId = customerId.toString()
                    OfferTipsActivity.start(this@ClientListActivity,customerName,saveOffer.quotationId,true,isCustomer)
                    finish()

                }

                // On failure only the dialog closes; the list stays open for another tap.
                override fun onErr() {
                    progressDialog.dismiss()
                }

            })

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_list)
        // Registered here and removed in onDestroy, so QuotedPriceController holds this activity
        // only while it exists.
        QuotedPriceController.addActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        QuotedPriceController.removeActivity(this)
    }
    override fun requestData() {
        val params = HashMap<String, Any>()
        params["pageNum"] = page
        params["pageSize"] = num
        // intentionState is always 0; page and num come from ListBaseActivity.
        params["intentionState"] = 0
        if (keyword.isNotEmpty()) {
            params["name"] = keyword
        }
        HttpRequest.getInstance()
            .get("https://app.service.example/api/vehicleQuotation/pagerCustomerList", params, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    val fromJson = Gson().fromJson(result, ClientParentBean::class.java)!!
                    // The page of customers goes to setData, and a failed request calls loadFailed
                    // instead.
                    val customers = fromJson.customerPageDates
                    setData(customers)
                }

                override fun onErr() {
                    loadFailed()
                }

            })


    }
}

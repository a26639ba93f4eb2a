/*
 * Lets the user pick quotations for one customer and returns the picks to the caller. start()
 * passes the customer id and the currently chosen ids and names. initView hands those same lists
 * to the adapter, which is then the source of the selection. The search box sets name and
 * refreshes. requestData gets pages filtered by customer and, when name is not blank, by name. The
 * confirm button reads the adapter's lists and returns them with RESULT_CODE before finishing.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.editrecord

import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.CustomerQuotationAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.CustomQuotationBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.EditSearchUtil
import kotlinx.android.synthetic.main.activity_add_customerquotation.*

class AddCustomerQuotationActivity: ListBaseActivity<CustomQuotationBean.CustomerPageQuotationDatasBean>() {

    val TAG = "AddQuotationActivity"
    // Updated only on item clicks, so the button label keeps its layout text until the first
    // click.
    private var chooseNum: Int = 0
    private var quotationIDs = ArrayList<String>()
    private var quotationNames = ArrayList<String>()
    private var customerId = 0
    private var name: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_customerquotation)
        initView()
    }

    override fun initView() {
        adapter = CustomerQuotationAdapter(this)
        recycler.adapter = adapter
        adapter.bindToRecyclerView(recycler)
        // These lists come from start(). The adapter receives these same objects, so its selection
        // begins with the caller's current choice.
        quotationIDs = intent.getStringArrayListExtra(QUOTATION_IDS)
        quotationNames = intent.getStringArrayListExtra(QUOTATION_NAMES)
        (adapter as CustomerQuotationAdapter).apply {
            this.quotationIDs = this@AddCustomerQuotationActivity.quotationIDs
            this.quotationNames = this@AddCustomerQuotationActivity.quotationNames
        }
        EditSearchUtil.search(psdEdit) {
            // A blank query clears name, so refresh sends no name filter.
            name = it.text?.toString() ?: ""
            onRefresh()
        }
        adapter.setOnItemClickListener { _, _, _ ->
            chooseNum = (adapter as CustomerQuotationAdapter).quotationIDs.size
            finishChoose.text = "确定（已经选择$chooseNum)"
        }
        ClickUtil.clickWithInterval(finishChoose) {
            // finish
            var intent = Intent()
            // The lists are read back from the adapter, not from the fields, because the adapter
            // may have replaced its lists.
            quotationIDs = (adapter as CustomerQuotationAdapter).quotationIDs
            quotationNames =
                (adapter as CustomerQuotationAdapter).quotationNames
            intent.putExtra(QUOTATION_IDS, quotationIDs)
            intent.putExtra(QUOTATION_NAMES, quotationNames)
            // The code returns 291 rather than RESULT_OK, so the caller must compare resultCode
            // against RESULT_CODE.
            setResult(RESULT_CODE, intent)
            finish()
        }
    }

    override fun requestData() {
        val params = HashMap<String, Any>()
        params["pageNum"] = page
        params["pageSize"] = num
        // The id is re-read from the intent on each request. It is 0 when the extra is absent.
        customerId = intent.getIntExtra(CUSTOMER_ID, 0)
        params["customerId"] = customerId
        // The name filter is added only for a non-blank query. An empty search lists all of the
        // customer's quotations.
        if (name.isNotBlank()) params["name"] = name
        HttpClient.getInstance().get("https://app.truckservice.example/api/customer/pagerQuotationList", params, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val bean = Gson().fromJson<CustomQuotationBean>(result, CustomQuotationBean::class.java)
                setData(bean.customerPageQuotationDatas)
            }

            override fun onErr() {
                loadFailed()
            }
        })
    }

    companion object {

        /**
         * start() passes this to startActivityForResult, so the caller's onActivityResult should
         * check both it and RESULT_CODE.
         */
        const val REQUEST_CODE = 103
        const val RESULT_CODE = 291
        private const val QUOTATION_IDS = "quotationIds"
        private const val QUOTATION_NAMES = "quotationNames"
        private const val CUSTOMER_ID = "customerId"

        /**
         * Starts the picker for a result from the calling BaseActivity. That activity receives the
         * chosen ids and names under the same extra keys.
         */
        fun start(activity: BaseActivity, customerId: Int,
                  quotationIDs: ArrayList<String>, quotationNames: ArrayList<String>) {
            val intent = Intent(activity, AddCustomerQuotationActivity::class.java)
            intent.putExtra(CUSTOMER_ID, customerId)
            intent.putExtra(QUOTATION_IDS, quotationIDs)
            intent.putExtra(QUOTATION_NAMES, quotationNames)
            activity.startActivityForResult(intent, AddCustomerQuotationActivity.REQUEST_CODE)
        }
    }

}

/*
 * Lists one customer's orders page by page and lets the user pick one to unsubscribe. start puts
 * the customer id into the intent, and initView reads it back. initView also installs
 * UnsubscribeOrderAdapter and the confirm button. requestData sends that id with the base class's
 * page and num. On confirm the adapter's checkId is the chosen order number, and it is passed to
 * ApplyUnsubscribelActivity.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckunsubscribe.add.choose

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.UnsubscribeOrderAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.ChooseOrderBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.truckunsubscribe.add.ApplyUnsubscribelActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.NextView

import java.util.HashMap

//退订选择订单
class ChooseUnsubscribeActivity : ListBaseActivity<ChooseOrderBean.CarsCustomerOrderPageDatasBean>() {

    var customerId = 0
    var orderNumber = ""

    companion object {
        /**
         * The parameter named quotationId is stored as the customer id extra.
         */
        fun start(context: Context, quotationId: Int) {
            val intent = Intent(context, ChooseUnsubscribeActivity::class.java)
            intent.putExtra(CUSTOMER_ID, quotationId)
            context.startActivity(intent)
        }

        private const val CUSTOMER_ID = "cusotomerId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unsubscribe_request)
    }

    override fun initView() {
        // Reads 0 when the extra is missing; requestData sends this value as "id".
        customerId = intent.getIntExtra(CUSTOMER_ID,0)

        adapter = UnsubscribeOrderAdapter()

        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter
        ClickUtil.click(findViewById<NextView>(R.id.confirmTv)) {
            // The base adapter field is typed generically, so the cast is needed to reach checkId.
            if (adapter is UnsubscribeOrderAdapter) {
               val checkId = (adapter as UnsubscribeOrderAdapter).checkId
                // An empty checkId means no order row is checked.
                if (checkId == "") {
                    ToastUtil.show("请选择退订订单")
                    return@click
                }

                // Uses the one-argument start, so a successful request there opens
                // UnsubscribeActivity.
                ApplyUnsubscribelActivity.start(this@ChooseUnsubscribeActivity,checkId)
            }
        }
    }

    override fun requestData() {

        val map = HashMap<String, Any>()
        map["pageNum"] = page
        map["pageSize"] = num
        map["id"] = customerId

        HttpManager.getInstance()
            .post(
                "https://app.fleet.example/api/carsOrder/selectCustomerPagerList",
                map,
                object : HttpCallBack() {
                    override fun onErr() {
                        // Reports the failed page load back to the base class.
                        loadFailed()
                    }

                    override fun onNext(result: String?) {
                        val baseBean =
                            Gson().fromJson<ChooseOrderBean>(result, ChooseOrderBean::class.java)

                        val content = baseBean.carsCustomerOrderPageDatas

                        // Every order in the page is set to unchecked before setData, so rows
                        // arrive unselected. A null list skips the loop and is passed on as null.
                        content?.forEach {
                            it.isChecked = false
                        }

                        setData(content)
                    }

                })

    }

}

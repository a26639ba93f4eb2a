/*
 * Settles an order's account: on create it posts the order id to getIncome, shows the order name,
 * type and uncollected amount, and fills AccountAdapter with the income entries. The commit button
 * gathers the ids of checked entries and the amount from moneyView, posts them to addBill and
 * closes the screen on success. One progressDialog is shown before each request and dismissed in
 * both callbacks.
 */
package com.eldabex.kachebaoboos.ui.work.finance.financemanage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as RequestClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.AccountAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BillBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.NextView

/*
    平帐
* */
class FlatAccountActivity : BaseActivity() {
    var orderId = 0

    val adapter = AccountAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_flat_account2)
        // Must be read before net() below, which puts this field into its request; a missing extra
        // leaves 0.
        orderId = intent.getIntExtra(DATA, 0)
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter
        net()
        val commitTv = findViewById<NextView>(R.id.commitTv)
        commitTv.click {
            progressDialog.show()
            val money = findViewById<FormView>(R.id.moneyView).rightText
            // Ids of checked entries in list order: entries 7, 8 and 9 with 7 and 9 checked give
            // [7, 9]; with none checked an empty list is still sent.
            val check = mutableListOf<Int>()
            val data = adapter.data
            for (i in data) {
                if (i.isCheck) {
                    check.add(i.id)
                }
            }
            val map = mutableMapOf<String, Any>()
            map["orderId"] = orderId
            map["incomeList"] = check
            // A blank or whitespace-only field is sent as "0"; any other text is sent as typed, as
            // a string.
            map["money"] = if (money.isBlank()) {
                "0"
            } else {
                money
            }
            RequestClient.getInstance()
                .post("https://server.example/api/bill/addBill", map, object : HttpCallBack() {
                    override fun onNext(result: String?) {
                        progressDialog.dismiss()
                        // Success closes the screen; on error only the dialog is dismissed, so the
                        // selection stays and commit can be pressed again.
                        finish()
                    }

                    override fun onErr() {
                        progressDialog.dismiss()
                    }
                })

        }
    }

    private fun net() {
        progressDialog.show()
        var map = mutableMapOf<String, Any>()
        map["orderId"] = orderId
        RequestClient.getInstance()
            .post("https://server.example/api/bill/getIncome", map, object : HttpCallBack() {

                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    val bean = Gson().fromJson(result, BillBean::class.java)
                    initUi(bean)
                    // Replaces the adapter's entries with listBaseRes; these are the items the
                    // commit step walks for checked ones.
                    adapter.setNewData(bean.listBaseRes)
                }
            })
    }


    private fun initUi(bean: BillBean) {
        findViewById<TextView>(R.id.orderNameTv).text = bean.orderName
        findViewById<TextView>(R.id.typeNameTv).text = bean.typeName

        findViewById<TextView>(R.id.uncollectedOrderMoneyTv).text =
            bean.uncollectedOrderMoney
    }

    companion object {
        private const val DATA = "data"
        /**
         * Stores the order id under DATA, the key onCreate reads back.
         */
        fun start(context: Context, orderId: Int) {
            val intent = Intent(context, FlatAccountActivity::class.java)
            intent.putExtra(DATA, orderId)
            context.startActivity(intent)
        }
    }
}

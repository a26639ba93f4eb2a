/*
 * Loads one bill by order id, shows its order name, type and uncollected amount, and posts a
 * relief amount for the same order. The start method passes the order id as an Int extra, and
 * onCreate reads it, runs the fetch and wires the commit button. Both requests show the shared
 * progressDialog before posting and dismiss it in either callback. Only a successful commit closes
 * the screen.
 */
package com.eldabex.kachebaoboos.ui.work.finance.financemanage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BillBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.NextView

class ReduceActivity:BaseActivity(){
    companion object{
        private const val DATA = "data"
        /**
         * The DATA key used here must match the one read by getIntExtra in onCreate, or the id
         * arrives as 0.
         */
        fun start(context: Context,orderId:Int) {
            val intent = Intent(context, ReduceActivity::class.java)
            intent.putExtra(DATA,orderId)
            context.startActivity(intent)
        }
    }

    /**
     * Set once in onCreate before net runs or commit can be clicked; both requests send it under
     * "orderId".
     */
    var orderId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reduce)
        // A missing extra gives 0, which is still posted to both endpoints.
        orderId = intent.getIntExtra(DATA,0)
        net()
        ClickUtil.throttleClick(findViewById<NextView>(R.id.commitTv)){
            commit()
        }

    }

    private fun commit(){
        progressDialog.show()
        val money = findViewById<FormView>(R.id.moneyView).rightText

        // The map is typed Any because orderId goes in as an Int and money as a String.
        val hashMap = HashMap<String, Any>()
        hashMap["orderId"] = orderId
        // Blank input is sent as the string "0"; other text is sent as typed, so "12.5" goes as
        // "12.5" and "" goes as "0".
        hashMap["money"] = if (money.isBlank()) "0" else money

        HttpManager.getInstance().post("https://app.example/api/bill/addRelief", hashMap, object : HttpCallBack() {
            // On failure only the dialog closes; the screen stays open so the user can submit
            // again.
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                ToastUtil.show("提交成功")
                finish()
            }
        })
    }

    private fun initUi(bean:BillBean){
        findViewById<TextView>(R.id.orderNameTv).text = bean.orderName
        findViewById<TextView>(R.id.typeNameTv).text = bean.typeName
        findViewById<TextView>(R.id.uncollectedOrderMoneyTv).text = bean.uncollectedOrderMoney
    }

    private fun net(){
        progressDialog.show()
        val hashMap = HashMap<String, Any>()
        hashMap["orderId"] = orderId

        HttpManager.getInstance().post("https://app.example/api/bill/getIncome", hashMap, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                // Gson maps the response text straight onto BillBean, and initUi copies three of
                // its fields into the labels.
                val bean = Gson().fromJson(result,BillBean::class.java)
                initUi(bean)
            }
        })
    }
}

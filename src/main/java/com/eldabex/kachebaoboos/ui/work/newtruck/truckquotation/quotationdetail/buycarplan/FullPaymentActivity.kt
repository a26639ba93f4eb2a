/*
 * Shows and edits the full-payment plan of a vehicle quotation. On create it posts the quotation
 * id, parses the JSON reply into a FullPaymentBean, shows the base total and adds one editable
 * AddCostView row per other expense. Each row edit, and each press of next, rebuilds the expense
 * list and the other-cost sum from the rows currently in the container, so those child views hold
 * the data. Next posts the remarks, the sum and the rows, then opens MarginActivity for the same
 * quotation.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.buycarplan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.FullPaymentBean
import com.eldabex.kachebaoboos.bean.NamePriceBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.QuotedPriceBaseActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.cashdeposit.MarginActivity
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.AddCostView
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.NextView
import com.eldabex.kachebaoboos.view.RemarkView

class FullPaymentActivity : QuotedPriceBaseActivity() {

    var quotationId: Int = 0
    var paymentBean: FullPaymentBean? = null
    /**
     * Sum of all row prices, rebuilt by calculateTheTotalPrice and sent as sumOtherExpenses.
     */
    var totalOther: Double = 0.0
    /**
     * Holds the same bean objects the rows show; cleared and refilled on every recalculation.
     */
    private val fullAmountOtherExpensess = arrayListOf<NamePriceBean>()

    private fun netForData() {
        val hashMap = hashMapOf<String, Any>()
        hashMap[QUOTATION_ID] = quotationId


        HttpClient.getInstance().post("https://app.example/api/vehicleQuotation/selectFullAmount", hashMap, object : HttpCallBack() {
            // If loading fails, the screen closes.
            override fun onErr() {
                finish()
            }

            override fun onNext(body: String?) {
                paymentBean = Gson().fromJson(body, FullPaymentBean::class.java)
                refreshUi()
            }

        })
    }

    private fun refreshUi() {
        if (paymentBean == null) return
        val totalCostView = findViewById<CostView>(R.id.totalCostView)
        totalCostView.value = paymentBean!!.totalMoney


        //找到data
        paymentBean!!.fullAmountOtherExpensess?.let {

            // Loaded amounts arrive in cost, while rows are read and edited through price, so the
            // amount is copied across before the rows are built.
            for (namePrice in it) {
                namePrice.price = namePrice.cost
            }

            fullAmountOtherExpensess.addAll(it)
            //其他费用
            for (namePrice in fullAmountOtherExpensess) {
                val addCostView = AddCostView(this)
                findViewById<LinearLayout>(R.id.addCostContainer).addView(addCostView)
                addCostView.data = namePrice
                addCostView.setEditListener {
                    calculateTheTotalPrice()
                }
            }
        }
        //总价
        calculateTheTotalPrice()

        // The remark view is filled only when the server returned remarks.
        if (paymentBean!!.remarks != null) {
            val remarkView = findViewById<RemarkView>(R.id.remarkView)
            remarkView.setRemarkText(paymentBean!!.remarks)
        }

    }

    private fun next() {


        // Recalculating first makes the sent list and sum match the rows on screen, including rows
        // added but never edited.
        calculateTheTotalPrice()


        val hashMap = hashMapOf<String, Any>()
        hashMap[QUOTATION_ID] = quotationId
        val remarkView = findViewById<RemarkView>(R.id.remarkView)
        hashMap["remarks"] = remarkView.getRemarkText().toString()
        hashMap["sumOtherExpenses"] = totalOther

        hashMap["fullAmountOtherExpensess"] = fullAmountOtherExpensess


        progressDialog.show()
        HttpClient.getInstance().post("https://app.example/api/vehicleQuotation/updateFullAmount", hashMap, object : HttpCallBack() {
            // On failure only the dialog closes and the screen stays open.
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(body: String?) {
                progressDialog.dismiss()
                MarginActivity.start(activity, quotationId)
            }

        })
    }


    /**
     * 计算总价
     */
    internal fun calculateTheTotalPrice() {
        // Restarting from zero and clearing the list lets repeated calls rebuild the state rather
        // than add to it.
        totalOther = 0.0
        fullAmountOtherExpensess.clear()
        val childCount = findViewById<LinearLayout>(R.id.addCostContainer).childCount
        for (i in 0 until childCount) {
            val addCostView = findViewById<LinearLayout>(R.id.addCostContainer).getChildAt(i) as AddCostView
            // A row with no price counts as 0, so rows priced "100" and null with a base total of
            // "5000" show 5100.0.
            val price = addCostView.data.price ?: "0"

            totalOther = ArithUtil.add(totalOther, price.toDouble())
            // Copies the edited price back into cost, the field the loaded data arrived in.
            addCostView.data.cost = addCostView.data.price
            fullAmountOtherExpensess.add(addCostView.data)
        }
        // Before the load finishes, the base total counts as 0, so only the rows are summed.
        val paymentTotal = if (paymentBean != null) {
            paymentBean!!.totalMoney?.toDouble() ?: 0.0
        } else {
            0.0
        }
        findViewById<CostView>(R.id.totalView).value = ArithUtil.add(totalOther, paymentTotal).toString()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_payment)
        // A missing extra gives id 0.
        quotationId = intent.getIntExtra("quotationId", 0)
        netForData()
        val lastTv = findViewById<NextView>(R.id.lastTv)
        ClickUtil.click(lastTv) {
            finish()
        }
        val nextTv = findViewById<NextView>(R.id.nextTv)
        ClickUtil.click(nextTv) {
            next()
        }

        val addCostTv = findViewById<TextView>(R.id.addCostTv)
        ClickUtil.click(addCostTv) {
            // A new blank row joins the list and the sum only at the next recalculation, either on
            // its first edit or when next is pressed.
            val addCostView = AddCostView(this)
            findViewById<LinearLayout>(R.id.addCostContainer).addView(addCostView)
            addCostView.setEditListener {
                calculateTheTotalPrice()
            }
        }
    }

    companion object {
        private const val QUOTATION_ID = "quotationId"

        /**
         * Opens this screen with the quotation id stored under the same key that onCreate reads.
         */
        fun start(context: Context, quotationId: Int) {
            val intent = Intent(context, FullPaymentActivity::class.java)
            intent.putExtra(QUOTATION_ID, quotationId)
            context.startActivity(intent)
        }
    }
}

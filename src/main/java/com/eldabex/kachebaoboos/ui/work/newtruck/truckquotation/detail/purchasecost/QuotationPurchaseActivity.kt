/*
 * Loads the commodity purchase costs of one quotation into a list and, when the order is editable,
 * lets the user save them. onCreate reads quotationId and orderState from the intent, attaches the
 * adapter and calls getPayPlan, whose response fills purchaseData and the adapter. The next-step
 * button is shown only when orderState is 1. Its click runs postPayPlan, which numbers and sends
 * the items of purchaseData and, on success, opens the quotation detail screen. Any other
 * orderState puts the adapter into view mode and hides the button.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.purchasecost

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as NewHttpUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.QuotationPurchaseAdapter
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.QuotationPurchaseBean
import com.eldabex.kachebaoboos.bean.SavePurchaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.QuotationDetailActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.QuotedPriceBaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil

import android.widget.TextView

class QuotationPurchaseActivity : QuotedPriceBaseActivity() {
    var quotationId = 0
    var orderState :Int = 0
    val goodsName = arrayListOf<String>()
    val TAG = "PurchaseActivity"
    var saveData = SavePurchaseBean()
    /**
     * Replaced by each load response and read again by postPayPlan, so a save sends whatever the
     * last load returned.
     */
    var purchaseData = QuotationPurchaseBean()
    val adapter = QuotationPurchaseAdapter()


    override fun isWhiteStateView() = false


    //获取报价采购成本信息
    private fun getPayPlan() {
        // The dialog is dismissed in both callbacks, on error and on any response.
        progressDialog.show()
        val param = mutableMapOf<String, Any>()
        param["quotationId"] = quotationId
            Log.e(TAG,"quotationId$quotationId")
            NewHttpUtils.getInstance().post("https://app.service.example/api/vehicleQuotation/selectCommodityCost", param, object : HttpCallBack() {
                    override fun onErr() {
                        progressDialog.dismiss()

                    }

                    override fun onNext(result: String?) {
                        progressDialog.dismiss()
                        // purchaseData is replaced even when isSuccess is false. The adapter is
                        // only updated for a successful call with a non-empty list, so otherwise
                        // it keeps its previous rows.
                        purchaseData = Gson().fromJson(result, QuotationPurchaseBean::class.java)
                        if (purchaseData.isSuccess){
                            if (!purchaseData.commodityCostDetails.isNullOrEmpty()){
                                adapter.setNewData(purchaseData.commodityCostDetails)
                            }

                        }
                    }
                })

    }
    //提交报价采购成本信息
    private fun postPayPlan() {
       progressDialog.show()
        saveData.quotationId = quotationId
        // The loop's !! throws when commodityCostDetails is null, so this relies on getPayPlan
        // having filled it first.
        saveData.commodityCostSaves = purchaseData.commodityCostDetails
        var i = 0
        // Numbers the items by list position starting at "0", so three items get "0", "1" and "2",
        // overwriting any previous numbers.
        for ( item in purchaseData.commodityCostDetails!!){
            item.number = "$i"
            i++
        }


            NewHttpUtils.getInstance().post("https://app.service.example/api/vehicleQuotation/saveCommodityCost", saveData, object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    val addQuotationBean: BaseBean = Gson().fromJson(result, BaseBean::class.java)
                    // Only a successful save opens the detail screen with true; a failed one just
                    // closes the dialog and stays on this screen.
                    if (addQuotationBean.isSuccess) {

                        QuotationDetailActivity.started(
                            this@QuotationPurchaseActivity,
                            quotationId,
                            true
                        )
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_cost)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler).isNestedScrollingEnabled = false
        // Both ids default to 0 when the caller leaves them out. The load is then sent with
        // quotationId 0, and the button stays hidden.
        quotationId = intent.getIntExtra(QUOTATION_ID,0)
        orderState = intent.getIntExtra(ORDERSTATE,0)
        getPayPlan()
        if (orderState == 1) {
            findViewById<TextView>(R.id.nextStep).visibility = View.VISIBLE
            ClickUtil.throttleClick(findViewById<TextView>(R.id.nextStep)) {
                postPayPlan()
            }
        }else{
            adapter.isView = true
            findViewById<TextView>(R.id.nextStep).visibility = View.GONE
        }
    }

    companion object {
        private const val QUOTATION_ID = "quotationId"
        private const val ORDERSTATE = "orderState"

        /**
         * Opens the screen with startActivity, so unlike the refund plan screen it returns no
         * result to the caller.
         */
        fun start(context: Context, quotationId: Int,orderState:Int) {
            val intent = Intent(context, QuotationPurchaseActivity::class.java)
            intent.putExtra(QUOTATION_ID, quotationId)
            intent.putExtra(ORDERSTATE, orderState)
            context.startActivity(intent)
        }
    }

}

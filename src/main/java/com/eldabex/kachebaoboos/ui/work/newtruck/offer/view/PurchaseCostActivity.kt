/*
 * Loads the purchase costs of a quotation and shows them in a list, and in the editable state lets
 * the user save them. onCreate reads the quotation id and state, chooses the adapter and button
 * visibility, then calls getPayPlan. getPayPlan GETs the costs, sorts them by vehicleCategory and
 * fills purchaseData and the adapter. postPayPlan builds a save body from that loaded
 * purchaseData, so it relies on getPayPlan having succeeded first. Both requests pick their
 * endpoint from whether a customer id is stored in Prefrence.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter.PurchaseCostAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.CommodityCostSaveList
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.PurchaseCostBean
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.PurchaseCostData
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.LogUtil
import com.eldabex.kachebaoboos.util.Prefrence
import kotlinx.android.synthetic.main.activity_procurement_cost.*

class PurchaseCostActivity : BaseActivity() {

    var quotationId = 0

    // Assigned only in getPayPlan's success callback. postPayPlan reads it, so reading it before a
    // successful load throws.
    lateinit var purchaseData: PurchaseCostBean

    lateinit var adapter: PurchaseCostAdapter

    /**
     * 0 正常的报价    1 查看详情状态
     */
    var orderState = 0

    private val gson: Gson by lazy {
        Gson()
    }

    // Lazy, so the stored id is read once on first use and later changes to Prefrence are not seen
    // by this screen.
    private val customerId: String by lazy {
        Prefrence.customerId
    }

    companion object {

        private const val QUOTATION_ID = "quotationId"
        private const val ORDERSTATE = "orderState"

        fun start(context: Context, quotationId: Int, orderState: Int) {
            val intent = Intent(context, PurchaseCostActivity::class.java)
            intent.putExtra(QUOTATION_ID, quotationId)
            intent.putExtra(ORDERSTATE, orderState)
            context.startActivity(intent)
        }

    }

    /**
     * @desc 获取采购费用
     */
    private fun getPayPlan() {
        progressDialog.show()
        val param: MutableMap<String, Any?> = HashMap()

        param["quotationId"] = quotationId


        // Example: orderState 1 always uses the carsOrder endpoint, while orderState 0 uses the
        // customer endpoint when a customer id is stored and the vehicleQuotation endpoint when it
        // is empty.
        val url: String = when (orderState) {
            1 -> {
                "https://api.truckservice.example/api/carsOrder/selectCommodityCost"
            }
            else -> {
                if (customerId.isNotEmpty()) {
                    "https://api.truckservice.example/api/customer/selectCommodityCost"
                } else {
                    "https://api.truckservice.example/api/vehicleQuotation/selectCommodityCost"
                }
            }
        }

        HttpManager.getInstance().get(
            url, param, object : HttpCallBack() {

                override fun onErr() {
                    // On error the dialog is dismissed and the list stays as it was.
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    purchaseData = Gson().fromJson(result, PurchaseCostBean::class.java)
                    // Sorts the parsed list in place before the adapter gets it, so the list shows
                    // rows grouped by vehicleCategory.
                    purchaseData.commodityCosts.sortBy {
                        it.vehicleCategory
                    }
                    adapter.setNewData(purchaseData.commodityCosts)
                }

            })
    }

    /**
     * @desc 保存采购费用
     */
    private fun postPayPlan() {

        // This local object shadows the field, and this.purchaseData is the loaded data being
        // read.
        val purchaseData = PurchaseCostData()
        purchaseData.quotationId = this.purchaseData.quotationId

        val itemData = ArrayList<CommodityCostSaveList>()

        for (item in this.purchaseData.commodityCosts) {


            val commodityCostSaveList = CommodityCostSaveList()
            commodityCostSaveList.quotationVehicleId = item.quotationVehicleId

            // The loaded detail objects themselves go into the save body. Blank numbers are filled
            // with the 1-based position, for example a third detail with an empty number gets "3",
            // so the items the adapter holds are changed as well.
            item.commodityCostDetails.forEachIndexed { index, commodityCostItem ->

                if (commodityCostItem.number.isEmpty()) {
                    commodityCostItem.number = (index + 1).toString()
                }
                commodityCostSaveList.commodityCostSaves.add(commodityCostItem)

            }

            itemData.add(commodityCostSaveList)

        }

        purchaseData.commodityCostSaveList = itemData


        LogUtil.d("data--->", gson.toJson(purchaseData))

        progressDialog.show()

        // Unlike getPayPlan, the save endpoint depends only on the stored customer id and not on
        // orderState.
        val url = if (customerId.isNotEmpty()) {
            "https://api.truckservice.example/api/customer/saveCommodityCost"
        } else {
            "https://api.truckservice.example/api/vehicleQuotation/saveCommodityCost"
        }

        HttpManager.getInstance().post(
            url, purchaseData, object : HttpCallBack() {

                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    // Opens the detail screen with the same quotation id, passing whether a
                    // customer id is stored as the third argument.
                    OfferDetailActivity.start(this@PurchaseCostActivity, quotationId, customerId.isNotEmpty())
                    finish()
                }

            })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_procurement_cost)

        quotationId = intent.getIntExtra(QUOTATION_ID, 0)
        orderState = intent.getIntExtra(ORDERSTATE, 0)

        // 0 is the editable quotation state with a visible save button, and any other value builds
        // the adapter with true and hides the button.
        if (orderState == 0) {
            adapter = PurchaseCostAdapter()
            nextStep.visibility = View.VISIBLE
            ClickUtil.click(nextStep) {
                postPayPlan()
            }
        } else {
            adapter = PurchaseCostAdapter(true)
            nextStep.visibility = View.GONE
        }

        rcvCost.adapter = adapter


        // The load starts only after the adapter is attached, because the callback pushes its data
        // into that adapter.
        getPayPlan()

        ClickUtil.click(nextStep) {
            postPayPlan()
        }

    }

}

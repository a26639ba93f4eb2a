/*
 * Handles the offer-detail HTTP response for OfferDetailActivity and works only by changing that
 * activity's shared fields and views. Both error and success dismiss its progress dialog first. On
 * success the JSON is parsed into OfferDetailData. Then status chooses the state label, the action
 * bar and the operation menu entries, and order mode overrides part of that. Vehicle details are
 * sorted and enriched with offer-level payment data. Each detail is then sent by vehicleCategory
 * into lazily created OfferInfoView and OfferPayInfoView children. Last, the list is handed to
 * createOrder and the catalog link is shown.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferDetailData
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.QuotationsVehicleDetails
import com.eldabex.kachebaoboos.view.CustomBubbleDialog

/**
 * The class keeps the activity as outer and returns nothing, so each result of a response ends up
 * as state on that activity: paymentMethod, array, operationDialog, mainInfo, trailerInfo,
 * mainView and trailerView.
 */
internal class OfferDetailCallback(private val outer: OfferDetailActivity) : HttpCallBack() {
    /**
     * On error the dialog is dismissed and nothing else is touched, so views and fields keep what
     * an earlier response left in them.
     */
    override fun onErr() {
        outer.progressDialog.dismiss()
    }

    override fun onNext(result: String?) {
        outer.progressDialog.dismiss()
        // Every later step reads from this one parsed object, including status, vehicleCategory,
        // paymentMethod and the offer-level lists.
        val data = outer.gson.fromJson(result, OfferDetailData::class.java)
        // The payment method is stored on the activity before any branching, so it is set even
        // when status and category match no case.
        outer.paymentMethod = data.paymentMethod
        // Only status "1" (draft) and "2" (quotation) change the label, colour, bars and menu; any
        // other value leaves them, and outer.array, as they were.
        when (data.status) {
            "1" -> {
                //草稿
                outer.findViewById<TextView>(R.id.tvOfferState).text = "草稿"
                outer.findViewById<TextView>(R.id.tvOfferState)
                    .setTextColor(ContextCompat.getColor(outer, R.color.color_FFA400))
                // Outside order mode a draft shows the edit bar and hides the create-order bar,
                // with three menu entries. The first entry depends on commodityPurchaseCostState:
                // "2" gives the edit-purchase-cost label and anything else gives the fill-in
                // label.
                if (!outer.isOrder) {
                    outer.findViewById<LinearLayout>(R.id.llEditOffer).visibility = View.VISIBLE
                    outer.findViewById<LinearLayout>(R.id.llCreateOrder).visibility = View.GONE
                    outer.array = arrayListOf(
                        if (data.commodityPurchaseCostState == "2") "编辑采购成本" else "填写采购成本",
                        "复制报价",
                        "删除报价"
                    )
                }
            }
            "2" -> {
                //报价
                outer.findViewById<TextView>(R.id.tvOfferState).text = "报价"
                outer.findViewById<TextView>(R.id.tvOfferState)
                    .setTextColor(ContextCompat.getColor(outer, R.color.green))
                // A quotation swaps the bars the other way and gets four entries, with
                // edit-quotation placed before the purchase-cost entry.
                if (!outer.isOrder) {
                    outer.findViewById<LinearLayout>(R.id.llCreateOrder).visibility = View.VISIBLE
                    outer.findViewById<LinearLayout>(R.id.llEditOffer).visibility = View.GONE
                    outer.array = arrayListOf(
                        "编辑报价",
                        if (data.commodityPurchaseCostState == "2") "编辑采购成本" else "填写采购成本",
                        "复制报价",
                        "删除报价"
                    )
                }
            }
        }
        // In order mode the status branches skip their bar and menu work, so here the cost link is
        // shown and create-order is hidden whatever the status.
        if (outer.isOrder) {
            outer.findViewById<TextView>(R.id.tvLookCost).visibility = View.VISIBLE
            outer.findViewById<LinearLayout>(R.id.llCreateOrder).visibility = View.GONE
        }


        if (!outer.isOrder) {
            // The menu dialog is rebuilt from outer.array on every non-order response, and its
            // click listener is attached afterwards. Each response therefore replaces both the
            // dialog and its listener.
            outer.operationDialog = CustomBubbleDialog(outer, outer.array, null)
            outer.operationDialog.setClickListener(OperationClickListener(OfferDetailActivityGetOfferDetail1(outer)))
        }
        // Without customer information the customer block is left as it was.
        if (data.customerInformation != null) {
            outer.findViewById<ConstraintLayout>(R.id.clCustomerInfo).visibility = View.VISIBLE
            outer.findViewById<TextView>(R.id.tvName).text = data.customerInformation.name
            outer.findViewById<TextView>(R.id.tvPhone).text = data.customerInformation.phone
        }
        // Sorting by vehicleCategory puts "1" before "2", so index 0 is the main vehicle whenever
        // one is present; an empty list skips the update on the next line.
        data.quotationsVehicleDetailsList?.sortWith(compareBy<QuotationsVehicleDetails> { it.vehicleCategory })
        data.quotationsVehicleDetailsList?.firstOrNull()?.let { outer.update(it) }
        // Category "1" is the main vehicle, "2" the trailer and "3" both; any other value builds
        // no vehicle views and never calls createOrder.
        when (data.vehicleCategory) {
            "1" -> { //主车
                // Offer-level payment, loan-plan and deposit lists are copied onto each vehicle
                // only when they are non-empty, so a vehicle's own lists survive when the offer
                // has none. The views are created once and then reused: with two items, mainInfo
                // and mainView end up showing the second one.
                data.quotationsVehicleDetailsList?.forEach {
                    it.vehicleCategory = data.vehicleCategory
                    if (null != data.paymentDetails && data.paymentDetails.isNotEmpty()) {
                        it.paymentDetails = data.paymentDetails
                    }
                    if (null != data.loanRepaymentPlanDetails && data.loanRepaymentPlanDetails.isNotEmpty()) {
                        it.loanRepaymentPlanDetails = data.loanRepaymentPlanDetails
                    }
                    if (null != data.depositInformations && data.depositInformations.isNotEmpty()) {
                        it.depositInformations = data.depositInformations
                    }
                    // A null or empty appointContent is replaced by the offer-level one.
                    if (null == it.appointContent || it.appointContent!!.isEmpty()) {
                        it.appointContent = data.appointContent
                    }
                    if (null == outer.mainInfo) {
                        outer.mainInfo = OfferInfoView(outer)
                        outer.findViewById<LinearLayout>(R.id.llVehicleContainer).addView(outer.mainInfo)
                    }
                    // Index 0 is always passed here, because a single-category offer has only one
                    // info view to fill.
                    outer.mainInfo!!.setData(0, it, data.vehicleCategory, data.paymentMethod)

                    if (null == outer.mainView) {
                        outer.mainView = OfferPayInfoView(outer)
                        outer.findViewById<LinearLayout>(R.id.llOfferPayContainer).addView(outer.mainView)
                    }
                    outer.mainView!!.setData(it)
                }
                // createOrder receives the list after each item has been enriched above; it may be
                // null if the response had no list.
                outer.createOrder(data.quotationsVehicleDetailsList)
            }
            "2" -> { //挂车
                // This is the same enrichment as the main-vehicle branch, but the results go into
                // trailerInfo and trailerView. Those views are added to the same two containers.
                data.quotationsVehicleDetailsList?.forEach {
                    it.vehicleCategory = data.vehicleCategory
                    if (null != data.paymentDetails && data.paymentDetails.isNotEmpty()) {
                        it.paymentDetails = data.paymentDetails
                    }
                    if (null != data.loanRepaymentPlanDetails && data.loanRepaymentPlanDetails.isNotEmpty()) {
                        it.loanRepaymentPlanDetails = data.loanRepaymentPlanDetails
                    }
                    if (null != data.depositInformations && data.depositInformations.isNotEmpty()) {
                        it.depositInformations = data.depositInformations
                    }
                    if (null == it.appointContent || it.appointContent!!.isEmpty()) {
                        it.appointContent = data.appointContent
                    }
                    if (null == outer.trailerInfo) {
                        outer.trailerInfo = OfferInfoView(outer)
                        outer.findViewById<LinearLayout>(R.id.llVehicleContainer).addView(outer.trailerInfo)
                    }
                    outer.trailerInfo!!.setData(0, it, data.vehicleCategory, data.paymentMethod)

                    if (null == outer.trailerView) {
                        outer.trailerView = OfferPayInfoView(outer)
                        outer.findViewById<LinearLayout>(R.id.llOfferPayContainer).addView(outer.trailerView)
                    }
                    outer.trailerView!!.setData(it)
                }
                outer.createOrder(data.quotationsVehicleDetailsList)
            }
            "3" -> { //主车和挂车
                data.quotationsVehicleDetailsList?.forEachIndexed { index, it ->
                    when (data.vehicleCategory) {
                        "1" -> {
                            it.vehicleCategory = "1"
                        }
                        "2" -> {
                            it.vehicleCategory = "2"
                        }
                    }

                    // In the combined case each item is sent by its own vehicleCategory, and its
                    // list index is passed along. Items whose category is neither "1" nor "2" get
                    // no info view.
                    when (it.vehicleCategory) {
                        "1" -> {
                            if (null == outer.mainInfo) {
                                outer.mainInfo = OfferInfoView(outer)
                                outer.findViewById<LinearLayout>(R.id.llVehicleContainer).addView(outer.mainInfo)
                            }
                            outer.mainInfo!!.setData(
                                index,
                                it,
                                data.vehicleCategory,
                                data.paymentMethod
                            )
                        }
                        "2" -> {
                            if (null == outer.trailerInfo) {
                                outer.trailerInfo = OfferInfoView(outer)
                                outer.findViewById<LinearLayout>(R.id.llVehicleContainer).addView(outer.trailerInfo)
                            }
                            outer.trailerInfo!!.setData(
                                index,
                                it,
                                data.vehicleCategory,
                                data.paymentMethod
                            )
                        }
                    }
                }

                // With paymentMethod "2" the offer-level payment data is put only on the first
                // vehicle, which is the main vehicle if one exists after the sort. That data is
                // then shown in a single mainView. Here a non-empty offer appointContent
                // overwrites the vehicle's own, unlike the fallback-only rule used in the other
                // branches.
                if (data.paymentMethod == "2") { //付款信息统一放到第一辆车
                    if (null != data.paymentDetails && data.paymentDetails.isNotEmpty()) {
                        data.quotationsVehicleDetailsList?.firstOrNull()?.paymentDetails =
                            data.paymentDetails
                    }
                    if (null != data.loanRepaymentPlanDetails && data.loanRepaymentPlanDetails.isNotEmpty()) {
                        data.quotationsVehicleDetailsList?.firstOrNull()?.loanRepaymentPlanDetails =
                            data.loanRepaymentPlanDetails
                    }
                    if (null != data.depositInformations && data.depositInformations.isNotEmpty()) {
                        data.quotationsVehicleDetailsList?.firstOrNull()?.depositInformations =
                            data.depositInformations
                    }
                    if (data.appointContent.isNotEmpty()) {
                        data.quotationsVehicleDetailsList?.firstOrNull()?.appointContent =
                            data.appointContent
                    }
                    if (null == outer.mainView) {
                        outer.mainView = OfferPayInfoView(outer)
                        outer.findViewById<LinearLayout>(R.id.llOfferPayContainer).addView(outer.mainView)
                    }
                    // With an empty list, mainView is still created and added but never receives
                    // data.
                    data.quotationsVehicleDetailsList?.firstOrNull()?.let {
                        outer.mainView!!.setData(it, data.paymentMethod)
                    }
                } else { //每辆车各自显示付款信息
                    // Otherwise each vehicle's own payment data goes to mainView or trailerView by
                    // its category. As above, a later item of the same category overwrites an
                    // earlier one.
                    data.quotationsVehicleDetailsList?.forEach {
                        when (data.vehicleCategory) {
                            "1" -> {
                                it.vehicleCategory = "1"
                            }
                            "2" -> {
                                it.vehicleCategory = "2"
                            }
                        }
                        when (it.vehicleCategory) {
                            "1" -> {
                                if (null == outer.mainView) {
                                    outer.mainView = OfferPayInfoView(outer)
                                    outer.findViewById<LinearLayout>(R.id.llOfferPayContainer).addView(outer.mainView)
                                }
                                outer.mainView!!.setData(it)
                            }
                            "2" -> {
                                if (null == outer.trailerView) {
                                    outer.trailerView = OfferPayInfoView(outer)
                                    outer.findViewById<LinearLayout>(R.id.llOfferPayContainer).addView(outer.trailerView)
                                }
                                outer.trailerView!!.setData(it)
                            }
                        }
                    }
                }
                // createOrder runs after payment data has been moved onto the first vehicle, so it
                // sees the same list the pay views were given.
                outer.createOrder(data.quotationsVehicleDetailsList)
            }
        }
        // The catalog link is only ever made visible here and is never hidden, so an empty or null
        // list leaves it in its previous state.
        if (null != data.quotationsVehicleDetailsList && data.quotationsVehicleDetailsList.isNotEmpty()) {
            outer.findViewById<TextView>(R.id.tvCatalog).visibility = View.VISIBLE
        }
    }
}

/**
 * Builds a new callback bound to the given activity.
 */
internal fun offerDetailCallback(activity: OfferDetailActivity) = OfferDetailCallback(activity)

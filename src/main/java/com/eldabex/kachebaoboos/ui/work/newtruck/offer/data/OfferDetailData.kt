/*
 * Holds one offer's details in a Serializable data class: customer information, deposits, a loan
 * repayment plan, payments and vehicle rows, plus several state strings and a success flag with a
 * message.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

import java.io.Serializable

/**
 * Every property has a default, so an instance can be built with no arguments. The nullable fields
 * start non-null, but readers must still handle null.
 */
data class OfferDetailData(

    val appointContent: String = "",
    val code: String = "",
    val customerInformation: CustomerInformation? = CustomerInformation(),
    val depositInformations: ArrayList<DepositInformation>? = arrayListOf(),
    val id: Int = 0,//id
    val loanRepaymentPlanDetails: ArrayList<LoanRepaymentPlanDetail>? = arrayListOf(),
    val message: String = "",
    val mode: String = "",
    val paymentDetails: ArrayList<PaymentDetail>? = arrayListOf(),
    val paymentMethod: String = "",
    val paymentSchemeState: String = "",
    val quotationState: String = "",
    val commodityPurchaseCostState: String = "",
    val status: String = "",
    val quotationsVehicleDetailsList: ArrayList<QuotationsVehicleDetails>? = arrayListOf(),
    val success: Boolean = false,
    val vehicleCategory: String = "",

    ) : Serializable

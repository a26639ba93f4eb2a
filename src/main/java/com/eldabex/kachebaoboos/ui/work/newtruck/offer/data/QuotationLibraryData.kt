/*
 * Holds quotation counts and one page of OfferList rows parsed by Gson; the list reads either the
 * customerPageQuotationDatas or quotationsPageData JSON key and is written back under
 * customerPageQuotationDatas.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

import com.google.gson.annotations.SerializedName

data class QuotationLibraryData(
    val totalNum: Int  = 0, //总数
    val draftTotalNum: Int  = 0, //草稿箱数量
    val quotationTotalNum: Int  = 0, //报价单数量
    @SerializedName(value = "customerPageQuotationDatas", alternate = ["quotationsPageData"])
    val quotationsPageData: ArrayList<OfferList> = arrayListOf(), //数据列表
)

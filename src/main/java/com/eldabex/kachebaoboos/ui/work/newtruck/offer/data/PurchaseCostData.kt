package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

//采购成本保存数据
data class PurchaseCostData(
    var quotationId: Int = 0,
    var commodityCostSaveList: ArrayList<CommodityCostSaveList> = arrayListOf()
)

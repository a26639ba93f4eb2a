package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

import java.util.ArrayList

//货值
data class CommodityCost(
        var quotationVehicleId:Int=0,//车辆ID
        val vehicleCategory:String="",//车辆类型
        val commodityCostDetails:ArrayList<CommodityCostDetail> = arrayListOf<CommodityCostDetail>(),//货值
)

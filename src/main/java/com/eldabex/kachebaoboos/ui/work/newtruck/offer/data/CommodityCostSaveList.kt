/*
 * Pairs a vehicle ID with the goods-value records to save for it.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

import java.util.ArrayList

data class CommodityCostSaveList(
        var quotationVehicleId:Int=0,//车辆ID
        var commodityCostSaves: ArrayList<CommodityCostDetail> = arrayListOf<CommodityCostDetail>(),//货值

)

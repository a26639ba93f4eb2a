/*
 * Ties CarFeeBean items to the item_car_fee_detail row layout through the shared RecyclerAdapter
 * base.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.CarFeeBean

class CarFeeAdapter : RecyclerAdapter<CarFeeBean>(R.layout.item_car_fee_detail) {
    override fun convert(holder: BaseViewHolder?, item: CarFeeBean?) {
    }
}

/*
 * Ties CarFeeDetailBean items to the item_car_fee_detail_detail row layout, extending the same
 * RecyclerAdapter base as the other adapters.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.CarFeeDetailBean

/**
 * 州年费明细的recyclerview的适配器
 */
class CarFeeDetailAdapter : RecyclerAdapter<CarFeeDetailBean>(R.layout.item_car_fee_detail_detail) {
    override fun convert(holder: BaseViewHolder?, item: CarFeeDetailBean?) {
    }
}

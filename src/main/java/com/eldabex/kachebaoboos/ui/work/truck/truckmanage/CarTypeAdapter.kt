package com.eldabex.kachebaoboos.ui.work.truck.truckmanage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.d_2
import com.eldabex.kachebaoboos.R

class CarTypeAdapter : BaseQuickAdapter<CarTypeBean, d_2>(R.layout.item_car_type) {
    override fun convert(v: d_2?, bean: CarTypeBean?) {
        // Null item text, unset count or unselected state all render as not selected; the chained
        // calls toggle the underline and title styling only from the click flag.
        v?.setText(R.id.tvTitle,bean?.title)
            ?.setText(R.id.tvNum,bean?.num.toString())
            ?.c(R.id.line,bean?.click==true)
            ?.a(R.id.tvTitle,bean?.click==true)

    }
}

/*
 * Binds each CarTypeBean to a row: it shows the title and count, and checks the title and shows
 * the underline only when click is true.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R

class CarTypeAdapter : BaseQuickAdapter<CarTypeBean, BaseViewHolder>(R.layout.item_car_type) {
    override fun convert(v: BaseViewHolder?, bean: CarTypeBean?) {
        v?.setText(R.id.tvTitle,bean?.title)
            ?.setText(R.id.tvNum,bean?.num.toString())
            ?.setVisible(R.id.line,bean?.click==true)
            ?.setChecked(R.id.tvTitle,bean?.click==true)

    }
}

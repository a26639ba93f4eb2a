/*
 * Declares a RunningWaterBean adapter inflating item_running_water; convert binds nothing, so each
 * row shows only the layout's own content.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.RunningWaterBean

class RunningWaterAdapter : RecyclerAdapter<RunningWaterBean> {

    constructor() : super(R.layout.item_running_water)

    override fun convert(holder: BaseViewHolder?, bean: RunningWaterBean?) {

    }
}

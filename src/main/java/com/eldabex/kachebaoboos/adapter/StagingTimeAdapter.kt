/*
 * Binds staging time rows, labeling each row with its 1-based adapter position plus 期 and
 * alternating two background colors by position.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.xiaoka.app.R
import com.eldabex.kachebaoboos.bean.StagingTimeBean

class StagingTimeAdapter(layoutResID: Int=com.eldabex.kachebaoboos.R.layout.item_staging_time)
    : RecyclerAdapter<StagingTimeBean>(layoutResID) {

    private val singleColor= Color.parseColor("#F5FAFF")
    private val doubleColor= Color.parseColor("#ECF4FC")

    override fun convert(helper: BaseViewHolder, item: StagingTimeBean) {
        val adapterPosition = helper.adapterPosition
        // Even positions (0, 2, …) get doubleColor and odd positions get singleColor, so the first
        // row uses #ECF4FC.
        helper.getView<View>(R.id.container).setBackgroundColor(adapterPosition.takeIf { it%2==0 }?.let { doubleColor }?:singleColor)
        helper.setText(R.id.indexTv,"${adapterPosition+1}期")
    }
}

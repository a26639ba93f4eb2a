/*
 * Binds join-request records into rows: company name, creation time and portrait photo through
 * GlideHelper, plus a state label whose text and background color are both picked by the item's
 * status.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.JoinRecordBean
import com.eldabex.kachebaoboos.util.GlideHelper

class JoinRecordAdapter : RecyclerAdapter<JoinRecordBean.DetailBean>(R.layout.item_join_record) {
    /**
     * Parallel to colors, and status indexes both lists, so it must be 0, 1 or 2; status 1 picks
     * the second label and the second color.
     */
    private val stateType = arrayListOf("待审批", "已同意", "已拒绝")
    private val colors = arrayListOf(Color.parseColor("#fffaaa00"), Color.parseColor("#18C87F"), Color.parseColor("#838B9D"))
    override fun convert(helper: BaseViewHolder?, item: JoinRecordBean.DetailBean?) {
        item!!.apply {
            helper!!.setText(R.id.stateTv, stateType[status])
                    .setText(R.id.nameTv, companyName)
                    .setText(R.id.dateTv, createTime)
                    .setBackgroundColor(R.id.stateTv, colors[status])
            GlideHelper.loadPhoto(mContext, companyPortrait, helper.getView<ImageView>(R.id.image))
        }
    }
}

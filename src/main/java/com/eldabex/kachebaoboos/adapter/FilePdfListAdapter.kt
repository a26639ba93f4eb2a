/*
 * Lists files by name; tapping anywhere on a row opens ProtocolDetailActivity with that file's URL
 * and name.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.InsuranceDetailBean
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.detail.ProtocolDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil

class FilePdfListAdapter : RecyclerAdapter<InsuranceDetailBean.FileBase>(R.layout.file_pdf) {

    override fun convert(helper: BaseViewHolder?, base: InsuranceDetailBean.FileBase?) {
        helper!!.setText(R.id.fileNameTv, base!!.fileName)

        val itemView = helper.itemView
        ClickUtil.setClick(itemView) {
            ProtocolDetailActivity.start(mContext, base.fileUrl, 0, base.fileName, "")
        }
        // Marks the holder non-recyclable, so it is never reused for another file's row.
        helper.setIsRecyclable(false)
    }
}

/*
 * Binds each agency type to a row with a Glide-loaded image, its name and its remark.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.ChooseConductorBean
import com.eldabex.kachebaoboos.util.GlideHelper

class AgencyTypeAdapter : RecyclerAdapter<ChooseConductorBean.AgentNameBase>(R.layout.item_agency_type) {
    override fun convert(helper: BaseViewHolder?, bean: ChooseConductorBean.AgentNameBase?) {
        val imgTv = helper!!.getView<ImageView>(R.id.imgTv)
        GlideHelper.loadPhoto(mContext, bean!!.image, imgTv)
        helper.setText(R.id.nameTv, bean!!.name)
        // An empty-string remark is shown as "-" so the row never appears blank.
        helper.setText(R.id.cdRemarkTv, if (bean!!.remark != "") bean!!.remark else "-")
    }
}

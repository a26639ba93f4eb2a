/*
 * Every row shows an add-person view that opens AddAssociatesActivity; the bound
 * AssociatedPersonBean is not read.
 */
package com.eldabex.kachebaoboos.adapter

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AssociatedPersonBean
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.old.AddAssociatesActivity
import com.eldabex.kachebaoboos.util.ClickUtil

/**
 * The layout can be swapped through the constructor, but the layout used must contain
 * addPersonView.
 */
class AssociatedPersonAdapter(layoutResId: Int = R.layout.item_associated_person) : RecyclerAdapter<AssociatedPersonBean>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: AssociatedPersonBean) {
        ClickUtil.click(helper.getView<View>(R.id.addPersonView)) {
            mContext.startActivity(Intent(mContext, AddAssociatesActivity::class.java))
        }
    }
}

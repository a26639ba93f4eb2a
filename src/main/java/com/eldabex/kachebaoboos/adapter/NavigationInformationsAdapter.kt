/*
 * Binds each navigation entry's name into its row; the layout defaults to the navigation item and
 * can be replaced by one holding the same view ids.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.NavigationInformationsBean

class NavigationInformationsAdapter(res: Int = R.layout.item_navigation) : RecyclerAdapter<NavigationInformationsBean>(res) {
    override fun convert(helper: BaseViewHolder, item: NavigationInformationsBean) {
        val imageIv = helper.getView<ImageView>(R.id.iconIv)
        helper.setText(R.id.nameTv, item.name)
    }
}

/*
 * Only an empty picture slot (bean.pic null) opens the photo picker, after storing adapter.type in
 * the owner's typeTag.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.old

import android.view.View
import android.widget.ImageView

import com.eldabex.kachebaoboos.bean.PicBean
import com.eldabex.kachebaoboos.util.PhotoUtil

class PicAdapterAddClick(
        private val bean: PicBean,
        private val adapter: AddAssociatesActivity.PicAdapter,
        private val image: ImageView,
        private val deleteIv: ImageView
): (View)->Unit {
    override fun invoke(it: View) {
        if (bean.pic == null) {
            adapter.owner.typeTag = adapter.type
            // Empty add slots are entries in data, so the limit is maxCount minus entries plus
            // one; e.g. maxCount 9 with 2 photos and 1 empty slot allows 7.
            PhotoUtil.openPhoto(adapter.owner.activity, adapter.owner.maxCount - adapter.data.size + 1)
        }
    }
}

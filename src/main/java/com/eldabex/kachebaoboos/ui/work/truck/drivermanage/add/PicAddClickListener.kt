/*
 * Click handler for a picture slot that starts photo picking only when the slot has no picture
 * yet, and records the adapter's type first.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.view.View
import android.widget.ImageView
import com.eldabex.kachebaoboos.bean.PicBean
import com.eldabex.kachebaoboos.util.PhotoUtil

internal class PicAddClickListener(private val bean: PicBean, private val picAdapter: AddDriverActivity.PicAdapter, private val image: ImageView, private val deleteIv: ImageView) : Function1<View, Unit> {

    override fun invoke(it: View) {
        if (bean.pic == null) {
            picAdapter.addDriverActivity.typeTag = picAdapter.type
            // The +1 offsets the empty slot counted in data; with maxCount 5 and 3 entries, up to
            // 3 photos may be picked.
            PhotoUtil.openPhoto(picAdapter.addDriverActivity.activity, picAdapter.addDriverActivity.maxCount - picAdapter.data.size + 1)
        }
    }
}

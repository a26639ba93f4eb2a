/*
 * Removes the picture at its position, and when that leaves the list one below maxCount it may
 * append an empty slot.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.view.View
import com.eldabex.kachebaoboos.bean.PicBean

internal class PicRemoveClickListener(private val picAdapter: AddDriverActivity.PicAdapter, private val position: Int) : Function1<View, Unit> {

    override fun invoke(it: View) {
        picAdapter.remove(position)
        // Restore the empty "add" slot once the list drops below the limit
        if (picAdapter.data.size == picAdapter.addDriverActivity.maxCount - 1) {
            // A blank is added only if the last entry holds a picture, so a second empty slot is
            // never appended.
            picAdapter.data[picAdapter.data.size - 1].apply {
                if (!pic.isNullOrBlank()) {
                    picAdapter.addData(PicBean())
                }
            }
        }
    }
}

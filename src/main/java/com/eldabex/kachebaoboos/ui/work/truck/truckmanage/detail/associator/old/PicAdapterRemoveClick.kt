/*
 * Removes the picture at position. If the list then holds maxCount minus one entries and the last
 * one has a picture, an empty PicBean is appended, e.g. removing from 9 full slots when maxCount
 * is 9.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.old

import android.view.View

import com.eldabex.kachebaoboos.bean.PicBean

class PicAdapterRemoveClick(
        private val adapter: AddAssociatesActivity.PicAdapter,
        private val position: Int
): (View) -> Unit{
    override fun invoke(it: View) {
        adapter.remove(position)
        if (adapter.data.size == adapter.owner.maxCount - 1) {
            if (!adapter.data[adapter.data.size - 1].pic.isNullOrBlank()) {
                adapter.addData(PicBean())
            }
        }
    }
}

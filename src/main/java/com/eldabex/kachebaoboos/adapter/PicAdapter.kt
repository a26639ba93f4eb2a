/*
 * Binds PicBean slots into a picture grid whose behaviour depends on the host activity. Under
 * AddTruckActivity or AddTruckActivity2, tapping a slot writes its position and the adapter's main
 * flag onto the activity and then opens the photo picker. The delete control clears the item's pic
 * and redraws the list. Under any other host, slots are display-only, and tapping one that has a
 * picture opens a full-screen viewer.
 */
package com.eldabex.kachebaoboos.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.PicBean
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckActivity2
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.view.NewPicView
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity
import kotlinx.android.synthetic.main.item_pic.view.*

class PicAdapter(var fragment: BaseActivity? = null, layoutResId: Int = R.layout.item_pic) : RecyclerAdapter<PicBean>(layoutResId) {

    // Copied onto the host's isMain each time a slot is tapped, so it must be set before the user
    // taps.
    var main = false

    override fun convert(helper: BaseViewHolder, item: PicBean) {

        if (fragment is AddTruckActivity) {

            // The host's index, isMain and isChooseCredenticalPic are assigned before openPhoto,
            // so the host already holds this slot's position and group when the pick starts.
            helper.itemView.click {
                (fragment as AddTruckActivity).index = helper.adapterPosition
                (fragment as AddTruckActivity).isMain = main
                (fragment as AddTruckActivity).isChooseCredenticalPic = false
                PhotoUtil.openPhoto((fragment as AddTruckActivity), 1)
            }

            val itemView = helper.itemView
            // A bg of 0 skips setBg and leaves the picView's current background.
            if (item.bg != 0) {
                itemView.picView.setBg(item.bg)
            }
            // The delete control appears only when the slot holds a non-blank picture.
            itemView.picView.showDelete(!item.pic.isNullOrBlank())

            // A null or blank pic falls back to the placeholder resourceId.
            if (!item.pic.isNullOrBlank()) {
                itemView.picView.load(item.pic)
            } else {
                itemView.picView.setImage(item.resourceId)
                itemView.picView.clearDrawable()
            }
            itemView.picView.setDesc(item.desc)
            // Deleting only nulls pic on the item; notifyDataSetChanged then rebinds every row, so
            // this slot shows its placeholder again.
            itemView.picView.deleteListener {
                item.pic = null
                notifyDataSetChanged()
            }

        } else if (fragment is AddTruckActivity2) {

            // Same flow as the AddTruckActivity branch, with the casts targeting
            // AddTruckActivity2.
            helper.itemView.click {
                (fragment as AddTruckActivity2).index = helper.adapterPosition
                (fragment as AddTruckActivity2).isMain = main
                (fragment as AddTruckActivity2).isChooseCredenticalPic = false
                PhotoUtil.openPhoto((fragment as AddTruckActivity2), 1)
            }

            val itemView = helper.itemView
            if (item.bg != 0) {
                itemView.picView.setBg(item.bg)
            }
            itemView.picView.showDelete(!item.pic.isNullOrBlank())

            if (!item.pic.isNullOrBlank()) {
                itemView.picView.load(item.pic)
            } else {
                itemView.picView.setImage(item.resourceId)
                itemView.picView.clearDrawable()
            }
            itemView.picView.setDesc(item.desc)
            itemView.picView.deleteListener {
                item.pic = null
                notifyDataSetChanged()
            }

        } else {
            // Other hosts get no picker, no background and no delete listener, only the picture or
            // placeholder and the description.
            val itemView = helper.itemView
            if (!item.pic.isNullOrBlank()) {
                itemView.picView.load(item.pic)
            } else {
                itemView.picView.setImage(item.resourceId)
                itemView.picView.clearDrawable()
            }
            itemView.picView.setDesc(item.desc)


            helper.getView<View>(R.id.picView).click {
                // Only a non-empty pic opens the viewer, passed as a one-element list.
                if (!item.pic.isNullOrEmpty()) {
                    val data = ArrayList<String>()
                    data.add(item.pic)
                    PhotoViewActivity.start(mContext,data)
                }


            }
        }

    }
}

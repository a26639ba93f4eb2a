/*
 * Builds an entry form with a picture grid capped at nine pictures and a receiving-account field
 * that opens the account chooser. The grid starts with one empty PicBean as the add tile. Tapping
 * that tile opens the photo picker for the remaining slots, and the picked images come back
 * through onActivityResult, which inserts them ahead of the tile. Deleting a picture in the
 * adapter brings the tile back once the list drops to eight entries and the last one holds a
 * picture. The activity and its inner adapter share adapter and maxCount.
 */
package com.eldabex.kachebaoboos.ui.work.finance.financemanage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.PicBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.view.FormView
import com.luck.picture.lib.config.PictureConfig

class AccountEntryActivity : BaseActivity() {
    var maxCount = 9
    val adapter = PicAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_entry)

        val recycler: RecyclerView = findViewById(R.id.recycler)
        recycler.adapter = adapter
        // A PicBean with a null pic is the add tile, and convert draws it with the add drawable
        // and no delete icon.
        adapter.addData(PicBean())

        val chooseDriverView: FormView = findViewById(R.id.chooseDriverView)
        chooseDriverView.click {

        }

        val receiveAccountView: FormView = findViewById(R.id.receiveAccountView)
        receiveAccountView.click {
            start(ChooseAccountActivity::class.java)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // picture selector request
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    selectList.forEach {
                        val pic = PicBean()
                        // Uses the compressed path when there is one and the original path
                        // otherwise.
                        pic.pic = it.compressPath ?: it.path
                        // Inserting at index 0 keeps the add tile last, but the pictures from one
                        // pick end up in reverse order.
                        adapter.addData(0, pic)
                    }
                    // With the tile, nine pictures make ten entries, and index 9 is then the tile.
                    // For example, eight pictures plus the tile and one new pick gives ten
                    // entries, so the tile is dropped.
                    if (adapter.data.size > 9) {
                        adapter.remove(9)
                    }
                }
            }
        }
    }

    inner class PicAdapter : RecyclerAdapter<PicBean>(R.layout.item_pic_add) {
        override fun convert(helper: BaseViewHolder, item: PicBean) {
            val image: ImageView = helper.getView(com.xiaoka.app.R.id.image)
            val deleteIv: ImageView = helper.getView(com.xiaoka.app.R.id.deleteIv)

            ClickUtil.click(deleteIv) {
                val pos = helper.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@click
                remove(pos)

                // A size of eight here means either eight pictures with no tile, after the grid
                // was full, or seven pictures plus the tile; only the first case adds a new tile.
                if (data.size == maxCount - 1) {
                    val it = data[data.size - 1]
                    val pic = it.pic
                    if (pic.isNullOrBlank()) return@click
                    addData(PicBean())
                }
            }

            if (item.pic == null) {
                image.setImageResource(R.drawable.hx_compose_pic_add)
                deleteIv.visibility = View.GONE
            } else {
                deleteIv.visibility = View.VISIBLE
                val pic = item.pic!!
                GlideHelper.loadBanner(mContext, pic, image)
            }

            ClickUtil.click(image) {
                if (item.pic == null) {
                    // Remaining slots are maxCount minus the picture count, and data.size includes
                    // the tile. For example, three pictures plus the tile give 9 - 4 + 1 = 6.
                    PhotoUtil.openPhoto(activity, maxCount - (data.size) + 1)
                }
            }
        }
    }
}

/*
 * Shows a driver's document photos as an expandable grid with one title row per document category,
 * in a fixed order, and the photos as its children. initData walks the category titles by index
 * and picks the matching photo fields from DriverPhotoBean. The adapter maps title rows and photo
 * rows to separate layouts, and a tap on a title expands or collapses it. The photo bean arrives
 * as a serializable extra through start. Without it the screen shows a toast and closes.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckedTextView
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.DriverPhotoBean
import com.eldabex.kachebaoboos.util.ClickUtil.clickEvent
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.ToastUtil

class PicInfoActivity : BaseActivity() {
    var LEVEL_0 = 0
    val LEVEL_1 = 1

    private fun initData(data: DriverPhotoBean) {
        // The index, not the title text, selects which bean fields feed each category, so
        // reordering titles would attach photos to the wrong heading.
        for ((index, value) in titles.withIndex()) {
            val item = TitleBean(value)
            when (index) {
                // Single-image fields are added only when not null or blank, so a category can
                // hold zero, one or two photos.
                0 -> {
                    //本人照片
                    if (!data.faceImage.isNullOrBlank()) {
                        item.addSubItem(PicBean(data.faceImage))
                    }
                    if (!data.wholeBodyImage.isNullOrBlank()) {
                        item.addSubItem(PicBean(data.wholeBodyImage))
                    }
                }
                1 -> {
                    //身份证
                    if (!data.idcredPositivePhoto.isNullOrBlank()) {
                        item.addSubItem(PicBean(data.idcredPositivePhoto))
                    }
                    if (!data.idcredOtherPhoto.isNullOrBlank()) {
                        item.addSubItem(PicBean(data.idcredOtherPhoto))
                    }

                }
                2 -> {
                    //驾驶证
                    if (!data.derverHomepageImage.isNullOrBlank()) {
                        item.addSubItem(PicBean(data.derverHomepageImage))
                    }
                    if (!data.derverAppendixImage.isNullOrBlank()) {
                        item.addSubItem(PicBean(data.derverAppendixImage))
                    }

                }
                3 -> {
                    //从业资格证
                    if (!data.qualificationCertificate.isNullOrBlank()) {
                        item.addSubItem(PicBean(data.qualificationCertificate))
                    }
                }
                4 -> {
                    //结婚证
                    if (!data.marriageCertificate.isNullOrBlank()) {
                        item.addSubItem(PicBean(data.marriageCertificate))
                    }
                }
                5 -> {

                    //房产证
                    if (!data.propertyOwnershipCertificate.isNullOrEmpty()) {
                        for (picBean in data.propertyOwnershipCertificate) {
                            item.addSubItem(PicBean(picBean))
                        }
                    }
                }
                6 -> {
                    //户口本

                    if (!data.residenceBooklet.isNullOrEmpty()) {
                        for (picBean in data.residenceBooklet) {
                            item.addSubItem(PicBean(picBean))
                        }
                    }
                }
                7 -> {
                    //资产证明

                    if (!data.assetProof.isNullOrEmpty()) {
                        for (picBean in data.assetProof) {
                            item.addSubItem(PicBean(picBean))
                        }
                    }

                }
            }
            // Each title is added even with no children, so all eight categories always appear,
            // some simply expanding to nothing.
            adapter.addData(item)
        }

    }

    private val titles = arrayListOf(
        "本人照片",
        "身份证",
        "驾驶证",
        "从业资格证",
        "结婚证/单身证明",
        "房产证",
        "户口本",
        "资产证明"
    )

    /**
     * Leaf row holding one image URL. It reports LEVEL_1 so the adapter binds it with the picture
     * layout.
     */
    inner class PicBean(var url: String?) : MultiItemEntity {
        override fun getItemType(): Int = LEVEL_1
    }

    /**
     * Expandable heading whose children are PicBeans. Level 0 marks it as a top-level group for
     * the adapter's expand and collapse.
     */
    inner class TitleBean(var desc: String?) : AbstractExpandableItem<PicBean>(), MultiItemEntity {
        override fun getItemType() = LEVEL_0

        override fun getLevel() = 0
    }

    /**
     * The init block reads LEVEL_0 and LEVEL_1, which are declared above this property and so are
     * already set when the adapter is built.
     */
    val adapter = object : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
        init {
            addItemType(LEVEL_0, R.layout.item_title)
            addItemType(LEVEL_1, R.layout.item_pic_pic)
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            // The view type picks the branch, and the `is` checks then smart-cast the item so the
            // title and photo fields can be read.
            if (helper.itemViewType == LEVEL_0) {
                if (item is TitleBean) {
                    val ctv = helper.getView<CheckedTextView>(R.id.ctv)
                    helper.setText(R.id.titleTv, item.desc)
                    // The check mark mirrors the expanded state, so it flips each time the row is
                    // rebound after a toggle.
                    ctv.isChecked = item.isExpanded
                    helper.itemView.clickEvent {
                        // The position is read at click time, because expanding an earlier title
                        // shifts the rows below it after this one was bound.
                        val pos = helper.adapterPosition
                        if (item.isExpanded) {
                            collapse(pos)
                        } else {
                            expand(pos)
                        }

                    }
                }
            } else if (item is PicBean) {
                val imageView = helper.getView<ImageView>(R.id.image)
                GlideHelper.loadBanner(mContext, item.url, imageView);
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pic_info)

        // A missing extra, including a null passed to start, ends the screen with a "no photo info
        // yet" toast instead of an empty list.
        val extra = intent.getSerializableExtra(DATA)
        if (extra == null) {
            ToastUtil.show("暂无图片信息")
            finish()
            return
        }
        // The data is loaded into the adapter before it is attached to the RecyclerView, so the
        // titles are already present on the first layout.
        initData(extra as DriverPhotoBean)
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter;
        // Titles take two spans and photos one, so in a two-column grid each title fills its row
        // and the photos sit two to a row.
        adapter.setSpanSizeLookup { gridLayoutManager, i -> if (adapter.getItemViewType(i) == LEVEL_0) 2 else 1 }
    }

    companion object {
        private const val DATA = "data"
        fun start(context: Context, data: DriverPhotoBean?) {
            val intent = Intent(context, PicInfoActivity::class.java)
            intent.putExtra(DATA, data)
            context.startActivity(intent)
        }
    }
}

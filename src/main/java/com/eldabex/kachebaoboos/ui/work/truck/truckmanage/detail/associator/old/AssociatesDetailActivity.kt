/*
 * Shows one associate's details for a truck: personal fields, a grade badge, relation and tag
 * chips, plus a two-level list of document photos grouped under nine titles. The caller supplies
 * the truck, associate and driver ids through start(). onCreate stores those ids and attaches the
 * adapter. Each onStart posts the associate id, parses the JSON reply into AssociateDetailBean and
 * passes it to initUi. initUi fills the views and hands the photo bean to initData, which rebuilds
 * the adapter's title and picture items. Tapping a title row expands or collapses its pictures.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.old

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper
import com.luck.picture.lib.tools.ScreenUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AssociateDetailBean
import com.eldabex.kachebaoboos.bean.DriverPhotoBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.view.TitleBar

class AssociatesDetailActivity : BaseActivity() {
    private val TAG = "AssociateDetailActivit"
    /**
     * View type for title rows; adapter registration, span lookup and TitleBean all compare
     * against it.
     */
    var LEVEL_0 = 0
    /**
     * View type for picture rows, returned by PicBean.
     */
    val LEVEL_1 = 1

    companion object {
        private const val TRUCK_ID = "truckId"
        private const val ASSOCIATE_ID = "associateID"
        private const val DRIVER_ID = "driverId"
        //跳转界面
        fun start(context: Context, truckId: Int,associateID: Int, driverId: Int) {
            val intent = Intent(context, AssociatesDetailActivity::class.java)
            intent.putExtra(ASSOCIATE_ID, associateID)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(DRIVER_ID, driverId)
            context.startActivity(intent)
        }
    }

    /**
     * Filled from the launching intent in onCreate. associatorId is the only one sent in the
     * query; all three are forwarded when the title bar's right action opens
     * AddAssociatesActivity.
     */
    private var associatorId:Int = 0
    private var truckId:Int = 0
    private var driverId:Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_truckperson_detail)

        associatorId = intent.getIntExtra(ASSOCIATE_ID, 0)
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        driverId = intent.getIntExtra(DRIVER_ID, 0)

        // The adapter field is initialised before onCreate runs, so it already has both item types
        // registered when it is attached here.
        findViewById<RecyclerView>(R.id.recycler).setAdapter(adapter)
        // Title rows return span 2 and picture rows span 1, so a two-span grid gives each title a
        // full row and lays pictures out two per row.
        adapter.setSpanSizeLookup { gridLayoutManager, position ->
            if (getAdapter().getItemViewType(position) == LEVEL_0) {
                2
            } else {
                1
            }
        }

        findViewById<TitleBar>(R.id.titleBar).rightClick {
            AddAssociatesActivity.start(
                this,
                truckId,
                associatorId,
                driverId
            )
        }
    }

    /**
     * The order is significant: initData's when-branches pick photo fields by index into this
     * list, so reordering or inserting entries moves photos under the wrong heading.
     */
    private val titles =
        arrayListOf(
            "本人照片",
            "身份证",
            "驾驶证",
            "从业资格证",
            "结婚证/单身证明",
            "房产证",
            "户口本",
            "资产证明",
            "相关资料证明"
        )

    /**
     * The query runs on every onStart, not only once, so details are reloaded whenever the screen
     * becomes visible again, for example after returning from AddAssociatesActivity.
     */
    override fun onStart() {
        super.onStart()
        quaryAssociateInfo()
    }

    /**
     * Kept as fields and overwritten only by non-empty values, so an empty part in a later reply
     * keeps what an earlier load set; the three parts are joined with no separator.
     */
    private var province = ""
    private var city = ""
    private var district = ""
    /**
     * Binds every field of the reply to its view. Grade codes outside "0" to "4" and guarantee
     * types outside 1 to 5 match no branch, so those views keep whatever they last showed.
     */
    private fun initUi(bean: AssociateDetailBean) {
        findViewById<TextView>(R.id.driverNameTv).setText(bean.driverName)
        // A driverSex of 0 selects one icon; any other value, including unexpected codes, selects
        // the other.
        findViewById<ImageView>(R.id.driverSexIv).setImageResource(if (bean.driverSex==0) R.drawable.ic_gender_icon_man else R.drawable.ic_gender_icon_girl)

        when (bean.grade) {
            "0" -> {
                findViewById<TextView>(R.id.gradeTv).setText("极差")
                findViewById<TextView>(R.id.customerTypeTv).setText("")
                findViewById<TextView>(R.id.gradeTv).setTextColor(Color.parseColor("#F73D3D"))
                findViewById<TextView>(R.id.gradeTv).setBackgroundResource(R.drawable.shape_stroke_red_radius)
            }
            "1" -> {
                findViewById<TextView>(R.id.gradeTv).setText("较差")
                findViewById<TextView>(R.id.customerTypeTv).setText("较差")
                findViewById<TextView>(R.id.gradeTv).setTextColor(Color.parseColor("#FF8022"))
                findViewById<TextView>(R.id.gradeTv).setBackgroundResource(R.drawable.shape_stroke_ff8022_radius)
            }
            "2" -> {
                findViewById<TextView>(R.id.gradeTv).setText("一般")
                findViewById<TextView>(R.id.customerTypeTv).setText("一般")
                findViewById<TextView>(R.id.gradeTv).setTextColor(Color.parseColor("#FF8022"))
                findViewById<TextView>(R.id.gradeTv).setBackgroundResource(R.drawable.shape_stroke_ff8022_radius)
            }
            "3" -> {
                findViewById<TextView>(R.id.gradeTv).setText("良好")
                findViewById<TextView>(R.id.customerTypeTv).setText("良好")
                findViewById<TextView>(R.id.gradeTv).setTextColor(Color.parseColor("#FF2DC888"))
                findViewById<TextView>(R.id.gradeTv).setBackgroundResource(R.drawable.shape_stroke_green_radius)
            }
            "4" -> {
                findViewById<TextView>(R.id.gradeTv).setText("优秀")
                findViewById<TextView>(R.id.customerTypeTv).setText("优秀")
                findViewById<TextView>(R.id.gradeTv).setTextColor(Color.parseColor("#FF2DC888"))
                findViewById<TextView>(R.id.gradeTv).setBackgroundResource(R.drawable.shape_stroke_green_radius)
            }
        }
        if (!bean.addressProvince.isNullOrEmpty()) {
            province = bean.addressProvince
        }
        if (!bean.addressCity.isNullOrEmpty()) {
            city = bean.addressCity
        }
        if (!bean.addressArea.isNullOrEmpty()) {
            district = bean.addressArea
        }
        findViewById<TextView>(R.id.cityView).setText(province + city + district)

        findViewById<TextView>(R.id.driverIdcredTv).setText(bean.driverIdcred)
        findViewById<TextView>(R.id.driverPhoneNumberTv).setText(bean.driverPhoneNumber)
        findViewById<TextView>(R.id.driverBirthDateTv).setText(bean.driverBirthDate)
        findViewById<TextView>(R.id.homeAddressTv).setText(bean.homeAddress)
        findViewById<TextView>(R.id.receivAddressTv).setText(bean.receivAddress)

        findViewById<TextView>(R.id.employmentUnitTv).setText(bean.employmentUnit)
        findViewById<TextView>(R.id.driverSparePhoneTv).setText(bean.driverSparePhone)
        findViewById<TextView>(R.id.monthlyIncomeTv).setText(bean.monthlyIncome)
        findViewById<TextView>(R.id.monthlyExpenditureTv).setText(bean.monthlyExpenditure)
        findViewById<TextView>(R.id.financeSourceTv).setText(bean.monthlyIncomeStatement)
        when (bean.guaranteeType) { //担保人（1配偶、2子女、3朋友、4其他、5父母）
            1 -> {
                findViewById<TextView>(R.id.relationTv).setText("配偶")
            }
            2 -> {
                findViewById<TextView>(R.id.relationTv).setText("子女")
            }
            3 -> {
                findViewById<TextView>(R.id.relationTv).setText("朋友")
            }
            4 -> {
                findViewById<TextView>(R.id.relationTv).setText("其他")
            }
            5 -> {
                findViewById<TextView>(R.id.relationTv).setText("父母")
            }
        }

        // Handed to initData, which rebuilds the photo list from it.
        val driverContactsPhotoBase: DriverPhotoBean = bean.driverContactsPhotoBase
        initData(driverContactsPhotoBase)


        val guaranteeLabel = bean.guaranteeLabel
        // A null or blank label string hides the chip row altogether.
        if (guaranteeLabel.isNullOrBlank()) {
            findViewById<LinearLayout>(R.id.labelContainer).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.labelContainer).visibility = View.VISIBLE
            // Clears chips left by an earlier load, because initUi runs again on every onStart.
            if (findViewById<LinearLayout>(R.id.labelContainer).childCount != 0) {
                findViewById<LinearLayout>(R.id.labelContainer).removeAllViews()
            }
            // Tags are comma-separated: "a,,b" splits into "a", "" and "b", and the empty piece is
            // skipped, so two chips are added.
            val split = bean.guaranteeLabel.split(",")
            val padding = ScreenUtils.dip2px(this, 4F)
            split.forEach {
                if (it.isNullOrEmpty() || it == ",") {
                } else {
                    val tv = TextView(this)
                    tv.text = it
                    tv.setLines(1)
                    tv.setTextSize(COMPLEX_UNIT_SP,12F)
                    tv.setPadding(padding, padding, padding, padding)
                    tv.setBackgroundColor(Color.parseColor("#EBF4FF"))
                    tv.setTextColor(Color.parseColor("#ff2185f5"))
                    // Layout params are read only after addView, because the container assigns
                    // LinearLayout.LayoutParams when the view is added; the margin then spaces
                    // consecutive chips.
                    findViewById<LinearLayout>(R.id.labelContainer).addView(tv)
                    var lp =
                        tv.layoutParams as LinearLayout.LayoutParams
                    lp.setMargins(0, 0, 16, 0)
                }

            }


        }
    }

    /**
     * Builds one TitleBean per entry in titles, in list order, and attaches a PicBean for each
     * non-blank image. Indexes 0 to 4 read single fields and 5 to 8 iterate lists. A title with no
     * pictures is still added, just with no children.
     */
    private fun initData(data: DriverPhotoBean) {

        // Removes the previous load's items first, otherwise each onStart would append another
        // nine titles.
        if (!adapter.data.isNullOrEmpty()) {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
        }
        //获取标题位置
        titles.forEachIndexed { index, s ->
            var content = TitleBean(s)
            //第0个title有2张图片
            when (index) {
                // With faceImage set and wholeBodyImage blank, this title gets one child instead
                // of two.
                0 -> {
                    if (!data.faceImage.isNullOrBlank()) {
                        content.addSubItem(PicBean(data.faceImage))
                    }
                    if (!data.wholeBodyImage.isNullOrBlank()) {
                        content.addSubItem(PicBean(data.wholeBodyImage))
                    }
                }
                1 -> {
                    //第1个title有2张图片
                    if (!data.idcredPositivePhoto.isNullOrBlank()) {
                        content.addSubItem(PicBean(data.idcredPositivePhoto))
                    }
                    if (!data.idcredOtherPhoto.isNullOrBlank()) {
                        content.addSubItem(PicBean(data.idcredOtherPhoto))
                    }
                }
                2 -> {
                    //第2个title有2张图片
                    if (!data.derverHomepageImage.isNullOrBlank()) {
                        content.addSubItem(PicBean(data.derverHomepageImage))
                    }
                    if (!data.derverAppendixImage.isNullOrBlank()) {
                        content.addSubItem(PicBean(data.derverAppendixImage))
                    }
                }
                //第3个title有1张图片
                3 -> {
                    if (!data.qualificationCertificate.isNullOrBlank()) {
                        content.addSubItem(PicBean(data.qualificationCertificate))
                    }
                }
                //第4个title有1张图片
                4 -> {
                    if (!data.marriageCertificate.isNullOrBlank()) {
                        content.addSubItem(PicBean(data.marriageCertificate))
                    }
                }
                5 -> {
                    // For a list-valued field, each element becomes its own picture row, so three
                    // certificates give three children under this title.
                    if (!data.propertyOwnershipCertificate.isNullOrEmpty()) {
                        for (propertyOwnershipCertificate in data.propertyOwnershipCertificate) {
                            content.addSubItem(PicBean(propertyOwnershipCertificate))
                        }
                    }
                }
                6 -> {
                    if (!data.residenceBooklet.isNullOrEmpty()) {
                        for (residenceBooklet in data.residenceBooklet) {
                            content.addSubItem(PicBean(residenceBooklet))
                        }
                    }

                }
                7 -> {
                    if (!data.assetProof.isNullOrEmpty()) {
                        for (assetProof in data.assetProof) {
                            content.addSubItem(PicBean(assetProof))
                        }
                    }

                }
                8 -> {
                    if (!data.relevantInformation.isNullOrEmpty()) {
                        for (relevantInformation in data.relevantInformation) {
                            content.addSubItem(PicBean(relevantInformation))
                        }
                    }

                }
            }
            // Only the title is added as a top-level item; its pictures enter the list when the
            // title is expanded.
            adapter.addData(content)
        }
    }

    /**
     * Shows the progress dialog, then posts the associate id. Both callbacks dismiss the dialog.
     * Only a successful reply reaches initUi, so a failed request leaves the screen as it was.
     */
    private fun quaryAssociateInfo() {
        progressDialog.show()
        var map = HashMap<String, Any>()
        map["id"] = associatorId
        Log.e(TAG, "id=${associatorId}")
        HttpHelper.getInstance().post("https://api.service.example/api/truck/getGuarantee", map, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    // The reply string is parsed straight into the bean with Gson, with no check
                    // on its content first.
                    val bean = Gson().fromJson(result, AssociateDetailBean::class.java)
                    initUi(bean)
                }

                override fun onErr() {
                    progressDialog.dismiss()
                }
            })
    }

    /**
     * Has two view types, title and picture, each with its own layout. Expand and collapse insert
     * or remove a title's PicBean children directly below it.
     */
    private val adapter =
        object : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
            init {
                addItemType(LEVEL_0, R.layout.item_title)
                addItemType(LEVEL_1, R.layout.item_pic_pic)
            }

            // Title rows reflect the expanded state through the checked view and toggle it on
            // click. Picture rows load their URL into the image view.
            override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
                if (helper.itemViewType == LEVEL_0) {
                    if (item is TitleBean) {
                        val ctv = helper.getView<CheckedTextView>(R.id.ctv)
                        helper.setText(com.xiaoka.app.R.id.titleTv, item.desc)
                        ctv.isChecked = item.isExpanded
                        ClickUtil.click(helper.itemView) {
                            if (item.isExpanded) {
                                // adapterPosition is read when the click happens, not at bind
                                // time, so the position stays right after earlier titles have
                                // expanded or collapsed.
                                collapse(helper.adapterPosition)
                            } else {
                                expand(helper.adapterPosition)
                            }
                        }
                    }
                } else if (item is PicBean) {
                    val imageView = helper.getView<ImageView>(com.xiaoka.app.R.id.image)
                    GlideHelper.loadBanner(mContext, item.url, imageView)
                }
            }
        }

    /**
     * Inner so that it can return the activity's LEVEL_0. Level 0 marks it as a top-level
     * expandable item whose children are PicBean rows.
     */
    inner class TitleBean(var desc: String?) :
        AbstractExpandableItem<PicBean>(),
        MultiItemEntity {
        override fun getLevel() = 0
        override fun getItemType(): Int = LEVEL_0
    }

    /**
     * A leaf row that holds one image URL, which may be null; it has no children.
     */
    inner class PicBean(var url: String?) : MultiItemEntity {
        override fun getItemType(): Int = LEVEL_1
    }

    /**
     * Used by the span-size lookup in onCreate to read each position's view type.
     */
    fun getAdapter() = adapter
}

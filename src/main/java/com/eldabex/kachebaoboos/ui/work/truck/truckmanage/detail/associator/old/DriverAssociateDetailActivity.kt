/*
 * Shows one driver's detail screen: it loads the driver by id from the server and fills text
 * fields, tag chips and an expandable picture list. The id comes from the launching Intent and is
 * read in onCreate, which also attaches the adapter and the grid span rule. Each onStart posts the
 * id, parses the JSON reply into AssociateDetailBean and hands it to initUi. initUi fills the
 * views and calls initData, which rebuilds the adapter's list from scratch. Both clear their old
 * content first, so reloading on every return to the screen does not duplicate rows or chips.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.old

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.luck.picture.lib.tools.ScreenUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AssociateDetailBean
import com.eldabex.kachebaoboos.bean.DriverPhotoBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add.AddDriverActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import kotlinx.android.synthetic.main.activity_driver_detail_label.*

class DriverAssociateDetailActivity : BaseActivity() {

    // Item-type keys. convert, the span lookup and the two item classes below all compare against
    // these values.
    var LEVEL_0 = 0
    val LEVEL_1 = 1

    private val TAG: String = "AssociateDetailActivit"

    // initData picks which image fields go under each heading by position in this list, so
    // reordering it attaches pictures to the wrong heading.
    private val titles = arrayListOf("本人照片", "身份证", "驾驶证", "从业资格证",
            "结婚证/单身证明", "房产证", "户口本", "资产证明")

     // Starts with no data; rows arrive only through initData's addData calls.
     val adapter = object : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
        init {
            // Each type is mapped to its own layout, so getItemViewType decides whether a row
            // inflates as a heading or a picture.
            addItemType(LEVEL_0, R.layout.item_title)
            addItemType(LEVEL_1, R.layout.item_pic_pic)
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            if (helper.itemViewType == LEVEL_0) {
                if (item is TitleBean) {
                    val ctv = helper.getView<CheckedTextView>(R.id.ctv)
                    // The data list also holds the pictures of expanded groups. A heading hides
                    // its divider only when it is the very last row, such as a collapsed final
                    // heading at index 7 of 8.
                    helper.setVisible(R.id.lastlineView, data.indexOf(item) != data.size - 1)
                    helper.setText(com.xiaoka.app.R.id.titleTv, item.desc)
                    // The check mark mirrors the group's expansion state, which is read on each
                    // bind.
                    ctv.isChecked = item.isExpanded
                    // Reads adapterPosition at click time rather than at bind time, because
                    // expanding an earlier group shifts the positions of later rows.
                    ClickUtil.throttleClick(helper.itemView) {
                        if (item.isExpanded) {
                            collapse(helper.adapterPosition)
                        } else {
                            expand(helper.adapterPosition)
                        }
                    }
                }
            } else {

                if (item is PicBean) {
                    val image = helper.getView<ImageView>(com.xiaoka.app.R.id.image)
                    GlideHelper.loadBanner(mContext, item.url, image)
                }

            }
        }
    }


    // Stays 0 if the Intent carried no id.
    private var driverId= 0




    /**
     * 初始化显示数据
     */
    private  fun initData(data: DriverPhotoBean) {
        //如果适配器已添加了数据源单表，先清空
        if(adapter.data!=null&& !adapter.data.isEmpty())
        {
            // The rows are cleared in place and the view is refreshed. Without this, a second
            // onStart would append a second copy of every heading.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
        }



        //添加数据
        titles.forEachIndexed { index, t ->
            val mainLesson = TitleBean(t)
            // Index 0 to 7 matches the titles list. A heading whose fields are all null or blank
            // is still added, with no pictures under it.
            when (index) {
                0 -> {
                    if(!data.faceImage.isNullOrBlank()){
                        mainLesson.addSubItem(PicBean(data.faceImage))
                    }

                    if(!data.wholeBodyImage.isNullOrBlank()){
                        mainLesson.addSubItem(PicBean(data.wholeBodyImage))
                    }

                }
                1 -> {
                    if(!data.idcredPositivePhoto.isNullOrBlank()){
                        mainLesson.addSubItem(PicBean(data.idcredPositivePhoto))
                    }

                    if(!data.idcredOtherPhoto.isNullOrBlank()){
                        mainLesson.addSubItem(PicBean(data.idcredOtherPhoto))
                    }
                }
                2 -> {
                    if(!data.derverHomepageImage.isNullOrBlank()){
                        mainLesson.addSubItem(PicBean(data.derverHomepageImage))
                    }

                    if(!data.derverAppendixImage.isNullOrBlank()){
                        mainLesson.addSubItem(PicBean(data.derverAppendixImage))
                    }
                }
                3 -> {
                    if(!data.qualificationCertificate.isNullOrBlank()){
                        mainLesson.addSubItem(PicBean(data.qualificationCertificate))
                    }
                }
                4 -> {
                    if(!data.marriageCertificate.isNullOrBlank()){
                        mainLesson.addSubItem(PicBean(data.marriageCertificate))
                    }

                }

                5 -> {
                    // These fields are lists, so each element becomes its own picture; a null or
                    // empty list adds none.
                    if(!data.propertyOwnershipCertificate.isNullOrEmpty()){
                        for(i in data.propertyOwnershipCertificate){
                            mainLesson.addSubItem(PicBean(i))
                        }
                    }

                }
                6 -> {
                    if(!data.residenceBooklet.isNullOrEmpty()){
                        for(i in data.residenceBooklet){
                            mainLesson.addSubItem(PicBean(i))
                        }
                    }
                }
                7 -> {
                    if(!data.assetProof.isNullOrEmpty()){
                        for(i in data.assetProof){
                            mainLesson.addSubItem(PicBean(i))
                        }
                    }
                }
            }


            // Groups are appended collapsed, so their pictures appear only after the heading is
            // tapped.
            adapter.addData(mainLesson)
        }

    }

    // These hold the address parts between the reset and the join in initUi.
    private var province=""
    private var city=""
    private var district=""


    private fun initUi(bean: AssociateDetailBean?) {


        // The bean and its nested driver info are unwrapped with !!, so a reply missing either
        // throws here.
        initData(bean!!.driverPhotoDto)



        val driverinforRes = bean!!.driverinforRes!!

        driverNameTv.text=driverinforRes.driverName
        // Only 0 selects the male icon; any other value shows the female icon.
        driverSexIv.setImageResource(if(driverinforRes.driverSex == 0) R.drawable.ic_gender_icon_man else R.drawable.ic_gender_icon_girl)
        // Grades outside "0" to "4" match no branch and leave the grade views as they were.
        when(driverinforRes.grade) {
            "0"->{gradeTv.text="较差";grade2Tv.text="较差";gradeTv.setTextColor(Color.parseColor("#FF8022"));gradeTv.setBackgroundResource(R.drawable.shape_stroke_ff8022_radius)}
            "1"->{gradeTv.text="极差";grade2Tv.text="极差";gradeTv.setTextColor(Color.parseColor("#F73D3D"));gradeTv.setBackgroundResource(R.drawable.shape_stroke_red_radius)}
            "2"->{gradeTv.text="一般";grade2Tv.text="一般";gradeTv.setTextColor(Color.parseColor("#FF8022"));gradeTv.setBackgroundResource(R.drawable.shape_stroke_ff8022_radius)}
            "3"->{gradeTv.text="良好";grade2Tv.text="良好";gradeTv.setTextColor(Color.parseColor("#FF2DC888"));gradeTv.setBackgroundResource(R.drawable.shape_stroke_green_radius)}
            "4"->{gradeTv.text="优秀";grade2Tv.text="优秀";gradeTv.setTextColor(Color.parseColor("#FF2DC888"));gradeTv.setBackgroundResource(R.drawable.shape_stroke_green_radius)}
        }
        driverIdcredTv.text= driverinforRes.driverIdcred
        driverPhoneNumberTv.text= driverinforRes.driverPhoneNumber
        driverBirthDateTv.text= driverinforRes.driverBirthDate
        homeAddressTv.text= driverinforRes.homeAddress//居住地址--常驻地址
        receivAddressTv.text= driverinforRes.receivAddress//接货地址
        cityView.text= driverinforRes.employmentUnit //所在城市
        driverSparePhoneTv.text = driverinforRes.driverSparePhone //备用电话
        // The fields are reset before each load so a part from an earlier load does not stay when
        // the new value is empty.
        province = ""
        city = ""
        district = ""
        if(!driverinforRes!!.addressProvince.isNullOrEmpty()){
            province = driverinforRes!!.addressProvince!!
        }

        if(!driverinforRes!!.addressCity.isNullOrEmpty()){
            city = driverinforRes!!.addressCity!!
        }

        if(!driverinforRes!!.addressArea.isNullOrEmpty()){
            district = driverinforRes!!.addressArea!!
        }
        // The parts are joined with no separator, so "广东省" + "深圳市" + "南山区" gives "广东省深圳市南山区". An
        // empty part adds nothing.
        employmentUnitTv.text = "$province$city$district"

        monthlyIncomeDes.text= driverinforRes.monthlyIncomeStatement
        monthlyIncomeTv.text= driverinforRes.monthlyIncome
        monthlyExpenditureDes.text= driverinforRes.monthlyExpenditureStatement
        monthlyExpenditureTv.text= driverinforRes.monthlyExpenditure
        sourceGoodsTv.text= driverinforRes.sourceGoods
        businessRouteTv.text= driverinforRes.businessRoute
        otherSourcesIncomeTv.text= driverinforRes.otherSourcesIncome
        // Name and phone are shown on two lines; a null in either appears as the text "null"
        // through the string template.
        content1Tv.text="${driverinforRes.custServName}\n${driverinforRes.custServPhoneNumber}"
        // The label text is a comma-separated list, and each entry becomes one chip.
        if(!driverinforRes!!.label.isNullOrBlank()){

            labelContainer.visibility = View.VISIBLE
            var labelStr=driverinforRes!!.label
                //先清空
                if(labelContainer.childCount!=0)
                {
                    // Old chips are removed because this method runs again on every reload.
                    labelContainer.removeAllViews()
                }

                // Padding and margins are given in dp and converted to pixels for this screen's
                // density.
                val dp4=ScreenUtils.dip2px(this,4F)
                val dp2=ScreenUtils.dip2px(this,2f)

                // For "A,,B" the split gives "A", "" and "B". The empty entry is skipped, so two
                // chips are made.
                labelStr.split(",").forEach {

                    if(it.isEmpty()||it ==","){
                        return@forEach
                    }

                    val tv= TextView(this)
                    tv.text=it
                    tv.setLines(1) //设置文本为一行
                    tv.setIncludeFontPadding(false)
                    val params = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT)
                    // Only a top and a right gap of 4dp are set, so the chips are spaced apart
                    // from their neighbours.
                    params.setMargins(0, dp4, dp4, 0)
                    tv.setLayoutParams(params)

                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f); //设置文本字体大小
                    tv.setPadding(dp4,dp2,dp4,dp2) //设置文本内边距
                    tv.setBackgroundResource(R.drawable.light_blue_retangle_corner)
                    tv.setTextColor(Color.parseColor("#ff2185f5"))

                    labelContainer.addView(tv)
                }


        }else{
            labelContainer.visibility = View.GONE
        }



    }

    /**
     * 查询司机详情
     */
    private  fun quaryAssociateInfo() {

        // The dialog is dismissed in both onErr and onNext, so it closes however the request ends.
        progressDialog.show()


        var params=hashMapOf<String,Any>()
        // The server looks the driver up by this id alone.
        params["id"]=driverId

        Log.e(TAG,"id="+driverId)
        HttpClient.getInstance().post("https://app.example/api/driver/getById", params, object : HttpCallBack() {
            override fun onErr() {

                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                // Parses the raw reply and fills every view in one pass.
                var bean=Gson().fromJson(result,AssociateDetailBean::class.java)
                initUi(bean)
            }

        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_detail_label)

        // The key matches the one that start writes.
        driverId= intent.getIntExtra(DRIVER_ID, 0)

        recycler.adapter = adapter
        // Headings take two spans and pictures one. In a two-span grid, each heading fills its own
        // row and pictures sit two to a row.
        adapter.setSpanSizeLookup(BaseQuickAdapter.SpanSizeLookup { manager, position ->
            return@SpanSizeLookup if (adapter.getItemViewType(position) == LEVEL_0) 2 else 1
        })



        // Opens the edit screen for the same driver. When the user comes back, onStart reloads the
        // changed data.
        titleBar.rightClick {

            AddDriverActivity.start(this,driverId)

        }

    }


    companion object{

        private const val DRIVER_ID="driverId"


        /**
         * Packs the id under DRIVER_ID so that onCreate can read it back.
         */
        fun start(context: Context,driverId:Int){
            val intent= Intent(context, DriverAssociateDetailActivity::class.java)
            intent.putExtra(DRIVER_ID,driverId)
            context.startActivity(intent)

        }

    }

    // The fetch runs on each start, not only on the first one, so the screen shows fresh data
    // after any return to it.
    override fun onStart() {
        super.onStart()


      quaryAssociateInfo()

    }


    // An inner class, so it can read the adapter's LEVEL_0 value. getLevel 0 marks it as a
    // top-level group for expand and collapse.
    inner class TitleBean(var desc: String?) : AbstractExpandableItem<PicBean>(), MultiItemEntity {
        override fun getItemType() = LEVEL_0
        override fun getLevel() = 0
    }

    // A leaf row with one image URL, drawn by convert through GlideHelper.
    inner class PicBean(var url: String?) : MultiItemEntity {
        override fun getItemType() = LEVEL_1
    }

}

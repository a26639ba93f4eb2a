package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.associatedetail

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseFragment
import com.eldabex.kachebaoboos.bean.DriverDetailBean
import com.eldabex.kachebaoboos.bean.DriverPhotoBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.add.AddAssociatesDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity

/**
 * Fragment that shows one associate's detail: it fetches the record by POST, fills a set of text
 * views, and builds an expandable two-column photo grid from the record's photo fields. The host
 * creates it through the companion get, then calls setData once the view exists; setData either
 * triggers the request or shows the add prompt.
 */
class AssociatesDetailFragment : BaseFragment() {

    /**
     * View-type keys for title rows and picture rows. The adapter registration, the beans'
     * getItemType and the span lookup all compare against these, so they must stay in step.
     */
    var LEVEL_0 = 0
    val LEVEL_1 = 1
    /**
     * Filled from the fragment arguments in onCreate and sent as request parameters; a missing
     * argument leaves 0.
     */
    private var labelId:Int = 0
    private val TAG = "AssociateDetailActivit"
    private var contactsId:Int = 0
    private var driverId: Int = 0
    private var truckId: Int = 0
    /**
     * Section headers for the photo grid. Their position in this list decides, through the when in
     * initData, which DriverPhotoBean fields fill each section, so reordering them changes that
     * mapping.
     */
    private val titles:ArrayList<String> = arrayListOf<String>(
        "本人照片",
        "驾驶证",
        "从业资格证",
        "结婚证/单身证明",
        "房产证",
        "户口本",
        "资产证明",
        "征信报告",
        "无犯罪记录证明"
    )

    /**
     * Indexed by guaranteeType - 1 in initUi, so values 1 to 5 select these entries in order; for
     * example, guaranteeType 2 shows the second entry.
     */
    private val relataionTypes:Array<String> = arrayOf("配偶","子女","父母","朋友","其他")



    companion object {
        private const val LABEL_ID: String = "labelId"
        private const val DRIVER_ID: String = "driverId"
        private const val CONTACTS_ID: String = "contactsId"

        // Declared as operator get, so callers can write AssociatesDetailFragment[labelId,
        // driverId, contactsId]. truckId is not passed here; onCreate reads it from StaticUtil.
        operator fun get(labelId:Int,driverId: Int,contactsId: Int): AssociatesDetailFragment {
            val bundle = Bundle()
            bundle.putInt(LABEL_ID, labelId);
            bundle.putInt(DRIVER_ID, driverId);
            bundle.putInt(CONTACTS_ID, contactsId);
            val fm = AssociatesDetailFragment()
            fm.arguments = bundle
            return fm
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_driver_detail
    }


    /**
     * Built while the fragment is constructed, so it exists before any view does. Property
     * initializers run in declaration order, and LEVEL_0 and LEVEL_1 are declared above, so they
     * already hold their values when init registers the layouts.
     */
    val adapter: BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> = object : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
        init {
            addItemType(LEVEL_0, R.layout.item_title)
            addItemType(LEVEL_1, R.layout.item_pic_pic)
        }

        // Binds by view type: title rows get text, a divider and an expand toggle; picture rows
        // get an image with tap-to-view.
        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            if (helper.itemViewType == LEVEL_0) {
                if (item is TitleBean) {
                    val ctv = helper.getView<CheckedTextView>(R.id.ctv)
                    // the last title row drops its divider line
                    if (data.indexOf(item) == this.data.size - 1) {
                        helper.setVisible(R.id.lastlineView, false)
                    } else {
                        helper.setVisible(R.id.lastlineView, true)
                    }
                    helper.setText(com.xiaoka.app.R.id.titleTv, item.desc)
                    // The checked state mirrors isExpanded, so the indicator follows each collapse
                    // or expand.
                    ctv.isChecked = item.isExpanded
                    // adapterPosition is read when the click happens rather than at bind time,
                    // because expanding or collapsing inserts or removes rows and shifts the
                    // positions below.
                    ClickUtil.clickWithDelay(helper.itemView){
                        if (item.isExpanded) {
                            collapse(helper.adapterPosition)
                        } else {
                            expand(helper.adapterPosition)
                        }
                    }
                }
            } else {
                if (item is PicBean) {
                    val imagv = helper.getView<ImageView>(com.xiaoka.app.R.id.image)
                    GlideHelper.loadBanner(mContext, item.url, imagv)
                    // Opens the viewer with a one-element list holding only the tapped picture's
                    // URL.
                    ClickUtil.clickWithDelay(imagv){
                        val list = ArrayList<String>()
                        list.add(item.url!!)
                        PhotoViewActivity.start(mContext, list)
                    }
                }
            }
        }
    }
    /**
     * Expandable header row whose sub-items are the PicBean rows of one section; getLevel 0 marks
     * it as the top level for the adapter's expand logic.
     */
    inner class TitleBean(var desc: String?):MultiItemEntity,AbstractExpandableItem<PicBean>(){
        override fun getItemType(): Int {
            return LEVEL_0
        }

        override fun getLevel(): Int {
            return 0
        }

    }
    /**
     * Leaf row holding one image URL, shown as a single grid cell.
     */
    inner class PicBean(var url:String?):MultiItemEntity{
        override fun getItemType(): Int {
            return LEVEL_1
        }
    }

    /**
     * Rebuilds the photo sections from a response. Existing rows are cleared first, so a second
     * response replaces the grid instead of appending to it. One TitleBean is added per title even
     * when it has no pictures.
     */
    private fun initData(data: DriverPhotoBean) {
        if (adapter.data != null && !adapter.data.isEmpty()) {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
        }

        titles.forEachIndexed {index,string->
            val course = TitleBean(string)
            when(index){
                0->{
                    // Sections 0 and 1 take up to two single-string fields each; null or blank
                    // strings are skipped.
                    if(!data.faceImage.isNullOrBlank()) {
                        course.addSubItem(PicBean(data.faceImage))
                    }
                    if(!data.wholeBodyImage.isNullOrBlank()) {
                        course.addSubItem(PicBean(data.wholeBodyImage))
                    }
                }
                1 -> {
                    if(!data.derverHomepageImage.isNullOrBlank()) {
                        course.addSubItem(PicBean(data.derverHomepageImage))
                    }
                    if(!data.derverAppendixImage.isNullOrBlank()) {
                        course.addSubItem(PicBean(data.derverAppendixImage))
                    }
                }
                2 -> {
                    if(!data.qualificationCertificate.isNullOrBlank()) {
                        course.addSubItem(PicBean(data.qualificationCertificate))
                    }
                }
                3 -> {
                    if(!data.marriageCertificate.isNullOrBlank()) {
                        course.addSubItem(PicBean(data.marriageCertificate))
                    }
                }
                4 -> {
                    // Sections 4 to 8 come from lists. Only a null or empty list is skipped; each
                    // URL in the list is added as it is.
                    if(!data.propertyOwnershipCertificate.isNullOrEmpty()) {
                        for (url in data.propertyOwnershipCertificate!!) {
                            course.addSubItem(PicBean(url))
                        }
                    }
                }
                5 -> {
                    if(!data.residenceBooklet.isNullOrEmpty()) {
                        for (url in data.residenceBooklet!!) {
                            course.addSubItem(PicBean(url))
                        }
                    }
                }
                6 -> {
                    if(!data.assetProof.isNullOrEmpty()) {
                        for (url in data.assetProof!!) {
                            course.addSubItem(PicBean(url))
                        }
                    }
                }
                7 -> {
                    if(!data.creditReport.isNullOrEmpty()) {
                        for (url in data.creditReport!!) {
                            course.addSubItem(PicBean(url))
                        }
                    }
                }
                8 -> {
                    if(!data.goodCertificate.isNullOrEmpty()) {
                        for (url in data.goodCertificate!!) {
                            course.addSubItem(PicBean(url))
                        }
                    }
                }
            }

            // Titles are added collapsed, so their pictures appear only after the row is tapped.
            adapter.addData(course)

        }
    }

    /**
     * Fills the detail text views from a parsed response and, when present, rebuilds the photo
     * grid.
     */
    private fun initUi(bean:DriverDetailBean){
        // This local list shadows the class-level titles and is indexed by grade - 1, so grades 1
        // to 5 map to these labels.
        val titles = arrayOf("正常", "关注", "次级", "可疑", "损失")

        // When contactsPhotoBase is null, the grid keeps whatever rows it already had.
        if(bean.contactsPhotoBase != null){
            initData(bean.contactsPhotoBase!!)
        }
        view!!.findViewById<TextView>(R.id.employmentUnitTv).setText(bean.employmentUnit)
        view!!.findViewById<TextView>(R.id.monthlyIncomeDes).setText(bean.monthlyIncomeStatement)
        view!!.findViewById<TextView>(R.id.monthlyIncomeTv).setText(bean.monthlyIncome)
        view!!.findViewById<TextView>(R.id.monthlyExpenditureDes).setText(bean.monthlyExpenditureStatement)
        view!!.findViewById<TextView>(R.id.monthlyExpenditureTv).setText(bean.monthlyExpenditure)
        // The 1 to 5 range check keeps the array index in bounds; any other value leaves the text
        // view unchanged.
        if(bean.guaranteeType > 0 && bean.guaranteeType < 6) {
            view!!.findViewById<TextView>(R.id.guaranteeTypeTv).setText(relataionTypes[bean.guaranteeType - 1])
        }
        if (bean.grade > 0 && bean.grade < 6) {
            view!!.findViewById<TextView>(R.id.grade2Tv).setText(titles[bean.grade - 1])
        }
        view!!.findViewById<TextView>(R.id.sourceGoodsTv).setText(bean.sourceGoods)
        view!!.findViewById<TextView>(R.id.moneyDetalTv).setText(bean.moneyDetal)
        view!!.findViewById<TextView>(R.id.remarkTv).setText(bean.remark)
        view!!.findViewById<TextView>(R.id.businessRouteTv).setText(bean.businessRoute)
        view!!.findViewById<TextView>(R.id.otherSourcesIncomeTv).setText(bean.otherSourcesIncome)
        // The customer-service name and phone number are joined by a newline in one view.
        view!!.findViewById<TextView>(R.id.content1Tv).setText("${bean.custServName}\n${bean.custServPhoneNumber}")

    }

    /**
     * Called from onStart, so every start re-attaches the adapter and the span lookup to the
     * RecyclerView.
     */
    private fun initView() {
        val recycler = view!!.findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter
        // title rows take the full width of the two-column grid
        adapter.setSpanSizeLookup(object : BaseQuickAdapter.SpanSizeLookup {
            override fun getSpanSize(manager: GridLayoutManager, i: Int): Int {
                // A title returns 2, spanning both columns; a picture returns 1, so pictures sit
                // two to a row.
                return if (adapter.getItemViewType(i) == LEVEL_0) 2 else 1
            }
        })
    }



    /**
     * Sends the four ids as form parameters; truckId is the copy taken in onCreate.
     */
    private fun quaryAssociateInfo() {
        val map = HashMap<String, Any>()
        map["driverId"] = driverId
        map["truckId"] = truckId
        map["contactsId"] = contactsId
        map["labelId"] = labelId
        Log.e(TAG,"driverId="+driverId)
        Log.e(TAG,"truckId="+StaticUtil.TRUCK_ID)
        HttpManager.getInstance().post("https://app.truckservice.example/api/truckDriver/getContactsDetail", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                // initUi dereferences view with !!, so a response arriving after the view is
                // destroyed is dropped here.
                if (view == null) return
                // The raw response string is parsed straight into DriverDetailBean.
                val bean = Gson().fromJson(result, DriverDetailBean::class.java)
                initUi(bean)
            }

            // Errors are ignored; the fragment keeps its current contents.
            override fun onErr() {

            }
        })
    }


    /**
     * Reads the ids stored by the companion get; a missing key yields 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        driverId = arguments!!.getInt(DRIVER_ID, 0)
        labelId = arguments!!.getInt(LABEL_ID, 0)
        contactsId = arguments!!.getInt(CONTACTS_ID, 0)
        // truckId is a snapshot of StaticUtil.TRUCK_ID taken at creation; later changes to that
        // value are not picked up.
        truckId = StaticUtil.TRUCK_ID
    }

    override fun onStart() {
        super.onStart()
        initView()
    }

    /**
     * Entry point for the host; it dereferences view, so it must run after the view is created.
     * With hasData true, it requests the record and shows the scroll area. Otherwise it shows the
     * add prompt, wired to open AddAssociatesDetailActivity when canAdd is 0. Any other canAdd
     * hides the prompt, leaving both areas hidden.
     */
    fun setData(hasData:Boolean,canAdd:Int){
        if (hasData) {
            quaryAssociateInfo()
            view!!.findViewById<NestedScrollView>(R.id.nestView).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.addDriverInfoTv).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.addDriverInfoTv).visibility = View.VISIBLE
            view!!.findViewById<NestedScrollView>(R.id.nestView).visibility = View.GONE
            if (canAdd == 0) {
                ClickUtil.clickWithDelay(view!!.findViewById<TextView>(R.id.addDriverInfoTv)) {
                    AddAssociatesDetailActivity.start(
                        mContext,
                        labelId,
                        driverId,
                        contactsId,
                        false
                    )
                }
            } else {
                view!!.findViewById<TextView>(R.id.addDriverInfoTv).visibility = View.GONE
            }
        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

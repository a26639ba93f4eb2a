/*
 * Shows one driver's detail record for the current truck. When setData reports data, it posts
 * driverId and StaticUtil.TRUCK_ID to the server, parses the reply with Gson into a
 * DriverDetailBean, fills the text fields, and builds a two-level grid of photo groups. Each
 * TitleBean header holds PicBean children that appear under it when it is expanded, and tapping a
 * picture opens it in PhotoViewActivity. When there is no data, a prompt opens
 * AddDriverDetailActivity instead. setData and initUi call requireView, so they need the
 * fragment's view to exist.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.driverdetail

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseFragment
import com.eldabex.kachebaoboos.bean.DriverDetailBean
import com.eldabex.kachebaoboos.bean.DriverPhotoBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.adddriver.AddDriverDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity

class DriverDetailFragment : BaseFragment() {

    /**
     * Read from the arguments in onCreate, and 0 when the argument is absent. It is sent as
     * driverId in the request and passed on to AddDriverDetailActivity.
     */
    private var driverId: Int = 0
    private val TAG = "AssociateDetailActivit"
    /**
     * View-type codes shared by the adapter, the span lookup and the inner item classes. That
     * sharing is why PicBean and TitleBean are inner classes.
     */
    val LEVEL_0 = 0
    val LEVEL_1 = 1

    companion object {
        private const val CUSTOMER_ID = "customerId"
        /**
         * Stores the id under CUSTOMER_ID, and onCreate reads it back into driverId.
         */
        fun get(customerId: Int): DriverDetailFragment {
            val bundle = Bundle()
            bundle.putInt(CUSTOMER_ID, customerId)
            val driverDetailFragment = DriverDetailFragment()
            driverDetailFragment.arguments = bundle
            return driverDetailFragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment was created without arguments, as happens when it is not
        // made through get.
        driverId = arguments!!.getInt(CUSTOMER_ID, 0)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back to the foreground reassigns the same adapter and
        // span lookup. Since the adapter is a field, its current data is kept.
        initView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_driver_detail
    }

    /**
     * The order here must match the when branches in initData: index 0 gets the face and
     * whole-body images, index 1 the driving-licence pages, and so on through index 8.
     */
    private val titles =
            arrayListOf(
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


    private fun initView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler)
        recyclerView.adapter = adapter
        // A header returns span size 2 and a picture returns 1. In a two-column grid, each header
        // therefore takes a full row and pictures sit side by side.
        adapter.setSpanSizeLookup(object : BaseQuickAdapter.SpanSizeLookup {
            override fun getSpanSize(
                    gridLayoutManager: GridLayoutManager,
                    position: Int
            ): Int {
                return if (adapter.getItemViewType(position) == LEVEL_0) 2 else 1
            }
        })
    }

    val adapter = object : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
        init {
            addItemType(LEVEL_0, R.layout.item_title)
            addItemType(LEVEL_1, R.layout.item_pic_pic)
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            when (helper.itemViewType) {
                LEVEL_0 -> {
                    if (item is TitleBean) {
                        val checkedTextView: CheckedTextView = helper.getView(R.id.ctv)
                        // Hides the divider only when this header is the last entry in data.
                        // Expanded children are in data too, so the last header shows its divider
                        // while it is expanded. With all nine headers collapsed, data has 9
                        // entries and the header at index 8 hides its divider.
                        helper.setVisible(R.id.lastlineView, data.indexOf(item) != data.size - 1)
                        helper.setText(com.xiaoka.app.R.id.titleTv, item.desc)
                        checkedTextView.isChecked = item.isExpanded
                        // The position is read when the click happens, not at bind time, because
                        // expanding or collapsing headers above shifts later positions after this
                        // row was bound.
                        ClickUtil.click(helper.itemView) {
                            if (item.isExpanded) {
                                val pos = helper.adapterPosition
                                collapse(pos)
                            } else {
                                val pos = helper.adapterPosition
                                expand(pos)
                            }
                        }
                    }
                }

                else -> {
                    if (item is PicBean) {
                        val imageView = helper.getView<ImageView>(com.xiaoka.app.R.id.image)
                        // Loads the picture URL into this cell's ImageView.
                        GlideHelper.loadBanner(
                                mContext,
                                item.url,
                                imageView
                        )
                        ClickUtil.click(imageView) {
                            // The viewer receives a one-element list, so only the tapped picture
                            // is shown, not the rest of its group.
                            val strings = arrayListOf<String>()
                            strings.add(item.url!!)
                            PhotoViewActivity.start(mContext, strings)
                        }
                    }
                }


            }

        }
    }

    /**
     * Rebuilds the photo groups from scratch: one header for each title, each holding a PicBean
     * for every image present in the matching field of driverPhotoBean.
     */
    private fun initData(driverPhotoBean: DriverPhotoBean) {
        val adapterData = adapter.data
        // Clearing first keeps a repeated response from appending a second set of nine headers.
        if (adapterData != null && !adapterData.isEmpty()) {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
        }
        titles.forEachIndexed { index, s ->
            val titleBean = TitleBean(s)
            when (index) {
                0 -> {
                    // Single-image fields are skipped when null or blank. For example, if
                    // faceImage is set and wholeBodyImage is blank, the first header gets one
                    // child.
                    if (!driverPhotoBean.faceImage.isNullOrBlank()) {
                        titleBean.addSubItem(PicBean(driverPhotoBean.faceImage))
                    }
                    if (!driverPhotoBean.wholeBodyImage.isNullOrBlank()) {
                        titleBean.addSubItem(PicBean(driverPhotoBean.wholeBodyImage))
                    }
                }
                1 -> {
                    if (!driverPhotoBean.derverHomepageImage.isNullOrBlank()) {
                        titleBean.addSubItem(PicBean(driverPhotoBean.derverHomepageImage))
                    }
                    if (!driverPhotoBean.derverAppendixImage.isNullOrBlank()) {
                        titleBean.addSubItem(PicBean(driverPhotoBean.derverAppendixImage))
                    }
                }
                2 -> {
                    if (!driverPhotoBean.qualificationCertificate.isNullOrBlank()) {
                        titleBean.addSubItem(PicBean(driverPhotoBean.qualificationCertificate))
                    }
                }
                3 -> {
                    if (!driverPhotoBean.marriageCertificate.isNullOrBlank()) {
                        titleBean.addSubItem(PicBean(driverPhotoBean.marriageCertificate))

                    }
                }
                4 -> {
                    // List fields are skipped only when null or empty. Otherwise every entry
                    // becomes a PicBean, in list order.
                    if (!driverPhotoBean.propertyOwnershipCertificate.isNullOrEmpty()) {
                        driverPhotoBean.propertyOwnershipCertificate.forEach { s ->
                            titleBean.addSubItem(PicBean(s))
                        }

                    }
                }
                5 -> {
                    if (!driverPhotoBean.residenceBooklet.isNullOrEmpty()) {
                        driverPhotoBean.residenceBooklet.forEach { s ->
                            titleBean.addSubItem(PicBean(s))
                        }
                    }
                }
                6 -> {
                    if (!driverPhotoBean.assetProof.isNullOrEmpty()) {
                        driverPhotoBean.assetProof.forEach { s ->
                            titleBean.addSubItem(PicBean(s))
                        }
                    }
                }
                7 -> {
                    if (!driverPhotoBean.creditReport.isNullOrEmpty()) {
                        driverPhotoBean.creditReport.forEach { s ->
                            titleBean.addSubItem(PicBean(s))
                        }

                    }
                }
                8 -> {
                    if (!driverPhotoBean.goodCertificate.isNullOrEmpty()) {
                        driverPhotoBean.goodCertificate.forEach { s ->
                            titleBean.addSubItem(PicBean(s))
                        }

                    }
                }
            }
            // Every header is added even when it has no children, so all nine titles always
            // appear.
            adapter.addData(titleBean)
        }
    }

    private fun initUi(driverDetail: DriverDetailBean) {
        // Grades 1 to 5 map to indices 0 to 4. For example, grade 3 shows array[2], the third
        // label.
        val array = arrayOf("正常", "关注", "次级", "可疑", "损失")

        // When driverPhotoBase is null, the photo list from any earlier call is left as it was.
        if (driverDetail.driverPhotoBase != null) {
            initData(driverDetail.driverPhotoBase)
        }


        requireView().findViewById<TextView>(R.id.employmentUnitTv).text = driverDetail.employmentUnit
        requireView().findViewById<TextView>(R.id.monthlyIncomeDes).text =
                driverDetail.monthlyIncomeStatement
        requireView().findViewById<TextView>(R.id.monthlyIncomeTv).text = driverDetail.monthlyIncome
        requireView().findViewById<TextView>(R.id.monthlyExpenditureDes).text =
                driverDetail.monthlyExpenditureStatement
        requireView().findViewById<TextView>(R.id.monthlyExpenditureTv).text =
                driverDetail.monthlyExpenditure
        // The relation section is always hidden on this screen.
        requireView().findViewById<LinearLayout>(R.id.relationll).visibility = View.GONE
        // A grade outside 1 to 5 leaves grade2Tv with whatever text it already had.
        if (driverDetail.grade > 0&&driverDetail.grade<6) {
            requireView().findViewById<TextView>(R.id.grade2Tv).text =array[driverDetail.grade-1]
        }
        requireView().findViewById<TextView>(R.id.remarkTv).text = driverDetail.remark
        requireView().findViewById<TextView>(R.id.sourceGoodsTv).text = driverDetail.sourceGoods
        requireView().findViewById<TextView>(R.id.moneyDetalTv).text = driverDetail.moneyDetal
        requireView().findViewById<TextView>(R.id.businessRouteTv).text = driverDetail.businessRoute
        requireView().findViewById<TextView>(R.id.otherSourcesIncomeTv).text =
                driverDetail.otherSourcesIncome

        // Puts the name and the phone number on two lines. StringBuilder.append writes the text
        // "null" for a null value.
        requireView().findViewById<TextView>(R.id.content1Tv).text = StringBuilder().append(driverDetail.custServName).append("\n").append(driverDetail.custServPhoneNumber)

    }


    /**
     * 查询司机资料
     */
    private fun quaryAssociateInfo() {
        // Request body: the driver from the arguments and the truck id held globally in
        // StaticUtil.
        val map: MutableMap<String, Any> = HashMap()
        map.put("driverId", driverId)
        map.put("truckId", StaticUtil.TRUCK_ID)
        Log.e(TAG, "driverId=" + driverId)
        Log.e(TAG, "truckId=" + StaticUtil.TRUCK_ID)
        HttpHelper.getInstance()
                .post("https://app.example/api/truckDriver/getDriverDetail", map, object : HttpCallBack() {
                    // Receives the raw response body as a string.
                    override fun onNext(result: String?) {
                        // The callback parses the whole response body as a DriverDetailBean and
                        // fills the view at once; a reply arriving after the view is gone is ignored.
                        if (this@DriverDetailFragment.view == null) return
                        val bean = Gson().fromJson(result, DriverDetailBean::class.java)
                        bean.driverPhotoBase
                        initUi(bean)

                    }

                    // Errors are ignored, so the screen keeps its previous content.
                    override fun onErr() {
                    }

                })
    }


    /**
     * Switches between the detail content and the add prompt. Only the true branch fetches data,
     * and each true call sends a new request.
     */
    fun setData(hasData: Boolean) {
        if (hasData) {
            quaryAssociateInfo()
            requireView().findViewById<NestedScrollView>(R.id.nestView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.addDriverInfoTv).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.addDriverInfoTv).visibility = View.VISIBLE
            requireView().findViewById<NestedScrollView>(R.id.nestView).visibility = View.GONE

            // Sets the prompt's click handler anew on every false call. It opens the add screen
            // for the same driver and truck.
            ClickUtil.click(requireView().findViewById<TextView>(R.id.addDriverInfoTv)) {
                AddDriverDetailActivity.start(mContext, driverId, StaticUtil.TRUCK_ID)
            }
        }

    }


    /**
     * A leaf item that always reports LEVEL_1, so the adapter binds it with item_pic_pic.
     */
    inner class PicBean(var url: String?) : MultiItemEntity {
        override fun getItemType(): Int = LEVEL_1

    }

    /**
     * An expandable level-0 header whose subitems are the PicBeans added in initData. It always
     * reports LEVEL_0, so it binds with item_title.
     */
    inner class TitleBean(var desc: String?) : AbstractExpandableItem<PicBean>(), MultiItemEntity {

        override fun getLevel(): Int = 0

        override fun getItemType(): Int = LEVEL_0

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

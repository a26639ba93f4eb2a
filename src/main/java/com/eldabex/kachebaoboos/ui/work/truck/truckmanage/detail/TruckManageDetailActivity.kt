/*
 * Shows one truck's details. onStart reads the truck id from the launching Intent and calls
 * quaryTruckInfo, which passes a successful response to upadateUI to fill the text fields, label
 * chips, trailer sections and a menu grid. upadateUI also copies the truck, trailer, driver and
 * type ids into StaticUtil, and the click handlers it installs read them from there to open
 * follow-up screens; onDestroy resets most of those shared values. A bubble menu on the title bar
 * offers deletion, which after confirmation goes through deleteCustome and closes the screen. Grid
 * rows come from the logged-in user's menu tree, and each row can ask for the whole screen to be
 * reloaded.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as XHttp
import com.luck.picture.lib.tools.ScreenUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.TruckManageDetailAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.TruckManageChildBean
import com.eldabex.kachebaoboos.bean.TruckManageDetailParentBean
import com.eldabex.kachebaoboos.bean.WorkbenchBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.event.NoticeRefreshEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.finance.divide.detail.DivideDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.TruckDepositActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.other.TruckAccountActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.other.UpdateAssignDateActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.other.UpdateFileNumActivity
import com.eldabex.kachebaoboos.util.ClickUtil.throttleClick
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UserUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CustomBubbleDialog
import com.eldabex.kachebaoboos.view.TitleBar
import com.eldabex.kachebaoboos.view.XFlowLayout
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class TruckManageDetailActivity: ListBaseActivity<TruckManageDetailParentBean>() {
    /**
     * Used only by the Log.e call in quaryTruckInfo.
     */
    private val TAG = "TruckManageDetai"

    /**
     * Built in initView and stays null until then, so the !! uses in the bubble listener and in
     * moreClick depend on initView having run first.
     */
    private var codDialog: BubbleDialog? = null//气泡popwindow
    private var mBubbleLayout: BubbleLayout? = null

    /**
     * Overwritten from the launching Intent on every onStart and again in quaryTruckInfo, and 0
     * when the extra is missing. deleteCustome and the file-number screen receive this value, not
     * the truckId returned by the server.
     */
    var truckId = 0

    /**
     * Filled from the user's menu tree in upadateUI; if a later refresh finds no matching node, it
     * keeps its previous contents.
     */
    private var truckMenu = arrayListOf<WorkbenchBean>()

    /**
     * Paired by position with strArray: the icon added in initView belongs to the label at index
     * 0, and onClick identifies the entry by comparing the clicked text with strArray[0].
     */
    private val iconArray = arrayListOf<Int>()
    private var strArray = arrayListOf<String>("删除")

    /**
     * Left empty; this screen fetches its data from onStart through quaryTruckInfo.
     */
    override fun requestData() {
    }

    /**
     * The icon is added here so that iconArray has one entry per label in strArray before
     * CustomBubbleDialog receives both lists.
     */
    override fun initView() {
        iconArray.add(R.drawable.ic_delet_blue)

        //气泡内容布局
        mBubbleLayout =
            LayoutInflater.from(this).inflate(R.layout.bubblelayout, null) as BubbleLayout

        //气泡popwindow
        codDialog =
            CustomBubbleDialog(this, strArray, iconArray).setPosition(BubbleDialog.Position.BOTTOM)
                .setBubbleLayout(mBubbleLayout).setClickedView(
                    findViewById<TitleBar>(R.id.titleBar).findViewById<TextView>(
                        R.id.moreTv
                    )
                )

        (codDialog as CustomBubbleDialog).setClickListener(object :
            CustomBubbleDialog.OnClickCustomButtonListener {
            // Only text equal to strArray[0] triggers an action. It shows a confirmation dialog,
            // and deleteCustome runs only when that dialog's callback flag is true.
            override fun onClick(str: String) {
                when (str) {
                    strArray[0] -> {
                        ListDialogUtil.show(
                            this@TruckManageDetailActivity,
                            "确定删除该车辆？", "", "确定", "取消"
                        ){
                            if (it) {
                                deleteCustome(truckId)
                            }
                        }
                    }
                }
                // Runs after every click, including text that matches no branch, so the bubble
                // closes whatever was chosen.
                codDialog!!.dismiss()
            }
        })
        // The title bar's more action only shows the bubble; all handling happens in the listener
        // above.
        findViewById<TitleBar>(R.id.titleBar).moreClick { codDialog!!.show() }
    }

    /**
     * Posts the id to the delete endpoint and parses the reply as BaseBean. On success it shows a
     * toast, posts NoticeRefreshEvent("AddTruck") on the default EventBus so subscribers elsewhere
     * can refresh, and finishes. A failure flag shows a toast only, and onErr does nothing, so a
     * network error leaves the screen open with no message.
     */
    fun deleteCustome(id:Int){
        val params = HashMap<String, Any>()
        params["id"] = id
        XHttp.getInstance()
            .post("https://service.example/api/truck/delete", params, object : HttpCallBack() {
                override fun onNext(t: String?) {
                    val success = Gson().fromJson(t, BaseBean::class.java)
                    if (success.isSuccess) {
                        ToastUtil.show("删除成功")
                        EventBus.getDefault().post(NoticeRefreshEvent("AddTruck"))
                        finish()
                    } else {
                        ToastUtil.show("删除失败")
                    }
                }
                override fun onErr() {

                }
            })
    }

    /**
     * The layout must be set before any findViewById made by initView or upadateUI, because every
     * view in this class is looked up by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_truckmanage_detail)
    }


    /**
     * Resets the shared StaticUtil values that upadateUI wrote: the ids drop to 0, ISMANAGE_DRVER
     * to false and ORDERNUMBER to an empty string. Code that reads them later then sees zeros
     * instead of this truck's ids.
     */
    override fun onDestroy() {
        super.onDestroy()
        StaticUtil.ISMANAGE_DRVER = false
        StaticUtil.DRIVER_ID = 0
        StaticUtil.TRUCK_ID = 0
        StaticUtil.TRAILER_ID = 0
        StaticUtil.TRUCK_TYPE = 0
        StaticUtil.ORDERNUMBER = ""
    }

    /**
     * Paging is off because the whole detail comes from one request.
     */
    override fun loadMoreEnable(): Boolean {
        return false
    }

    /**
     * onStart runs on first display and again whenever the screen returns to the front, for
     * example after an edit screen opened from here finishes. The details are therefore fetched
     * again each time.
     */
    override fun onStart() {
        super.onStart()
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        quaryTruckInfo()
    }

    /**
     * Posts the id to the detail endpoint. onErr calls loadFailed, and only a reply that passes
     * both success checks reaches upadateUI; any other reply leaves the screen as it was.
     */
    private fun quaryTruckInfo() {
        val map = mutableMapOf<String, Any>()
        // Read again here because the adapter's update listener calls this method directly,
        // without going through onStart.
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        Log.e(TAG, "truckId" + truckId)
        map["id"] = truckId
        XHttp.getInstance().post(
            "https://service.example/api/truck/getHomeById", map,
            object : HttpCallBack() {
                override fun onErr() {
                    loadFailed()
                }

                override fun onNext(t: String?) {
                    val data = Gson().fromJson(t, TruckManageChildBean::class.java)
                    // A reply needs both isSuccess and a code of "0"; either alone is not enough
                    // to redraw.
                    if (data.isSuccess && data.code == "0") {
                        upadateUI(data)
                    }
                }

            })
    }

    @SuppressLint("SetTextI18n")
    private fun upadateUI(data: TruckManageChildBean) {
        // Written first because the deposit, sign-date and cost-detail handlers installed below
        // read these StaticUtil ids rather than data.
        StaticUtil.TRAILER_ID = data.trailerId
        StaticUtil.TRUCK_ID = data.truckId
        StaticUtil.DRIVER_ID = data.driverId
        StaticUtil.TRUCK_TYPE = data.vehicleType
        // The percentage text changes only for a non-blank value; otherwise the view keeps its
        // earlier text.
        if (data.truckIntact != null && data.truckIntact!!.isNotBlank()) {
            findViewById<TextView>(R.id.fileUpdatePercentTv).text = data.truckIntact.toString()
        }
        // A null plate or frame number is stored as an empty string, so these StaticUtil strings
        // are set even when the server omits them.
        StaticUtil.MAINTRUCK_NUM = data.plateNumber ?: ""
        StaticUtil.MAIN_FRAME_NUM = data.frameNumber ?: ""   //主车识别代号
        StaticUtil.ISMANAGE_DRVER = true
        StaticUtil.NORMALTRUCK_NUM = data.trailerPlateNumber ?: ""
        // ORDERNUMBER changes only when truckNumber is present; otherwise it keeps the value from
        // an earlier call.
        if (data.truckNumber != null) {
            StaticUtil.ORDERNUMBER = data.truckNumber.toString()
        }
        // Shows only the last six characters. For "ABC1234567" (10 characters), substring(4) gives
        // "ID：234567". A number of six characters or fewer leaves the view unchanged.
        if (data.truckNumber != null && !data.truckNumber.isNullOrEmpty() && data.truckNumber!!.length > 6) {
            findViewById<TextView>(R.id.truckIDTv).text =
                "ID：" + data.truckNumber!!.substring(data.truckNumber!!.length - 6)
        }
        findViewById<XFlowLayout>(R.id.stateContainer).vSpace = ScreenUtils.dip2px(this, 4f)
        // lSpace (4dp) sets the chip margins and horizontal padding, and vSpace (2dp) sets the
        // vertical padding.
        val lSpace = ScreenUtils.dip2px(this, 4f)
        val vSpace = ScreenUtils.dip2px(this, 2f)

        // Visibility depends on data.label, but the chips are built from labelType, so a null
        // labelType shows the container with no children.
        if (data.label != null && !data.label.isNullOrEmpty()) {
            findViewById<XFlowLayout>(R.id.stateContainer).visibility = View.VISIBLE
            // upadateUI runs on every refresh, so old chips are cleared first; without this they
            // would pile up.
            if (findViewById<XFlowLayout>(R.id.stateContainer).childCount != 0) {
                findViewById<XFlowLayout>(R.id.stateContainer).removeAllViews()
            }
            data.labelType?.forEach { string ->
                val textView = TextView(this)
                textView.text = string.label
                textView.setLines(1)
                val layoutParams =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(0, lSpace, lSpace, 0)
                textView.layoutParams = layoutParams
                textView.includeFontPadding = false
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                textView.setPadding(lSpace, vSpace, lSpace, vSpace)
                // Types "1"/"2" get a blue tint, "3"/"4"/"6" red and "5" yellow, all on the same
                // rectangle shape. Any other type gets no background and the default text colour.
                when (string.type) {
                    "1", "2" -> {
                        val drawable = GlobalUtil.getDrawable(R.drawable.shape_textblue_rectangle)
                        drawable!!.setBounds(
                            0,
                            0,
                            drawable!!.intrinsicWidth,
                            drawable!!.intrinsicHeight
                        )
                        drawable!!.setTint(GlobalUtil.getColor(R.color.blue_light))
                        textView.background = drawable

                        textView.setTextColor(Color.parseColor("#23a4ff"))
                    }
                    "3", "4", "6" -> {
                        val drawable = GlobalUtil.getDrawable(R.drawable.shape_textblue_rectangle)
                        drawable!!.setBounds(
                            0,
                            0,
                            drawable!!.intrinsicWidth,
                            drawable!!.intrinsicHeight
                        )
                        drawable!!.setTint(GlobalUtil.getColor(R.color.red_text_bg))
                        textView.background = drawable
                        textView.setTextColor(Color.parseColor("#FF3E55"))
                    }
                    "5" -> {
                        val drawable = GlobalUtil.getDrawable(R.drawable.shape_textblue_rectangle)
                        drawable!!.setBounds(
                            0,
                            0,
                            drawable!!.intrinsicWidth,
                            drawable!!.intrinsicHeight
                        )
                        drawable!!.setTint(GlobalUtil.getColor(R.color.light_yellow))
                        textView.background = drawable
                        textView.setTextColor(Color.parseColor("#E29B35"))
                    }
                }
                findViewById<XFlowLayout>(R.id.stateContainer).addView(textView)
            }
        } else {
            findViewById<XFlowLayout>(R.id.stateContainer).visibility = View.GONE
        }
        findViewById<XFlowLayout>(R.id.truckStateContainer).vSpace = ScreenUtils.dip2px(this, 4f)
        // Shows each label as plain red text in a second flow layout, also cleared before it is
        // rebuilt.
        if (data.labels != null && data.labels!!.isNotEmpty()) {
            findViewById<XFlowLayout>(R.id.truckStateContainer).visibility = View.VISIBLE
            if (findViewById<XFlowLayout>(R.id.truckStateContainer).childCount != 0) {
                findViewById<XFlowLayout>(R.id.truckStateContainer).removeAllViews()
            }
            data.labels?.forEach { string ->
                val textView = TextView(this)
                // Every item except the last gets a trailing comma: ["A","B"] shows as "A," then
                // "B".
                if (data.labels?.indexOf(string)!! != data.labels?.size!! - 1) textView.text = "$string,"
                else textView.text = string


                textView.setLines(1)
                // Only the first label carries the ic_icon_tx icon at its start, with a gap of 2 ×
                // lSpace (8dp).
                if (data.labels?.indexOf(string) == 0) {
                    val drawable = GlobalUtil.getDrawable(R.drawable.ic_icon_tx)
                    drawable!!.setBounds(
                        0,
                        0,
                        drawable!!.intrinsicWidth,
                        drawable!!.intrinsicHeight
                    )
                    textView.setCompoundDrawables(drawable, null, null, null)
                    textView.compoundDrawablePadding = lSpace * 2
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                textView.setTextColor(Color.parseColor("#EF1933"))
                findViewById<XFlowLayout>(R.id.truckStateContainer).addView(textView)
            }
        } else {
            findViewById<XFlowLayout>(R.id.truckStateContainer).visibility = View.GONE
        }
        // Empty fields show fixed placeholder texts instead of blank views.
        findViewById<TextView>(R.id.mainTruckNameTv).text =
            if (data.plateNumber.isNullOrEmpty()) "暂无车牌号" else data.plateNumber
        findViewById<TextView>(R.id.mainTruckNumTv).text =
            if (data.frameNumber.isNullOrEmpty()) "暂无车辆识别代号" else data.frameNumber
        findViewById<TextView>(R.id.normalTruckNameTv).text =
            if (data.trailerPlateNumber.isNullOrEmpty()) "暂无车牌号" else data.trailerPlateNumber
        findViewById<TextView>(R.id.normalTruckNumTv).text =
            if (data.trailerPlateNumber.isNullOrEmpty()) "暂无车辆识别代号" else data.trailerPlateNumber

        // Driver name and phone are written only when present; otherwise the views keep their
        // previous text.
        if (!data.driverName.isNullOrEmpty()){
            findViewById<TextView>(R.id.driverNameTv).text =
                data.driverName
        }

        if (!data.driverPhoneNumber.isNullOrEmpty()) {
            findViewById<TextView>(R.id.driverPhoneTv).text =
                data.driverPhoneNumber
            // Tapping the phone number dials it through PhoneUtil.
            findViewById<TextView>(R.id.driverPhoneTv).throttleClick {
                PhoneUtil.dial(this, data?.driverPhoneNumber)
            }
        }


        // This block runs after the assignments above and sets the final text of both trailer
        // views: plate from trailerPlateNumber and identification from trailerFrameNumber, each
        // with its placeholder.
        if (!data.trailerPlateNumber.isNullOrEmpty()) {
            findViewById<TextView>(R.id.normalTruckNameTv).text =
                data.trailerPlateNumber
        } else {
            findViewById<TextView>(R.id.normalTruckNameTv).text = "暂无车牌号"
        }
        if (!data.trailerFrameNumber.isNullOrEmpty()) {
            findViewById<TextView>(R.id.normalTruckNumTv).text =
                data.trailerFrameNumber
        } else {
            findViewById<TextView>(R.id.normalTruckNumTv).text = "暂无车辆识别代号"
        }

        if (!data.fileNumber.isNullOrEmpty()) {
            findViewById<TextView>(R.id.fileIdTv).text = data.fileNumber
        }
        // The handler is installed even when there is no file number. It then passes an empty
        // string to UpdateFileNumActivity, and otherwise the existing number so it can be edited.
        findViewById<TextView>(R.id.fileIdTv).throttleClick {
            if (data.fileNumber.isNullOrEmpty()) {
                UpdateFileNumActivity.start(this, truckId, "")
            } else {
                UpdateFileNumActivity.start(this, truckId, data.fileNumber!!)
            }
        }

        // The balance is shown only when StringJudge.isMoney accepts it; any other value leaves
        // the view's earlier text.
        if (!data.money.isNullOrEmpty() && StringJudge.isMoney(data.money!!))
            findViewById<TextView>(R.id.accountTv).text = data.money
        // Opens TruckAccountActivity without passing any id.
        findViewById<LinearLayout>(R.id.accoutView).throttleClick {
            start(TruckAccountActivity::class.java)
        }

        findViewById<LinearLayout>(R.id.depositView).throttleClick {
            TruckDepositActivity.start(this, StaticUtil.TRUCK_ID, StaticUtil.TRAILER_ID)
        }

        if (!data.signDate.isNullOrEmpty()) {
            findViewById<TextView>(R.id.makeOrderTime).text = data.signDate
        }
        // An empty string is passed when signDate is null, so the edit screen always receives a
        // non-null date.
        findViewById<LinearLayout>(R.id.makeOrderTimeView).throttleClick {
            UpdateAssignDateActivity.start(this, StaticUtil.TRUCK_ID, data.signDate ?: "")
        }

        findViewById<LinearLayout>(R.id.costDetailView).throttleClick {
            DivideDetailActivity.start(
                this,
                StaticUtil.TRUCK_ID,
                StaticUtil.TRAILER_ID,
                StaticUtil.DRIVER_ID,
                1
            )
        }

        // The deposit is cut to a whole number: "1500.75" → 1500.75 → 1500 → "1500".
        if (!data.depositMoney.isNullOrEmpty() && StringJudge.isMoney(data.depositMoney!!)) {
            findViewById<TextView>(R.id.depositTv).text =
                data.depositMoney!!.toDouble().toInt().toString()
        }
        if (!data.uncollectedOrderMoney.isNullOrEmpty()) {
            findViewById<TextView>(R.id.toReceiveTv).text = data.uncollectedOrderMoney
        }
        if (!data.overdueOrderMoney.isNullOrEmpty()) {
            findViewById<TextView>(R.id.overdueTv).text = data.overdueOrderMoney
        }
        // Only a positive trailerId shows the trailer sections and renames the main-truck title; 0
        // or a negative id hides them.
        if (data.trailerId > 0) {
            findViewById<LinearLayout>(R.id.normalContainer).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.gua1Ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.gua2Ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.gua3Ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.gua4Ll).visibility = View.VISIBLE
            findViewById<TextView>(R.id.guaTitleTV).visibility = View.VISIBLE
            findViewById<View>(R.id.guaV).visibility = View.VISIBLE
            findViewById<TextView>(R.id.zhuTitleV).text = "主车证件/保险有效期"
            // Trailer licence dates come from the plural fields on data, and trailer insurance
            // dates from truckStatesBaseRes. When that object is null, the trailer date views keep
            // their earlier text.
            val states = data.truckStatesBaseRes
            if (states != null) {
                findViewById<TextView>(R.id.drivinglicenseGuaTv).text =
                    if (data.travelDates.isNullOrEmpty()) "--/--" else data.travelDates
                findViewById<TextView>(R.id.runLicenseGuaTv).text =
                    if (data.operationDates.isNullOrEmpty()) "--/--" else data.operationDates
                findViewById<TextView>(R.id.businessInsuranceGuaTv).text =
                    if (states.busInsuranceDate.isNullOrEmpty()) "--" else states.busInsuranceDate
                findViewById<TextView>(R.id.crashInsuranceDateGuaTv).text =
                    if (states.crashInsuranceDate.isNullOrEmpty()) "--" else states.crashInsuranceDate
                findViewById<TextView>(R.id.overpayInsuranceDateGuaTv).text =
                    if (states.overpayInsuranceDate.isNullOrEmpty()) "--" else states.overpayInsuranceDate
                findViewById<TextView>(R.id.goodsGuaTv).text =
                    if (states.goodsInsuranceDate.isNullOrEmpty()) "--" else states.goodsInsuranceDate
                findViewById<TextView>(R.id.employerGuaTv).text =
                    if (states.employerInsuranceDate.isNullOrEmpty()) "--" else states.employerInsuranceDate

            }
        } else {
            findViewById<LinearLayout>(R.id.normalContainer).visibility = View.GONE
            findViewById<LinearLayout>(R.id.gua1Ll).visibility = View.GONE
            findViewById<LinearLayout>(R.id.gua2Ll).visibility = View.GONE
            findViewById<LinearLayout>(R.id.gua3Ll).visibility = View.GONE
            findViewById<LinearLayout>(R.id.gua4Ll).visibility = View.GONE
            findViewById<TextView>(R.id.guaTitleTV).visibility = View.GONE
            findViewById<View>(R.id.guaV).visibility = View.GONE

        }
        // Licence dates fall back to "--/--" and insurance dates to "--".
        findViewById<TextView>(R.id.drivinglicenseTv).text =
            if (data.travelDate.isNullOrEmpty()) "--/--" else data.travelDate
        findViewById<TextView>(R.id.runLicenseTv).text =
            if (data.operationDate.isNullOrEmpty()) "--/--" else data.operationDate
        findViewById<TextView>(R.id.trafficeInsuranceTv).text =
            if (data.strongInsuranceDate.isNullOrEmpty()) "--" else data.strongInsuranceDate
        findViewById<TextView>(R.id.businessInsuranceTv).text =
            if (data.busInsuranceDate.isNullOrEmpty()) "--" else data.busInsuranceDate
        findViewById<TextView>(R.id.crashInsuranceDateTv).text =
            if (data.crashInsuranceDate.isNullOrEmpty()) "--" else data.crashInsuranceDate
        findViewById<TextView>(R.id.overpayInsuranceDateTv).text =
            if (data.overpayInsuranceDate.isNullOrEmpty()) "--" else data.overpayInsuranceDate
        findViewById<TextView>(R.id.goodsTv).text =
            if (data.goodsInsuranceDate.isNullOrEmpty()) "--" else data.goodsInsuranceDate
        findViewById<TextView>(R.id.employerTv).text =
            if (data.employerInsuranceDate.isNullOrEmpty()) "--" else data.employerInsuranceDate

        // A new adapter is created on every call, so the grid is rebuilt from scratch on each
        // refresh and rows do not accumulate.
        val adapter = TruckManageDetailAdapter()
        val gridLayoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recycler).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        // A row can reload the screen: quaryTruckInfo → upadateUI, which replaces this adapter
        // with a new one.
        adapter.setUpdateListener(this@TruckManageDetailActivity::quaryTruckInfo)

        // With no menus the method stops here, and the new grid stays empty.
        if (UserUtil.getUser()?.menus == null) {
            return
        }
        (UserUtil.getUser()?.menus as ArrayList<WorkbenchBean>).forEach { parent ->
            if (parent.name == "管理") {
                parent?.children?.forEach { child ->
                    if (child.name == "车辆") {
                        child?.children?.forEach {
                            if (it.name == "车辆列表") {
                                // truckMenu is replaced only by a non-empty child list.
                                if (it.children != null && it.children?.isNotEmpty()!!) {
                                    truckMenu = it.children!!
                                }
                            }
                        }
                    }
                }
            }
        }
        if (truckMenu.isNotEmpty()){
            truckMenu.forEach {
                // Entries with these six names are left out. Every other entry becomes one row
                // pairing the full response with that menu item.
                if (it.name != "签约时间修改" && it.name!="编辑" && it.name!="档案号填写" && it.name!="查看账户余额" && it.name!="待收逾期" && it.name != "删除"){
                    adapter.data.add(TruckManageDetailParentBean(data,it))
                }
            }
            // A single notify after the bulk add redraws the grid once.
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        //车辆的id
        private const val TRUCK_ID: String = "truckId"
        /**
         * NEW_TASK allows starting from a non-Activity context, and CLEAR_TOP reuses an existing
         * instance in the task and finishes the activities above it. The id goes in under the
         * "truckId" key that onStart reads.
         */
        fun start(context: Context, truckId: Int) {
            val intent = Intent(context, TruckManageDetailActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(TRUCK_ID, truckId)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows the details of one vehicle credential, either a driving license or an operating permit,
 * and lets the user edit or delete it. The launching intent supplies an id and a type, and the
 * type decides which lookup endpoint net() calls and which layout method, initUiDriving() or
 * initUiOperation(), fills the screen from the parsed bean. net() runs on every onStart, so the
 * screen reloads after returning from the edit screens. A bubble menu under the title bar's more
 * button opens the matching add/edit screen or, after a confirm dialog, calls deleteDriver(),
 * which closes the activity only when the server reports success.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper
import com.luck.picture.lib.tools.ScreenUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.BasePictureAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.DrivingLicenseBean
import com.eldabex.kachebaoboos.bean.EDataBean
import com.eldabex.kachebaoboos.bean.OperationPermitBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.TrialActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.add.AddDrivingLicenseActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.add.AddOperatingLicenseActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CustomBubbleDialog
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import kotlinx.android.synthetic.main.activity_credentials_detail.*

/**
 * 证件详情
 */
class CredentialsDetailActivity : BaseActivity() {
    /**
     * 弹窗布局
     */
    private lateinit var mBubbleLayout: BubbleLayout
    var credentialPop: CredentialDetailPop? = null
    // Filled by the driving-license lookup in net(); it stays null until that response arrives,
    // and initUiDriving() returns early while it is null.
    var drivingLicenseBean: DrivingLicenseBean? = null
    // Filled by the operating-permit lookup in net(); it stays null until then, and
    // initUiOperation() returns early while it is null.
    var operationPermitBean: OperationPermitBean? = null
    // Indexed directly by the bean's state, so state must be 0, 1 or 2; state 0 gives an empty
    // badge text.
    private val stateTv = arrayListOf("", "即将过期", "已脱审")
    // Parallel to stateTv by index. For state 0 the resource id is 0, and setBackgroundResource(0)
    // removes the badge background; state 1 gives "即将过期" on the red shape.
    private val bgColor = arrayListOf(0, R.drawable.red_retangle_corner, R.drawable.gray_retangle_corner)
    // In net() and the edit menu, 2 selects the driving-license path and any other value the
    // operating-permit path, while deleteDriver() chooses the operation endpoint only when type is
    // 1.
    var type = 0//1为营运证
    var id = 0
    // Lazy because the conversion needs the activity's resources, which are only usable once the
    // activity is attached; the 4dp result is the row margin and, doubled, the divider's bottom
    // margin.
    val dip2px: Int by lazy {
        ScreenUtils.dip2px(this, 4f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credentials_detail)
        // The literal keys match the companion's TYPE and ID constants, so start() is the intended
        // way to supply them; a missing extra yields 0.
        type = intent.getIntExtra("type", 0)
        id = intent.getIntExtra("id", 0)
        credentialPop = CredentialDetailPop(this, id, type)
        // Icons pair with strArray by index: the edit icon with "编辑", the delete icon with "删除".
        iconArray.add(R.drawable.ic_edit_blue)
        iconArray.add(R.drawable.ic_delet_blue)
        // Inflated with no parent because the bubble dialog takes ownership of this layout.
        mBubbleLayout = LayoutInflater.from(this).inflate(R.layout.bubblelayout, null) as BubbleLayout
        // The menu is anchored to the title bar's moreTv and shown below it.
        codDialog = CustomBubbleDialog(this, strArray, iconArray)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setBubbleLayout(mBubbleLayout)
                .setClickedView(titleBar.findViewById<TextView>(R.id.moreTv));
        (codDialog as CustomBubbleDialog).setClickListener(object : CustomBubbleDialog.OnClickCustomButtonListener {
            override fun onClick(text: String) {
                // Menu items are identified by their label text, so renaming an entry in strArray
                // changes which branch runs.
                if (text == strArray[0]) {
                    if (type == 2) {//行驶证
                        // The add screen gets this credential's id plus the truck and trailer ids
                        // held in StaticUtil, so it opens in edit mode for the same record.
                        AddDrivingLicenseActivity.start(this@CredentialsDetailActivity, id, StaticUtil.TRUCK_ID, StaticUtil.TRAILER_ID)
                    } else {//营运证
                        AddOperatingLicenseActivity.start(this@CredentialsDetailActivity, id, StaticUtil.TRUCK_ID, StaticUtil.TRAILER_ID)
                    }
                } else if (text == strArray[1]) {
                    // The callback receives true only when the confirm button is chosen; cancel
                    // leaves the credential untouched.
                    ListDialogUtil.show(this@CredentialsDetailActivity, "确定删除此证件？", "", "确定", "取消") {
                        if (it) {
                            deleteDriver()
                        }
                    }
                }
                // Runs for every menu click, so the bubble closes before the confirm dialog or the
                // next screen takes over.
                codDialog!!.dismiss()
            }
        })
        titleBar.moreClick {
            // codDialog is assigned earlier in onCreate, before this listener can be clicked, so
            // the non-null assertion holds here.
            codDialog!!.show()
        }

        // Opens the review screen for the same credential; throttling keeps rapid taps from
        // starting it more than once.
        ClickUtil.throttleClick(checkTv) {
            TrialActivity.start(this, type, id)
        }
    }

    // Nullable only because the dialog needs the activity context and is built in onCreate rather
    // than at construction.
    private var codDialog: BubbleDialog? = null

    // Posts a delete request for this credential. The body carries the credential id, the type,
    // and a truckId list holding whichever of the truck and trailer ids are non-zero; for example
    // TRUCK_ID 12 and TRAILER_ID 0 send truckId [12].
    fun deleteDriver() {
        val map = HashMap<String, Any>()
        map["id"] = id
        val truckList = arrayListOf<Int>()
        // A zero id means no vehicle of that kind is selected, so it is left out of the list
        // rather than sent as 0.
        if (StaticUtil.TRUCK_ID != 0) truckList.add(StaticUtil.TRUCK_ID)
        if (StaticUtil.TRAILER_ID != 0) truckList.add(StaticUtil.TRAILER_ID)
        map["truckId"] = truckList
        map["type"] = type
        // Type 1 posts to the operation-delete endpoint; every other type posts to the
        // travel-delete endpoint.
        var str = if (type == 1) "https://app.fleetservice.example/api/license/deleteOperation" else "https://app.fleetservice.example/api/license/deleteTravel"
        HttpHelper.getInstance().post(str, map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, EDataBean::class.java)
                // Only a true data flag leads to a toast and closing the screen. A false flag
                // shows a failure message and leaves the screen open.
                if (bean.isData) {
                    ToastUtil.show("删除成功")
                    finish()
                } else {
                    ToastUtil.show("删除失败")
                }
            }

            // On a network error nothing is shown and the screen stays open.
            override fun onErr() {
            }
        })
    }

    // Rebuilds the key/value rows, titles, photos and state badge from drivingLicenseBean.
    private fun initUiDriving() {
        // Clearing comes before the null check so repeated loads from onStart never stack rows,
        // and a missing bean leaves the list empty.
        normalContentll.removeAllViews()
        picDescTv.text = "行驶证照片"
        if (drivingLicenseBean == null) return
        val ssb = SpannableStringBuilder()
        // Without an engine number nine rows are built; with one, a "发动机号" row is inserted after
        // the brand model, giving ten.
        if (drivingLicenseBean!!.motorNumber.isNullOrBlank()) {
            val list = arrayOf("车辆类型@${drivingLicenseBean!!.vehicleCategoryType}\n",
                    "所有人@${drivingLicenseBean!!.holder}\n",
                    "地址@${drivingLicenseBean!!.address}\n",
                    "使用性质@${drivingLicenseBean!!.operationType}\n",
                    "品牌型号@${drivingLicenseBean!!.brandModel}\n",
                    "注册日期@${drivingLicenseBean!!.driveRegisterDate}\n",
                    "发证日期@${drivingLicenseBean!!.driveCertificateDate}\n",
                    "检验有效期至@${drivingLicenseBean!!.driveEndtime}\n",
                    "备注@${drivingLicenseBean!!.remark}\n",
            )
            // Each entry becomes a horizontal row: a grey label on the left and a dark
            // right-aligned value that fills the remaining width.
            list.onEachIndexed { _, it ->
                if (it.isNotEmpty()) {
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    params.setMargins(0, dip2px, 0, dip2px)
                    params.gravity = Gravity.CENTER_VERTICAL
                    val linearLayout = LinearLayout(this)
                    linearLayout.layoutParams = params
                    linearLayout.orientation = LinearLayout.HORIZONTAL


                    val key = TextView(this)
                    // The text is split at the first "@", which no label contains; for "所有人@X\n"
                    // the label is "所有人" and the value is everything after the "@".
                    key.text = it.substring(0, it.indexOf("@"))
                    val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    key.layoutParams = layoutParams
                    key.setTextColor(Color.parseColor("#ff838b9d"))
                    linearLayout.addView(key)

                    val value = TextView(this)
                    value.text = it.substring(it.indexOf("@") + 1)
                    val valueParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    value.layoutParams = valueParams
                    value.setTextColor(Color.parseColor("#ff262b3e"))
                    value.gravity = Gravity.END
                    linearLayout.addView(value)

                    normalContentll.addView(linearLayout)
                    // A 1dp light divider with an 8dp bottom margin follows every row except the
                    // one whose text sits at the last position of the list.
                    if (list.indexOf(it) != list.size - 1) {
                        val line = View(this)
                        val paramsLine = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 1.0f))
                        paramsLine.setMargins(0, 0, 0, dip2px * 2)
                        line.layoutParams = paramsLine
                        line.setBackgroundColor(Color.parseColor("#f4f4f4"))
                        normalContentll.addView(line)
                    }
                }

            }

        } else {
            // Same row layout as the other branch, with the engine number included.
            val list = arrayOf("车辆类型@${drivingLicenseBean!!.vehicleCategoryType}\n",
                    "所有人@${drivingLicenseBean!!.holder}\n",
                    "地址@${drivingLicenseBean!!.address}\n",
                    "使用性质@${drivingLicenseBean!!.operationType}\n",
                    "品牌型号@${drivingLicenseBean!!.brandModel}\n",
                    "发动机号@${drivingLicenseBean!!.motorNumber}\n",
                    "注册日期@${drivingLicenseBean!!.driveRegisterDate}\n",
                    "发证日期@${drivingLicenseBean!!.driveCertificateDate}\n",
                    "检验有效期至@${drivingLicenseBean!!.driveEndtime}\n",
                    "备注@${drivingLicenseBean!!.remark}\n",
            )
            list.onEachIndexed { _, it ->
                if (it.isNotEmpty()) {
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    params.setMargins(0, dip2px, 0, dip2px)
                    params.gravity = Gravity.CENTER_VERTICAL
                    val linearLayout = LinearLayout(this)
                    linearLayout.layoutParams = params
                    linearLayout.orientation = LinearLayout.HORIZONTAL


                    val key = TextView(this)
                    key.text = it.substring(0, it.indexOf("@"))
                    val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    key.layoutParams = layoutParams
                    key.setTextColor(Color.parseColor("#ff838b9d"))
                    linearLayout.addView(key)

                    val value = TextView(this)
                    value.text = it.substring(it.indexOf("@") + 1)
                    val valueParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    value.layoutParams = valueParams
                    value.setTextColor(Color.parseColor("#ff262b3e"))
                    value.gravity = Gravity.END
                    linearLayout.addView(value)
                    normalContentll.addView(linearLayout)
                    if (list.indexOf(it) != list.size - 1) {
                        val line = View(this)
                        val paramsLine = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 1.0f))
                        paramsLine.setMargins(0, 0, 0, dip2px * 2)
                        line.layoutParams = paramsLine
                        line.setBackgroundColor(Color.parseColor("#f4f4f4"))
                        normalContentll.addView(line)
                    }
                }

            }
        }


        nameTv.text = "行驶证"
        licensePlateTv.text = drivingLicenseBean!!.plateNumber
        frameNumberTv.text = drivingLicenseBean!!.frameNumber
        // The extra-picture list gets a new adapter only when the bean carries at least one image.
        if (!drivingLicenseBean!!.image.isNullOrEmpty()) {
            val mAdapter = BasePictureAdapter()
            recycler.adapter = mAdapter
            mAdapter.setNewData(drivingLicenseBean!!.image)
        }
        // The lambdas read drivingLicenseBean when tapped, so they show the photo from the latest
        // load; each opens the viewer with a single-image list.
        ClickUtil.throttleClick(frontIv) {
            val arrayList = arrayListOf<String>()
            arrayList.add(drivingLicenseBean!!.driveImage)
            PhotoViewActivity.start(this, arrayList)
        }
        ClickUtil.throttleClick(backIv) {
            val arrayList = arrayListOf<String>()
            arrayList.add(drivingLicenseBean!!.driveAppendixImage)
            PhotoViewActivity.start(this, arrayList)
        }
        GlideHelper.loadBanner(this, drivingLicenseBean!!.driveImage, frontIv)
        GlideHelper.loadBanner(this, drivingLicenseBean!!.driveAppendixImage, backIv)
        // The badge text and background both come from state; for example state 2 gives "已脱审" on
        // the grey shape.
        expiringTv.text = stateTv[drivingLicenseBean!!.state]
        expiringTv.setBackgroundResource(bgColor[drivingLicenseBean!!.state])
    }

    // Fills the screen from operationPermitBean: plate, frame number, extra pictures, three rows,
    // the front and back photos and the state badge.
    private fun initUiOperation() {
        normalContentll.removeAllViews()
        picDescTv.text = "营运证照片"
        if (operationPermitBean == null) return
        nameTv.text = "营运证"
        licensePlateTv.text = operationPermitBean!!.plateNumber
        frameNumberTv.text = operationPermitBean!!.frameNumber
        if (!operationPermitBean!!.image.isNullOrEmpty()) {
            val mAdapter = BasePictureAdapter()
            recycler.adapter = mAdapter
            mAdapter.setNewData(operationPermitBean!!.image)
        }
        val ssb = SpannableStringBuilder()
        // Only the certificate date, the inspection expiry and the remark are listed for an
        // operating permit.
        val list = arrayOf("发证日期@${operationPermitBean!!.driveCertificateDate}\n",
                "检验有效期至@${operationPermitBean!!.driveEndtime}\n",
                "备注@${operationPermitBean!!.remark}\n",
        )
        list.onEachIndexed { _, it ->
            if (it.isNotEmpty()) {
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.setMargins(0, dip2px, 0, dip2px)
                params.gravity = Gravity.CENTER_VERTICAL
                val linearLayout = LinearLayout(this)
                linearLayout.layoutParams = params
                linearLayout.orientation = LinearLayout.HORIZONTAL


                val key = TextView(this)
                key.text = it.substring(0, it.indexOf("@"))
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                key.layoutParams = layoutParams
                key.setTextColor(Color.parseColor("#ff838b9d"))
                linearLayout.addView(key)

                val value = TextView(this)
                value.text = it.substring(it.indexOf("@") + 1)
                val valueParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                value.layoutParams = valueParams
                value.setTextColor(Color.parseColor("#ff262b3e"))
                value.gravity = Gravity.END
                linearLayout.addView(value)
                normalContentll.addView(linearLayout)
                // Dividers follow the same rule as the driving-license rows, so the remark row
                // gets none.
                if (list.indexOf(it) != list.size - 1) {
                    val line = View(this)
                    val paramsLine = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 1.0f))
                    paramsLine.setMargins(0, 0, 0, dip2px * 2)
                    line.layoutParams = paramsLine
                    line.setBackgroundColor(Color.parseColor("#f4f4f4"))
                    normalContentll.addView(line)
                }
            }

        }
        // Tapping a photo opens the viewer with only that one image, read from the bean at the
        // moment of the tap.
        ClickUtil.throttleClick(frontIv) {
            val arrayList = arrayListOf<String>()
            arrayList.add(operationPermitBean!!.driveImage)
            PhotoViewActivity.start(this, arrayList)
        }
        ClickUtil.throttleClick(backIv) {
            val arrayList = arrayListOf<String>()
            arrayList.add(operationPermitBean!!.driveAppendixImage)
            PhotoViewActivity.start(this, arrayList)
        }
        GlideHelper.loadBanner(this, operationPermitBean!!.driveImage, frontIv)
        GlideHelper.loadBanner(this, operationPermitBean!!.driveAppendixImage, backIv)
        // Same state-to-badge mapping as for the driving license, so state must be 0, 1 or 2.
        expiringTv.text = stateTv[operationPermitBean!!.state]
        expiringTv.setBackgroundResource(bgColor[operationPermitBean!!.state])
    }

    // Menu labels; the click handler compares against these by index 0 (edit) and 1 (delete).
    private var strArray = arrayListOf<String>("编辑", "删除")
    // Filled in onCreate before the bubble dialog is built, so the icons are in place when the
    // dialog receives the list.
    private var iconArray = ArrayList<Int>()

    // Loads the credential by id from the endpoint that type selects, stores the parsed bean and
    // rebuilds the UI; the progress dialog is dismissed in both the success and the error
    // callback.
    private fun net() {
        progressDialog.show()
        val map = HashMap<String, Any>()
        map["id"] = id
        if (type == 2) {
            //行驶证详情
            HttpHelper.getInstance().post("https://app.fleetservice.example/api/travelLicence/getById", map, object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    // The bean is stored before initUiDriving runs because that method reads the
                    // field rather than taking a parameter.
                    val bean = Gson().fromJson(result, DrivingLicenseBean::class.java)
                    drivingLicenseBean = bean
                    initUiDriving()
                }
            })
        } else {
            //营运证详情
            HttpHelper.getInstance().post("https://app.fleetservice.example/api/operationLicence/getById", map, object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    // Stored first for the same reason: initUiOperation reads operationPermitBean,
                    // including later from the photo click lambdas.
                    val bean = Gson().fromJson(result, OperationPermitBean::class.java)
                    operationPermitBean = bean
                    initUiOperation()
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloading here instead of in onCreate refreshes the details whenever the user returns
        // from the edit screens.
        net()
    }

    companion object {
        private const val TYPE = "type"
        private const val ID = "id"
        /**
         * Starts this screen with the credential id and type under the same keys that onCreate
         * reads.
         */
        fun start(context: Context, type: Int, id: Int) {
            val starter = Intent(context, CredentialsDetailActivity::class.java)
            starter.putExtra(ID, id)
            starter.putExtra(TYPE, type)
            context.startActivity(starter)
        }
    }
}

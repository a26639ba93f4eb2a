/*
 * Builds a progress record for one business-processing id taken from the starting intent, checks
 * the form, and posts it to the server. One date popup serves three date views, and the picked
 * date goes to whichever view opened it last, tracked in chooseTime. The radio choices set
 * postData.mailStatus and postData.agencyStatus, and the conductor chooser writes its id and phone
 * into postData through onActivityResult. Picked photos are uploaded one at a time, and the
 * returned strings are added to path, which the grid adapter shows. The title bar's right button
 * runs setPostData, which stops at the first missing field with a toast or else calls requestData.
 */
package com.eldabex.kachebaoboos.ui.work.truck.business.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.AdapterView
import android.widget.GridView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.PicAddGridAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.EOrderDetailProgressBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.ChooseOrderConducorActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.view.popup.PopDatePick
import kotlinx.android.synthetic.main.activity_business_add_progress.*

/**
 * 标题：添加业务进度
 * 业务办理单ID
 * businessProcessingId
 * 代办 ？agencyStatus  邮寄？ mailStatus  取件 ？selfTakingInformation
 */
class AddBusinessProgressActivity : BaseActivity() {
    // Key read in onCreate; start writes the same literal, so the two must match.
    private val ORDER_NUMBER = "orderNumber"
    var businessProcessingId = 0
    // Routes the popup result to a date view; set by the three right-click listeners and read in
    // the popup callback.
    private var chooseTime = 0
    private var mGridAdapter: PicAddGridAdapter? = null
    private var popDate: PopDatePick? = null
    var conductorId = ""
    var conductorName = ""
    // Placeholders until the first pick; each pick overwrites all three.
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    private var TAG = "AddProgressActivity"
    var orderName = ""
    // Holds the strings returned by uploads, not local file paths; the grid adapter shows this
    // same list and setPostData sends it as photos.
    private val path = ArrayList<String>()
    private val CHOOSE_CONDUCTTIME = 2
    private val CHOOSE_MAILTIME = 1
    private val CHOOSE_GETTIME = 3
    // One request body reused on every submit attempt: setPostData assigns only the fields for the
    // current choices, and the conductor result writes id and phone straight into it.
    var postData = EOrderDetailProgressBean.ProgressDetailBean()
    var postList = ArrayList<AddQuotationBean.InsuranceDetailsBean>()

    // The last grid cell is treated as the add cell; with 4 photos uploaded, tapping it lets the
    // picker take 9 - 4 = 5 more, and at 9 nothing opens.
    private fun initPickPhoto() {
        mGridAdapter = PicAddGridAdapter(this, path)
        val noScrollgridview = findViewById<View>(R.id.gridView) as GridView
        noScrollgridview.adapter = mGridAdapter
        val gridView = gridView
        gridView.onItemClickListener = object: AdapterView.OnItemClickListener{
            override fun onItemClick(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
                if (i == adapterView.childCount - 1) {
                    if (path.size != 9) {
                        PhotoUtil.openPhoto(activity, 9 - path.size)
                    }
                }
            }
        }
    }

    private fun requestData() {
        // On a successful response the screen closes. On a failure HttpCallBack shows the message
        // and `onErr` leaves the form open.
        HttpManager.getInstance().post("https://app.example/api/businessProcessing/addBusinessProcessingRecord", postData, object : HttpCallBack() {
            override fun onNext(result: String?) {
                // A null or blank server message falls back to the generic failure toast.
                val bean = Gson().fromJson(result, BaseBean::class.java)
                if (bean.isSuccess()) {
                    ToastUtil.show("添加进度成功")
                    finish()
                } else {
                    if (bean.message.isNullOrBlank()) {
                        ToastUtil.show("添加进度失败")
                    } else {
                        ToastUtil.show(bean.message)
                    }
                }
            }

            override fun onErr() {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_add_progress)
        // With no extra the id stays 0 and is still sent.
        businessProcessingId = intent.getIntExtra(ORDER_NUMBER, 0)
        popDate = PopDatePick(this, false, false)
        // The three date parts are joined with hyphens as given, so parts 2018, 5 and 12 give
        // "2018-5-12".
        popDate?.setOnPopItemClick { date ->
            year = date[0]
            month = date[1]
            day = date[2]
            Log.e(TAG, "date:$year$month$day")
            // Any value other than the conduct and mail constants, including the initial 0, writes
            // to the pickup view.
            if (chooseTime == CHOOSE_CONDUCTTIME) {
                chooseTimeView.setValue("$year-$month-$day")
            } else if (chooseTime == CHOOSE_MAILTIME) {
                mailTimeView.setValue("$year-$month-$day")

            } else {
                getTimeView.setValue("$year-$month-$day")
            }
        }

        /**
         * 取件时间
         */
        getTimeView.setRightClickListener {
            // Only the listener that was tapped sets chooseTime, so the next picked date lands in
            // its own view.
            popDate?.showPopupWindow()
            chooseTime = CHOOSE_GETTIME
        }
        // 邮寄时间
        mailTimeView.setRightClickListener {
            popDate?.showPopupWindow()
            chooseTime = CHOOSE_MAILTIME
        }
        chooseTimeView.setRightClickListener {
            popDate?.showPopupWindow()
            chooseTime = CHOOSE_CONDUCTTIME
        }
        // Company mode: the name comes from the chooser, and its result returns through
        // onActivityResult.
        choosePersonView.setRightClickListener { ChooseOrderConducorActivity.start(this) }
        // 其他人处理显示电话
        ClickUtil.click(otherDeal) {
            // Other-handler mode: the name is typed, the phone field appears, and the empty
            // listener stops the chooser; companyDeal undoes each of these changes.
            contactPhoneView.visibility = VISIBLE
            choosePersonView.setEditInput(true)
            choosePersonView.setHint("请输入")
            choosePersonView.showNext(false)
            choosePersonView.setRightClickListener {  }
        }
        ClickUtil.click(companyDeal){
            choosePersonView.showNext(true)
            contactPhoneView.visibility = GONE
            choosePersonView.setHint("请选择")
            choosePersonView.setEditInput(false)
            choosePersonView.setRightClickListener { ChooseOrderConducorActivity.start(this) }
        }
        titleBar.rightClick { setPostData() }

        // Matches the default noInfoView choice; "1" means no delivery, "2" mail and "3" self
        // pickup, and setPostData branches on these values.
        postData.mailStatus = "1"
        expressRadioGroup.setOnCheckedChangeListener { radioGroup, i ->
            if (i == R.id.mailView) {
                mailContainer.visibility = VISIBLE
                selfGetContainer.visibility = GONE
                postData.mailStatus = "2"
            } else if (i == R.id.noInfoView) {
                mailContainer.visibility = GONE
                selfGetContainer.visibility = GONE
                postData.mailStatus = "1"
            } else if (i == R.id.selfGetView) {
                mailContainer.visibility = GONE
                selfGetContainer.visibility = VISIBLE
                postData.mailStatus = "3"
            }
        }

        /**
         * 初始化图片选择
         */
        initPickPhoto()
    }

    private fun setPostData() {
        // Fees are reset to an empty list on every submit.
        postData.businessFeeDetailes = ArrayList()
        postData.businessProcessingId = businessProcessingId
        // "2" for any state other than companyDeal checked, which the phone branch below relies
        // on.
        postData.agencyStatus = if (companyDeal.isChecked) "1" else "2"
        // Checks run in order: description, handler name, handling time, then delivery fields; the
        // first empty one shows a toast and returns without sending.
        if (dealDescTv.text.isNotEmpty()) {
            postData.conductInstructions = dealDescTv.text.toString()
        } else {
            ToastUtil.show("请输入办理说明")
            return
        }
        // 办理人
        if (choosePersonView.getValue().isNotEmpty()) {
            postData.conductPeopleName = choosePersonView.getValue()
        } else {
            ToastUtil.show("请输入办理人名字")
            return
        }
        // 办理时间
        if (chooseTimeView.getValue().isNotEmpty()) {
            postData.conductTime = chooseTimeView.getValue()
        } else {
            ToastUtil.show("请选择办理时间")
            return
        }
        // The typed phone is used only for another handler; a third party typed by hand has no
        // chooser id. Otherwise the id and phone come from the chooser result in `onActivityResult`.
        if (postData.agencyStatus == "2") {
            if (otherDeal.isChecked) {
                postData.conductPeopleId = null
                postData.conductPeoplePhone = null
            }
            if (contactPhoneView.getValue().isNotEmpty()) {
                postData.conductPeoplePhone = contactPhoneView.getValue()
            }
        }

        postData.conductInstructions = if (dealDescTv.text.isNotEmpty()) dealDescTv.text.toString() else ""

        // "1" and any other value add no delivery data.
        when (postData.mailStatus) {
            "1" -> {
            }
            "2" -> {
                // A fresh bean on each attempt, so mail fields from an earlier attempt are not
                // kept.
                postData.expressInformation = EOrderDetailProgressBean.MailInformationBean()
                if (mailCompanyTv.text?.isNotEmpty()!!) {
                    postData.expressInformation.courierCompany = mailCompanyTv.text.toString()
                } else {
                    ToastUtil.show("请输入邮寄公司名字")
                    return
                }
                if (mailIDTv.text?.isNotEmpty()!!) {
                    postData.expressInformation.mailOrderNumber = mailIDTv.text.toString()
                } else {
                    ToastUtil.show("请输入邮寄单号")
                    return
                }
                if (mailTimeView.getValue().isNotEmpty()) {
                    postData.expressInformation.postageTime = mailTimeView.getValue()
                } else {
                    ToastUtil.show("请选择邮寄时间")
                    return
                }
            }
            "3" -> {
                // Likewise rebuilt on each attempt; only picker name and time are required.
                postData.selfTakingInformation = EOrderDetailProgressBean.pickInformationBean()
                if (personNameTv.text?.isNotEmpty()!!) {
                    postData.selfTakingInformation.picker = personNameTv.text.toString()
                } else {
                    ToastUtil.show("请输入取件人名字")
                    return
                }
                if (getTimeView.getValue().isNotEmpty()) {
                    postData.selfTakingInformation.pickingTime = getTimeView.getValue()
                } else {
                    ToastUtil.show("请选择取件时间")
                    return
                }
                // The pickup note is optional and becomes an empty string when blank.
                postData.selfTakingInformation.drawingInstructions = if (picDescTv.text?.isNotEmpty()!!) picDescTv.text.toString() else ""
            }
            else -> {
            }
        }

        // The list itself is assigned, so later uploads also appear in postData.photos.
        postData.photos = path
        requestData()
    }
    /**
     * 办理人选择与图片返回
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On this request and result pair the extras are read as conductor id, name and phone; the
        // name fills the view, and the id and phone go to postData, where setPostData may clear
        // them in other-handler mode.
        if (requestCode == 103 && resultCode == 291) {
            data?.run {
                conductorId = getStringExtra("conductorId")
                conductorName = getStringExtra("conductorName")
                val mPhone = getStringExtra("conductorPhone")
                choosePersonView.setValue(conductorName)
                postData.conductPeopleId = conductorId
                postData.conductPeoplePhone = mPhone
            }
        } else {
            // Photo picker results: every selected item is uploaded on its own.
            if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
                PictureSelector.obtainMultipleResult(data).forEach {
                    // The compressed file is used only when the item is compressed and has a
                    // compress path; otherwise the original path is used.
                    val path = if (it.isCompressed) {
                        if (it.compressPath == null){
                            it.path
                        }else{
                            it.compressPath
                        }
                    } else {
                        it.path
                    }
                    // The shared dialog is shown for each upload and hidden in each success
                    // callback.
                    progressDialog.show()
                    UpLoadUtil.upLoadSingle(
                            path,
                            progressDialog
                    ) {
                        // `this.path` is the activity's list, not the local path above; the
                        // returned string is added there.
                        this.path.add(it)
                        // Adapter refresh goes through the handler, which ignores the message
                        // text.
                        val message = Message.obtain()
                        message.obj = "更新图片"
                        Log.e(TAG, "出险图片$it")
                        handle.sendMessage(message)
                        progressDialog.hide()
                    }
                }
            }
        }
    }

    // Handler() with no argument binds to the looper of the thread that creates the activity;
    // every message only refreshes the grid.
    val handle = object : Handler(){
        override fun handleMessage(msg: Message?) {
            mGridAdapter?.notifyDataSetChanged()
        }
    }

    companion object {

        /**
         * Puts the business-processing id under the key that onCreate reads.
         */
        fun start(context: Context, orderNumber: Int) {
            context.startActivity(Intent(context, AddBusinessProgressActivity::class.java)
                    .putExtra("orderNumber", orderNumber))
        }
    }
}

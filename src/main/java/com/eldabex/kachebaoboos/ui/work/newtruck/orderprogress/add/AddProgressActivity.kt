/*
 * Lets the user record a progress entry for an order: who handles it, how it is handled, the
 * handling date, how paperwork is delivered, and optional photos, all gathered into one shared
 * postData bean. onCreate wires the radio groups, date popup and pickers, and onActivityResult
 * copies the chosen conductor, order and uploaded photo URLs back into the views and postData.
 * Tapping the title bar's right button runs setPostData, which validates fields in order and stops
 * at the first missing one with a toast. Only a fully valid form reaches requestData, which posts
 * the bean and finishes the screen with RESULT_OK on success.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.orderprogress.add

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.luck.picture.lib.PictureSelector
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.PicAddGridAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddOrderProgressBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.LogUtil
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.view.popup.PopDatePick
import kotlinx.android.synthetic.main.activity_add_order_record.*
import com.luck.picture.lib.config.PictureConfig

class AddProgressActivity : BaseActivity() {

    /**
     * Current handling mode, kept in step with the companyGroup radio buttons; setPostData reads
     * the checked button rather than this field.
     */
    var type: Int = 1//1：公司办理  2：其他  3、出库   创建进度的类型
    /**
     * type1, type2 and type3 cache the person field's text for each mode, so switching modes and
     * back restores what was entered for that mode.
     */
    var type1 = ""//办理人名字 公司办理
    var type2 = ""//办理人字名  其他办理
    var type3 = ""//办理人名字  出库
    var conductorId = ""
    var conductorName = ""
    var handlePhone = ""
    /**
     * Defaults only; each date pick from popDate overwrites all three before they are shown.
     */
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    private var TAG: String = "AddProgressActivity"
    var orderName = ""
    var orderNumber = ""//订单号
    private var mGridAdapter: PicAddGridAdapter? = null
    /**
     * Uploaded photo URLs, shared with the grid adapter and sent as postData.photos; at most 9
     * entries are requested through the picker.
     */
    private val path = ArrayList<String>()
    /**
     * Tells the shared date popup which field the next picked date goes to; set when a date
     * field's right side is clicked.
     */
    private var chooseTime = 0
    private val CHOOSE_CONDUCTTIME = 2
    private val CHOOSE_MAILTIME = 1
    private val CHOOSE_GETTIME = 3
    private var popDate: PopDatePick? = null

    @SuppressLint("HandlerLeak")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result from ChooseConductorActivity (request 103, result 291): the conductor's id, name
        // and phone. The phone is used only later, for outbound mode.
        if (requestCode == 103 && resultCode == 291 && data != null) {
            conductorId = data.getStringExtra("conductorId")
            conductorName = data.getStringExtra("conductorName")
            handlePhone = data.getStringExtra("phone")
            choosePersonView.setValue(conductorName)

            postData.conductPeopleId = conductorId

        }
        //选择订单后回调
        if (requestCode == 105 && resultCode == 292 && data != null) {

            orderName = data.getStringExtra("orderName")
            orderNumber = data.getStringExtra("orderId")
            val isOut = data.getBooleanExtra("isOut", false)
            if (isOut)
                rbTranslate.visibility = View.GONE
            else
                rbTranslate.visibility = View.VISIBLE

            postData.orderNumber = orderNumber
            chooseOrderView.setValue(orderName)
        }
        if (resultCode == android.app.Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {

                    // Each picked image is uploaded on its own; each completion callback appends
                    // the returned URL and hides the dialog.
                    PictureSelector.obtainMultipleResult(data).forEach {
                        // Prefer the compressed file, and fall back to the original path when no
                        // compressed path was produced.
                        var path = if (it.isCompressed) it.compressPath else it.path
                        if (path == null)
                            path = it.path

                        progressDialog.show()
                        UpLoadUtil.upLoadSingle(path, progressDialog) {
                            this.path.add(it)
                            // The grid refresh goes through handle so that notifyDataSetChanged
                            // runs on the thread that created the handler, the main thread.
                            var message = Message.obtain()
                            message.obj = "更新图片"
                            Log.e(TAG, "出险图片" + it)
                            handle.sendMessage(message)
                            progressDialog.hide()
                        }
                    }

                }
            }
        }
    }

    private fun initPickPhoto() {
        mGridAdapter = PicAddGridAdapter(this@AddProgressActivity, path)
        gridView.adapter = mGridAdapter
        gridView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Only a tap on the last grid cell, while fewer than 9 photos exist, opens the
                // picker. It is limited to the remaining slots, e.g. 3 photos allow up to 6 more.
                if (position == parent.childCount - 1 && path.size != 9) {
                    PhotoUtil.openPhoto(activity, 9 - path.size)
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    val handle = object : Handler() {
        override fun handleMessage(msg: Message) {
            mGridAdapter?.notifyDataSetChanged()
        }
    }


    private val gson by lazy { Gson() }

    var postData = AddOrderProgressBean()//相关参数

    /**
     * Sends postData as-is, so every field must already be filled by setPostData. A server message
     * is always shown, and only success closes the screen.
     */
    private fun requestData() {

        LogUtil.d("progress--->", gson.toJson(postData))
        progressDialog.show()
        HttpClient.getInstance()
            .post("https://app.example/api/schedule/add", postData, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    val bean = gson.fromJson(result, BaseBean::class.java)
                    progressDialog.dismiss()
                    if (!bean.message.isNullOrEmpty()) {
                        ToastUtil.show("${bean.message}")
                    }
                    if (bean.isSuccess()) {
                        // Reports success to the caller that used start(), which launched this
                        // screen for result with request code 100.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }

                // On failure only the dialog is closed; the form stays filled so the user can
                // submit again.
                override fun onErr() {
                    progressDialog.dismiss()
                }
            })
    }

    companion object {
        private const val ORDER_NUMBER = "orderNumber"
        private const val ORDER_NAME = "orderName"
        /**
         * Passes the order so the order field is locked; isOut hides the outbound option, as in
         * the order-chooser result.
         */
        fun start(activity: Activity, orderNumber: String, orderName: String, isOut: Boolean = false) {
            val intent = Intent(activity, AddProgressActivity::class.java)
            intent.putExtra(ORDER_NUMBER, orderNumber)
            intent.putExtra(ORDER_NAME, orderName)
            intent.putExtra("isOut", isOut)
            activity.startActivityForResult(intent, 100)
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_order_record)
        // An empty orderNumber switches the order field to picker mode further below.
        orderNumber = intent.getStringExtra(ORDER_NUMBER)
        orderName = intent.getStringExtra(ORDER_NAME)
        val isOut = intent.getBooleanExtra("isOut", false)
        if (isOut)
            rbTranslate.visibility = View.GONE
        popDate = PopDatePick(this@AddProgressActivity, false, false)
        popDate?.let {
            it.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
                // ss holds year, month and day in that order. The else branch covers
                // CHOOSE_GETTIME and also the initial value 0.
                override fun onDateItemSelected(ss: Array<out String>) {
                    year = ss[0]
                    month = ss[1]
                    day = ss[2]
                    Log.e(TAG, "date:" + year + "" + month + "" + day)

                    if (chooseTime == CHOOSE_CONDUCTTIME) {
                        chooseTimeView.setValue("$year-$month-$day")
                    } else if (chooseTime == CHOOSE_MAILTIME) {
                        mailTimeView.setValue("$year-$month-$day")
                    } else {
                        getTimeView.setValue("$year-$month-$day")
                    }
                }
            })
        }
        //取件时间、邮寄时间选择
        getTimeView.setRightClickListener {
            popDate?.showPopupWindow()
            chooseTime = CHOOSE_GETTIME

        }
        mailTimeView.setRightClickListener {
            popDate?.showPopupWindow()
            chooseTime = CHOOSE_MAILTIME

        }

        //办理时间选择
        chooseTimeView.setRightClickListener {
            popDate?.showPopupWindow()
            chooseTime = CHOOSE_CONDUCTTIME
        }
        choosePersonView.setRightClickListener {
            //选择联系人
            ChooseConductorActivity.start(this)
        }
        //点击第三方办理
        ClickUtil.throttleClick(otherDeal, 1L) {
            // Third-party mode: the person becomes free text with a phone field. The current name
            // is saved into the leaving mode's slot, type2 is restored, and the empty click
            // listener stops the conductor picker from opening.
            dealInfoTv.isEnabled = true
            dealInfoTv.text = SpannableStringBuilder("")
            contactPhoneView.visibility = View.VISIBLE
            if (type == 1)
                type1 = choosePersonView.value
            if (type == 3)
                type3 = choosePersonView.value
            type = 2
            choosePersonView.setEditInput(true)
            choosePersonView.setHint("请输入")
            choosePersonView.showNext(false)
            choosePersonView.value = type2
            choosePersonView.setRightClickListener {
            }


        }
        // 点击公司办理
        ClickUtil.throttleClick(companyDeal, 1L) {
            // Company mode: the person is chosen through ChooseConductorActivity. The name typed
            // for the leaving mode is saved, and type1 is restored.
            dealInfoTv.isEnabled = true
            dealInfoTv.text = SpannableStringBuilder("")
            choosePersonView.showNext(true)
            contactPhoneView.visibility = View.GONE
            if (type == 2)
                type2 = choosePersonView.value
            if (type == 3)
                type3 = choosePersonView.value
            type = 1
            choosePersonView.setHint("请选择")
            choosePersonView.setEditInput(false)
            choosePersonView.value = type1
            choosePersonView.setRightClickListener {
                //选择联系人
                ChooseConductorActivity.start(this)
            }
        }
        //点击出库
        ClickUtil.throttleClick(rbTranslate, 1L) {
            // Outbound mode fixes the item text to the outbound label and disables editing, so
            // setPostData sends that label as conductName.
            dealInfoTv.isEnabled = false
            dealInfoTv.text = SpannableStringBuilder("出库")
            choosePersonView.showNext(true)
            contactPhoneView.visibility = View.GONE
            if (type == 2)
                type2 = choosePersonView.value
            if (type == 1)
                type1 = choosePersonView.value
            type = 3
            choosePersonView.setHint("请选择")
            choosePersonView.setEditInput(false)
            choosePersonView.value = type3
            choosePersonView.setRightClickListener {
                //选择联系人
                ChooseConductorActivity.start(this)
            }

        }


        //跳转到选择订单界面
        if (orderNumber == "") {
            chooseOrderView.setRightClickListener {
                ChooseOrderActivity.start(this)
            }
        } else {
            chooseOrderView.setEditCanInput(false)
            chooseOrderView.value = orderName
            postData.orderNumber = orderNumber
            chooseOrderView.showNext(false)

        }

        titleBar.rightClick {
            setPostData()
        }


        // Status codes: "1" no mailing, "2" mailing, "3" self pickup. This default matches the
        // radio group's starting state until the listener fires.
        postData.mailStatus = "1"//默认邮寄状态是不需要邮寄
        //点击邮寄方式
        expressRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.noInfoView -> {
                    mailContainer.visibility = View.GONE
                    selfGetContainer.visibility = View.GONE
                    postData.mailStatus = "1"
                }
                R.id.mailView -> {
                    mailContainer.visibility = View.VISIBLE
                    selfGetContainer.visibility = View.GONE
                    postData.mailStatus = "2"
                }
                R.id.selfGetView -> {
                    mailContainer.visibility = View.GONE
                    selfGetContainer.visibility = View.VISIBLE
                    postData.mailStatus = "3"//3代表自行领取
                }
            }
        }
        initPickPhoto()
    }

    /**
     * Checks the order, item, person and handling date, then the delivery fields for the chosen
     * mail status. Each missing value shows a toast and returns before any request is made.
     */
    private fun setPostData() {
        val msg = "请选择办理订单"
        val conductorMsg = "请输入办理人名字"
        if (chooseOrderView.getValue().isEmpty()) {//检测是否选择了订单
            ToastUtil.show(msg)
            return
        }

        // 1 本公司办理 2第三方 3 出库
        val agencyStatus = when (companyGroup.checkedRadioButtonId) {
            com.xiaoka.app.R.id.companyDeal -> "1"
            com.xiaoka.app.R.id.otherDeal -> "2"
            com.xiaoka.app.R.id.rbTranslate -> "3"
            else -> ""
        }
        postData.agencyStatus = agencyStatus


        if (dealInfoTv.text.isNotEmpty()) postData.conductName = dealInfoTv.text.toString()
        else {
            ToastUtil.show("请输入办理事项")
            return
        }

        //办理人人员名称
        if (choosePersonView.getValue().isNotEmpty()) postData.conductPeopleName =
                choosePersonView.getValue()
        else {
            ToastUtil.show(conductorMsg)
            return
        }
        //处理时间
        if (chooseTimeView.getValue().isNotEmpty()) postData.conductTime = chooseTimeView.getValue()
        else {
            ToastUtil.show("请选择办理时间")
            return
        }

        // Third-party mode sends the typed phone, or "" if it is blank. Outbound mode sends the
        // phone returned by the conductor picker.
        if (postData.agencyStatus == "2") {

            postData.conductPeoplePhone =
                    if (contactPhoneView.getValue().isNotEmpty()) contactPhoneView.getValue()
                    else ""
        }

        if (postData.agencyStatus == "3") {

            postData.conductPeoplePhone = handlePhone
        }

        postData.conductInstructions = if (dealDescTv.text.isNotEmpty())
            dealDescTv.text.toString()
        else
            ""
        //根据不同的邮寄类型判断，添加的信息
        when (postData.mailStatus) {
        //不需要邮寄
            "1" -> {

            }
        //邮寄
            "2" -> {
                // A new mail bean is built on every submit, so values from an earlier failed
                // attempt are replaced.
                postData.mailInformation = AddOrderProgressBean.MailInformationBean()

                if (mailCompanyTv.text.isNotEmpty())
                    postData.mailInformation.courierCompany = mailCompanyTv.text.toString()
                else {
                    ToastUtil.show("请输入邮寄公司名字")
                    return
                }

                if (mailIDTv.text.isNotEmpty())
                    postData.mailInformation.mailOrderNumber = mailIDTv.text.toString()
                else {
                    ToastUtil.show("请输入邮寄单号")
                    return
                }

                if (mailTimeView.getValue().isNotEmpty())
                    postData.mailInformation.postageTime = mailTimeView.getValue()
                else {
                    ToastUtil.show("请选择邮寄时间")
                    return
                }


            }
        //取件
            "3" -> {

                // The pickup bean is likewise rebuilt on every submit. The pickup note is optional
                // and sent as "" when blank.
                postData.pickInformationBase = AddOrderProgressBean.PickInformationBaseBean()

                if (personNameTv.text.isNotEmpty())
                    postData.pickInformationBase.picker = personNameTv.text.toString()
                else {
                    ToastUtil.show("请输入取件人名字")
                    return
                }
                if (getTimeView.getValue().isNotEmpty())
                    postData.pickInformationBase.pickingTime = getTimeView.getValue()
                else {
                    ToastUtil.show("请选择取件时间")
                    return
                }

                postData.pickInformationBase.drawingInstructions =
                        if (picDescTv.text.isNotEmpty()) picDescTv.text.toString()
                        else ""


            }
        }

        // Photos are attached only when at least one upload has completed; otherwise the bean's
        // photos value is left untouched.
        if (path.isNotEmpty())
            postData.photos = path
        requestData()
    }
}

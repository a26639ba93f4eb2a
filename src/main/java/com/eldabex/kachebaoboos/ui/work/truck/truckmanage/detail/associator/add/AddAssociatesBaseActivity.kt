/*
 * Collects one associate's base details on a single form, either to create a new record or to edit
 * an existing one. A zero contactsId means add: the form starts empty and saveData posts to the
 * add endpoint. A non-zero contactsId means edit: the record is fetched into postAddData, shown by
 * updateUI, and saveData posts to the update endpoint. Fields are typed by hand, picked from the
 * sex dialog, grade list and a shared date popup, or filled by photographing an ID card. Each
 * photo is passed to OCR, which fills fields, and is uploaded, which sets frontUrl or backUrl. The
 * URLs and postAddData are the state that saveData validates and sends.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.add

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.misatix.baselibrary.network.ClickUtils
import com.misatix.baselibrary.image.ImageLoader2
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AssociateDetailBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.IDBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.associatedetail.AssociatesAllInfoActivity
import com.eldabex.kachebaoboos.util.FileUtil
import com.eldabex.kachebaoboos.util.OcrUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.SexDialog
import com.eldabex.kachebaoboos.view.popup.PopDatePick
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity
import kotlinx.android.synthetic.main.activity_add_driver2.*

import java.io.File
import java.text.SimpleDateFormat
import com.luck.picture.lib.config.PictureConfig

class AddAssociatesBaseActivity : BaseActivity() {

    companion object {

        /**
         * Extra keys shared by start and onCreate; the strings must stay identical on both sides
         * or onCreate reads the default 0.
         */
        private val CONTACTS_ID = "contactsId"
        private val DRIVER_ID = "driverId"
        private val LABEL_ID = "labelId"

        /**
         * Passing 0 as contactsId opens the screen in add mode (title "新增", add endpoint); any
         * other value loads that record for editing. driverId is only forwarded to the screens
         * opened after a successful save.
         */
        fun start(context: Context, contactsId:Int, driverId:Int) {
            val intent = Intent(context, AddAssociatesBaseActivity::class.java)
            intent.putExtra(CONTACTS_ID, contactsId)
            intent.putExtra(DRIVER_ID, driverId)
            context.startActivity(intent)
        }
    }


    /**
     * Routes the single PopDatePick result: 0 writes birthView, 1 the validity start field, 2 the
     * validity end field. Each click handler sets it before the popup can return a date.
     */
    private var choostDate: Int = 0// 选择的日期
    /**
     * Read from the intent in onCreate; 0 selects postDriverInfo in saveData, anything else
     * selects editDriverInfo and triggers quaryDriverInfo on start.
     */
    private var contactsId: Int = 0
    private var driverId: Int = 0
    private var popDate: PopDatePick? = null
    private var truckId: Int = 0
    var typeTag: Int = 0


    private val labelList = java.util.ArrayList<String>()


    var maxCount = 9
    /**
     * Local files the camera writes into. They are set just before launching the camera and read
     * back in onActivityResult, because the camera result carries only the content type, not the
     * path.
     */
    private var frontPath: String = ""
    private var backPath: String = ""
    private var facePic: String = ""


    /***
     * 是否是正面
     */
    private var front = true
    /**
     * Remote URLs returned by UpLoadUtil, or taken from the loaded record in updateUI. saveData
     * refuses to submit while either is empty, and the delete handlers clear them.
     */
    private var frontUrl = ""
    private var backUrl = ""
    private val picList = Array(4) { java.util.ArrayList<String>() }

    /**
     * Turns an OCR date such as "19900512" into "1990-05-12". Blank input gives "", and input that
     * fails to parse is returned unchanged, so text like "长期" passes through as is.
     */
    @SuppressLint("SimpleDateFormat")
    private fun convertTime(time: String): String {
        if (time.isBlank()) return ""
        try {
            val timeStr = SimpleDateFormat("yyyyMMdd")
            val date = timeStr.parse(time)
            return SimpleDateFormat("yyyy-MM-dd").format(date)

        } catch (e: Exception) {
            return time
        }
    }


    /**
     * Sends the whole postAddData, which saveData has just filled, to the update endpoint. In edit
     * mode this object came from quaryDriverInfo, so server fields the form never touches are sent
     * back as they were. On success it opens the full-info screen with StaticUtil.LABLE_ID and
     * driverId; on error or a failed result it only dismisses the dialog.
     */
    private fun editDriverInfo() {
        progressDialog.show()
        HttpManager.getInstance().post("https://app.truckservice.example/api/truckDriver/updateContacts", postAddData, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val bean:BaseBean = Gson().fromJson(result, BaseBean::class.java)
                if (bean.isSuccess) {
                    ToastUtil.show("修改成功")
                    AssociatesAllInfoActivity.start(this@AddAssociatesBaseActivity, StaticUtil.LABLE_ID, driverId, true)
                }
            }

        })
    }

    /***
     * 初始化身份证部分
     */
    private fun initIDCardUi() {
        // Clearing the path as well as the URL means saveData blocks until a new photo is taken
        // and uploaded.
        frontView.setDeleteChangeListener{
            frontUrl = ""
            frontPath = ""
        }
        frontView.setImageClickListener {
            // The path comes from FileUtil, so every front capture reuses the same file location
            // and replaces the previous photo.
            frontPath = FileUtil.getFrontFile(application).absolutePath
            val intent = Intent(activity, CameraActivity::class.java)

            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, frontPath)
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT)
            // Both sides use the same request code; onActivityResult tells them apart by the
            // KEY_CONTENT_TYPE the camera returns.
            startActivityForResult(intent, REQUEST_CODE_CAMERA)
        }
        backView.setDeleteChangeListener {
            backUrl = ""
            backPath = ""
        }
        backView.setImageClickListener {
            backPath = FileUtil.getBackFile(application).absolutePath
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,backPath)
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK)
            startActivityForResult(intent, REQUEST_CODE_CAMERA)
        }
        // An empty image view means no photo yet, so a tap opens the camera. Once an image is
        // shown, a tap previews frontUrl instead. deleteFrontView sets the resource to 0, which
        // makes the next tap take a new photo.
        ClickUtils.click(idCardFrontIv) {
            if (idCardFrontIv.drawable==null){
                frontPath = FileUtil.getFrontFile(application).absolutePath
                val intent = Intent(activity, CameraActivity::class.java)

                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, frontPath)
                intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT)
                startActivityForResult(intent, REQUEST_CODE_CAMERA)
            }else{
                Log.e("完善客户信息","我有图片")
               val list = ArrayList<String>()
                list.add(frontUrl)
                PhotoViewActivity.start(this@AddAssociatesBaseActivity,list)
            }

        }


        // Same choice as the front image: take a photo when empty, otherwise preview backUrl.
        ClickUtils.click(idCardBackIv) {
            if (idCardBackIv.drawable==null){
                backPath = FileUtil.getBackFile(application).absolutePath
                val intent = Intent(activity, CameraActivity::class.java)
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,backPath)
                intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK)
                startActivityForResult(intent, REQUEST_CODE_CAMERA)
            }else{
                val list = ArrayList<String>()
                list.add(backUrl)
                PhotoViewActivity.start(this@AddAssociatesBaseActivity,list)
            }
        }
    }

    /**
     * Posts postAddData to the add endpoint and parses the reply as IDBean to get the new record's
     * id. On success the flow continues to AddPersonLabelActivity with that id and driverId. On
     * failure it shows the server message only when one is present.
     */
    private fun postDriverInfo() {
        progressDialog.show()
        HttpManager.getInstance().post("https://app.truckservice.example/api/truckDriver/addContacts", postAddData, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val bean = Gson().fromJson(result, IDBean::class.java)
                if (bean.isSuccess) {
                    ToastUtil.show("添加成功")
                    AddPersonLabelActivity.start(this@AddAssociatesBaseActivity,bean.id, driverId, 0)
                } else {
                    if (!bean.message.isNullOrEmpty()) {
                        ToastUtil.show(bean.message)
                    }
                }
            }

        })
    }

    private var TAG = "AssociateDetailActivit"

    /**
     * Loads the record for contactsId before anything can be saved. The reply replaces postAddData
     * entirely, so later edits modify the server copy rather than a blank bean.
     */
    private fun quaryDriverInfo() {
        val map = HashMap<String, Any?>()
        progressDialog.show()
        map["contactsId"] = contactsId
        Log.e(TAG, "id="+contactsId)
        HttpManager.getInstance().post("https://app.truckservice.example/api/truckDriver/getContacts", map, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(res: String?) {
                progressDialog.dismiss()
                // The Gson result is assigned without a check, so updateUI reads whatever fields
                // the reply contained.
                postAddData = Gson().fromJson(res, AssociateDetailBean::class.java)
                updateUI()
            }
        })
    }

    /**
     * Runs OCR on a captured ID card side and writes recognised values into the form. Without an
     * access token it only restarts initialisation and returns, and the photo is not read again.
     * Recognition is asynchronous. Each field is written only when the SDK returned a non-empty
     * value, so fields it missed keep their current text.
     */
    private fun recIDCard(idCardSide: String, filePath: String) {

        val instance = OCR.getInstance()
        if (instance.accessToken == null) {
            ToastUtil.show("图像解析SDK未初始化,请确保网络通畅")
            OcrUtil.init(this)
            return
        }
        progressDialog.show()


        val param = IDCardParams()
        param.imageFile = File(filePath)

        // 设置身份证正反面
        param.idCardSide = idCardSide

        // 设置是否自动检测照片方向
        param.setDetectDirection(true)


        param.imageQuality = 40

        OCR.getInstance().recognizeIDCard(param, object : OnResultListener<IDCardResult> {
            override fun onError(error: OCRError) {
                progressDialog.dismiss()
                ToastUtil.show("解析失败")
            }

            @SuppressLint("SetTextI18n")
            override fun onResult(result: IDCardResult?) {
                progressDialog.dismiss()
                if (result != null) {
                    Log.e("IDCARdRsult", result.toString())
                    // A "non_idcard" status stops processing before any field is overwritten.
                    if (result.imageStatus == "non_idcard") {
                        ToastUtil.show("请扫描正确的身份证")
                        return
                    }
                    if (result.getName() != null) {
                        val name = result.getName().toString()
                        if (name.isNotEmpty()) {
                            nameEdit.setText(name)
                        }
                    }

                    if (result.getGender() != null) {
                        val gender = result.getGender().toString()
                        if (gender.isNotEmpty()) {
                            sexView.setRightText(gender)
                        }
                    }
                    if (result.getIdNumber() != null) {
                        val idNumber = result.getIdNumber().toString()
                        if (idNumber.isNotEmpty()) {
                            identityNumberView.setRightText(idNumber)
                        }
                    }

                    if (result.getAddress() != null) {
                        val address = result.getAddress().toString()
                        if (address.isNotEmpty()) {
                            idCardAddressView.setRightText(address)
                        }
                    }
                    if (result.getBirthday() != null) {
                        val birthday = result.getBirthday().toString()
                        if (birthday.isNotEmpty()) {
                            // The SDK's compact date is reformatted so it matches what the date
                            // popup writes, e.g. "19900512" becomes "1990-05-12".
                            birthView.setRightText(convertTime(birthday))
                        }
                    }


                    if (result.getEthnic() != null) {
                        val eth = result.getEthnic().toString()
                        if (eth.isNotEmpty()) {
                            antionView.setRightText(result.getEthnic().toString())
                        }
                    }
                    if (result.getIssueAuthority() != null) {
                        val issueAuthority = result.getIssueAuthority().toString()
                        if (issueAuthority.isNotEmpty()) {
                            idcardIssuingOrganView.setRightText(result.getIssueAuthority().toString())
                        }
                    }


                    // Both issue and expiry dates must be present before either is written. Each
                    // one goes through convertTime, so a non-date expiry value is kept as text.
                    if (result.getSignDate() != null && result.getExpiryDate() != null) {
                        val signDate = result.getSignDate().toString()
                        if (signDate.isNotEmpty()) {
                            validStartDateEt.setText(convertTime(result.getSignDate().toString()))
                        }
                        val expiryData = result.getExpiryDate().toString()
                        if (expiryData.isNotEmpty()) {
                            validEndDateEt.setText(convertTime(result.getExpiryDate().toString()))
                        }
                    }
                }

            }
        })
    }

    /**
     * The record being built and sent. onCreate starts with an empty instance, quaryDriverInfo
     * replaces it in edit mode, and saveData copies the form into it field by field.
     */
    private var postAddData = AssociateDetailBean()

    /**
     * Validates in form order and stops at the first missing required value (name, ethnicity, ID
     * number, phone, front photo, back photo) with a toast. Fields are copied into postAddData as
     * validation proceeds, so an early return leaves the fields above that point already updated.
     */
    private fun saveData() {

        if (nameEdit.text.isEmpty()) {
            ToastUtil.show("请输入姓名")
            return
        }
        postAddData.driverName = nameEdit.text.toString()
        if (antionView.rightText.isEmpty()) {
            ToastUtil.show("请输入民族")
            return
        }
        postAddData.antion = antionView.rightText
        postAddData.receivAddress = nowAddressView.text.toString()

        if (identityNumberView.rightText.isEmpty()) {
            ToastUtil.show("请输入身份证号")
            return
        }
        postAddData.driverIdcred = identityNumberView.rightText
        postAddData.homeAddress = idCardAddressView.rightText
        // Only "女" maps to 1; "男", empty or any other text maps to 0. updateUI reverses this,
        // showing 1 as "女" and everything else as "男".
        postAddData.driverSex = if (sexView.rightText == "女") 1 else 0
        if (contactNumberView.rightText.isEmpty()) {
            ToastUtil.show("请输入手机号")
            return
        }
        postAddData.driverPhoneNumber = contactNumberView.rightText

        postAddData.driverBirthDate = birthView.rightText
        postAddData.idcardIssuingOrgan = idcardIssuingOrganView.rightText
        // Stored as "start~end", e.g. "2015-03-01~2035-03-01" or "2015-03-01~长期"; updateUI splits
        // it back at the first "~".
        postAddData.idcardValidityPeriod = validStartDateEt.text?.toString()+"~"+validEndDateEt.text?.toString()
        postAddData.driverSparePhone = driverSparePhoneView.rightText
        postAddData.driverSparePhones = driverSparePhone2View.rightText

        if (frontUrl.isEmpty()) {
            ToastUtil.show("请上传身份证正面照片")
            return
        }
        postAddData.idcredPositivePhoto = frontUrl
        if (backUrl.isEmpty()) {
            ToastUtil.show("请上传身份证副面照片")
            return
        }
        postAddData.idcredOtherPhoto = backUrl

        // The mode chosen in onCreate decides the endpoint; both paths send the same postAddData.
        if (contactsId == 0) {
            postDriverInfo()
        } else {
            editDriverInfo()
        }

    }

    /**
     * A position in this array is stored as grade position+1, so "一般" at index 2 is saved as "3".
     */
    val gradeTypes = arrayOf( "极差", "差", "一般","良好","优秀")

    /**
     * Copies the loaded record into the form. It also sets frontUrl and backUrl from the record,
     * so saveData's photo checks pass without new uploads.
     */
    private fun updateUI() {
        // Only grades 1 to 5 are shown, e.g. grade "5" displays gradeTypes[4]; other values leave
        // the grade view unchanged.
        if (!postAddData.grade.isNullOrEmpty() && Integer.parseInt(postAddData.grade)>0 && Integer.parseInt(postAddData.grade)<6){
            chooseRelationGradeView.rightText = gradeTypes[Integer.parseInt(postAddData.grade)-1]
        }

        nameEdit.setText(postAddData.driverName)
        otherNameTv.visibility = View.INVISIBLE
        sexView.rightText = if (postAddData.driverSex == 1) "女" else "男"
        identityNumberView.rightText = postAddData.driverIdcred
        idCardAddressView.rightText = postAddData.homeAddress
        birthView.rightText = postAddData.driverBirthDate
        driverSparePhoneView.rightText = postAddData.driverSparePhone
        contactNumberView.rightText = postAddData.driverPhoneNumber
        if (!postAddData.receivAddress.isNullOrEmpty()) {
            nowAddressView.setText(postAddData.receivAddress)
        }
        antionView.rightText = postAddData.antion
        birthView.rightText = postAddData.driverBirthDate
        idcardIssuingOrganView.rightText = postAddData.idcardIssuingOrgan
        if (!postAddData.idcardValidityPeriod.isNullOrBlank()){
            // Example: "2015-03-01~2035-03-01" puts "2015-03-01" in the start field and
            // "2035-03-01" in the end field. A value without "~" is not shown.
            if (postAddData.idcardValidityPeriod.contains("~")){
                validStartDateEt.setText(postAddData.idcardValidityPeriod.substring(0, postAddData.idcardValidityPeriod.indexOf("~")))
                validEndDateEt.setText(postAddData.idcardValidityPeriod.substring(postAddData.idcardValidityPeriod.indexOf("~")+1))
            }
        }
        driverSparePhoneView.rightText = postAddData.driverSparePhone
        driverSparePhone2View.rightText = postAddData.driverSparePhones

        frontUrl = postAddData.idcredPositivePhoto
        backUrl = postAddData.idcredOtherPhoto
        // The remote URLs fill both the image views and the frontView/backView widgets, so the tap
        // handlers in initIDCardUi switch to preview.
        ImageLoader2.loadRotatedImage(activity, frontUrl, idCardFrontIv, 0f)
        ImageLoader2.loadRotatedImage(activity, backUrl, idCardBackIv, 0f)
        frontView.load(frontUrl, 1)
        backView.load(backUrl, 1)

    }

    /**
     * Request code used by every camera launch in initIDCardUi.
     */
    private val REQUEST_CODE_CAMERA = 291
    /**
     * Rebuilt from the popup's three strings on every selection, e.g. ["1990","5","12"] gives
     * "1990-5-12", with no zero padding.
     */
    private var dateTime = ""//yyyy-MM-dd
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    val handle: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
        }
    }

    /***
     * 显示选择的图片
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so a cancelled capture leaves the earlier URL
        // and image in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (data != null) {
                    val contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE)
                    if (!TextUtils.isEmpty(contentType)) {
                        when (contentType) {
                            CameraActivity.CONTENT_TYPE_ID_CARD_FRONT -> {
                                // OCR and upload both start from the same local file. OCR fills
                                // the form, and the upload callback stores the returned URL in
                                // frontUrl and sets front to true.
                                recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, frontPath)
                                frontView.load(frontPath, 1)
                                ImageLoader2.loadRotatedImage(activity, frontPath, idCardFrontIv, 0f)
                                progressDialog.show()
                                // Both recIDCard and this upload show the same progressDialog;
                                // each hides it on its own callback.
                                UpLoadUtil.upLoadSingle(frontPath, progressDialog) {
                                    frontUrl = it
                                    front = true
                                    val message = Message.obtain()
                                    message?.obj = "更新图片"
                                    handle.sendMessage(message)
                                    progressDialog.hide()
                                }
                            }
                            CameraActivity.CONTENT_TYPE_ID_CARD_BACK -> {
                                // Mirror of the front branch for the back side; its callback sets
                                // backUrl and front to false.
                                recIDCard(IDCardParams.ID_CARD_SIDE_BACK, backPath)
                                ImageLoader2.loadRotatedImage(activity, backPath, idCardBackIv, 0f)
                                progressDialog.show()
                                backView.load(backPath, 1)
                                UpLoadUtil.upLoadSingle(backPath,progressDialog) {
                                    backUrl = it
                                    front = false
                                    val message = Message.obtain()
                                    message?.obj = "更新图片"
                                    handle.sendMessage(message)
                                    progressDialog.hide()
                                }
                            }
                        }
                    }
                }
            }
            else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                val selectList = PictureSelector.obtainMultipleResult(data) as List<LocalMedia>
                // Only the first picked item is used, and only when it was compressed. Its
                // compressPath is preferred, with the original path as fallback.
                val media = selectList[0]
                if (media.isCompressed) {
                    val model = selectList[0]
                    var path = model.compressPath //压缩(生成新图片的地址)
                    if (path == null) {
                        path = selectList[0].path
                    }
                    progressDialog.show()
                    UpLoadUtil.upLoadSingle(path,progressDialog) {
                        // The upload target is chosen by front, which the most recent camera
                        // upload set; it defaults to true.
                        if (front) frontUrl = it else backUrl = it
                        val message = Message.obtain()
                        message?.obj = "更新图片"
                        handle.sendMessage(message)
                        progressDialog.hide()
                    }
                }
            }
        }
    }


    /**
     * listener setup, including initIDCardUi, runs before contactsId is read. quaryDriverInfo
     * therefore starts only after all views have their handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_driver2)
        postAddData = AssociateDetailBean()
        driverId = intent.getIntExtra(DRIVER_ID, 0)
        // 级别选择
        chooseRelationGradeView.click {
            ListDialogUtil.show(this, gradeTypes) {
                chooseRelationGradeView.rightText = gradeTypes[it]
                // Stored 1-based to match updateUI's gradeTypes[grade-1] lookup.
                postAddData.grade = (it + 1).toString()
            }
        }
        initIDCardUi()

        contactsId = intent.getIntExtra(CONTACTS_ID, 0)

        if (contactsId != 0){
            quaryDriverInfo()
            titleBar.setTitle("编辑基本信息")
        }else{
            titleBar.setTitle("新增")
        }



        ClickUtils.click(commitTv) {
            saveData()
        }

        // One dialog instance is created here and reused for every tap on sexView.
        val dialog = SexDialog(this)
        dialog.selectListener { isMale ->
            sexView.rightText = if (isMale) "男" else "女"
        }
        sexView.click {
            dialog.show()
        }

        ClickUtils.click(foreverTv) {
            // Sets the end date to the text "长期" instead of a date. saveData stores it after the
            // "~".
            validEndDateEt.setText("长期")
        }

        /**  生日,身份证有效期开始日期,截止日期 **/
        birthView.click {

            // popDate is assigned a few lines below, but this handler runs only on a tap after
            // onCreate has finished, so it is set by then.
            popDate!!.showPopupWindow()
            choostDate = 0
        }

        popDate = PopDatePick(this, false, false)
        popDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            override fun onDateItemSelected(tvName: Array<String>) {
                year = tvName[0]
                month = tvName[1]
                day = tvName[2]
                dateTime = "$year-$month-$day"
                // The popup only returns the date, and choostDate picks the field that receives
                // it.
                when (choostDate) {
                    0 -> birthView.rightText = dateTime
                    1 -> validStartDateEt.setText(dateTime)
                    2 -> validEndDateEt.setText(dateTime)
                }
            }
        })

        ClickUtils.click(validStartDateEt) {
            choostDate = 1
            popDate!!.showPopupWindow()
        }

        ClickUtils.click(validEndDateEt) {
            choostDate = 2
            popDate!!.showPopupWindow()
        }

        // Clears the image and frontUrl but keeps frontPath. The empty drawable makes the next tap
        // on idCardFrontIv open the camera.
        ClickUtils.click(deleteFrontView) {
            Log.e("完善客户信息","删除")
            idCardFrontIv.setImageResource(0)
            frontUrl = ""
        }

        // Back-side counterpart: clears the image and backUrl, so saveData blocks until a new back
        // photo is uploaded.
        ClickUtils.click(deleteBackView) {
            idCardBackIv.setImageResource(0)
            backUrl = ""
        }

        ClickUtils.click(frontView) { }
        ClickUtils.click(backView) {  }


        // Copies the ID card address into the current address field, but only when that address is
        // not blank, so an existing entry is never overwritten with nothing.
        ClickUtils.click(usrIDAdressTv) {
            if (!idCardAddressView.rightText.isNullOrBlank()) {
                nowAddressView.setText(idCardAddressView.rightText)
            }
        }


    }
}

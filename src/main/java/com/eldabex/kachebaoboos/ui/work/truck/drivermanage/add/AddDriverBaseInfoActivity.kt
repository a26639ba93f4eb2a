/*
 * Runs the screen for adding a driver or editing a driver's basic details, choosing the mode from
 * the id extra: zero means add, anything else means edit and loads the record first. Photos of the
 * ID card's front and back come back from the camera screen, are shown, are uploaded to get remote
 * URLs and, when the recognition checkbox is on, are read by OCR to fill the form. Typing an
 * 11-digit phone number triggers a lookup that either fills the form from an existing driver or
 * resets it. saveData checks the fields, copies them into postAddData and posts them to the add or
 * update endpoint. setConfirmStatus keeps the save button enabled only while phone, ID number and
 * name are filled.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.preference.PreferenceManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.google.gson.Gson
import com.linsh.utilseverywhere.HandlerUtils
import com.luck.picture.lib.PictureSelector
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.misatix.baselibrary.image.ImageLoader2
import com.misatix.baselibrary.network.ClickUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AssociateDetailBean
import com.eldabex.kachebaoboos.bean.DriverInfoBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.DataUtil
import com.eldabex.kachebaoboos.util.FileUtil
import com.eldabex.kachebaoboos.util.IDCardUtil
import com.eldabex.kachebaoboos.util.OcrUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.SexDialog
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity

import kotlinx.android.synthetic.main.activity_add_driver2.*

import java.io.File
import java.text.SimpleDateFormat
import com.luck.picture.lib.config.PictureConfig

class AddDriverBaseInfoActivity : BaseActivity() {

  private var choostDate:Int = 0
    /**
     * Driver id from the launching intent; isEditInfo treats any non-zero value as edit mode, so
     * start(context, 0) opens an empty add form.
     */
    var driverId: Int = 0
    /**
     * Reset to false on every phone edit and set to true only when the phone lookup returns an
     * existing driver.
     */
    var isPhoneExist: Boolean = false
    /**
     * Id copied from the record loaded in edit mode or from the driver found by the phone lookup.
     */
    var mCardUserId: Int = 0
    private var truckId: Int = 0
    var typeTag: Int = 0
    var dateTime: String = ""

    private val labelList = ArrayList<String>()

    var maxCount: Int = 9

    /**
     * Local file the camera writes the front photo to; set just before the camera is launched
     * because onActivityResult reads it again for OCR, preview and upload.
     */
    private var frontPath: String = ""
    private var backPath: String = ""
    private var facePic: String = ""

    /**
     * Side of the most recent camera upload; the gallery branch of onActivityResult reads it to
     * decide whether a picked image replaces frontUrl or backUrl.
     */
    private var front = true
    /**
     * Remote photo URLs, filled by an upload callback or copied from server data; saveData refuses
     * to continue while either one is empty.
     */
    private var frontUrl = ""
    private var backUrl = ""
    /**
     * Cleared when a capture or pick result arrives and set once its upload callback runs;
     * clearTextContent uses it to decide whether to wipe the form.
     */
    internal var isUploadWriteContent = false
    private var picList: Array<ArrayList<String>> = arrayOf(arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf())

    val handle: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            if (front) {
            }
        }
    }


    fun clearTextContent() {
        // Both branches show the green tip and arrow on the phone field; only when no upload has
        // finished since the last capture are the name, ID, ethnic, birth, address, validity and
        // issuing-office fields also emptied and the save label reset, so fields filled during a
        // completed upload survive a lookup that finds no driver.
        if (isUploadWriteContent) {
            contactNumberView.setTipsText("不存在,可录入")
            contactNumberView.setTipsTextColorGreen(R.color.green)
            contactNumberView.setRightImgVisibility(true)
            contactNumberView.setRightImg(R.drawable.ic_blue_next_bg)
            contactNumberView.setRightImgLp(18.0f, 18.0f)
        } else {
            contactNumberView.clickSingle { ToastUtil.show("正在识别") }
            contactNumberView.setTipsText("不存在,可录入")
            contactNumberView.setTipsTextColorGreen(R.color.green)
            contactNumberView.setRightImgVisibility(true)
            contactNumberView.setRightImg(R.drawable.ic_blue_next_bg)
            contactNumberView.setRightImgLp(18.0f, 18.0f)
            val commitTv = findViewById<TextView>(R.id.commitTv)
            commitTv.text = "保存"
            nameEdit.setText("")
            identityNumberView.setRightText("")
            antionView.setRightText("")
            birthView.setRightText("")
            et_idcard_address.setText("")
            nowAddressView.setText("")
            validStartDateEt.setText("")
            validEndDateEt.setText("")
            idcardIssuingOrganView.setRightText("")
        }
    }

    /**
     * IDCard convertTime
     */
    @SuppressLint("SimpleDateFormat")
    private fun convertTime(time: String): String {
        // Converts an OCR date such as "20200105" into "2020-01-05"; blank input gives an empty
        // string, and any text that cannot be parsed as yyyyMMdd is returned unchanged through the
        // catch.
        if (time.isBlank()) {
            return ""
        }
        return try {
            val format1 = SimpleDateFormat("yyyyMMdd")
            val date = format1.parse(time)//java.util.Date
            val format2 = SimpleDateFormat("yyyy-MM-dd")
            val time1 = format2.format(date)
            time1
        } catch (e: Exception) {
            time
        }
    }

    /**
     * add保存
     */
    fun saveData() {
        // Checks run in a fixed order: front photo, back photo, name, ethnic group (optional, but
        // must be in DataUtil's list when given), ID number, ID address and phone. The first
        // failure shows a toast and returns, and fields copied before that point stay in
        // postAddData. Only when every check passes is the request sent.
        if (frontUrl.isNotEmpty()) {
            postAddData.idcredPositivePhoto = frontUrl
            if (backUrl.isNotEmpty()) {
                postAddData.idcredOtherPhoto = backUrl
                if (nameEdit.text.isEmpty()) {
                    ToastUtil.show("请输入姓名")
                    return
                }
                postAddData.driverName = nameEdit.text.toString()
                //民族  可以为空
                if (antionView.value.isEmpty()) {
                    postAddData.antion = ""
                } else {
                    postAddData.antion = antionView.value
                    // An ethnic value is accepted only if DataUtil recognises it, so free text
                    // typed into antionView blocks saving.
                    if (!DataUtil.isContainerMinZu(antionView.value)) {
                        ToastUtil.show("没有该民族")
                        return
                    }
                }
                // Only the length is checked here: a 17-character number is rejected and any
                // 18-character string of allowed digits passes.
                if (identityNumberView.rightText.isEmpty() || identityNumberView.rightText.length < 18) {
                    ToastUtil.show("请输入正确的身份证号")
                    return
                }
                postAddData.driverIdcred = identityNumberView.rightText
                //身份证地址 必填
                if (et_idcard_address.text.toString().isEmpty()) {
                    ToastUtil.show("请输入身份证地址")
                    return
                } else {
                    postAddData.homeAddress = et_idcard_address.text.toString()
                }

                //现居住地址 可以为空
                postAddData.receivAddress = nowAddressView.text.toString()
                // Only the exact label "女" maps to 1; "男", an empty field or any other text maps
                // to 0, which matches updateUI reading 1 as female.
                postAddData.driverSex =
                    if (sexView.rightText == "女") 1 else 0
                if (contactNumberView.rightText.isEmpty()) {
                    ToastUtil.show("请输入手机号")
                    return
                }
                postAddData.driverPhoneNumber = contactNumberView.rightText
                postAddData.driverBirthDate = birthView.rightText
                postAddData.idcardIssuingOrgan = idcardIssuingOrganView.rightText
                // Stored as "start~end", for example "2015-03-01~2035-03-01" or "2015-03-01~长期";
                // both updateUI methods split it again at the first "~".
                postAddData.idcardValidityPeriod =
                    "${validStartDateEt.text?.toString()}~${validEndDateEt.text?.toString()}"
                postAddData.driverSparePhone = driverSparePhoneView.rightText//备用电话
                postAddData.driverSparePhones = driverSparePhone2View.rightText//副备用电话
                // The same save action creates a driver in add mode and updates the loaded one in
                // edit mode.
                if (!isEditInfo()) {
                    postDriverInfo()
                } else {
                    editDriverInfo()
                }
            } else {
                ToastUtil.show("请上传身份证国徽页")
            }
        } else {
            ToastUtil.show("请上传身份证人像页")
        }
    }

    /**
     * edit
     */
    private fun editDriverInfo() {
        // The endpoint depends on the flag set by the three-argument start; the two-argument start
        // never sets it, so the default false selects the driver path.
        var editUrl =
            if (intent.getBooleanExtra(DRIVER_MANAGE_DETAIL_PAGE, false)) {
                "https://service.example/api/truckDriver/updateDriverBasis"
            } else {
                "https://service.example/api/driver/updateDriverBasis"
            }
        HttpManager.getInstance().post(editUrl, postAddData, EditDriverInfoCallback(this))
    }

    /**
     * post
     */
    private fun postDriverInfo() {
        progressDialog.show()
        HttpManager.getInstance().post(
            "https://service.example/api/driver/add", postAddData, PostDriverInfoCallback(this)
        )
    }

    /**
     * 司机详情
     */
    private val TAG = "AssociateDetailActivit"
    /**
     * Request body shared by loading and saving: onCreate resets it, quaryDriverInfo replaces it
     * with the server's record, and saveData overwrites its fields before posting.
     */
    var postAddData: AssociateDetailBean = AssociateDetailBean()

    /**
     * Loads the record for driverId; on success the parsed bean replaces postAddData, its id goes
     * to mCardUserId and updateUI copies it into the views, while on error only the progress
     * dialog is closed and the form stays empty.
     */
    private fun quaryDriverInfo() {
        val params: MutableMap<String, Any> = java.util.HashMap()
        progressDialog.show()
        params["id"] = driverId
        Log.e(TAG, "id=" + driverId)
        HttpManager.getInstance().post(
            "https://service.example/api/driver/getDriverBasis",
            params,
            object : HttpCallBack() {
                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    postAddData = Gson().fromJson(result, AssociateDetailBean::class.java)
                    mCardUserId = postAddData.id
                    updateUI()
                }

                override fun onErr() {
                    progressDialog.dismiss()
                }
            })
    }

    internal var driverIdcreds: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_driver2)
        // Reads a stored string from the default preferences; the "" default is returned when the
        // key is absent.
        driverIdcreds = PreferenceManager.getDefaultSharedPreferences(
            this
        ).getString("driverIdcreds", "")!!
        postAddData = AssociateDetailBean()
        // Handlers are attached before driverId is read, which works because they call isEditInfo
        // only when they fire.
        chooseRelationGradeView.click { GradeClickListener(this)() }
        initIDCardUi()
        // Must be set before the isEditInfo checks below, since every mode decision in this method
        // depends on it.
        driverId = intent.getIntExtra(ID, 0)
        // Edit mode fetches the existing record and shows the alias label; add mode hides it,
        // ticks automatic recognition and enables both validity date fields.
        if (isEditInfo()) {//编辑
            quaryDriverInfo()
            titleBar.setTitle("编辑基本信息")
            otherNameTv.setVisibility(View.VISIBLE)
        } else {//添加
            otherNameTv.setVisibility(View.INVISIBLE)
            titleBar.setTitle("新增客户 ")
            cbPrice.isChecked = true
            validStartDateEt.isEnabled = true
            validEndDateEt.isEnabled = true
        }
        // Sets the end date to the literal "长期", which saveData stores after the "~".
        ClickUtils.click(foreverTv) { validEndDateEt.setText("长期") }
        //保存
        ClickUtils.click(commitTv, SaveClickListener(this))
        var exitDialog= SexDialog(this)
        // The dialog reports a boolean: true writes "男" and false writes "女", the two labels
        // saveData maps to 0 and 1.
        exitDialog.selectListener { isSelect ->
            sexView.setRightText(if (isSelect) "男" else "女")
        }
        sexView.click {
            if (isEditInfo()) {
                exitDialog.show()
            } else {
                exitDialog.show()
            }
        }
        //生日
        birthView.click { BirthClickListener(this)() }
        ClickUtils.click(validStartDateEt, StartDateWatchListener(this))
        ClickUtils.click(validEndDateEt, EndDateWatchListener(this))
        // Clearing the image and frontUrl makes saveData ask for the front photo again, and an
        // empty image makes the next tap on idCardFrontIv open the camera instead of the viewer.
        ClickUtils.click(deleteFrontView) {
            Log.e("完善客户信息", "删除")
            idCardFrontIv.setImageResource(0)
            frontUrl = ""
        }
        ClickUtils.click(deleteBackView) {
            idCardBackIv.setImageResource(0)
            backUrl = ""
        }
        // Copies the ID-card address into the current address only when it is not blank, so an
        // empty source never erases what the user typed.
        ClickUtils.click(usrIDAdressTv) {
            if (et_idcard_address.text.toString().isNotBlank()) {
                nowAddressView.setText(et_idcard_address.text.toString())
            }
        }
        //现居住地
        iv_address_in?.setOnClickListener { }
        // Acts only in add mode: ticking recognition clears the sex and the birth hint, while
        // unticking restores the birth hint, enables both date fields and puts "男" as a hint in an
        // empty sex field.
        cbPrice.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (!isEditInfo()) {
                    sexView.setRightText("")
                    birthView.setRightHint("")
                }
            } else {
                if (!isEditInfo()) {
                    birthView.setRightHint("请输入")
                    validStartDateEt.isEnabled = true
                    validEndDateEt.isEnabled = true
                    if (TextUtils.isEmpty(sexView.rightText.toString())) {

                        sexView.setRightHint("男")
                    }
                }
            }
        }
        // Limits the phone to 11 characters from the allowed digit set, the same length that
        // triggers the lookup below.
        contactNumberView.findViewById<EditText>(R.id.contentEdit).filters = arrayOf(InputFilter.LengthFilter(11))
        contactNumberView.findViewById<EditText>(R.id.contentEdit).keyListener = DigitsKeyListener.getInstance(
            resources.getString(R.string.phone_digits)
        )
        identityNumberView.findViewById<EditText>(R.id.contentEdit).keyListener = DigitsKeyListener.getInstance(
            resources.getString(R.string.id_card_digits)
        )
        if (!isEditInfo()) {
            sexView.setRightText("")
        }

        //手机号
        contactNumberView.setEditChangeListener { text: String? ->
            isPhoneExist = false
            val commitTv: TextView = findViewById<View>(R.id.commitTv) as TextView
            commitTv.text = "保存"
            contactNumberView.setRightImg(0)
            contactNumberView.clearTipsText()
            contactNumberView.setRightImgVisibility(false)
            if (text != null && text.length == 11) {
                searchPhone(text)
            }
            setConfirmStatus()
        }
        //身份证
        identityNumberView.setEditChangeListener(IdcardEditListener(this))

        // Only afterTextChanged does any work; it re-checks the save button after each edit of the
        // name.
        nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int,
                count: Int

            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                setConfirmStatus()
            }
        })

        //民族
        antionView.click { AntionClickListener(this)() }

        //确认信息
        if (!isEditInfo()) setConfirmStatus() //判断手机号 姓名 身份证 是否填写了 更新按钮状态
    }

    /**
     * Only RESULT_OK results are handled. Camera results tell front from back by the content type
     * sent back, while gallery picks are placed by the front flag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (data != null) {
                    val type = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE)//判断是正面还是反面
                    if (TextUtils.isEmpty(type)) {
                        return
                    }
                    // Repeated after the isEmpty test because TextUtils.isEmpty does not narrow
                    // the nullable type, and this check lets the when compare a non-null String.
                    if (type == null) return
                    // 识别身份证正面或反面
                    when (type) {
                        CameraActivity.CONTENT_TYPE_ID_CARD_FRONT -> {
                            // OCR runs only while the checkbox is ticked, but the preview and
                            // upload run either way, so the photo is kept even without
                            // recognition.
                            isUploadWriteContent = false
                            val checkBox = cbPrice as AppCompatCheckBox
                            if (checkBox.isChecked) {//是否填写，选中，开始识别
                                recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, frontPath) //识别身份证正面
                            }
                            ImageLoader2.loadRotatedImage(
                                activity,
                                frontPath,
                                idCardFrontIv,
                                0f
                            ) // 更新正面UI
                            frontView.load(frontPath, 1)
                            UpLoadUtil.upLoadSingle(
                                frontPath,
                                progressDialog
                            ) {//更新图片成功
                                // In the upload callback the returned URL becomes frontUrl, the
                                // front flag is set and a message is posted to handle.
                                isUploadWriteContent = true
                                frontUrl = it
                                front = true
                                val msg = Message.obtain()
                                msg.obj = "更新图片"
                                handle.sendMessage(msg)
                            }
                        }
                        CameraActivity.CONTENT_TYPE_ID_CARD_BACK -> {
                            val checkBox = cbPrice as AppCompatCheckBox
                            if (checkBox.isChecked) {
                                recIDCard(
                                    IDCardParams.ID_CARD_SIDE_BACK,
                                    backPath
                                ) // 识别身份证反面
                            }
                            // The back side mirrors the front: optional OCR on backPath, preview,
                            // then an upload whose callback sets backUrl and clears the front
                            // flag.
                            isUploadWriteContent = false
                            ImageLoader2.loadRotatedImage(
                                activity,
                                backPath,
                                idCardBackIv,
                                0f
                            ) //更新背面UI
                            backView.load(backPath, 1)
                            UpLoadUtil.upLoadSingle(
                                backPath,
                                progressDialog
                            ) {//更新图片
                                isUploadWriteContent = true
                                backUrl = it
                                front = false
                                val msg = Message.obtain()
                                msg.obj = "更新图片"
                                handle.sendMessage(msg)

                            }

                        }
                    }
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The comment below covers the path choice; after the upload, the front flag
                // decides the slot, so a picked image replaces the side of the latest camera
                // upload, or the front side if no camera upload has happened yet.
                val select = PictureSelector.obtainMultipleResult(data)
                isUploadWriteContent = false
                // Only the first selected item is used. When isCompressed passes, its compressPath path is uploaded,
                // falling back to path if that is null.
                if (select[0].isCompressed) {
                    var path = select[0].compressPath
                    path = path ?: select[0].path
                    progressDialog.show()
                    UpLoadUtil.upLoadSingle(path, progressDialog) {
                        //更新图片
                        isUploadWriteContent = true
                        if (front)
                            frontUrl = it//更新正面UI
                        else
                            backUrl = it
                        val msg = Message.obtain()
                        msg.obj = "更新图片"
                        handle.sendMessage(msg)
                        progressDialog.hide()
                    }
                }
            }
        }
    }

    /**
     * 更新UI
     */
    private fun updateUI() {
        // Grade is a numeric string from "1" to "5" that indexes gradeTypes at grade minus one, so
        // "3" shows "一般"; an empty or out-of-range grade leaves the field unchanged.
        if (!postAddData.grade.isNullOrEmpty() && postAddData.grade!!.toInt() > 0 && postAddData.grade!!.toInt() < 6) {
            chooseRelationGradeView.setRightText(gradeTypes[postAddData.grade!!.toInt() - 1])
        }
        if (!postAddData.driverName.isNullOrEmpty()) {
            nameEdit.setText(postAddData.driverName)
        }
        // Edit mode always shows the stored sex, with 1 as "女" and anything else as "男"; add mode
        // sets it only while recognition is unticked.
        if (isEditInfo()) {
            if (postAddData.driverSex == 1) {
                sexView.setRightText("女")
            } else {//0是男
                sexView.setRightText("男")
            }
        } else {
            if (!cbPrice.isChecked) {
                if (postAddData.driverSex == 1) {
                    sexView.setRightText("女")
                } else {//0是男
                    sexView.setRightText("男")
                }
            }
        }
        identityNumberView.setRightText(postAddData.driverIdcred)
        et_idcard_address.setText(postAddData.homeAddress)
        birthView.setRightText(postAddData.driverBirthDate)
        //备用电话
        driverSparePhoneView.setRightText(postAddData.driverSparePhone)
        contactNumberView.setRightText(postAddData.driverPhoneNumber)
        //别名
        if (postAddData.driverAlias.isNullOrEmpty()) {
            otherNameTv.setVisibility(View.GONE)
        } else {
            otherNameTv.setText("(别称：${postAddData.driverAlias})")
        }
        //现居住地
        if (!postAddData.receivAddress.isNullOrEmpty()) {
            nowAddressView.setText(postAddData.receivAddress)
        }
        //民族
        antionView.setRightText(postAddData.antion)
        birthView.setRightText(postAddData.driverBirthDate)
        idcardIssuingOrganView.setRightText(postAddData.idcardIssuingOrgan)
        // Split at the first "~": "2015-03-01~长期" gives start "2015-03-01" and end "长期"; without a
        // "~" both date fields keep their current text.
        if (postAddData.idcardValidityPeriod != null && postAddData.idcardValidityPeriod!!.contains(
                "~"
            )
        ) {
            validStartDateEt.setText(postAddData.idcardValidityPeriod?.substring(
                0,
                postAddData.idcardValidityPeriod!!.indexOf("~")
            ))
            validEndDateEt.setText(postAddData.idcardValidityPeriod!!.substring(
                postAddData.idcardValidityPeriod!!.indexOf("~")
                        + 1
            ))
        }
        driverSparePhoneView.setRightText(postAddData.driverSparePhone)
        driverSparePhone2View.setRightText(postAddData.driverSparePhones)

        //0 未绑定   1已绑定
        if (postAddData.bindC == 1) {
            frontView.setIsDelete(false)
            backView.setIsDelete(false)
            nameEdit.setFocusable(false)
            nameEdit.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.textColorGray
                )
            );
            identityNumberView.setRightTextColor(R.color.textColorGray)
            identityNumberView.setFocus(false)
            identityNumberView.click { ToastUtil.show("已经存在的身份证号，不允许修改") }
            ClickUtils.click(nameEdit) { ToastUtil.show("已经存在的名字，不允许修改") }
        }
        // The server's photo URLs become the current upload URLs, so saving without retaking the
        // photos keeps them and passes saveData's photo checks.
        frontUrl = postAddData.idcredPositivePhoto!!
        backUrl = postAddData.idcredOtherPhoto!!
        ImageLoader2.loadRotatedImage(activity, frontUrl, idCardFrontIv, 0f)
        ImageLoader2.loadRotatedImage(activity, backUrl, idCardBackIv, 0f)
        frontView.load(
            frontUrl,
            1
        )
        backView.load(backUrl, 1)
    }

    /**
     * Mode test used across the screen: any non-zero driverId, including a negative one, counts as
     * editing.
     */
    fun isEditInfo(): Boolean {
        return driverId != 0
    }

    /**
     * Fills birth date and sex from an ID number through IDCardUtil; birth is written only if the
     * view is found, sex only if non-empty, and any exception is printed and ignored, leaving the
     * fields as they were.
     */
    internal fun parseDataGetSexBirthDate(idcard: String) {
        try {
            val birth = IDCardUtil.getBirthday(idcard, arrayOf("-", "-", ""))
            val births = findViewById<FormView>(R.id.birthView)
            if (births != null) births.setRightText(birth)
            val sex = IDCardUtil.getSex(idcard)
            if (!TextUtils.isEmpty(sex)) sexView.setRightText(sex)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun recIDCard(idCardSide: String, filePath: String) {
        // Without an access token the SDK is started again through OcrUtil and this photo is not
        // recognised, though the caller still previews and uploads it.
        if (OCR.getInstance().accessToken == null) {
            ToastUtil.show("图像解析SDK未初始化,请确保网络通畅")
            OcrUtil.init(this)
            return
        }
        progressDialog.show()
        val param = IDCardParams()
        param.imageFile = File(filePath)
        param.idCardSide = idCardSide
        // Asks the OCR service to detect the image's orientation and sends the image at quality
        // 40.
        param.isDetectDirection = true
        param.imageQuality = 40
        OCR.getInstance().recognizeIDCard(
            param,
            object : OnResultListener<IDCardResult> {
                override fun onResult(result: IDCardResult?) {
                    progressDialog.dismiss()
                    if (result != null) {
                        // An image reported as "non_idcard" only shows a toast; otherwise each
                        // non-empty result field overwrites its view, and empty ones keep what the
                        // user typed.
                        if (result.imageStatus.equals("non_idcard"))
                            ToastUtil.show("请扫描正确的身份证")
                        else {
                            Log.e("IDCARdRsult", result.toString())
                            if (result.name != null && result.name.toString().isNotEmpty())
                                nameEdit.setText(result.name.toString())
                            if (result.gender != null && result.gender.toString().isNotEmpty())
                                sexView.setRightText(result.gender.toString())
                            if (result.idNumber != null && result.idNumber.toString().isNotEmpty())
                                identityNumberView.setRightText(result.idNumber.toString())
                            if (result.address != null && result.address.toString().isNotEmpty())
                                et_idcard_address.setText(result.address.toString())
                            if (result.birthday != null && result.birthday.toString().isNotEmpty())
                                // OCR dates come back as yyyyMMdd and go through convertTime, so
                                // "19900101" appears as "1990-01-01".
                                birthView.setRightText(convertTime(result.birthday.toString()))
                            if (result.ethnic != null && result.ethnic.toString().isNotEmpty())
                                antionView.setRightText(result.ethnic.toString())
                            if (result.issueAuthority != null && result.issueAuthority.toString()
                                    .isNotEmpty()
                            )
                                idcardIssuingOrganView.setRightText(result.issueAuthority.toString())
                            // Validity dates are written only when the result holds both a sign
                            // date and an expiry date, so a result with just one of them leaves
                            // both fields alone.
                            if (result.signDate != null && result.expiryDate != null) {
                                if (result.signDate != null && result.signDate.toString()
                                        .isNotEmpty()
                                )
                                    validStartDateEt.setText(convertTime(result.signDate.toString()))
                                if (result.expiryDate != null && result.expiryDate.toString()
                                        .isNotEmpty()
                                )
                                    validEndDateEt.setText(convertTime(result.expiryDate.toString()))
                            }
                        }
                    }
                }

                override fun onError(error: OCRError) {
                    progressDialog.dismiss()
                    ToastUtil.show("解析失败")
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        HandlerUtils.removeMessages(10111)
    }

    /**
     * ID carries the driver id (0 for add mode); DRIVER_MANAGE_DETAIL_PAGE selects the update
     * endpoint in editDriverInfo and is set only by the three-argument start.
     */
    companion object {
        private const val ID = "id"
        private const val DRIVER_MANAGE_DETAIL_PAGE = "isDriverDetaiPage"

        fun start(context: Context, id: Int) {
            val intent = Intent(context, AddDriverBaseInfoActivity::class.java)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }

        fun start(context: Context, isDriverManageDetailPage: Boolean, id: Int) {
            val intent = Intent(context, AddDriverBaseInfoActivity::class.java)
            intent.putExtra(ID, id)
            intent.putExtra(DRIVER_MANAGE_DETAIL_PAGE, isDriverManageDetailPage)
            context.startActivity(intent)

        }
    }

    /**
     * Five labels indexed by grade minus one, from "极差" for 1 to "优秀" for 5.
     */
    internal val gradeTypes = arrayOf("极差", "差", "一般", "良好", "优秀")
    /**
     * Shared by both card sides; onActivityResult tells them apart by the content type the camera
     * screen returns.
     */
    private val REQUEST_CODE_CAMERA: Int = 291

    /**
     * Sets up the four ways to take card photos: the two form views always open the camera, while
     * the two image views open it only when they show no image and otherwise open the viewer.
     * Deleting through a form view clears both the URL and the local path for that side.
     */
    private fun initIDCardUi() {
        frontView.setDeleteChangeListener {
            frontUrl = ""
            frontPath = ""
        }
        frontView.setImageClickListener {
            // The output path comes from FileUtil for this side and is kept in frontPath, since
            // the result handler reads the photo from there.
            frontPath = FileUtil.getFrontFile(application).absolutePath
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra(
                CameraActivity.KEY_OUTPUT_FILE_PATH,
                frontPath
            )
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)
            intent.putExtra(
                CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_FRONT
            )
            startActivityForResult(intent, REQUEST_CODE_CAMERA)
        }
        backView.setDeleteChangeListener {
            backUrl = ""
            backPath = ""
        }
        backView.setImageClickListener {
            backPath = FileUtil.getBackFile(application).absolutePath
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra(
                CameraActivity.KEY_OUTPUT_FILE_PATH,
                backPath
            )
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)
            intent.putExtra(
                CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_BACK
            )
            startActivityForResult(intent, REQUEST_CODE_CAMERA)
        }

        ClickUtils.click(idCardFrontIv) { it: View ->
            if (idCardFrontIv.drawable == null) {
                frontPath = FileUtil.getFrontFile(application).absolutePath
                val intent = Intent(activity, CameraActivity::class.java)
                intent.putExtra(
                    CameraActivity.KEY_OUTPUT_FILE_PATH,
                    frontPath
                )
                intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)
                intent.putExtra(
                    CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_ID_CARD_FRONT
                )
                startActivityForResult(intent, REQUEST_CODE_CAMERA)
            } else {
                Log.e("完善客户信息", "我有图片")
                val photoList = arrayListOf<String>()
                // The viewer receives the uploaded frontUrl, not the local file.
                photoList.add(frontUrl)
                PhotoViewActivity.start(this, photoList)
            }
        }
        ClickUtils.click(idCardBackIv) { it: View ->
            if (idCardBackIv.drawable == null) {
                backPath = FileUtil.getBackFile(application).absolutePath
                val intent = Intent(activity, CameraActivity::class.java)
                intent.putExtra(
                    CameraActivity.KEY_OUTPUT_FILE_PATH,
                    backPath
                )
                intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)
                intent.putExtra(
                    CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_ID_CARD_BACK
                )
                startActivityForResult(intent, REQUEST_CODE_CAMERA)
            } else {
                val photoList = arrayListOf<String>()
                photoList.add(backUrl)
                PhotoViewActivity.start(this, photoList)
            }
        }
    }

    /**
     * 查询手机号
     */
    private fun searchPhone(phone: String) {
        // Looks up the phone number: a parsed driver fills the form through updateUI(bean), code 2
        // resets it through clearTextContent, and any other code shows the server message before
        // the base class handles it.
        progressDialog.show()
        val map = hashMapOf<String, Any>()
        map["driverPhoneNumber"] = phone
        HttpManager.getInstance().post(
            "https://service.example/api/driver/getByPhone",
            map,
            object : HttpCallBack(false) {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    println("result=$result")
                    val bean = Gson().fromJson(result, DriverInfoBean::class.java)
                    updateUI(bean)
                }

                override fun otherCode(code: Int, msg: String?): Boolean {
                    if (2 == code) {//未使用
                        clearTextContent()
                    } else {
                        ToastUtil.show(msg)
                    }
                    return super.otherCode(code, msg)
                }
            }
        )
    }

    /**
     * The button is enabled and blue only when phone, ID number and name are all non-empty; for
     * example, with a name and phone but no ID number it stays disabled and grey.
     */
    fun setConfirmStatus() {
        var isNoEmpty = true
        if (TextUtils.isEmpty(contactNumberView.rightText) || TextUtils.isEmpty(identityNumberView.rightText)) {
            isNoEmpty = false
        }
        if (TextUtils.isEmpty(nameEdit.text.toString())) {
            isNoEmpty = false
        }

        commitTv.isEnabled = isNoEmpty
        if (isNoEmpty) {
            commitTv.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
        } else {
            commitTv.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_c));
        }

    }

    /**
     * Handles a phone lookup hit: the phone is marked as used, the existing driver's details and
     * photo URLs fill the form, and photo deletion is locked. If the bean or its nested record is
     * null, the form is reset instead.
     */
    private fun updateUI(bean: DriverInfoBean) {
        val info = bean.driverinforBaseRes
        if (bean == null || bean.driverinforBaseRes == null) {
            clearTextContent()
        } else {
            mCardUserId = bean.driverinforBaseRes.id
            //手机号已被使用，回填已有司机信息
            contactNumberView.setRightImg(0)
            contactNumberView.setTipsTextColorRed(R.color.red)
            contactNumberView.setTipsText("手机号已被使用")
            isPhoneExist = true
            val commitTv: TextView = findViewById<View>(R.id.commitTv) as TextView
            commitTv.text = "保存"
            nameEdit.setText(info!!.driverName)
            identityNumberView.setTip(false)
            identityNumberView.setRightText(info.driverIdcred)
            sexView.setRightText(if (info.driverSex == 1) "女" else "男")
            //民族 antion
            antionView.setRightText(info.antion)
            birthView.setRightText(info.driverBirthDate)
            et_idcard_address.setText(info.homeAddress)
            //现居住地
            nowAddressView.setText(info.receivAddress)
            // The same "~" split as in updateUI(), with a blank check added.
            if (info.idcardValidityPeriod != null && info.idcardValidityPeriod!!.isNotBlank() && info.idcardValidityPeriod!!.contains(
                    "~"
                )
            ) {
                validStartDateEt.setText(info.idcardValidityPeriod?.substring(
                    0,
                    info.idcardValidityPeriod!!.indexOf("~")
                ))
                validEndDateEt.setText(info.idcardValidityPeriod!!.substring(
                    info.idcardValidityPeriod!!.indexOf("~")
                            + 1
                ))
            }
            idcardIssuingOrganView.setRightText(info.idcardIssuingOrgan)
            // Copying the existing photo URLs lets saveData pass its photo checks without new
            // uploads.
            frontUrl = info.idcredPositivePhoto!!
            backUrl = info.idcredOtherPhoto!!
            frontView.load(frontUrl, 1)
            backView.load(backUrl, 1)
            frontView.setIsDelete(false)
            backView.setIsDelete(false)
        }
        // Runs in both branches because fields changed by code may change whether the save button
        // is enabled.
        setConfirmStatus()
    }

    fun searchIDCard(filePath: String) {
    }
}

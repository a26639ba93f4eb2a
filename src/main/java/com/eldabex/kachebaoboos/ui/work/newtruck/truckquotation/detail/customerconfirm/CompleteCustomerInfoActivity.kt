/*
 * Collects and checks a customer's identity-card details for a truck quotation and returns the
 * edited ClientBean to the caller. The bean arrives through the intent extra set by start.
 * initView fills the form from it and wires each control so that edits write straight into that
 * same bean. Taking a card photo opens the OCR camera, and onActivityResult then shows a preview,
 * runs recIDCard to fill fields from the recognised text and uploads the file so the bean stores
 * the returned address. One date picker serves the birth date and both validity dates, and the
 * birthDate and choostDate flags decide which field each pick goes to.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.customerconfirm

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.misatix.baselibrary.image.ImageLoader2
import com.misatix.baselibrary.network.ClickUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.ClientBean
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.QuotedPriceBaseActivity
import com.eldabex.kachebaoboos.util.FileUtil
import com.eldabex.kachebaoboos.util.OcrUtil
import com.eldabex.kachebaoboos.util.TextChanges
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.view.DeleteImageView
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.SexDialog
import com.eldabex.kachebaoboos.view.popup.PopDatePick
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList

class CompleteCustomerInfoActivity : QuotedPriceBaseActivity() {
    companion object {
        /**
         * Passed to setResult on success instead of Activity.RESULT_OK, so the caller must compare
         * the result code with this value before reading the customerInfo extra.
         */
        const val RESULT_CODE = 1112
        private const val CUSTOMERINFO = "customerInfo"

        /**
         * Opens the screen for a result with request code 22 and puts the bean in as a
         * serializable extra, under the same key that onCreate reads and the commit button writes
         * back.
         */
        fun start(context: Activity, customerSureInformation: ClientBean) {
            val intent = Intent(context, CompleteCustomerInfoActivity::class.java)
            intent.putExtra(CUSTOMERINFO, customerSureInformation)
            context.startActivityForResult(intent, 22)
        }

    }

    /**
     * Path the camera writes the front photo to. It is set just before the camera starts and read
     * with !! in onActivityResult, so it must stay non-null between the two; deleting the front
     * thumbnail resets it to an empty string.
     */
    var frontFile: String? = null
    /**
     * Same role as frontFile for the back of the card, paired with
     * REQUEST_CODE_VEHICLE_LICENSE_BACK.
     */
    var backFile: String? = null

    /**
     * Turns an OCR date such as "19900105" into "1990-01-05". A blank input gives "", and any text
     * the yyyyMMdd pattern cannot parse comes back unchanged, so a non-date value still reaches
     * the form as written.
     */
    @SuppressLint("SimpleDateFormat")
    private fun convertTime(time: String): String {
        if (time.isBlank())
            return ""
        try {
            val convertTime = SimpleDateFormat("yyyyMMdd").parse(time)
            return SimpleDateFormat("yyyy-MM-dd").format(convertTime)
        } catch (e: Exception) {
            return time
        }
    }

    /**
     * The one mutable customer record that every listener writes into. onCreate replaces it with
     * the bean from the intent before initView runs, so the form is filled from the caller's data.
     */
    private var clientBean = ClientBean()
    // 是否正在选择出生日期
    private var birthDate = false
    // 1：有效期开始日期，2：有效期结束日期
    private var choostDate = 0
    private var popDate: PopDatePick? = null
    /**
     * Last picked date parts. Each selection overwrites all three before dateTime is built, so the
     * picker callback never reads these starting values.
     */
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    /**
     * Built without zero padding, so the parts "2020", "3" and "5" give "2020-3-5".
     */
    private var dateTime = ""

    private fun initView() {
        // Starts OCR setup early so that recIDCard can find an access token; recIDCard calls it
        // again if the token is still null.
        OcrUtil.init(this)
        if (clientBean != null) {
            // Both the DeleteImageView thumbnails and the plain ImageViews load the bean's stored
            // image addresses. Later, the plain views' drawable decides whether a tap opens the
            // camera or the photo viewer.
            findViewById<DeleteImageView>(R.id.frontView).load(clientBean.identityCardPositive, 1)
            findViewById<DeleteImageView>(R.id.backView).load(clientBean.identityCardBack, 1)
            ImageLoader2.loadRotatedImage(activity, clientBean.identityCardPositive, findViewById(R.id.idCardFrontIv), 0F)
            ImageLoader2.loadRotatedImage(activity, clientBean.identityCardBack, findViewById(R.id.idCardBackIv), 0F)
            // 性别
            if (!clientBean.sex.isNullOrEmpty()) {
                // Only "1" shows 男 and any other code shows 女, which matches the "1"/"2" codes
                // written by the sex dialog and by OCR.
                findViewById<FormView>(R.id.sexView).setRightText(if (clientBean.sex == "1") "男" else "女")
            }
            // 姓名
            if (!clientBean.name.isNullOrEmpty())
                findViewById<FormView>(R.id.nameView).setRightText(clientBean.name)
            // 身份证
            if (!clientBean.identityNumber.isNullOrEmpty())
                findViewById<FormView>(R.id.idCardView).setRightText(clientBean.identityNumber)
            // 身份证地址
            if (!clientBean.idCardAddress.isNullOrEmpty())
                findViewById<EditText>(R.id.cardIDAdressEt).setText(clientBean.idCardAddress)
            // 出生日期
            if (!clientBean.birthday.isNullOrEmpty())
                findViewById<FormView>(R.id.birthDateView).setRightText(clientBean.birthday)
            // 民族
            if (!clientBean.nation.isNullOrEmpty()) {
                findViewById<FormView>(R.id.nationView).setRightText(clientBean.nation)
            }
            // 身份证有效期限
            if (!clientBean.effectiveTime.isNullOrBlank()) {
                // The stored period has the form "start~end", so "2015-01-01~2035-01-01" splits
                // around the first "~" into the two fields. A value with no "~" leaves both fields
                // empty.
                if (clientBean.effectiveTime.contains("~")) {
                    findViewById<EditText>(R.id.validStartDateEt).setText(clientBean.effectiveTime.substring(0, clientBean.effectiveTime.indexOf("~")))
                    findViewById<EditText>(R.id.validEndDateEt).setText(clientBean.effectiveTime.substring(clientBean.effectiveTime.indexOf("~") + 1))
                }
            }
            // 备用电话
            if (!clientBean.sparePhone.isNullOrEmpty())
                findViewById<FormView>(R.id.sparePhoneView).setRightText(clientBean.sparePhone)
            // 备用电话二
            if (!clientBean.sparePhoneTwo.isNullOrEmpty())
                findViewById<FormView>(R.id.sparePhoneTwoView).setRightText(clientBean.sparePhoneTwo)
            // 签证机构
            if (!clientBean.signing.isNullOrEmpty())
                findViewById<FormView>(R.id.visaView).setRightText(clientBean.signing)
            // 备注
            if (!clientBean.remarks.isNullOrEmpty())
                findViewById<EditText>(R.id.remarkEdit).setText(clientBean.remarks)
            // 现居住地
            if (!clientBean.address.isNullOrEmpty())
                findViewById<EditText>(R.id.nowAddressView).setText(clientBean.address)
            // 联系方式
            if (!clientBean.phone.isNullOrBlank())
                findViewById<FormView>(R.id.phoneView).setRightText(clientBean.phone)
        }

        // 将身份证地址填入居住地址
        ClickUtils.click(findViewById<TextView>(R.id.usrIDAdressTv)) {
            // Copies only when the card address is not blank. This does not touch the bean; the
            // bean's address is read from nowAddressView at commit.
            if (!findViewById<EditText>(R.id.cardIDAdressEt).text.isNullOrBlank()) {
                findViewById<EditText>(R.id.nowAddressView).setText(findViewById<EditText>(R.id.cardIDAdressEt).text)
            }
        }
        // 签证日期 设置长期
        ClickUtils.click(findViewById<TextView>(R.id.foreverTv)) {
            // Only the text field changes here. The end date reaches the bean when commit joins
            // both fields into effectiveTime.
            findViewById<EditText>(R.id.validEndDateEt).setText("长期")
        }
        // 性别
        val sexDialog = SexDialog(this)
        sexDialog.selectListener {
            findViewById<FormView>(R.id.sexView).setRightText(if (it) "男" else "女")
            clientBean.sex = if (it) "1" else "2"
        }
        findViewById<FormView>(R.id.sexView).click { sexDialog.show() }
        // 签证日期（开始、结束）
        findViewById<EditText>(R.id.validStartDateEt).apply {
            ClickUtils.click(this) {
                // Each validity field clears birthDate so that the shared picker callback falls
                // through to the choostDate branch. popDate is dereferenced only on tap, after
                // initView has assigned it further down.
                choostDate = 1
                birthDate = false
                popDate!!.showPopupWindow()
            }
        }
        // 结束签证日期
        findViewById<EditText>(R.id.validEndDateEt).apply {
            ClickUtils.click(this) {
                choostDate = 2
                birthDate = false
                popDate!!.showPopupWindow()
            }
        }

        // 姓名
        findViewById<FormView>(R.id.nameView).setEditChangeListener { text -> clientBean.name = text }
        // 身份证
        findViewById<FormView>(R.id.idCardView).setEditChangeListener { text -> clientBean.identityNumber = text }
        // 签证机构
        findViewById<FormView>(R.id.visaView).setEditChangeListener { text -> clientBean.signing = text }
        // 现联系电话
        findViewById<FormView>(R.id.phoneView).setEditChangeListener { text -> clientBean.phone = text }
        // 备用电话
        findViewById<FormView>(R.id.sparePhoneView).setEditChangeListener { text -> clientBean.sparePhone = text }
        // 备用电话二
        findViewById<FormView>(R.id.sparePhoneTwoView).setEditChangeListener { text -> clientBean.sparePhoneTwo = text }
        // 民族
        findViewById<FormView>(R.id.nationView).setEditChangeListener { text -> clientBean.nation = text }

        // Created after the click handlers above but before any tap can happen, which is why those
        // handlers can use popDate!!.
        popDate = PopDatePick(this, false, false)
        popDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            @SuppressLint("SetTextI18n")
            override fun onDateItemSelected(strArray: Array<String>) {
                // strArray is read as year, month and day at indexes 0 to 2. The birth-date flag
                // takes priority; otherwise choostDate 1 or 2 picks the validity field and any
                // other value drops the date. Validity dates go only into the text fields until
                // commit.
                year = strArray[0]
                month = strArray[1]
                day = strArray[2]
                dateTime = year + "-" + month + "-" + day
                if (birthDate) {
                    clientBean.birthday = dateTime
                    findViewById<FormView>(R.id.birthDateView).setRightText(dateTime)
                } else when (choostDate) {
                    1 -> findViewById<EditText>(R.id.validStartDateEt).setText(dateTime)
                    2 -> findViewById<EditText>(R.id.validEndDateEt).setText(dateTime)
                }
            }
        })
        // 选择出生日期
        findViewById<FormView>(R.id.birthDateView).click {
            // Sets only birthDate and leaves choostDate at its old value. That old value is
            // ignored because the callback checks birthDate first.
            birthDate = true
            popDate!!.showPopupWindow()
        }
        // 身份证地址
        TextChanges.setListener(findViewById(R.id.cardIDAdressEt)) {
            // Writes each change of the card address field into the bean's idCardAddress.
            clientBean.idCardAddress = it
        }

        // 删除正反面
        ClickUtils.click(findViewById<ImageView>(R.id.deleteFrontView)) {
            Log.e("完善客户信息", "删除")
            // Clearing the drawable makes the next tap on addIDCardFrontView open the camera again
            // instead of the photo viewer.
            findViewById<ImageView>(R.id.idCardFrontIv).setImageResource(0)
        }
        ClickUtils.click(findViewById<ImageView>(R.id.deleteBackView)) {
            findViewById<ImageView>(R.id.idCardBackIv).setImageResource(0)
        }
        ClickUtils.click(findViewById<TextView>(R.id.commitStep)) {
            // effectiveTime is rebuilt from both fields before validation, so it changes even when
            // a later check fails. For example, "2015-01-01" and "长期" give "2015-01-01~长期".
            clientBean.effectiveTime = findViewById<EditText>(R.id.validStartDateEt).text?.toString() + "~" + findViewById<EditText>(R.id.validEndDateEt).text?.toString()
            if (findViewById<EditText>(R.id.remarkEdit).text != null) {
                clientBean.remarks = findViewById<EditText>(R.id.remarkEdit).text.toString()
            }
            clientBean.address = findViewById<EditText>(R.id.nowAddressView).text.toString()
            // The checks run top to bottom and only the first missing item is shown in a toast.
            // The validity check reads the text fields directly, because effectiveTime always
            // contains "~" and so is never empty.
            when {
                clientBean.address.isNullOrEmpty() -> ToastUtil.show("现居住地址不能为空")
                clientBean.sex.isNullOrEmpty() -> ToastUtil.show("性别不能为空")
                clientBean.nation.isNullOrEmpty() -> ToastUtil.show("民族不能为空")
                clientBean.name.isNullOrEmpty() -> ToastUtil.show("名字不能为空")
                clientBean.identityNumber.isNullOrEmpty() -> ToastUtil.show("身份证号不能为空")
                clientBean.idCardAddress.isNullOrEmpty() -> ToastUtil.show("身份证地址不能为空")
                clientBean.birthday.isNullOrEmpty() -> ToastUtil.show("出身日期不能为空")
                findViewById<EditText>(R.id.validStartDateEt).text.isNullOrEmpty() || findViewById<EditText>(R.id.validEndDateEt).text.isNullOrEmpty() -> ToastUtil.show("身份证有效期限不能为空")
                clientBean.identityCardBack.isNullOrEmpty() -> ToastUtil.show("身份证反面不能为空")
                clientBean.identityCardPositive.isNullOrEmpty() -> ToastUtil.show("身份证正面不能为空")
                clientBean.signing.isNullOrEmpty() -> ToastUtil.show("签证机关信息不能为空")
                clientBean.phone.isNullOrBlank() -> ToastUtil.show("电话号码不能为空")
                else -> {
                    // Returns the same bean under the "customerInfo" key with RESULT_CODE and
                    // closes the screen.
                    Intent().apply {
                        putExtra("customerInfo", clientBean)
                        setResult(RESULT_CODE, this)
                        finish()
                    }
                }
            }
        }
        // 身份证正面
        ClickUtils.click(findViewById<FrameLayout>(R.id.addIDCardFrontView)) {
            // An empty preview means there is no card photo yet, so the camera opens in front-side
            // mode and writes to frontFile. Otherwise the stored front image address is shown in
            // the photo viewer.
            if (findViewById<ImageView>(R.id.idCardFrontIv).drawable == null) {
                Log.e("完善客户信息", "我没有图片")
                frontFile = FileUtil.getFrontFile(this).absolutePath
                val intent = Intent(activity, CameraActivity::class.java)
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, frontFile)
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT)
                // This request code sends the result to the front-side branch of onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE)
            } else {
                Log.e("完善客户信息", "我有图片")
                val list = ArrayList<String>()
                list.add(clientBean.identityCardPositive)
                PhotoViewActivity.start(this@CompleteCustomerInfoActivity, list)
            }
        }
        // Tapping the thumbnail always retakes the front photo, whether or not one already exists.
        findViewById<DeleteImageView>(R.id.frontView).setImageClickListener {
            frontFile = FileUtil.getFrontFile(this).absolutePath
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, frontFile)
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT)
            startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE)
        }
        // Clears both the bean's front image and the pending path, so commit asks for the front
        // side again until a new photo is stored.
        findViewById<DeleteImageView>(R.id.frontView).setDeleteChangeListener {
            clientBean.identityCardPositive = ""
            frontFile = ""
        }
        // 身份证反面
        ClickUtils.click(findViewById<FrameLayout>(R.id.addIDCardBackView)) {
            // Same choice as the front side: an empty preview opens the back-side camera with
            // backFile, and a filled one opens the viewer on identityCardBack.
            if (findViewById<ImageView>(R.id.idCardBackIv).drawable == null) {
                backFile = FileUtil.getBackFile(this).absolutePath
                val intent = Intent(activity, CameraActivity::class.java)
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, backFile)
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK)
                startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE_BACK)
            } else {
                val list = ArrayList<String>()
                list.add(clientBean.identityCardBack)
                PhotoViewActivity.start(this@CompleteCustomerInfoActivity, list)
            }
        }
        findViewById<DeleteImageView>(R.id.backView).setImageClickListener {
            backFile = FileUtil.getBackFile(this).absolutePath
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, backFile)
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK)
            startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE_BACK)
        }
        // Clears the pending path and the bean's back image, so the back-image check at commit
        // fails until a new photo is stored.
        findViewById<DeleteImageView>(R.id.backView).setDeleteChangeListener {
            backFile = ""
            clientBean.identityCardBack = ""
        }
    }

    /**
     * Sends the photo at filePath to the OCR service for the given card side. Each recognised
     * field that is non-empty is copied into the form, and most of them into the bean as well. The
     * result arrives in the listener after this method has returned.
     */
    private fun recIDCard(idCardSide: String, filePath: String) {
        val info = OCR.getInstance()
        // Without an access token recognition cannot run. It tells the user to check the network,
        // starts setup again and skips this photo, while the caller still goes on to upload the
        // image.
        if (info.accessToken == null) {
            ToastUtil.show("图像解析SDK未初始化,请确保网络通畅")
            OcrUtil.init(this)
            return
        }
        // Shown here and dismissed in both onResult and onError.
        progressDialog.show()
        val param = IDCardParams()
        param.imageFile = File(filePath)
        // 设置身份证正反面
        param.idCardSide = idCardSide
        // 设置方向检测
        param.isDetectDirection = true
        // 设置图像压缩质量
        param.imageQuality = 40
        OCR.getInstance().recognizeIDCard(param, object : OnResultListener<IDCardResult> {
            override fun onResult(result: IDCardResult?) {
                progressDialog.dismiss()
                if (result != null) {
                    // A photo the service does not accept as an ID card fills no field at all.
                    if (result.imageStatus.equals("non_idcard")) {
                        ToastUtil.show("请扫描正确的身份证")
                        return
                    }
                    Log.e("onResult", "身份证信息识别result: " + result.toString())
                    if (result.name != null) {
                        if (result.name.toString().isNotEmpty()) {
                            findViewById<FormView>(R.id.nameView).setRightText(result.name.toString())
                            clientBean.name = result.name.toString()
                        }
                    }
                    if (result.gender != null) {
                        if (result.gender.toString().isNotEmpty()) {
                            findViewById<FormView>(R.id.sexView).setRightText(result.gender.toString())
                            // OCR returns the gender as text. 女 becomes "2" and any other
                            // non-empty value becomes "1", matching the codes the dialog uses.
                            if (result.gender.toString() == "女") {
                                clientBean.sex = "2"
                            } else {
                                clientBean.sex = "1"
                            }
                        }
                    }
                    if (result.idNumber != null) {
                        if (result.idNumber.toString().isNotEmpty()) {
                            findViewById<FormView>(R.id.idCardView).setRightText(result.idNumber.toString())
                            clientBean.identityNumber = result.idNumber.toString()
                        }
                    }
                    if (result.address != null) {
                        if (result.address.toString().isNotEmpty()) {
                            findViewById<EditText>(R.id.cardIDAdressEt).setText(result.address.toString())
                            clientBean.idCardAddress = result.address.toString()
                        }
                    }
                    if (result.ethnic != null) {
                        if (result.ethnic.toString().isNotEmpty()) {
                            findViewById<FormView>(R.id.nationView).setRightText(result.ethnic.toString())
                        }
                    }
                    if (result.birthday != null) {
                        if (result.birthday.toString().isNotEmpty()) {
                            findViewById<FormView>(R.id.birthDateView).setRightText(convertTime(result.birthday.toString()))
                            // The view and the bean both take the converted date, e.g.
                            // "1990-01-05". A date picked by hand is stored as
                            // "yyyy-M-d".
                            clientBean.birthday = convertTime(result.birthday.toString())
                        }
                    }
                    // Both dates must be present before either field is filled. Each one is
                    // converted, for example "20150101" becomes "2015-01-01", and only the text
                    // fields change until commit joins them.
                    if (result.signDate != null && result.expiryDate != null) {
                        if (result.signDate.toString().isNotEmpty())
                            findViewById<EditText>(R.id.validStartDateEt).setText(convertTime(result.signDate.toString()))
                        if (result.expiryDate.toString().isNotEmpty())
                            findViewById<EditText>(R.id.validEndDateEt).setText(convertTime(result.expiryDate.toString()))
                    }
                    if (result.issueAuthority != null) {
                        if (result.issueAuthority.toString().isNotEmpty()) {
                            if (result.issueAuthority.toString().length > 0) {
                                findViewById<FormView>(R.id.visaView).setRightText(result.issueAuthority.toString())
                            }
                            clientBean.signing = result.issueAuthority.toString()
                        }
                    }

                }

            }

            // On failure the form is left as it was. The upload started by onActivityResult runs
            // on its own.
            override fun onError(error: OCRError) {
                progressDialog.dismiss()
                ToastUtil.show("解析失败")
                Log.e("onError", "error: " + error.message)
            }
        })

    }


    /**
     * Request codes that tell onActivityResult which card side the camera has just captured.
     */
    private val REQUEST_CODE_VEHICLE_LICENSE = 104
    private val REQUEST_CODE_VEHICLE_LICENSE_BACK = 105
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 身份证正面拍照返回
        if (requestCode == REQUEST_CODE_VEHICLE_LICENSE) {
            // If the camera is cancelled, the previous photo and bean values stay unchanged.
            if (resultCode == Activity.RESULT_OK) {
                // Steps run in order: preview, thumbnail, OCR, then upload, all from the frontFile
                // path the camera wrote. An address starting with "http" is stored as it is. A
                // local path is uploaded, and the bean keeps its previous front image value until
                // the upload callback supplies the new one.
                ImageLoader2.loadRotatedImage(activity, frontFile, findViewById(R.id.idCardFrontIv), 0F)
                findViewById<DeleteImageView>(R.id.frontView).load(frontFile!!, 1)
                recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, frontFile!!)
                if (frontFile!!.startsWith("http")) {
                    clientBean.identityCardPositive = frontFile
                } else {
                    UpLoadUtil.upLoadSingle(frontFile!!, progressDialog) {
                        clientBean.identityCardPositive = it
                    }
                }
            }

        }

        // 身份证反面拍照返回
        if (requestCode == REQUEST_CODE_VEHICLE_LICENSE_BACK) {
            if (resultCode == Activity.RESULT_OK) {
                // Mirrors the front branch for the back side, using backFile, recognition of the
                // back side and identityCardBack.
                ImageLoader2.loadRotatedImage(activity, backFile, findViewById(R.id.idCardBackIv), 0F)
                findViewById<DeleteImageView>(R.id.backView).load(backFile!!, 1)
                recIDCard(IDCardParams.ID_CARD_SIDE_BACK, backFile!!)
                if (backFile!!.startsWith("http")) {
                    clientBean.identityCardBack = backFile
                } else {
                    UpLoadUtil.upLoadSingle(backFile!!, progressDialog) { clientBean.identityCardBack = it }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_complete_custom_info)
        // Casting to the non-null ClientBean type throws if the extra is missing, so the screen
        // must be opened through start or with the same key.
        clientBean = intent.getSerializableExtra(CUSTOMERINFO) as ClientBean
        initView()
    }

    override fun isWhiteStateView(): Boolean = false
}

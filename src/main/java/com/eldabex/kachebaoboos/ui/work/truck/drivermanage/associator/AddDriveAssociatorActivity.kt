/*
 * Collects a driver's associate (guarantor) record and sends it to the server, either as a new
 * record or as an edit of an existing one, depending on whether a non-zero id was passed in. Text
 * fields come from manual input or from ID-card OCR, and photos come from a picture picker or an
 * OCR camera. After every successful pick or capture, local photo paths are uploaded and replaced
 * by the values the upload returns. The four multi-photo lists each pair a PicAdapter with the
 * same index in picList. saveData then copies the form and all photo fields into postAddData and
 * posts it.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.associator

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.luck.picture.lib.PictureSelector
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddAssociatesBean
import com.eldabex.kachebaoboos.bean.AssociateDetailBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.DriverPhotoBean
import com.eldabex.kachebaoboos.bean.PicBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.FileUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.OcrUtil
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.NextView
import com.eldabex.kachebaoboos.view.PicView
import com.eldabex.kachebaoboos.view.SexDialog
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import com.luck.picture.lib.config.PictureConfig

@SuppressLint("SetTextI18n")
class AddDriveAssociatorActivity : BaseActivity() {

    companion object {
        /**
         * Launches this screen. An id of 0 opens an empty form that saveData adds as a new record;
         * any other id loads that record through quaryAssociatorInfo, and saving it calls
         * editAssociatorInfo instead.
         */
        fun start(context: Context, id: Int, driverId: Int) {
            var intent = Intent(context, AddDriveAssociatorActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("driverId", driverId)
            context.startActivity(intent)
        }
    }

    /**
     * These keys must match the extra names written in start, or onCreate reads the default 0 for
     * both.
     */
    private val DRIVER_ID = "driverId"
    private val ID = "id"

    private var driverId = 0
    private var id = 0

    /**
     * Says which photo slot the next picker result belongs to: 0–3 index the four adapters and
     * picList, and 4–9 name the six single-photo views. It is set just before the picker opens and
     * read in onActivityResult and updatePicUI.
     */
    var typeTag = 0
    /**
     * Cap on the entries in each multi-photo list, counting the trailing add slot while it is
     * present.
     */
    var maxCount = 9
    /**
     * Holds the local file the OCR camera writes, until updatePicUI replaces it with the uploaded
     * value. In edit mode it starts as the value loaded from the server.
     */
    private var frontPath = ""
    private var backPath = ""

    //人脸照片
    private var facePic = ""

    //全身照
    private var bodyPic = ""

    //行驶证主页照
    private var driveHomePic = ""

    //行驶证副页照
    private var driveNormalPic = ""

    //机动车司机证照
    private var qualificationCertificatePic = ""

    //婚姻证明照
    private var marriageCertificatePic = ""

    //产权证、户口本、资产证明、相关资料照片
    private var picList = Array(4) {
        // One list per adapter, in the same order as adapters. Each holds only values starting
        // with "http", which come from the server or from uploads, so saveData never sends a local
        // path for these four lists.
        arrayListOf<String>()
    }


    /**
     * Separates the ID-card camera result from the picture-selector result in onActivityResult.
     */
    private val REQUEST_CODE_CAMERA = 291

    /**
     * Reformats an OCR birthday from compact to dashed form. For example, "19900115" becomes
     * "1990-01-15". Blank input, or input that fails to parse, returns an empty string, so the
     * birth field is cleared rather than filled with raw text.
     */
    @SuppressLint("SimpleDateFormat")
    private fun convertTime(time: String): String {
        if (time.isBlank()) {
            return ""
        }
        val simpDate = SimpleDateFormat("yyyyMMdd")
        val date: Date? = try {
            simpDate.parse(time)
        } catch (e: ParseException) {
            return ""
        }
        var simpDate2 = SimpleDateFormat("yyyy-MM-dd")
        return simpDate2.format(date)
    }

    /**
     * Handles results only when resultCode is RESULT_OK, so cancelled picks change nothing. Every
     * accepted result ends in updatePicUI, which starts the uploads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) { //图片选择
                // Multi-photo lists. Each pick is inserted at index 0, so new photos sit before
                // older ones and the add slot stays at the end.
                if (typeTag < 4) {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    for (media in selectList) {
                        val picBean = PicBean()
                        picBean.pic = if (media.compressPath != null) media.compressPath else media.path
                        adapters[typeTag].addData(0, picBean)
                    }
                    // The picker limit is maxCount - size + 1, so at most one entry can overflow.
                    // For example, 2 photos plus the add slot allows 7 picks, giving 10 entries;
                    // removing index 9 drops the add slot and leaves 9 photos.
                    if (adapters[typeTag].data.size > 9) {
                        adapters[typeTag].remove(9)
                    }
                } else {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // Single-photo slots open the picker with a limit of 1, so only the first
                    // selection is used. The compressed path is preferred when the picker produced
                    // one.
                    val picPath =
                        if (selectList[0].compressPath != null) selectList[0].compressPath else selectList[0].path

                    when (typeTag) {
                        4 -> {
                            findViewById<PicView>(R.id.facePhotoView).load(picPath)
                            facePic = picPath
                        }
                        5 -> {
                            findViewById<PicView>(R.id.bodyPhotoView).load(picPath)
                            bodyPic = picPath
                        }
                        6 -> {
                            driveHomePic = picPath
                            findViewById<PicView>(R.id.driveHomeView).load(picPath)
                        }
                        7 -> {
                            driveNormalPic = picPath
                            findViewById<PicView>(R.id.driveNormalView).load(picPath)
                        }
                        8 -> {
                            qualificationCertificatePic = picPath
                            findViewById<PicView>(R.id.qualificationCertificateView).load(picPath)
                        }
                        9 -> {
                            marriageCertificatePic = picPath
                            findViewById<PicView>(R.id.marriageCertificateView).load(picPath)
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_CAMERA && data != null) {
                // The camera echoes back the content type that initIDCardUi put in the launch
                // intent; this tells which side of the card was captured.
                val type = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE)
                if (!TextUtils.isEmpty(type)) {
                    when (type) {
                        CameraActivity.CONTENT_TYPE_ID_CARD_FRONT -> {
                            // The path is passed by value, so OCR reads the local file even after
                            // updatePicUI later replaces frontPath with the uploaded value.
                            recIDCard("front", frontPath)
                            GlideHelper.load(activity, frontPath, findViewById(R.id.idCardFrontIv))
                        }
                        CameraActivity.CONTENT_TYPE_ID_CARD_BACK -> {
                            recIDCard("back", backPath)
                            GlideHelper.load(activity, backPath, findViewById(R.id.idCardBackIv))
                        }
                    }
                }
            }
            // Runs after both kinds of result, so a newly captured ID-card image is uploaded just
            // like a picked photo.
            updatePicUI()
        }
    }

    /**
     * Posts the whole postAddData for an existing record. On success it shows a toast and closes
     * the screen. On failure, or a server response that is not a success, it only hides the
     * progress dialog and stays on the form.
     */
    private fun editAssociatorInfo() {
        progressDialog.show()
        HttpManager.getInstance()
            .post("https://service.example/api/driver/updateContacts", postAddData,
                object : HttpCallBack() {
                    override fun onErr() {
                        progressDialog.dismiss()
                    }

                    override fun onNext(result: String?) {
                        progressDialog.dismiss()
                        // result may be null or malformed JSON; nothing here guards the parse.
                        val bean = Gson().fromJson(result, BaseBean::class.java)
                        if (bean.isSuccess) {
                            ToastUtil.show("修改成功")
                            finish()
                        }
                    }
                })
    }

    private fun initIDCardUi() {
        ClickUtil.click(findViewById<ImageView>(R.id.idCardFrontIv)) {
            val file = FileUtil.getFrontFile(application)
            frontPath = file.absolutePath
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, frontPath)
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT)
            startActivityForResult(intent, REQUEST_CODE_CAMERA)
        }

        ClickUtil.click(findViewById<ImageView>(R.id.idCardBackIv)) {
            val file = FileUtil.getBackFile(application)
            backPath = file.absolutePath
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, backPath)
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK)
            startActivityForResult(intent, REQUEST_CODE_CAMERA)
        }
    }

    /**
     * Posts postAddData as a new record. Unlike the edit path, a response that is not a success
     * shows the server's message when one is present.
     */
    private fun postAssociatorInfo() {
        progressDialog.show()
        HttpManager.getInstance()
            .post("https://service.example/api/truck/addGuarantee", postAddData, object :
                HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    // The parsed response is read only through its BaseBean success flag and
                    // message.
                    var bean = Gson().fromJson(result, AddAssociatesBean::class.java) as BaseBean
                    if (bean.isSuccess) {
                        ToastUtil.show("添加成功")
                        finish()
                    } else {
                        if (!bean.message.isNullOrEmpty()) {
                            ToastUtil.show(bean.message)
                        }
                    }
                }
            })
    }

    /**
     * Loads an existing record by id. It replaces postAddData wholesale, then fills the form
     * through updateUI.
     */
    private fun quaryAssociatorInfo() {
        var map = HashMap<String, Any>()
        map["id"] = id
        HttpManager.getInstance()
            .post("https://service.example/api/driver/getContacts", map, object :
                HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    postAddData = Gson().fromJson(result, AssociateDetailBean::class.java)
                    // Starts an empty outgoing photo object, because saveData writes every photo
                    // field into driverContactsPhotoBase while updateUI reads the received photos
                    // from driverContactsPhotoDto.
                    postAddData.driverContactsPhotoBase = DriverPhotoBean()
                    postAddData.driverContactsPhotoDto = postAddData.photoRes
                    updateUI()
                }
            })
    }

    //识别身份证
    private fun recIDCard(idCardSide: String, filePath: String) {
        // Recognition needs an access token. Without one, the SDK is re-initialised and this
        // capture is not recognised, so the user has to capture the side again.
        val ocr = OCR.getInstance()
        val isAuthed = ocr.accessToken != null
        if (!isAuthed) {
            ToastUtil.show("图像解析SDK未初始化,请确保网络通畅")
            OcrUtil.init(this)
            return
        }
        progressDialog.show()
        // The side string is whatever the caller passes: "front" or "back", from onActivityResult.
        val param = IDCardParams()
        param.imageFile = File(filePath)

        // 设置身份证正反面
        param.idCardSide = idCardSide

        // 设置方向检测
        param.isDetectDirection = true

        // 设置图像压缩质量
        param.imageQuality = 40

        OCR.getInstance().recognizeIDCard(param, object : OnResultListener<IDCardResult> {
            override fun onError(error: OCRError) {
                progressDialog.dismiss()
                ToastUtil.show("解析失败")
            }

            // Fills only the form fields the SDK returned non-null. A back-side scan usually
            // leaves name and number untouched, because those fields arrive null.
            override fun onResult(result: IDCardResult?) {
                progressDialog.dismiss()
                if (result != null) {
                    if (result.name != null) {
                        val name = result.name.toString()
                        findViewById<FormView>(R.id.nameView).rightText = name
                    }
                    if (result.gender != null) {
                        val sex = result.gender.toString()
                        findViewById<FormView>(R.id.sexView).rightText = sex
                    }

                    if (result.idNumber != null) {
                        val id = result.idNumber.toString()
                        findViewById<FormView>(R.id.identityNumberView).rightText = id
                    }
                    if (result.address != null) {
                        val address = result.address.toString()
                        findViewById<FormView>(R.id.idCardAddressView).rightText = address
                    }

                    if (result.birthday != null) {
                        val birth = result.birthday.toString()
                        // The birthday is reformatted through convertTime; if that fails the field
                        // ends up empty.
                        findViewById<FormView>(R.id.birthView).rightText = convertTime(birth)
                    }
                }
            }
        })
    }

    //联系人上传
    var postAddData = AssociateDetailBean()
    /**
     * Validates the form and copies it into postAddData. Name and contact number are required; an
     * empty one shows a toast and nothing is sent. Optional fields are written only when
     * non-empty, so in edit mode a blank field keeps the value loaded from the server. Photo
     * fields are always overwritten, even with an empty string.
     */
    private fun saveData() {
        postAddData.driverId = driverId
        postAddData.id = id


        if (findViewById<FormView>(R.id.nameView).rightText.isEmpty()) {
            ToastUtil.show("请重新扫描")
            return
        } else {
            postAddData.driverName = findViewById<FormView>(R.id.nameView).rightText
        }

        // Any text other than "男" becomes 1, including an empty field. updateUI maps 0 back to "男"
        // and everything else to "女".
        var sex =
            if (findViewById<FormView>(R.id.sexView).rightText != "男") 1 else 0
        postAddData.driverSex = sex

        postAddData.driverIdcred = findViewById<FormView>(R.id.identityNumberView).rightText
        postAddData.homeAddress = findViewById<FormView>(R.id.idCardAddressView).rightText

        if (findViewById<FormView>(R.id.contactNumberView).rightText.isEmpty()) {
            ToastUtil.show("请输入手机号")
            return
        } else {
            postAddData.driverPhoneNumber = findViewById<FormView>(R.id.contactNumberView).rightText
        }
        if (findViewById<FormView>(R.id.employmentUnitView).rightText.isNotEmpty()) {
            postAddData.employmentUnit = findViewById<FormView>(R.id.employmentUnitView).rightText
        }
        if (findViewById<FormView>(R.id.birthView).rightText.isNotEmpty()) {
            postAddData.driverBirthDate = findViewById<FormView>(R.id.birthView).rightText
        }

        if (findViewById<FormView>(R.id.alternatePhoneView).rightText.isNotEmpty()) {
            postAddData.driverSparePhone = findViewById<FormView>(R.id.alternatePhoneView).rightText
        }

        if (findViewById<EditText>(R.id.economySourceET).text.isNotEmpty()) {
            postAddData.monthlyIncomeStatement = findViewById<EditText>(R.id.economySourceET).text.toString()
        }
        if (findViewById<EditText>(R.id.monthIncomeTv).text.isNotEmpty()) {
            postAddData.monthlyIncome = findViewById<EditText>(R.id.monthIncomeTv).text.toString()
        }
        if (findViewById<EditText>(R.id.monthCostTv).text.isNotEmpty()) {
            postAddData.monthlyExpenditure = findViewById<EditText>(R.id.monthCostTv).text.toString()
        }

        // These hold upload results only if the matching upload callback has already run.
        // Otherwise they still hold a local path, or the server value set by updateUI.
        postAddData.driverContactsPhotoBase.idcredOtherPhoto = backPath
        postAddData.driverContactsPhotoBase.idcredPositivePhoto = frontPath
        postAddData.driverContactsPhotoBase.faceImage = facePic
        postAddData.driverContactsPhotoBase.wholeBodyImage = bodyPic
        postAddData.driverContactsPhotoBase.derverHomepageImage = driveHomePic
        postAddData.driverContactsPhotoBase.derverAppendixImage = driveNormalPic
        postAddData.driverContactsPhotoBase.qualificationCertificate = qualificationCertificatePic
        postAddData.driverContactsPhotoBase.marriageCertificate = marriageCertificatePic
        postAddData.driverContactsPhotoBase.propertyOwnershipCertificate = picList[0]
        postAddData.driverContactsPhotoBase.residenceBooklet = picList[1]
        postAddData.driverContactsPhotoBase.assetProof = picList[2]
        postAddData.driverContactsPhotoBase.relevantInformation = picList[3]
        // id decides which call is made. The same postAddData object is sent in both cases, and
        // its id stays 0 when adding.
        if (id != 0) { //编辑
            editAssociatorInfo()
        } else {
            postAssociatorInfo()
        }
    }

    /**
     * Uploads every single-photo field that holds a local path, then the local entries of the
     * multi-photo list named by typeTag. A value that already starts with "http" is treated as
     * uploaded and skipped, which is why calling this after every result does not upload earlier
     * photos again.
     */
    private fun updatePicUI() {
        // Callbacks run asynchronously and write the returned value back into the same field.
        if (frontPath.isNotEmpty() && !frontPath.startsWith("http")) {
            UpLoadUtil.upLoadSingle(frontPath, progressDialog) {
                frontPath = it
            }
        }
        if (!backPath.isBlank() && !backPath.startsWith("http")) {
            UpLoadUtil.upLoadSingle(backPath, progressDialog) {
                backPath = it
            }
        }
        if (!facePic.isBlank() && !facePic.startsWith("http")) {
            UpLoadUtil.upLoadSingle(facePic, progressDialog) {
                facePic = it
            }
        }

        if (!bodyPic.isBlank() && !bodyPic.startsWith("http")) {
            UpLoadUtil.upLoadSingle(bodyPic, progressDialog) {
                bodyPic = it
            }
        }

        if (!driveHomePic.isBlank() && !driveHomePic.startsWith("http")) {
            UpLoadUtil.upLoadSingle(driveHomePic, progressDialog) {
                driveHomePic = it
            }
        }

        if (!driveNormalPic.isBlank() && !driveNormalPic.startsWith("http")) {
            UpLoadUtil.upLoadSingle(driveNormalPic, progressDialog) {
                driveNormalPic = it
            }
        }

        if (!qualificationCertificatePic.isBlank() && !qualificationCertificatePic.startsWith("http")) {
            UpLoadUtil.upLoadSingle(qualificationCertificatePic, progressDialog) {
                qualificationCertificatePic = it
            }
        }

        if (!marriageCertificatePic.isBlank() && !marriageCertificatePic.startsWith("http")) {
            UpLoadUtil.upLoadSingle(marriageCertificatePic, progressDialog) {
                marriageCertificatePic = it
            }
        }

        // Only the list last picked into is scanned. The other three lists were already handled
        // when they were last picked into.
        if (typeTag < 4) {
            if (adapters[typeTag].data.size != 0) {
                var list = arrayListOf<String>()
                val localBeans = arrayListOf<PicBean>()

                // Splits the entries: local paths are queued for upload and their beans kept,
                // while remote values are added to picList once. The contains check stops
                // duplicates when the same list is scanned again.
                for (bean in adapters[typeTag].data) {
                    val pic = bean.pic
                    if (!pic.isNullOrEmpty()) {
                        if (!pic.startsWith("http")) {
                            list.add(pic)
                            localBeans.add(bean)
                        }
                    }
                    if (!pic.isNullOrEmpty()) {
                        if (pic.startsWith("http") && !picList[typeTag].contains(pic)) {
                            picList[typeTag].add(pic)
                        }
                    }
                }
                if (list.isNotEmpty()) {
                    // typeTag is copied because another pick can change it before the upload
                    // callback runs.
                    val tag = typeTag
                    UpLoadUtil.upLoadArray(list, progressDialog) {
                        picList[tag].addAll(it)
                        // Results are matched to beans by position. For example, locals [a, b] and
                        // results [u1, u2] turn bean a into u1 and bean b into u2. A missing
                        // result leaves the local path in place.
                        for (j in localBeans.indices) {
                            localBeans[j].pic = it.elementAtOrNull(j) ?: localBeans[j].pic
                        }
                    }
                }
            }
        }


    }

    /**
     * Copies the loaded record into the views and photo fields. Server values that start with
     * "http" are then skipped by updatePicUI, so loaded photos are not re-uploaded.
     */
    private fun updateUI() {
        findViewById<FormView>(R.id.nameView).rightText = postAddData.driverName
        if (postAddData.driverSex == 0) {
            findViewById<FormView>(R.id.sexView).rightText = "男"
        } else {
            findViewById<FormView>(R.id.sexView).rightText = "女"
        }
        findViewById<FormView>(R.id.identityNumberView).rightText = postAddData.driverIdcred
        findViewById<FormView>(R.id.idCardAddressView).rightText = postAddData.homeAddress
        findViewById<FormView>(R.id.birthView).rightText = postAddData.driverBirthDate
        findViewById<FormView>(R.id.alternatePhoneView).rightText = postAddData.driverSparePhone
        findViewById<FormView>(R.id.contactNumberView).rightText = postAddData.driverPhoneNumber
        findViewById<FormView>(R.id.employmentUnitView).rightText = postAddData.employmentUnit
        findViewById<EditText>(R.id.economySourceET).setText(postAddData.otherSourcesIncome)
        findViewById<EditText>(R.id.economySourceET).setText(postAddData.monthlyIncomeStatement)
        findViewById<EditText>(R.id.monthIncomeTv).setText(postAddData.monthlyIncome)
        findViewById<EditText>(R.id.monthCostTv).setText(postAddData.monthlyExpenditure)

        // Each single photo is set only when present, so an absent photo leaves the field empty
        // and the view unchanged.
        if (!postAddData.driverContactsPhotoDto.faceImage.isNullOrEmpty()) {
            findViewById<PicView>(R.id.facePhotoView).load(postAddData.driverContactsPhotoDto.faceImage)
            facePic = postAddData.driverContactsPhotoDto.faceImage ?: ""
        }
        if (!postAddData.driverContactsPhotoDto.wholeBodyImage.isNullOrEmpty()) {
            findViewById<PicView>(R.id.bodyPhotoView).load(postAddData.driverContactsPhotoDto.wholeBodyImage)
            bodyPic = postAddData.driverContactsPhotoDto.wholeBodyImage ?: ""
        }
        if (!postAddData.driverContactsPhotoDto.derverHomepageImage.isNullOrEmpty()) {
            findViewById<PicView>(R.id.driveHomeView).load(postAddData.driverContactsPhotoDto.derverHomepageImage)
            driveHomePic = postAddData.driverContactsPhotoDto.derverHomepageImage ?: ""
        }
        if (!postAddData.driverContactsPhotoDto.derverAppendixImage.isNullOrEmpty()) {
            findViewById<PicView>(R.id.driveNormalView).load(postAddData.driverContactsPhotoDto.derverAppendixImage)
            driveNormalPic = postAddData.driverContactsPhotoDto.derverAppendixImage ?: ""
        }
        if (!postAddData.driverContactsPhotoDto.qualificationCertificate.isNullOrEmpty()) {
            findViewById<PicView>(R.id.qualificationCertificateView).load(postAddData.driverContactsPhotoDto.qualificationCertificate)
            qualificationCertificatePic = postAddData.driverContactsPhotoDto.qualificationCertificate ?: ""
        }
        if (!postAddData.driverContactsPhotoDto.marriageCertificate.isNullOrEmpty()) {
            findViewById<PicView>(R.id.marriageCertificateView).load(postAddData.driverContactsPhotoDto.marriageCertificate)
            marriageCertificatePic = postAddData.driverContactsPhotoDto.marriageCertificate ?: ""
        }
        if (!postAddData.driverContactsPhotoDto.idcredOtherPhoto.isNullOrEmpty()) {
            GlideHelper.load(activity, postAddData.driverContactsPhotoDto.idcredOtherPhoto, findViewById(R.id.idCardBackIv))
            backPath = postAddData.driverContactsPhotoDto.idcredOtherPhoto ?: ""
        }

        if (!postAddData.driverContactsPhotoDto.idcredPositivePhoto.isNullOrEmpty()) {
            GlideHelper.load(activity, postAddData.driverContactsPhotoDto.idcredPositivePhoto, findViewById(R.id.idCardFrontIv))
            frontPath = postAddData.driverContactsPhotoDto.idcredPositivePhoto ?: ""
        }

        // Server photos are added to both the adapter, for display, and picList, so they are sent
        // back on save even if the user adds nothing.
        if (!postAddData.driverContactsPhotoDto.propertyOwnershipCertificate.isNullOrEmpty()) {
            for (i in postAddData.driverContactsPhotoDto.propertyOwnershipCertificate) {
                adapters[0].addData(PicBean("", i))
                picList[0].add(i)
            }
        }
        if (!postAddData.driverContactsPhotoDto.residenceBooklet.isNullOrEmpty()) {
            for (i in postAddData.driverContactsPhotoDto.residenceBooklet) {
                adapters[1].addData(PicBean("", i))
                picList[1].add(i)
            }
        }
        if (!postAddData.driverContactsPhotoDto.assetProof.isNullOrEmpty()) {
            for (i in postAddData.driverContactsPhotoDto.assetProof) {
                adapters[2].addData(PicBean("", i))
                picList[2].add(i)
            }
        }
        if (!postAddData.driverContactsPhotoDto.relevantInformation.isNullOrEmpty()) {
            for (i in postAddData.driverContactsPhotoDto.relevantInformation) {
                adapters[3].addData(PicBean("", i))
                picList[3].add(i)
            }
        }
        // Appends one add slot after the loaded photos; in add mode onCreate seeds this slot
        // instead.
        adapters[0].addData(PicBean())
        adapters[1].addData(PicBean())
        adapters[2].addData(PicBean())
        adapters[3].addData(PicBean())
    }

    val relataionTypes = arrayOf("配偶", "子女", "父母", "朋友", "其他")
    val gradeTypes = arrayOf("极差", "差", "一般", "良好", "优秀")
    private val TAG = "AssociateDetailActivit"
    /**
     * Reads the mode from the intent, builds the four adapters in picList order, and wires every
     * tap. The four adapters must exist before quaryAssociatorInfo can return, because updateUI
     * indexes adapters 0–3.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_driveassociator)
        id = intent.getIntExtra(ID, 0)
        driverId = intent.getIntExtra(DRIVER_ID, 0)
        // Needed because saveData writes photo fields into driverContactsPhotoBase; in edit mode
        // quaryAssociatorInfo replaces it again after loading.
        postAddData.driverContactsPhotoBase = DriverPhotoBean()
        adapters.add(PicAdapter(0))
        adapters.add(PicAdapter(1))
        adapters.add(PicAdapter(2))
        adapters.add(PicAdapter(3))

        findViewById<RecyclerView>(R.id.deedRecycler).adapter = adapters[0]
        findViewById<RecyclerView>(R.id.accountBookRecycler).adapter = adapters[1]
        findViewById<RecyclerView>(R.id.proofOfAssetsRecycler).adapter = adapters[2]
        findViewById<RecyclerView>(R.id.relatedPhotoRecycler).adapter = adapters[3]

        // Add mode starts each list with just the add slot; edit mode gets its slots from
        // updateUI.
        if (id == 0) {
            adapters[0].addData(PicBean())
            adapters[1].addData(PicBean())
            adapters[2].addData(PicBean())
            adapters[3].addData(PicBean())
        } else {
            quaryAssociatorInfo()
        }

        val dialog = SexDialog(this)
        dialog.selectListener {
            findViewById<FormView>(R.id.sexView).text = if (it) "男" else "女"
        }

        ClickUtil.click(findViewById<FormView>(R.id.sexView)) {
            dialog.show()
        }

        ClickUtil.click(findViewById<NextView>(R.id.saveTv)) {
            saveData()
        }

        initIDCardUi()

        findViewById<FormView>(R.id.chooseRelationView).click {
            // The callback receives the tapped list index. For example, tapping index 3 shows
            // relataionTypes[3] and stores guaranteeType 5, while tapping index 1 stores 1.
            ListDialogUtil.show(this, relataionTypes) {
                // 列表序号与担保类型并非一一对应
                when (it) {
                    3 -> postAddData.guaranteeType = 5
                    4 -> postAddData.guaranteeType = 3
                    5 -> postAddData.guaranteeType = 4
                    else -> postAddData.guaranteeType = it
                }
                findViewById<FormView>(R.id.chooseRelationView).rightText = relataionTypes[it]
            }
        }

        // The chosen grade is only shown in the view; saveData does not read it.
        findViewById<FormView>(R.id.chooseRelationGradeView).click {
            ListDialogUtil.show(this, gradeTypes) {
                findViewById<FormView>(R.id.chooseRelationGradeView).rightText = gradeTypes[it]
            }
        }

        // Each single-photo view sets its own typeTag (4–9) before opening the picker with a limit
        // of 1, which routes the result into the matching branch of onActivityResult.
        ClickUtil.click(findViewById<PicView>(R.id.facePhotoView)) {
            typeTag = 4
            PhotoUtil.openPhoto(activity, 1)
        }
        ClickUtil.click(findViewById<PicView>(R.id.bodyPhotoView)) {
            typeTag = 5
            PhotoUtil.openPhoto(activity, 1)
        }
        ClickUtil.click(findViewById<PicView>(R.id.driveHomeView)) {
            typeTag = 6
            PhotoUtil.openPhoto(activity, 1)
        }
        ClickUtil.click(findViewById<PicView>(R.id.driveNormalView)) {
            typeTag = 7
            PhotoUtil.openPhoto(activity, 1)
        }
        ClickUtil.click(findViewById<PicView>(R.id.qualificationCertificateView)) {
            typeTag = 8
            PhotoUtil.openPhoto(activity, 1)

        }
        ClickUtil.click(findViewById<PicView>(R.id.marriageCertificateView)) {
            typeTag = 9
            PhotoUtil.openPhoto(activity, 1)
        }
    }


    /**
     * Index order is fixed: 0–3 match picList, the recycler views set in onCreate, and the field
     * order used by saveData.
     */
    private val adapters = mutableListOf<PicAdapter>()

    /**
     * Inner, so it can update picList, typeTag and maxCount on the activity. type is this
     * adapter's index in adapters and picList.
     */
    inner class PicAdapter(var type: Int) :
        RecyclerAdapter<PicBean>(R.layout.item_pic_add) {

        override fun convert(helper: BaseViewHolder, item: PicBean) {
            val picIv = helper.getView<ImageView>(com.xiaoka.app.R.id.image)
            val deleteIv = helper.getView<ImageView>(com.xiaoka.app.R.id.deleteIv)

            // The position is read when delete is clicked, so delete removes the item at its
            // current index.
            ClickUtil.click(deleteIv) {
                val adapterPosition = helper.adapterPosition
                // Only uploaded or server values are in picList, so deleting a photo whose upload
                // has not finished removes nothing from it.
                item.pic?.let { picList[type].remove(it) }
                remove(adapterPosition)
                // 删除后若末项不是添加按钮，则补回添加按钮
                if (data.size == maxCount - 1) {
                    if (!data[data.size - 1].pic.isNullOrBlank()) {
                        addData(PicBean())
                    }
                }
            }
            // An entry with a null pic is the add slot: it shows the add icon and hides delete.
            if (item.pic == null) {
                picIv.setImageResource(R.drawable.hx_compose_pic_add)
                deleteIv.visibility = View.GONE
            } else {
                deleteIv.visibility = View.VISIBLE
                GlideHelper.loadBanner(mContext, item.pic, picIv)
            }
            ClickUtil.click(picIv) {
                // Only the add slot opens the picker. The limit maxCount - data.size + 1 counts
                // the add slot as free space; for example, 4 photos plus the slot allow 5 more.
                if (item.pic == null) {
                    typeTag = type
                    PhotoUtil.openPhoto(this@AddDriveAssociatorActivity.activity, maxCount - data.size + 1)
                }
            }
        }
    }
}

/*
 * Form screen that adds or edits an associate tied to a driver and a truck. It collects ID card
 * fields by camera and OCR, personal and income fields, tag choices, a relation type and photos,
 * then posts them. onCreate reads the three ids from the intent, and a non-zero associate id
 * triggers a fetch whose response fills postAddData and the views through updateUI. Chosen and
 * captured images go into single-path fields or into four PicAdapter lists chosen by typeTag, and
 * each OK activity result runs updatePicUI, which uploads local paths and swaps in the returned
 * URLs. saveData validates the form and copies views and image URLs into postAddData. It then
 * hands the payload to the add-truck screen when truckId is 0, or else calls the update or add
 * request.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.old

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.lljjcoder.citypickerview.widget.CityPicker
import com.luck.picture.lib.PictureSelector
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddAssociateBean
import com.eldabex.kachebaoboos.bean.AddAssociatesBean
import com.eldabex.kachebaoboos.bean.AssociateDetailBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.DriverPhotoBean
import com.eldabex.kachebaoboos.bean.PicBean
import com.eldabex.kachebaoboos.event.ChooseAddTruckEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.FileUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.OcrUtil
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.view.SexDialog
import com.eldabex.kachebaoboos.view.popup.PopDatePick

import java.io.File
import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.activity_add_associates.*

import org.greenrobot.eventbus.EventBus
import com.luck.picture.lib.config.PictureConfig

/**
 * All form state lives in fields so that asynchronous callbacks (OCR, uploads, pickers, the fetch)
 * can write results that saveData reads later.
 */
class AddAssociatesActivity : BaseActivity() {
    /**
     * Zero when the intent lacks the extra; saveData treats 0 as having no truck yet and opens
     * AddTruckActivity instead of posting.
     */
    private var truckId = 0 //车头id
    /**
     * Zero means add mode: onCreate shows empty lists and saveData calls the add request. Any
     * other value loads the record and saves through the update request.
     */
    private var associateID = 0 //关联人id

    /**
     * Copied into both postAddData and its guaranteeAddBase on every save.
     */
    private var driverId = 0 //司机id

    /**
     * Set by the city picker or by updateUI from the loaded record; saveData copies these three
     * only when cityView shows text.
     */
    private var province: String? = null
    private var city: String? = null
    private var district: String? = null
    /**
     * Built at the end of onCreate; the birth view click dereferences it, which works because
     * clicks can only arrive after onCreate returns.
     */
    private var popDate: PopDatePick? = null
    // 0-3: picture lists of the adapters, 4-9: single photos
    var typeTag = 0
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    /**
     * Rebuilt as year-month-day from the strings the date picker returns, then shown in birthView,
     * which saveData copies into driverBirthDate.
     */
    private var dateTime = ""

    /**
     * Limit for each of the four picture lists. PicAdapter asks the picker for maxCount -
     * data.size + 1 images, because data includes the add tile: an empty list (size 1) allows 9,
     * and three photos plus the tile (size 4) allow 6.
     */
    var maxCount = 9

    /**
     * Each of these holds either a local file path or a remote URL. updatePicUI uploads the ones
     * not starting with "http" and replaces them with the returned URL, and saveData copies
     * whatever is held at save time.
     */
    private var frontPath = ""
    private var backPath = ""
    private var facePic = ""
    private var bodyPic = ""
    private var driveHomePic = ""
    private var driveNormalPic = ""
    private var qualificationCertificatePic = ""
    private var marriageCertificatePic = ""

    /**
     * Remote URLs per picture list, indexed like adapters and typeTag (0 property ownership, 1
     * residence booklet, 2 asset proof, 3 relevant information), sent as those four lists on save.
     */
    private var picList = Array(4) { ArrayList<String>() }

    /**
     * Maps a local path to the URL it was uploaded to, so updatePicUI does not upload it twice and
     * the delete button can find which URL to drop from picList.
     */
    private val uploadedUrls = HashMap<String, String>()

    /**
     * Tells ID card camera results apart from PictureConfig.CHOOSE_REQUEST in onActivityResult.
     */
    private val REQUEST_CODE_CAMERA = 291

    /**
     * Dialog order for the relation picker; onCreate maps the chosen index to a guarantee type
     * code and updateUI maps the code back.
     */
    internal val relataionTypes = arrayOf("配偶", "子女", "父母", "朋友", "其他")
    internal val gradeTypes = arrayOf("极差", "差", "一般", "良好", "优秀")

    private val TAG = "AssociateDetailActivit"

    /**
     * The one payload shared by every step: onCreate seeds it, the fetch replaces its
     * guaranteeAddBase, OCR and saveData fill it, and both save requests send it.
     */
    internal var postAddData = AddAssociateBean()

    /**
     * Reused between saves and cleared at the start of each.
     */
    private val labelStr = StringBuilder()

    /**
     * Four adapters created in onCreate, indexed 0 to 3 to match picList and typeTag.
     */
    private val adapters = ArrayList<PicAdapter>()

    @SuppressLint("SimpleDateFormat")
    private fun convertTime(time: String): String {
        if (time.isBlank()) {
            return ""
        }
        val dateFormat = SimpleDateFormat("yyyyMMdd").parse(time)
        val newTime = SimpleDateFormat("yyyy-MM-dd").format(dateFormat)
        return newTime
    }

    /**
     * Sends postAddData to the update request for an existing associate. postAddData.id takes the
     * add base's id, and then the update base's id takes guaranteeId, in that order. On success it
     * toasts and closes.
     */
    private fun editAssociatorInfo() {
        progressDialog.show()
        postAddData.guaranteeUpdateBase = AssociateDetailBean()
        postAddData.guaranteeUpdateBase = postAddData.guaranteeAddBase
        postAddData.guaranteeLabel = postAddData.guaranteeLabel
        postAddData.id = postAddData.guaranteeAddBase.id
        postAddData.guaranteeUpdateBase.id = postAddData.guaranteeAddBase.guaranteeId
        HttpManager.getInstance().post("https://app.truckfleet.example/api/truck/updateGuarantee", postAddData, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                // The response is parsed as BaseBean; an unsuccessful response leaves the screen
                // open with no message.
                val bean = Gson().fromJson(result, BaseBean::class.java)
                if (bean.isSuccess) {
                    ToastUtil.show("修改成功")
                    finish()
                }

            }

        })

    }

    /**
     * Registers throttled taps on both ID card images. Each opens the camera screen in ID card
     * mode, writing to a fixed file from FileUtil under the same request code, and
     * onActivityResult tells the sides apart by the returned content type.
     */
    private fun initIDCardUi() {
        ClickUtil.throttleClick(idCardFrontIv) {
            // The path is taken into frontPath or backPath only when a capture returns, so a
            // cancelled capture keeps the remote URL loaded by updateUI, and a new capture replaces
            // it and gets uploaded.
            val frontFile = FileUtil.getFrontFile(application).absolutePath
            startActivityForResult(Intent(activity, CameraActivity::class.java).apply {
                putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, frontFile)
                putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)

                putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT)
            }, REQUEST_CODE_CAMERA)
        }
        ClickUtil.throttleClick(idCardBackIv) {
            val backFile = FileUtil.getBackFile(application).absolutePath
            startActivityForResult(Intent(activity, CameraActivity::class.java).apply {
                putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, backFile)
                putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)
                putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK)
            }, REQUEST_CODE_CAMERA)
        }

    }

    /**
     * Posts postAddData to the add request. On success it toasts and closes; otherwise it shows
     * the server message when there is one and keeps the form open for another try.
     */
    private fun postAssociatorInfo() {
        progressDialog.show()
        HttpManager.getInstance().post("https://app.truckfleet.example/api/truck/addGuarantee", postAddData, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                // Parsed as AddAssociatesBean, but only the BaseBean fields are read.
                val bean: BaseBean = Gson().fromJson(result, AddAssociatesBean::class.java)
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
     * Loads the associate with associateID. The whole response is parsed as AssociateDetailBean
     * and replaces guaranteeAddBase, including its photo bean, before updateUI copies it into the
     * views. Both callbacks dismiss the progress dialog.
     */
    private fun quaryAssociatorInfo() {
        val map = HashMap<String, Any>()
        map["id"] = associateID

        Log.e(TAG, "id=" + associateID)

        HttpManager.getInstance().post("https://app.truckfleet.example/api/truck/getGuarantee", map, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                postAddData.guaranteeAddBase = Gson().fromJson(result, AssociateDetailBean::class.java)
                updateUI()
            }

        })

    }

    /**
     * Runs OCR on one side of a captured ID card and writes the recognised fields into the views,
     * where saveData later reads them. Without an access token it asks OcrUtil to initialise and
     * returns, so the user has to capture again.
     */
    private fun recIDCard(idCardSide: String, filePath: String) {
        val instance = OCR.getInstance()
        if (instance.accessToken == null) {
            ToastUtil.show("图像解析SDK未初始化,请确保网络通畅")
            OcrUtil.init(this)
            return
        }
        progressDialog.show()
        // Direction detection lets a rotated card be read; imageQuality is passed to the SDK as
        // given.
        val param = IDCardParams().apply {
            imageFile = File(filePath)
            this.idCardSide = idCardSide
            isDetectDirection = true
            imageQuality = 40
        }
        OCR.getInstance().recognizeIDCard(param, object : OnResultListener<IDCardResult> {
            override fun onError(error: OCRError) {
                progressDialog.dismiss()
                ToastUtil.show("解析失败")
            }

            @SuppressLint("SetTextI18n")
            override fun onResult(result: IDCardResult?) {
                progressDialog.dismiss()
                // Each field is written only when present, so fields missing from this side's
                // result keep what the view already shows.
                if (result != null) {
                    if (result.name != null) {
                        nameView.rightText = result.name.toString()
                    }
                    if (result.gender != null) {
                        sexView.rightText = result.gender.toString()
                    }
                    if (result.idNumber != null) {
                        identityNumberView.rightText = result.idNumber.toString()
                    }
                    if (result.address != null) {
                        idCardAddressView.rightText = result.address.toString()
                        // The address also goes straight into the payload; saveData overwrites it
                        // again from the view when the view is non-empty.
                        postAddData.guaranteeAddBase.homeAddress = result.address.toString()
                    }

                    if (result.birthday != null) {
                        birthView.rightText = convertTime(result.birthday.toString())
                    }
                }
            }

        })
    }


    /**
     * Validates the form, fills postAddData, then dispatches. Checks run in this order, each
     * showing a toast and returning before any request: at least one tag, an ID number, a name, a
     * phone number. Optional fields are copied only when non-empty, so values already in the
     * payload stay otherwise.
     */
    private fun saveData() {
        postAddData.driverId = driverId
        postAddData.truckId = truckId
        postAddData.guaranteeAddBase.driverId = driverId
        postAddData.id = associateID
        labelStr.clear()
        for (i in 0 until xFlowLayout.childCount) {
            val checkedText = xFlowLayout.getChildAt(i) as CheckedTextView
            if (checkedText.isChecked) {
                // Each checked tag adds its text plus a comma, e.g. two tags give "A,B,"; updateUI
                // splits on commas and skips the empty piece after the last one.
                labelStr.append("${checkedText.text},")
            }

        }
        if (labelStr.isEmpty()) {
            ToastUtil.show("至少选择一个标签")
            return
        }
        postAddData.guaranteeLabel = labelStr.toString()

        if (identityNumberView.rightText.isEmpty()) {
            ToastUtil.show("身份证不能为空，请重新扫描")
            return
        }
        postAddData.guaranteeAddBase.driverIdcred = identityNumberView.rightText

        if (nameView.rightText.isEmpty()) {
            ToastUtil.show("名字不能为空，请重新扫描")
            return
        }
        postAddData.guaranteeAddBase.driverName = nameView.rightText
        if (nowAddressView.rightText.isNotEmpty()) postAddData.guaranteeAddBase.receivAddress = nowAddressView.rightText
        if (cityView.rightText.isNotEmpty()) {
            postAddData.guaranteeAddBase.addressProvince = province
            postAddData.guaranteeAddBase.addressCity = city
            postAddData.guaranteeAddBase.addressArea = district
        }
        // Sex is coded 1 for "女" and 0 otherwise; updateUI decodes it the same way.
        postAddData.guaranteeAddBase.driverSex = if (sexView.rightText == "女") 1 else 0
        if (contactNumberView.rightText.isNotEmpty()) {
            postAddData.guaranteeAddBase.driverPhoneNumber = contactNumberView.rightText
        } else {
            ToastUtil.show("请输入手机号")
            return
        }
        if (employmentUnitView.rightText.isNotEmpty()) {
            postAddData.guaranteeAddBase.employmentUnit = employmentUnitView.rightText
        }
        if (birthView.rightText.isNotEmpty()) {
            postAddData.guaranteeAddBase.driverBirthDate = birthView.rightText
        }
        if (alternatePhoneView.rightText.isNotEmpty()) {
            postAddData.guaranteeAddBase.driverSparePhone = alternatePhoneView.rightText
        }
        if (economySourceET.text.isNotEmpty()) {
            postAddData.guaranteeAddBase.monthlyIncomeStatement = economySourceET.text.toString()
        }
        //其他收入来源不用
        if (monthIncomeTv.text.isNotEmpty()) {
            postAddData.guaranteeAddBase.monthlyIncome = monthIncomeTv.text.toString()
        }
        if (monthCostTv.text.isNotEmpty()) {
            postAddData.guaranteeAddBase.monthlyExpenditure = monthCostTv.text.toString()
        }

        if (idCardAddressView.rightText.isNotEmpty()) {
            postAddData.guaranteeAddBase.homeAddress = idCardAddressView.rightText
        }

        // The single images come from their path fields and the four lists come from picList.
        postAddData.guaranteeAddBase.driverContactsPhotoBase.idcredOtherPhoto = backPath.toString()
        postAddData.guaranteeAddBase.driverContactsPhotoBase.idcredPositivePhoto = frontPath.toString()
        postAddData.guaranteeAddBase.driverContactsPhotoBase.faceImage = facePic
        postAddData.guaranteeAddBase.driverContactsPhotoBase.wholeBodyImage = bodyPic
        postAddData.guaranteeAddBase.driverContactsPhotoBase.derverHomepageImage = driveHomePic
        postAddData.guaranteeAddBase.driverContactsPhotoBase.derverAppendixImage = driveNormalPic
        postAddData.guaranteeAddBase.driverContactsPhotoBase.qualificationCertificate = qualificationCertificatePic
        postAddData.guaranteeAddBase.driverContactsPhotoBase.marriageCertificate = marriageCertificatePic
        postAddData.guaranteeAddBase.driverContactsPhotoBase.propertyOwnershipCertificate = picList[0]
        postAddData.guaranteeAddBase.driverContactsPhotoBase.residenceBooklet = picList[1]
        postAddData.guaranteeAddBase.driverContactsPhotoBase.assetProof = picList[2]
        postAddData.guaranteeAddBase.driverContactsPhotoBase.relevantInformation = picList[3]
        // With no truck yet, the payload is posted on EventBus inside a ChooseAddTruckEvent and
        // AddTruckActivity is started; no request is sent from here.
        if (truckId == 0) {
            //去新增车辆
            EventBus.getDefault().post(ChooseAddTruckEvent(postAddData))
            AddTruckActivity.start(this)
            return
        }
        // Otherwise a non-zero associate id updates and zero adds.
        if (associateID != 0) {
            editAssociatorInfo()
        } else {
            postAssociatorInfo()
        }
    }

    /**
     * Shows the province, city and district picker preset to a default. A selection stores the
     * three names in province, city and district and shows them joined in cityView.
     */
    private fun showCityChoose() {
        val cityPicker = CityPicker.Builder(this)
                .textSize(18)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("北京市")
                .city("北京市")
                .district("昌平区")
                .textColor(Color.parseColor("#2185F5"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build()
        cityPicker.show()
        //监听选择点击事件及返回结果
        cityPicker.setOnCityItemClickListener(object : CityPicker.OnCityItemClickListener {
            override fun onSelected(provinces: Array<out String>) {
                // Indices 0 to 2 hold the province, city and district names.
                province = provinces[0]
                city = provinces[1]
                district = provinces[2]
                val code = provinces[3]
                cityView.rightText = "$province$city$district"
            }
        })
    }

    /**
     * Uploads each single-image field that holds a non-empty local path and replaces it with the
     * URL passed to the callback, so a field already holding a URL is skipped on later calls. Runs
     * after every OK activity result.
     */
    private fun updatePicUI() {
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
        // Only the list typeTag currently points at is processed. Remote paths not yet in picList
        // are appended, and local ones not yet uploaded go as one batch whose returned URLs are appended.
        if (typeTag < 4) {
            if (adapters[typeTag].data.size != 0) {
                val upStringList = mutableListOf<String>()
                adapters[typeTag].data.forEach {
                    val path = it.pic
                    if (!path.isNullOrEmpty()) {
                        if (!path.startsWith("http") && !uploadedUrls.containsKey(path)) {
                            upStringList.add(path)
                        }
                        if (path.startsWith("http") && !picList[typeTag].contains(path))
                            picList[typeTag].add(path)
                    }
                }
                if (upStringList.isNotEmpty()) {
                    UpLoadUtil.upLoadArray(upStringList as ArrayList<String>, progressDialog) {
                        // zip pairs local paths with returned URLs by position, e.g. ["/a.jpg",
                        // "/b.jpg"] and ["u1", "u2"] give /a.jpg→u1 and /b.jpg→u2; deleting
                        // "/a.jpg" later removes "u1" from picList.
                        uploadedUrls.putAll(upStringList.zip(it))
                        picList[typeTag].addAll(it)
                    }
                }
            }
        }
    }

    /**
     * Copies a loaded record into the views and path fields. Tags are checked by exact text match.
     * Each remote image URL goes into its path field, so updatePicUI will not upload it. The four
     * lists get their remote images followed by one empty PicBean as the add tile.
     */
    private fun updateUI() {
        val baseBean = postAddData.guaranteeAddBase
        val contactsBean = postAddData.guaranteeAddBase.driverContactsPhotoBase
        val label = baseBean.guaranteeLabel
        if (!label.isNullOrBlank()) {
            val labels = label.split(",")
            labels.forEach {
                if (it.isNotEmpty() && it != ",") {
                    Log.e(TAG, "关联人" + it)
                    for (i in 0 until xFlowLayout.childCount) {
                        val checkedText = xFlowLayout.getChildAt(i) as CheckedTextView
                        if (it == checkedText.text) {
                            checkedText.isChecked = true
                        }
                    }

                }

            }
        }
        if (!baseBean.addressProvince.isNullOrEmpty()) province = baseBean.addressProvince
        if (!baseBean.addressCity.isNullOrEmpty()) city = baseBean.addressCity
        // Inverse of the mapping in onCreate, e.g. code 5 shows "父母", which sits at index 2 in
        // relataionTypes.
        when (baseBean.guaranteeType) {
            1 -> chooseRelationView.rightText = "配偶"
            2 -> chooseRelationView.rightText = "子女"
            3 -> chooseRelationView.rightText = "朋友"
            4 -> chooseRelationView.rightText = "其他"
            5 -> chooseRelationView.rightText = "父母"
        }
        if (!baseBean.addressArea.isNullOrEmpty()) district = baseBean.addressArea
        // cityView is filled only when all three parts are known, from the record or from an
        // earlier pick.
        if (!province.isNullOrBlank() && !city.isNullOrBlank() && !district.isNullOrBlank()) {
            cityView.rightText = "$province$city$district"
        }
        if (!baseBean.receivAddress.isNullOrEmpty()) nowAddressView.rightText = baseBean.receivAddress
        if (!baseBean.driverName.isNullOrEmpty()) nameView.rightText = baseBean.driverName
        sexView.rightText = if (baseBean.driverSex == 1) "女" else "男"
        if (!baseBean.driverIdcred.isNullOrEmpty()) identityNumberView.rightText = baseBean.driverIdcred
        if (!baseBean.homeAddress.isNullOrEmpty()) idCardAddressView.rightText = baseBean.homeAddress
        if (!baseBean.driverBirthDate.isNullOrEmpty()) birthView.rightText = baseBean.driverBirthDate
        if (!baseBean.driverSparePhone.isNullOrEmpty()) alternatePhoneView.rightText = baseBean.driverSparePhone
        if (!baseBean.driverPhoneNumber.isNullOrEmpty()) contactNumberView.rightText = baseBean.driverPhoneNumber
        if (!baseBean.employmentUnit.isNullOrEmpty()) employmentUnitView.rightText = baseBean.employmentUnit
        if (!baseBean.monthlyIncomeStatement.isNullOrEmpty()) economySourceET.setText(baseBean.monthlyIncomeStatement)
        // With no income statement, the other-income field is shown in the same box; saveData
        // writes that box back as monthlyIncomeStatement.
        if (baseBean.monthlyIncomeStatement.isNullOrEmpty() && !baseBean.otherSourcesIncome.isNullOrEmpty()) economySourceET.setText(baseBean.otherSourcesIncome)
        if (!baseBean.monthlyIncome.isNullOrEmpty()) monthIncomeTv.setText(baseBean.monthlyIncome)
        if (!baseBean.monthlyExpenditure.isNullOrEmpty()) monthCostTv.setText(baseBean.monthlyExpenditure)

        if (!contactsBean.faceImage.isNullOrEmpty()) {
            facePhotoView.load(contactsBean.faceImage)
            facePic = contactsBean.faceImage
        }
        if (!contactsBean.wholeBodyImage.isNullOrEmpty()) {
            bodyPhotoView.load(contactsBean.wholeBodyImage)
            bodyPic = contactsBean.wholeBodyImage
        }
        if (!contactsBean.derverHomepageImage.isNullOrEmpty()) {
            driveHomeView.load(contactsBean.derverHomepageImage)
            driveHomePic = contactsBean.derverHomepageImage
        }
        if (!contactsBean.derverAppendixImage.isNullOrEmpty()) {
            driveNormalView.load(contactsBean.derverAppendixImage)
            driveNormalPic = contactsBean.derverAppendixImage
        }
        if (!contactsBean.qualificationCertificate.isNullOrEmpty()) {
            qualificationCertificateView.load(contactsBean.qualificationCertificate)
            qualificationCertificatePic = contactsBean.qualificationCertificate
        }
        if (!contactsBean.marriageCertificate.isNullOrEmpty()) {
            marriageCertificateView.load(contactsBean.marriageCertificate)
            marriageCertificatePic = contactsBean.marriageCertificate
        }
        if (!contactsBean.idcredOtherPhoto.isNullOrEmpty()) {
            GlideHelper.load(activity, contactsBean.idcredOtherPhoto, idCardBackIv)
            backPath = contactsBean.idcredOtherPhoto
        }
        if (!contactsBean.idcredPositivePhoto.isNullOrEmpty()) {
            GlideHelper.load(activity, contactsBean.idcredPositivePhoto, idCardFrontIv)
            frontPath = contactsBean.idcredPositivePhoto
        }


        if (!contactsBean.propertyOwnershipCertificate.isNullOrEmpty()) {
            contactsBean.propertyOwnershipCertificate.forEach {
                adapters[0].addData(PicBean("", it))
            }
            // The list from the record becomes the picList entry, so later uploads and deletes act
            // on it.
            picList[0] = contactsBean.propertyOwnershipCertificate as ArrayList<String>
        }
        if (!contactsBean.residenceBooklet.isNullOrEmpty()) {
            contactsBean.residenceBooklet.forEach {
                adapters[1].addData(PicBean("", it))
            }
            picList[1] = contactsBean.residenceBooklet as ArrayList<String>
        }
        if (!contactsBean.assetProof.isNullOrEmpty()) {
            contactsBean.assetProof.forEach {
                adapters[2].addData(PicBean("", it))
            }
            picList[2] = contactsBean.assetProof as ArrayList<String>
        }
        if (!contactsBean.relevantInformation.isNullOrEmpty()) {
            contactsBean.relevantInformation.forEach {
                adapters[3].addData(PicBean("", it))
            }
            picList[3] = contactsBean.relevantInformation as ArrayList<String>
        }
        // Add tiles are appended after the remote images, so each tile sits at the end, where
        // onActivityResult's inserts at index 0 leave it.
        adapters[0].addData(PicBean())
        adapters[1].addData(PicBean())
        adapters[2].addData(PicBean())
        adapters[3].addData(PicBean())
    }


    /**
     * Acts only on RESULT_OK. Picker results go to the list or single field chosen by typeTag, and
     * camera results start OCR for the returned side. After that, updatePicUI uploads whatever is
     * now local.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                if (typeTag < 4) {
                    PictureSelector.obtainMultipleResult(data).forEach {
                        // Inserting at 0 keeps the add tile last; compressPath is used when the
                        // picker produced one.
                        adapters[typeTag].addData(0, PicBean().apply { pic = it.compressPath ?: it.path })
                    }
                    // With eight photos plus the tile, one new pick makes ten entries and index 9
                    // is the tile, so a full list of nine shows no add tile.
                    if (adapters[typeTag].data.size > 9) {
                        adapters[typeTag].remove(9)
                    }
                } else {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // Single-photo pickers are opened for one image, and only the first selection
                    // is read.
                    val path: String = selectList[0].compressPath ?: selectList[0].path
                    when (typeTag) {
                        4 -> {
                            facePhotoView.load(path)
                            facePic = path
                        }
                        5 -> {
                            bodyPhotoView.load(path)
                            bodyPic = path

                        }
                        6 -> {
                            driveHomePic = path
                            driveHomeView.load(path)

                        }
                        7 -> {
                            driveNormalPic = path
                            driveNormalView.load(path)

                        }
                        8 -> {
                            qualificationCertificatePic = path
                            qualificationCertificateView.load(path)

                        }
                        9 -> {
                            marriageCertificatePic = path
                            marriageCertificateView.load(path)

                        }

                    }
                }
            } else if (requestCode == REQUEST_CODE_CAMERA && data != null) {
                val contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE)
                // The returned content type picks the OCR side. frontPath or backPath is set here
                // from the capture file.
                if (!TextUtils.isEmpty(contentType) && contentType != null) {
                    when (contentType) {
                        CameraActivity.CONTENT_TYPE_ID_CARD_FRONT -> {
                            frontPath = FileUtil.getFrontFile(application).absolutePath
                            // OCR reads the local file; updatePicUI below then uploads the same
                            // path and replaces it with its URL.
                            recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, frontPath)
                            GlideHelper.load(activity, frontPath, idCardFrontIv)
                        }
                        CameraActivity.CONTENT_TYPE_ID_CARD_BACK -> {
                            backPath = FileUtil.getBackFile(application).absolutePath
                            recIDCard(IDCardParams.ID_CARD_SIDE_BACK, backPath)
                            GlideHelper.load(activity, backPath, idCardBackIv)
                        }
                    }
                }
            }
            // Runs for each OK result, so newly chosen local paths are uploaded right after they
            // are picked.
            updatePicUI()

        }
    }

    /**
     * Reads the three ids, seeds empty beans, and wires the four adapters to their recyclers. A
     * new associate gets add tiles at once; otherwise the fetch runs, and its updateUI adds the
     * tiles after the remote images. The click handlers are registered after that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_associates)
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        associateID = intent.getIntExtra(ASSOCIATE_ID, 0)
        driverId = intent.getIntExtra(DRIVER_ID, 0)

        // Both beans exist before any OCR result, callback or saveData writes into them; a fetch
        // later replaces guaranteeAddBase with the server's.
        postAddData.guaranteeAddBase = AssociateDetailBean()
        postAddData.guaranteeAddBase.driverContactsPhotoBase = DriverPhotoBean()


        adapters.add(PicAdapter(0))
        adapters.add(PicAdapter(1))
        adapters.add(PicAdapter(2))
        adapters.add(PicAdapter(3))
        deedRecycler.adapter = adapters[0]
        accountBookRecycler.adapter = adapters[1]
        proofOfAssetsRecycler.adapter = adapters[2]
        relatedPhotoRecycler.adapter = adapters[3]
        if (associateID == 0) {
            adapters[0].addData(PicBean())
            adapters[1].addData(PicBean())
            adapters[2].addData(PicBean())
            adapters[3].addData(PicBean())
        } else {
            quaryAssociatorInfo()
        }


        // A tap toggles a tag's checked state; saveData reads that state and updateUI sets it,
        // both matching on the view text.
        for (i in 0 until xFlowLayout.childCount) {
            val checkedText = xFlowLayout.getChildAt(i) as CheckedTextView
            checkedText.setOnClickListener {
                checkedText.toggle()
            }
        }

        cityView.click {
            showCityChoose()
        }

        ClickUtil.throttleClick(saveTv) {
            saveData()
        }

        initIDCardUi()

        chooseRelationView.click {
            AlertDialog.Builder(activity).setItems(relataionTypes) { _, which ->
                chooseRelationView.rightText = relataionTypes[which]
                // the order of relataionTypes differs from the guarantee type codes
                postAddData.guaranteeAddBase.guaranteeType = when (which) {
                    // E.g. picking "父母" (index 2) stores code 5, and picking "朋友" (index 3) stores
                    // code 3.
                    0 -> 1
                    1 -> 2
                    2 -> 5
                    3 -> 3
                    else -> 4
                }
            }.show()
        }
        chooseRelationGradeView.click {
            AlertDialog.Builder(activity).setItems(gradeTypes) { _, which ->
                chooseRelationGradeView.rightText = gradeTypes[which]
            }.show()
        }
        // The single-photo views set typeTag to 4 through 9 before opening the picker, which tells
        // onActivityResult where the result goes.
        ClickUtil.throttleClick(facePhotoView) {
            typeTag = 4
            PhotoUtil.openPhoto(activity, 1)
        }
        ClickUtil.throttleClick(bodyPhotoView) {
            typeTag = 5
            PhotoUtil.openPhoto(activity, 1)
        }
        ClickUtil.throttleClick(driveHomeView) {
            typeTag = 6
            PhotoUtil.openPhoto(activity, 1)
        }
        ClickUtil.throttleClick(driveNormalView) {
            typeTag = 7
            PhotoUtil.openPhoto(activity, 1)
        }
        ClickUtil.throttleClick(qualificationCertificateView) {
            typeTag = 8
            PhotoUtil.openPhoto(activity, 1)

        }
        ClickUtil.throttleClick(marriageCertificateView) {
            typeTag = 9
            PhotoUtil.openPhoto(activity, 1)
        }
        val sexDialog = SexDialog(this)
        sexDialog.selectListener {
            // The dialog reports true for "男"; saveData later codes this text as 0 or 1.
            sexView.rightText = if (it) "男" else "女"
        }
        sexView.click {
            sexDialog.show()
        }
        birthView.click {
            popDate!!.showPopupWindow()
        }
        popDate = PopDatePick(this, false, false).apply {
            setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
                override fun onDateItemSelected(date: Array<String>) {
                    year = date[0]
                    month = date[1]
                    day = date[2]
                    dateTime = "$year-$month-$day"
                    birthView.rightText = dateTime
                }
            })

        }


    }


    /**
     * Shows one picture list; type is its index into picList and adapters, and an item whose pic
     * is null is the add tile.
     */
    inner class PicAdapter(var type: Int) : RecyclerAdapter<PicBean>(R.layout.item_pic_add) {
        val owner get() = this@AddAssociatesActivity

        override fun convert(helper: BaseViewHolder, item: PicBean) {
            val image: ImageView = helper.getView(com.xiaoka.app.R.id.image)
            val deleteIv: ImageView = helper.getView(com.xiaoka.app.R.id.deleteIv)
            // The position is captured at bind time and used by the delete button. Removing an
            // item here also drops its URL from picList.
            val position = helper.adapterPosition

            ClickUtil.throttleClick(deleteIv) {
                // Removes the uploaded URL for a local item, or the item's own URL for a remote
                // one, e.g. a local "/a.jpg" uploaded as "u1" removes "u1".
                item.pic?.let { picList[type].remove(uploadedUrls[it] ?: it) }
                remove(position)
            }

            if (item.pic == null) {
                image.setImageResource(R.drawable.hx_compose_pic_add)
                deleteIv.visibility = View.GONE
            } else {
                deleteIv.visibility = View.VISIBLE
                GlideHelper.loadBanner(mContext, item.pic, image)
            }
            ClickUtil.throttleClick(image) {
                if (item.pic == null) {
                    typeTag = type
                    // Setting typeTag first makes onActivityResult route the selection into this
                    // list.
                    PhotoUtil.openPhoto(activity, maxCount - adapters[typeTag].data.size + 1)
                }
            }
        }

    }

    companion object {
        private const val TRUCK_ID = "truckId" //车头id
        private const val ASSOCIATE_ID = "associateID" //关联人id

        private const val DRIVER_ID = "driverId" //司机id

        /**
         * Opens the screen with the three ids: 0 for associateID adds a new associate, and 0 for
         * truckId sends the payload on to truck creation when saved.
         */
        fun start(context: Context, truckId: Int, associateID: Int, driverId: Int) {
            Intent(context, AddAssociatesActivity::class.java).apply {
                putExtra(TRUCK_ID, truckId)
                putExtra(ASSOCIATE_ID, associateID)
                putExtra(DRIVER_ID, driverId)
                context.startActivity(this)
            }
        }
    }
}

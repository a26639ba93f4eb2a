/*
 * Runs the screen for adding a new driver record, or editing one when it is started with a
 * non-zero id, and posts the form to the add or update endpoint. onCreate gives postAddData empty
 * sub-beans, builds three picture-group adapters and wires every picker. In edit mode,
 * quaryDriverInfo replaces postAddData with the fetched record and updateUI copies it into the
 * views. typeTag is shared state: each tap sets it before opening the picker, and onActivityResult
 * reads it to route the result, with values 0 to 3 meaning adapter groups and 4 to 9 meaning
 * single photos. After each successful result, updatePicUI uploads any path not starting with
 * "http" and stores the returned value; saveData then reads the views and photo fields back into
 * postAddData before posting.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.annotation.SuppressLint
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

import androidx.recyclerview.widget.RecyclerView

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddAssociateBean
import com.eldabex.kachebaoboos.bean.AssociateDetailBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.DriverPhotoBean
import com.eldabex.kachebaoboos.bean.PicBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.FileUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.OcrUtil
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.NextView
import com.eldabex.kachebaoboos.view.PicView
import com.eldabex.kachebaoboos.view.RemarkView
import com.eldabex.kachebaoboos.view.SexDialog
import com.eldabex.kachebaoboos.view.TitleBar
import com.eldabex.kachebaoboos.view.XFlowLayout
import com.eldabex.kachebaoboos.view.popup.PopDatePick

import java.io.File
import java.text.SimpleDateFormat
import com.luck.picture.lib.config.PictureConfig

class AddDriverActivity : BaseActivity() {

    private var associateID = 0
    /**
     * Zero means add mode and any other value means edit mode; saveData uses it to choose between
     * postDriverInfo and editDriverInfo. onCreate reads it from the intent extra.
     */
    private var driverId = 0
    /**
     * Index of the entry last picked in the grade dialog, so it falls in the range of gradeTypes.
     */
    private var gradeNum = 0
    /**
     * Assigned in onCreate after the birth-date click listener is registered; the listener
     * dereferences it with !!, which works because taps can only arrive once onCreate has
     * returned.
     */
    private var popDate: PopDatePick? = null
    private var relatationNum = 0
    private var truckId = 0
    /**
     * Set just before a picker opens and read again in onActivityResult and PicAdapter. Values 0
     * to 3 are group indexes for adapters and picList; 4 to 9 map to the face, body, two driving,
     * qualification and marriage photos.
     */
    var typeTag = 0
    private var year: String = "2018"
    private var month = "5"
    private var day = "12"
    private var dateTime = ""
    private val labelList = arrayListOf<String>()
    /**
     * Upper bound on photos per picture group; PicAdapter subtracts the current item count from it
     * to get how many the picker may return.
     */
    var maxCount = 9
    /**
     * ID-card side paths are set when the camera is launched and are replaced by the upload result
     * once updatePicUI finishes; saveData copies whatever value is there at that moment.
     */
    private var frontPath: String = ""
    private var backPath: String = ""
    /**
     * Each single-photo field starts as a local path from the picker and is replaced by the upload
     * callback's value, so an "http" prefix marks it as already uploaded.
     */
    private var facePic: String = ""
    private var bodyPic: String = ""
    private var driveHomePic: String = ""
    private var driveNormalPic: String = ""
    private var qualificationCertificatePic: String = ""
    private var marriageCertificatePic: String = ""
    /**
     * One list of uploaded URLs per group index, filled by updatePicUI and trimmed by PicAdapter
     * deletes; saveData copies indexes 0 to 2 into the photo DTO.
     */
    private var picList: Array<ArrayList<String>> = Array(4) { arrayListOf<String>() }

    /**
     * Request code for the ID-card camera; onActivityResult tells camera results from picker
     * results (PictureConfig.CHOOSE_REQUEST) by this value.
     */
    private val REQUEST_CODE_CAMERA = 291

    private val relataionTypes = arrayOf("配偶", "子女", "父母", "朋友", "其他")
    /**
     * Choices shown by the grade dialog in onCreate; gradeNum holds the index picked.
     */
    val gradeTypes = arrayOf("极差", "差", "一般", "良好", "优秀")
    private val TAG = "AssociateDetailActivit"

    /**
     * The single request body for both add and update. Its driverinforAddReq and driverPhotoDto
     * must be non-null before saveData writes to them, so onCreate creates them and
     * quaryDriverInfo re-aliases driverinforAddReq after the fetch.
     */
    private var postAddData = AddAssociateBean()
    /**
     * Reused between saves and cleared before each rebuild, so labels from an earlier tap are not
     * appended twice.
     */
    private val labelStr = StringBuilder()
    /**
     * The list index equals the adapter's type, so adapters[typeTag] and picList[typeTag] address
     * the same group.
     */
    private val adapters = arrayListOf<PicAdapter>()
    private var district = ""
    private var province = ""
    private var city = ""

    @SuppressLint("SimpleDateFormat")
    private fun convertTime(time: String): String {
        // Blank OCR output short-circuits here, because SimpleDateFormat.parse would throw a
        // ParseException on it.
        if (time.isBlank()) return ""
        // Turns the OCR's compact date into the dashed form shown in the birth field, e.g.
        // "19900101" becomes "1990-01-01".
        val currentTime = SimpleDateFormat("yyyyMMdd").parse(time)
        return SimpleDateFormat("yyyy-MM-dd").format(currentTime)
    }

    private fun editDriverInfo() {
        // Both endpoints take the same form data: the update request field is pointed at the same
        // object saveData filled for the add request.
        postAddData.driverinforUpdateReq = postAddData.driverinforAddReq
        HttpManager.getInstance().post(
            "https://app.fleet-service.example/api/driver/update",
            postAddData,
            object : HttpCallBack() {
                override fun onErr() {
                    // On a network error the dialog is only dismissed; the screen stays open so
                    // the user can submit again.
                    progressDialog.dismiss()
                }

                override fun onNext(data: String?) {
                    progressDialog.dismiss()
                    val baseBean = Gson().fromJson(data, BaseBean::class.java)
                    // The screen closes only on success; a failed update shows no message and
                    // keeps the form as it is.
                    if (baseBean.isSuccess) {
                        ToastUtil.show("修改成功")
                        finish()
                    }
                }
            })
    }

    private fun initIDCardUi() {
        ClickUtil.throttleClick(findViewById<ImageView>(R.id.idCardFrontIv)) {
            val file = FileUtil.getFrontFile(application)
            frontPath = file.absolutePath
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, frontPath)
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT)
            startActivityForResult(intent, REQUEST_CODE_CAMERA)
        }
        ClickUtil.throttleClick(findViewById<ImageView>(R.id.idCardBackIv)) {
            val file = FileUtil.getBackFile(application)
            backPath = file.absolutePath
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, backPath)
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK)
            startActivityForResult(intent, REQUEST_CODE_CAMERA)
        }
    }

    private fun postDriverInfo() {
        // The dialog is shown here and dismissed in both callbacks, so it stays up for the whole
        // request.
        progressDialog.show()
        HttpManager.getInstance().post(
                "https://app.fleet-service.example/api/driver/add",
                postAddData,
            object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(data: String?) {
                    progressDialog.dismiss()
                    val baseBean = Gson().fromJson(data, BaseBean::class.java)
                    if (baseBean.isSuccess) {
                        ToastUtil.show("添加成功")
                        finish()
                    } else {
                        // A failed add with no server message returns silently; otherwise the
                        // message is shown and the form stays open.
                        if (baseBean.message.isNullOrEmpty()) return
                        ToastUtil.show(baseBean.message)
                    }
                }
            })
    }

    private fun quaryDriverInfo() {
        val map = HashMap<String, Any>()
        progressDialog.show()
        // The record is looked up by driverId, which onCreate has already read from the intent.
        map["id"] = driverId
        Log.e(TAG, "id=$driverId")
        HttpManager.getInstance().post(
            "https://app.fleet-service.example/api/driver/getById",
            map,
            object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(data: String?) {
                    progressDialog.dismiss()
                    // The parsed response replaces postAddData wholesale, so earlier edits are
                    // dropped if the fetch finishes after the user has started typing.
                    postAddData = Gson().fromJson(data, AddAssociateBean::class.java)
                    // The fetched data arrives in driverinforRes. Aliasing it as driverinforAddReq
                    // lets updateUI and saveData work on one object, so values not in the form are
                    // kept when the record is posted back.
                    postAddData.driverinforAddReq = postAddData.driverinforRes
                    updateUI()
                }
            })
    }

    private fun recIDCard(idCardSide: String, filePath: String) {
        val instance = OCR.getInstance()
        // Without an access token the SDK cannot recognise anything. The code starts a fresh init
        // and returns; the photo is still shown, and the user must retake it to run recognition.
        if (instance.accessToken == null) {
            ToastUtil.show("图像解析SDK未初始化,请确保网络通畅")
            OcrUtil.init(this)
            return
        }
        progressDialog.show()
        val params = IDCardParams()
        params.imageFile = File(filePath)
        // The side comes from the camera result's content type in onActivityResult, and filePath
        // is the path that was recorded when the camera was launched.
        params.idCardSide = idCardSide
        params.isDetectDirection = true
        params.imageQuality = 40
        OCR.getInstance().recognizeIDCard(params, object : OnResultListener<IDCardResult?> {
            override fun onError(error: OCRError) {
                progressDialog.dismiss()
                ToastUtil.show("解析失败")
            }

            @SuppressLint("SetTextI18n")
            override fun onResult(result: IDCardResult?) {
                progressDialog.dismiss()
                // Each field is written only when the OCR returned it, so values typed or
                // recognised earlier stay when the new result lacks them.
                if (result != null) {
                    if (result.name != null) {
                        val nameString = result.name.toString()
                        findViewById<FormView>(R.id.nameView).setRightText(nameString)
                    }
                    if (result.gender != null) {
                        val sexString = result.gender.toString()
                        findViewById<FormView>(R.id.sexView).setRightText(sexString)
                    }
                    if (result.idNumber != null) {
                        val idCodeNum = result.idNumber.toString()
                        findViewById<FormView>(R.id.identityNumberView).setRightText(idCodeNum)
                    }
                    if (result.address != null) {
                        val address = result.address.toString()
                        findViewById<FormView>(R.id.idCardAddressView).setRightText(address)
                    }
                    if (result.birthday != null) {
                        val birth = result.birthday.toString()
                        // The birthday goes through convertTime so it has the same dashed form
                        // that the date picker writes.
                        findViewById<FormView>(R.id.birthView).setRightText(convertTime(birth))
                    }
                }
            }
        })
    }

    private fun saveData() {
        postAddData.driverId = driverId
        postAddData.truckId = truckId

        // Labels are rebuilt only when the label row is visible. In add mode, or when
        // StaticUtil.ISMANAGE_DRVER is false, the row is hidden and the label fetched with the
        // record is kept as is.
        if (findViewById<XFlowLayout>(R.id.xFlowLayout).visibility == View.VISIBLE) {
            labelStr.clear()
            for (i in 0 until findViewById<XFlowLayout>(R.id.xFlowLayout).childCount) {
                val xFlowItem =
                    findViewById<XFlowLayout>(R.id.xFlowLayout).getChildAt(i) as CheckedTextView
                // Every checked label is followed by a comma, e.g. checked "A" and "B" give
                // "A,B,"; updateUI skips the empty last part when it splits the string.
                if (xFlowItem.isChecked) labelStr.append("${xFlowItem.text}" + ",")
            }
            postAddData.driverinforAddReq.label = labelStr.toString()
        }
        if (!findViewById<FormView>(R.id.nowAddressView).getRightText().isNullOrBlank()) {
            postAddData.driverinforAddReq.receivAddress =
                findViewById<FormView>(R.id.nowAddressView).getRightText()
        }
        // The required checks run in order (id number, then name, then phone) and return on the
        // first failure. Fields already copied above stay on postAddData until the next save
        // overwrites them.
        if (findViewById<FormView>(R.id.identityNumberView).getRightText().isEmpty()) {
            ToastUtil.show("身份证不能为空，请重新扫描")
            return
        }
        postAddData.driverinforAddReq.driverIdcred =
            findViewById<FormView>(R.id.identityNumberView).getRightText()
        if (findViewById<FormView>(R.id.nameView).getRightText().isEmpty()) {
            ToastUtil.show("请重新扫描")
            return
        }
        postAddData.driverinforAddReq.driverName =
            findViewById<FormView>(R.id.nameView).getRightText()

        postAddData.driverinforAddReq.homeAddress =
            findViewById<FormView>(R.id.idCardAddressView).getRightText()

        postAddData.driverinforAddReq.driverSex =
            if (findViewById<FormView>(R.id.sexView).getRightText() != "男") 1 else 0

        if (findViewById<FormView>(R.id.contactNumberView).getRightText().isEmpty()) {
            ToastUtil.show("请输入手机号")
            return
        }
        postAddData.driverinforAddReq.driverPhoneNumber =
            findViewById<FormView>(R.id.contactNumberView).getRightText()
        if (findViewById<FormView>(R.id.employmentUnitView).getRightText().isNotEmpty()) {
            postAddData.driverinforAddReq.employmentUnit =
                findViewById<FormView>(R.id.employmentUnitView).getRightText()
        }
        if (findViewById<FormView>(R.id.birthView).getRightText().isNotEmpty()) {
            postAddData.driverinforAddReq.driverBirthDate =
                findViewById<FormView>(R.id.birthView).getRightText()
        }
        if (findViewById<FormView>(R.id.alternatePhoneView).getRightText().isNotEmpty()) {
            postAddData.driverinforAddReq.driverSparePhone =
                findViewById<FormView>(R.id.alternatePhoneView).getRightText()
        }

        if (findViewById<FormView>(R.id.economySourceET).getRightText().isNotEmpty()) {
            postAddData.driverinforAddReq.otherSourcesIncome =
                findViewById<FormView>(R.id.economySourceET).getRightText()
        }
        if (findViewById<RemarkView>(R.id.costRemark).getValue().isNotEmpty()) {
            postAddData.driverinforAddReq.monthlyExpenditureStatement =
                findViewById<RemarkView>(R.id.costRemark).getValue()
        }
        if (findViewById<FormView>(R.id.economySourceET).getRightText().isNotEmpty()) {
            postAddData.driverinforAddReq.otherSourcesIncome =
                findViewById<FormView>(R.id.economySourceET).getRightText()
        }
        if (findViewById<RemarkView>(R.id.incomeRemark).getValue().isNotEmpty()) {
            postAddData.driverinforAddReq.monthlyIncomeStatement =
                findViewById<RemarkView>(R.id.incomeRemark).getValue()
        }

        if (findViewById<FormView>(R.id.monthIncomeTv).getRightText().isNotEmpty()) {
            postAddData.driverinforAddReq.monthlyIncome =
                findViewById<FormView>(R.id.monthIncomeTv).getRightText()
        }
        if (findViewById<FormView>(R.id.monthCostTv).getRightText().isNotEmpty()) {
            postAddData.driverinforAddReq.monthlyExpenditure =
                findViewById<FormView>(R.id.monthCostTv).getRightText()
        }
        findViewById<RemarkView>(R.id.costRemark)
        if (findViewById<RemarkView>(R.id.resourceView).getValue().isNotEmpty()) {
            postAddData.driverinforAddReq.sourceGoods =
                findViewById<RemarkView>(R.id.resourceView).getValue()
        }
        if (findViewById<RemarkView>(R.id.businessRouteView).getValue().isNotEmpty()) {
            postAddData.driverinforAddReq.businessRoute =
                findViewById<RemarkView>(R.id.businessRouteView).getValue()
        }
        if (findViewById<FormView>(R.id.salesmanPhoneView).getRightText().isNotEmpty()) {
            postAddData.driverinforAddReq.custServPhoneNumber =
                findViewById<FormView>(R.id.salesmanPhoneView).getRightText()
        }
        if (findViewById<FormView>(R.id.salesmanNameView).getRightText().isNotEmpty()) {
            postAddData.driverinforAddReq.custServName =
                findViewById<FormView>(R.id.salesmanNameView).getRightText()
        }

        // Each photo field overwrites the DTO only when set in this session, so photos loaded from
        // a fetched record are kept when the user did not replace them.
        if (backPath.isNotEmpty()) {
            postAddData.driverPhotoDto.idcredOtherPhoto = backPath
        }

        if (frontPath.isNotEmpty()) {
            postAddData.driverPhotoDto.idcredPositivePhoto = frontPath
        }
        if (facePic.isNotEmpty()) {
            postAddData.driverPhotoDto.faceImage = facePic
        }

        if (bodyPic.isNotEmpty()) {
            postAddData.driverPhotoDto.wholeBodyImage = bodyPic
        }

        if (driveHomePic.isNotEmpty()) {
            postAddData.driverPhotoDto.derverHomepageImage = driveHomePic
        }
        if (driveNormalPic.isNotEmpty()) {
            postAddData.driverPhotoDto.derverAppendixImage = driveNormalPic
        }
        if (qualificationCertificatePic.isNotEmpty()) {
            postAddData.driverPhotoDto.qualificationCertificate = qualificationCertificatePic
        }
        if (marriageCertificatePic.isNotEmpty()) {
            postAddData.driverPhotoDto.marriageCertificate = marriageCertificatePic
        }
        // Province, city and district come from the city picker or from the fetched record, and
        // are sent only when the region field shows text.
        if (findViewById<FormView>(R.id.cityView).getRightText().isNotEmpty()) {
            postAddData.driverinforAddReq.addressProvince = province
            postAddData.driverinforAddReq.addressCity = city
            postAddData.driverinforAddReq.addressArea = district
        }
        // Group lists are sent only when non-empty, so an untouched group keeps the fetched DTO's
        // list.
        if (!picList[0].isNullOrEmpty()) {
            postAddData.driverPhotoDto.propertyOwnershipCertificate = picList[0]
        }
        if (!picList[1].isNullOrEmpty()) {
            postAddData.driverPhotoDto.residenceBooklet = picList[1]
        }
        if (!picList[2].isNullOrEmpty()) {
            postAddData.driverPhotoDto.assetProof = picList[2]
        }
        // Mode is decided only by driverId: zero posts a new record and any other value updates
        // the existing one.
        if (driverId == 0) {
            postDriverInfo()
        } else {
            editDriverInfo()
        }
    }

    private fun showCityChoose() {
        // The picker opens on a fixed default region rather than on the region already chosen.
        val cityPicker =
            com.lljjcoder.citypickerview.widget.CityPicker.Builder(this).textSize(18)
                .title("地址选择").titleBackgroundColor("#FFFFFF").confirTextColor("#696969").cancelTextColor("#696969").province("北京市").city("北京市")
                .district("昌平区").textColor(Color.parseColor("#2185F5")).provinceCyclic(false).cityCyclic(false).districtCyclic(false).visibleItemsCount(7).itemPadding(10)
                .onlyShowProvinceAndCity(false).build()

        cityPicker.show()
        cityPicker.setOnCityItemClickListener(object : com.lljjcoder.citypickerview.widget.CityPicker.OnCityItemClickListener {
            // The array holds province, city, district and postcode in that order; only the first
            // three are kept, for saveData and updateUI.
            override fun onSelected(ss: Array<String>) {
                province = ss[0]
                city = ss[1]
                district = ss[2]
                val postcode = ss[3]
                findViewById<FormView>(R.id.cityView).setRightText("$province$city$district")
            }
        })
    }

    private fun updatePicUI() {
        if (frontPath.isNotEmpty()) {
            // A value starting with "http" counts as already uploaded. Only local paths are sent,
            // and each callback swaps in the returned value, so re-running this after every picker
            // result does not upload a photo twice.
            if (!frontPath.startsWith("http")) {
                UpLoadUtil.upLoadSingle(frontPath, progressDialog) {
                    frontPath = it
                }
            }
        }
        if (backPath.isNotBlank()) {
            if (!backPath.startsWith("http")) {
                UpLoadUtil.upLoadSingle(backPath, progressDialog) {
                    backPath = it
                }
            }
        }
        if (!facePic.isBlank()) {
            if (!facePic.startsWith("http")) {
                UpLoadUtil.upLoadSingle(facePic, progressDialog) {
                    facePic = it
                }
            }
        }
        if (!bodyPic.isBlank()) {
            if (!bodyPic.startsWith("http")) {
                UpLoadUtil.upLoadSingle(bodyPic, progressDialog) {
                    bodyPic = it
                }
            }
        }
        if (!driveHomePic.isBlank()) {
            if (!driveHomePic.startsWith("http")) {
                UpLoadUtil.upLoadSingle(driveHomePic, progressDialog) {
                    driveHomePic = it
                }
            }
        }
        if (!driveNormalPic.isBlank()) {
            if (!driveNormalPic.startsWith("http")) {
                UpLoadUtil.upLoadSingle(driveNormalPic, progressDialog) {
                    driveNormalPic = it
                }
            }
        }
        if (!qualificationCertificatePic.isBlank()) {
            if (!qualificationCertificatePic.startsWith("http")) {
                UpLoadUtil.upLoadSingle(qualificationCertificatePic, progressDialog) {
                    qualificationCertificatePic = it
                }
            }
        }
        if (!marriageCertificatePic.isBlank()) {
            if (!marriageCertificatePic.startsWith("http")) {
                UpLoadUtil.upLoadSingle(marriageCertificatePic, progressDialog) {
                    marriageCertificatePic = it
                }
            }
        }
        // Group uploads apply only to the group named by typeTag, i.e. the group whose placeholder
        // opened the picker.
        if (typeTag < 4) {
            val type = typeTag
            if (adapters[typeTag].data.size != 0) {
                val localPic = arrayListOf<String>()
                val localItems = arrayListOf<PicBean>()
                // Items are split into local paths, which are collected for one batch upload, and
                // remote URLs, which go straight into picList.
                for (item in adapters[typeTag].data) {
                    if (!item.pic.isNullOrEmpty()) {
                        if (!item.pic.startsWith("http")) {
                            localPic.add(item.pic)
                            localItems.add(item)
                        }
                    }
                    if (!item.pic.isNullOrEmpty()) {
                        if (item.pic.startsWith("http")) {
                            // The contains check stops repeated calls from adding the same URL
                            // twice, because every activity result runs this loop over the whole
                            // group.
                            if (!picList[typeTag].contains(item.pic)) {
                                picList[typeTag].add(item.pic)
                            }
                        }
                    }
                }
                if (localPic.isNotEmpty()) {
                    // type is captured above because typeTag may change before the upload
                    // finishes.
                    UpLoadUtil.upLoadArray(localPic, progressDialog) { pic ->
                        picList[type].addAll(pic)
                        // Returned URLs are matched to the local items by position, e.g. local
                        // items [a, b] with result [u1, u2] set a to u1 and b to u2. An item with
                        // no matching URL keeps its local path.
                        localItems.forEachIndexed { i, localItem ->
                            val url = pic.elementAtOrNull(i)
                            if (url != null) localItem.pic = url
                        }
                    }
                }
            }
        }
    }

    /**
     * Called only after the fetch in quaryDriverInfo; it copies postAddData into the views and
     * adds each group's trailing placeholder.
     */
    private fun updateUI() {
        //拉取已选标签
        if (StaticUtil.ISMANAGE_DRVER) {
            if (!postAddData.driverinforAddReq.label.isNullOrBlank()) {
                val labelList = postAddData.driverinforAddReq.label.split(",")
                for (labelItem in labelList) {
                    // A trailing comma leaves an empty part after splitting, and this skips it.
                    if (labelItem.isEmpty() || labelItem == ",") continue
                    Log.e(TAG, "关联人$labelItem")
                    for (i in 0 until findViewById<XFlowLayout>(R.id.xFlowLayout).childCount) {
                        val xFlowItem =
                            findViewById<XFlowLayout>(R.id.xFlowLayout).getChildAt(i) as CheckedTextView
                        // Each label checks the first CheckedTextView whose text matches it;
                        // labels with no match are ignored.
                        if (labelItem == xFlowItem.text) {
                            xFlowItem.isChecked = true
                            break
                        }
                    }
                }
            }
        }
        //driverinforRes
        findViewById<FormView>(R.id.nameView).setRightText(postAddData.driverinforAddReq.driverName)
        // Sex code 1 shows female and anything else shows male, matching the mapping saveData
        // writes.
        if (postAddData.driverinforAddReq.driverSex == 1) findViewById<FormView>(R.id.sexView).setRightText(
            "女"
        )
        else
            findViewById<FormView>(R.id.sexView).setRightText("男")
        findViewById<FormView>(R.id.identityNumberView).setRightText(postAddData.driverinforAddReq.driverIdcred)
        findViewById<FormView>(R.id.idCardAddressView).setRightText(postAddData.driverinforAddReq.homeAddress)
        findViewById<FormView>(R.id.birthView).setRightText(postAddData.driverinforAddReq.driverBirthDate)
        findViewById<FormView>(R.id.alternatePhoneView).setRightText(postAddData.driverinforAddReq.driverSparePhone)
        findViewById<FormView>(R.id.contactNumberView).setRightText(postAddData.driverinforAddReq.driverPhoneNumber)
        findViewById<FormView>(R.id.employmentUnitView).setRightText(postAddData.driverinforAddReq.employmentUnit)
        findViewById<FormView>(R.id.economySourceET).setRightText(postAddData.driverinforAddReq.monthlyIncomeStatement)
        findViewById<RemarkView>(R.id.costRemark).setValue(postAddData.driverinforAddReq.monthlyExpenditureStatement)

        findViewById<FormView>(R.id.economySourceET).setRightText(postAddData.driverinforAddReq.otherSourcesIncome)
        findViewById<RemarkView>(R.id.incomeRemark).setValue(postAddData.driverinforAddReq.monthlyIncomeStatement)
        findViewById<FormView>(R.id.monthIncomeTv).setRightText(postAddData.driverinforAddReq.monthlyIncome)
        findViewById<FormView>(R.id.monthCostTv).setRightText(postAddData.driverinforAddReq.monthlyExpenditure)

        //居住区域
        if (!postAddData.driverinforAddReq.addressProvince.isNullOrEmpty()) {
            province = postAddData.driverinforAddReq.addressProvince
        }
        if (!postAddData.driverinforAddReq.addressCity.isNullOrEmpty()) {
            city = postAddData.driverinforAddReq.addressCity
        }
        if (!postAddData.driverinforAddReq.addressArea.isNullOrEmpty()) {
            district = postAddData.driverinforAddReq.addressArea
        }
        if (province.isNotBlank() && city.isNotBlank() && district.isNotBlank()) {
            findViewById<FormView>(R.id.cityView).setRightText("$province$city$district")
        }
        if (!postAddData.driverinforAddReq.receivAddress.isNullOrEmpty()) {
            findViewById<FormView>(R.id.nowAddressView).setRightText(postAddData.driverinforAddReq.receivAddress)
        }

        findViewById<RemarkView>(R.id.resourceView).setValue(postAddData.driverinforAddReq.sourceGoods)
        findViewById<RemarkView>(R.id.businessRouteView).setValue(postAddData.driverinforAddReq.businessRoute)
        findViewById<FormView>(R.id.salesmanPhoneView).setRightText(postAddData.driverinforAddReq.custServPhoneNumber)
        findViewById<FormView>(R.id.salesmanNameView).setRightText(postAddData.driverinforAddReq.custServName)

        // Photos are loaded only when a URL is present, so empty fields keep the view's default
        // image.
        if (!postAddData.driverPhotoDto.faceImage.isNullOrEmpty()) findViewById<PicView>(R.id.facePhotoView).load(
            postAddData.driverPhotoDto.faceImage
        )
        if (!postAddData.driverPhotoDto.wholeBodyImage.isNullOrEmpty()) findViewById<PicView>(R.id.bodyPhotoView).load(
            postAddData.driverPhotoDto.wholeBodyImage
        )
        if (!postAddData.driverPhotoDto.derverHomepageImage.isNullOrEmpty()) findViewById<PicView>(R.id.driveHomeView).load(
            postAddData.driverPhotoDto.derverHomepageImage
        )
        if (!postAddData.driverPhotoDto.derverAppendixImage.isNullOrEmpty()) findViewById<PicView>(R.id.driveNormalView).load(
            postAddData.driverPhotoDto.derverAppendixImage
        )
        if (!postAddData.driverPhotoDto.qualificationCertificate.isNullOrEmpty()) findViewById<PicView>(R.id.qualificationCertificateView).load(
            postAddData.driverPhotoDto.qualificationCertificate
        )
        if (!postAddData.driverPhotoDto.marriageCertificate.isNullOrEmpty()) findViewById<PicView>(R.id.marriageCertificateView).load(
            postAddData.driverPhotoDto.marriageCertificate
        )
        if (!postAddData.driverPhotoDto.idcredOtherPhoto.isNullOrEmpty()) {
            GlideHelper.load(
                activity,
                postAddData.driverPhotoDto.idcredOtherPhoto,
                findViewById(R.id.idCardBackIv)
            )
        }
        if (!postAddData.driverPhotoDto.idcredPositivePhoto.isNullOrEmpty()) {
            GlideHelper.load(
                activity,
                postAddData.driverPhotoDto.idcredPositivePhoto,
                findViewById(R.id.idCardFrontIv)
            )
        }
        // Each stored URL becomes an item in its group's adapter, and these URLs start with
        // "http", so updatePicUI moves them into picList instead of uploading them again.
        if (!postAddData.driverPhotoDto.propertyOwnershipCertificate.isNullOrEmpty()) {
            for (item in postAddData.driverPhotoDto.propertyOwnershipCertificate) {
                adapters[0].addData(PicBean("", item))
            }
        }
        if (!postAddData.driverPhotoDto.residenceBooklet.isNullOrEmpty()) {
            for (item in postAddData.driverPhotoDto.residenceBooklet) {
                adapters[1].addData(PicBean("", item))
            }
        }
        if (!postAddData.driverPhotoDto.assetProof.isNullOrEmpty()) {
            for (item in postAddData.driverPhotoDto.assetProof) {
                adapters[2].addData(PicBean("", item))
            }
        }
        if (!postAddData.driverPhotoDto.relevantInformation.isNullOrEmpty()) {
            for (item in postAddData.driverPhotoDto.relevantInformation) {
            }
        }
        // The empty PicBean, whose pic is null, is the add tile. It is appended after the fetched
        // photos so it stays last; PicAdapter shows it as the add icon.
        adapters[0].addData(PicBean())
        adapters[1].addData(PicBean())
        adapters[2].addData(PicBean())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results are ignored, so path fields set before launching the camera stay set
        // even when no photo was taken.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // typeTag, set before the picker opened, decides whether the result fills a group
                // adapter or one of the single photos.
                if (typeTag < 4) {
                    for (media in PictureSelector.obtainMultipleResult(data)) {
                        val picBean = PicBean()
                        // The compressed file is preferred when the picker made one; otherwise the
                        // original path is used.
                        val path: String = (media.compressPath ?: media.path)
                        picBean.pic = path
                        // New photos are inserted at index 0 so the placeholder stays at the end
                        // of the list.
                        adapters[typeTag].addData(0, picBean)
                    }
                    // This holds the group at 9 entries. For example, 3 photos plus the
                    // placeholder let PicAdapter request 6 more, which makes 10 entries; removing
                    // index 9 drops the placeholder. If a later delete leaves no placeholder,
                    // PicAdapter adds one back.
                    if (adapters[typeTag].data.size > 9) adapters[typeTag].remove(9)
                } else {
                    val medias = PictureSelector.obtainMultipleResult(data)
                    // Single-photo pickers are opened for one image, so only the first media item
                    // is read.
                    val path = medias[0].compressPath ?: medias[0].path
                    when (typeTag) {
                        4 -> {
                            findViewById<PicView>(R.id.facePhotoView).load(path)
                            facePic = path
                        }
                        5 -> {
                            findViewById<PicView>(R.id.bodyPhotoView).load(path)
                            bodyPic = path
                        }
                        6 -> {
                            driveHomePic = path
                            findViewById<PicView>(R.id.driveHomeView).load(path)
                        }
                        7 -> {
                            driveNormalPic = path
                            findViewById<PicView>(R.id.driveNormalView).load(path)
                        }
                        8 -> {
                            qualificationCertificatePic = path
                            findViewById<PicView>(R.id.qualificationCertificateView).load(path)
                        }
                        9 -> {
                            marriageCertificatePic = path
                            findViewById<PicView>(R.id.marriageCertificateView).load(path)
                        }
                    }
                }
            }
            else if (requestCode == REQUEST_CODE_CAMERA && data != null) {
                // The camera returns the content type it was launched with, which tells which side
                // was shot and which path field holds the file.
                val contentType: String? = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE)
                if (!TextUtils.isEmpty(contentType)) {
                    when (contentType) {
                        CameraActivity.CONTENT_TYPE_ID_CARD_FRONT -> {
                            // Recognition and preview both use the path recorded in initIDCardUi,
                            // because the camera wrote the image there.
                            recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, frontPath)
                            GlideHelper.load(activity, frontPath, findViewById(R.id.idCardFrontIv))
                        }
                        CameraActivity.CONTENT_TYPE_ID_CARD_BACK -> {
                            recIDCard(IDCardParams.ID_CARD_SIDE_BACK, backPath)
                            GlideHelper.load(activity, backPath, findViewById(R.id.idCardBackIv))
                        }
                    }
                }
            }
            // Runs after every successful result, from either the picker or the camera, so new
            // local photos start uploading at once instead of at save time.
            updatePicUI()
        }
    }


    companion object {
        private const val ID = "id"
        /**
         * Pass 0 to open in add mode; any other value makes onCreate fetch that record and open in
         * edit mode.
         */
        fun start(context: Context, driverId: Int) {
            val intent = Intent(context, AddDriverActivity::class.java)
            intent.putExtra(ID, driverId)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_driver)
        // Fresh sub-beans let saveData write fields in add mode, where no fetch ever fills
        // postAddData.
        postAddData.driverinforAddReq = AssociateDetailBean()
        postAddData.driverPhotoDto = DriverPhotoBean()

        // Each adapter's type is its list index, and the three RecyclerViews below are bound in
        // that order.
        adapters.add(PicAdapter(0))
        adapters.add(PicAdapter(1))
        adapters.add(PicAdapter(2))

        findViewById<RecyclerView>(R.id.deedRecycler).adapter = adapters[0]
        findViewById<RecyclerView>(R.id.accountBookRecycler).adapter = adapters[1]
        findViewById<RecyclerView>(R.id.proofOfAssetsRecycler).adapter = adapters[2]

        for (i in 0 until findViewById<XFlowLayout>(R.id.xFlowLayout).childCount) {
            val xFlowItem =
                findViewById<XFlowLayout>(R.id.xFlowLayout).getChildAt(i) as CheckedTextView
            // Label chips toggle themselves on tap; saveData reads their checked state and
            // updateUI sets it from the fetched label string.
            xFlowItem.setOnClickListener { xFlowItem.isChecked = !xFlowItem.isChecked }
        }
        findViewById<FormView>(R.id.chooseRelationGradeView).click {
            AlertDialog.Builder(this)
                .setItems(gradeTypes) { _, which ->
                    gradeNum = which
                    findViewById<FormView>(R.id.chooseRelationGradeView).setRightText(gradeTypes[which])
                }
                .show()
        }
        initIDCardUi()
        driverId = intent.getIntExtra(ID, 0)
        // Edit mode loads the record asynchronously; placeholders and photos are added in updateUI
        // once it returns.
        if (driverId != 0) {
            quaryDriverInfo()
            // In edit mode the labels can be edited only when StaticUtil.ISMANAGE_DRVER is true; a
            // hidden row also makes saveData leave the label unchanged.
            if (!StaticUtil.ISMANAGE_DRVER)findViewById<XFlowLayout>(R.id.xFlowLayout).visibility = View.GONE

            else findViewById<XFlowLayout>(R.id.xFlowLayout).visibility = View.VISIBLE
            findViewById<TitleBar>(R.id.titleBar).setTitle("编辑车主")
        } else {
            findViewById<XFlowLayout>(R.id.xFlowLayout).visibility = View.GONE
            // Add mode has no fetch, so each group gets its add tile here rather than in updateUI.
            adapters[0].addData(PicBean())
            adapters[1].addData(PicBean())
            adapters[2].addData(PicBean())
        }

        ClickUtil.throttleClick(findViewById<NextView>(R.id.commitTv)) {
            saveData()
        }
        val sexDialog = SexDialog(this)
        sexDialog.selectListener { isChecked ->
            findViewById<FormView>(R.id.sexView).setRightText(if (isChecked) "男" else "女")
        }
        findViewById<FormView>(R.id.sexView).click { sexDialog.show() }
        findViewById<FormView>(R.id.birthView).click {
            popDate!!.showPopupWindow()
        }
        popDate = PopDatePick(this, false, false)
        popDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            override fun onDateItemSelected(ss: Array<String>) {
                year = ss[0]
                month = ss[1]
                day = ss[2]
                // The picker's three fields are joined with dashes and shown directly, so the
                // birth field always holds a dashed date string.
                dateTime = "$year-$month-$day"
                findViewById<FormView>(R.id.birthView).setRightText(dateTime)
            }
        })
        ClickUtil.throttleClick(findViewById<PicView>(R.id.facePhotoView)) {
            // Codes 4 to 9 tell onActivityResult which single-photo field and view the picked
            // image belongs to.
            typeTag = 4
            PhotoUtil.openPhoto(activity, 1)
        }
        ClickUtil.throttleClick(findViewById<PicView>(R.id.bodyPhotoView)) {
            typeTag = 5
            PhotoUtil.openPhoto(activity, 1)
        }
        ClickUtil.throttleClick(findViewById<PicView>(R.id.driveHomeView)) {
            typeTag = 6
            PhotoUtil.openPhoto(activity, 1)
        }
        ClickUtil.throttleClick(findViewById<PicView>(R.id.driveNormalView)) {
            typeTag = 7
            PhotoUtil.openPhoto(activity, 1)
        }
        ClickUtil.throttleClick(findViewById<PicView>(R.id.qualificationCertificateView)) {
            typeTag = 8
            PhotoUtil.openPhoto(activity, 1)
        }
        ClickUtil.throttleClick(findViewById<PicView>(R.id.marriageCertificateView)) {
            typeTag = 9
            PhotoUtil.openPhoto(activity, 1)
        }
        findViewById<FormView>(R.id.cityView).click { showCityChoose() }
    }

    /**
     * One group of the photos kept per group: an add tile, whose pic is null, and up to nine
     * photos. type is both the adapter's index in adapters and its list index in picList.
     */
    inner class PicAdapter(var type: Int) : RecyclerAdapter<PicBean>(R.layout.item_pic_add) {
        val addDriverActivity get() = this@AddDriverActivity
        override fun convert(helper: BaseViewHolder, item: PicBean) {
            val img = helper.getView<ImageView>(com.xiaoka.app.R.id.image)
            val delete = helper.getView<ImageView>(com.xiaoka.app.R.id.deleteIv)
            // The position is read when delete is clicked, so delete removes the item at its
            // current index.
            ClickUtil.throttleClick(delete) {
                val position = helper.adapterPosition
                // Only uploaded URLs are found in picList; a local path that is not there leaves
                // the list unchanged.
                item.pic?.let { picList[type].remove(it) }
                remove(position)
                // After a delete from a full group, which had no placeholder left, this adds the
                // add tile back so the user can pick again.
                if (data.none { it.pic == null }) addData(PicBean())
            }
            // A null pic marks the placeholder, which shows the add icon and hides the delete
            // button.
            if (item.pic == null) {
                img.setImageResource(R.drawable.hx_compose_pic_add)
                delete.visibility = View.GONE
            } else {
                delete.visibility = View.VISIBLE
                GlideHelper.loadBanner(mContext, item.pic, img)
            }
            // the empty placeholder item opens the picker for this group
            ClickUtil.throttleClick(img) {
                if (item.pic == null) {
                    typeTag = type
                    // data.size includes the placeholder, hence the +1. For example, 2 photos plus
                    // the placeholder give 9 - 3 + 1 = 7 more photos allowed.
                    PhotoUtil.openPhoto(activity, maxCount - data.size + 1)
                }
            }
        }
    }
}

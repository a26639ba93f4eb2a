/*
 * Collects a vehicle's driving-license details for the add-truck flow, fills them from OCR of a
 * license photo, uploads the license images and posts the form to an add or update endpoint.
 * Commands arrive as titled BusEvents: one runs recVehicleCard and then ocrResultListener, which
 * writes into the form views; another runs postPic, which stores the picture values saveData
 * requires. saveData validates in a fixed order, then calls postData until isSaveSuccess is set
 * and postEditData with mId afterwards. isEditFrame is shared state telling compare, the keyboard
 * listener and the text watchers which of the frame or engine fields was last written.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as ApiManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.DrivingLicenseBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.event.ChooseAddTruckEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckTabActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.BusEvent
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.DataUtil
import com.eldabex.kachebaoboos.util.OcrUtil
import com.eldabex.kachebaoboos.util.SystemUtils
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.NextView
import com.eldabex.kachebaoboos.view.limitTimePicker
import com.eldabex.kachebaoboos.view.moreTimePicker
import com.eldabex.kachebaoboos.view.vehiclekey.MyVehicleKeyBoardActivity

import java.io.File
import java.io.IOException
import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * Casts activity to AddTruckTabActivity throughout, so it must be hosted there; views are looked
 * up again on every access through requireView(), so most methods may only run while the view
 * exists.
 */
class AddCardChildFragment : TabBaseFragment() {

    companion object {

        /**
         * Builds the fragment with its arguments. Of the keys stored, only "isMain" is read back
         * in this class, in initView, where it defaults to true.
         */
        fun instance(
            type: Int,
            truckId: Int,
            driverId: Int,
            trailerId: Int,
            source: Int = 0,
            isMain: Boolean = true
        ): AddCardChildFragment {
            var fragment = AddCardChildFragment()
            val bundle = Bundle()
            bundle.putInt(
                "type",
                type
            )
            bundle.putInt(
                "source",
                source
            )
            bundle.putInt(
                "truckId",
                truckId
            )
            bundle.putInt(
                "driverId",
                driverId
            )
            bundle.putInt(
                "trailerId",
                trailerId
            )
            bundle.putBoolean(
                "isMain",
                isMain
            )
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_card_child
    }

    /**
     * Holds the Boolean data of the no-operating-permit BusEvent; the cast in initView throws if
     * that data is not a Boolean.
     */
    private var isCheck = false
    /**
     * Starts false, then is set from the "isMain" argument in initView and from index 4 of the
     * array passed to upDataFragment.
     */
    private var isMain = false
    private var isScanInfo = false //是否扫过驾驶证信息
    /**
     * Reset to 0 in initView unless the base class's isSaveSuccess is set; postData fills it from
     * the response's id, with 0 as the default.
     */
    private var mId = 0 //保存成功之后，后台给这个id在这里主要用来赋值给修改时使用
    private var realFrameNum: String? = null //车架号
    private var realMotorNum: String? = null //发动机号码

    /**
     * Last date picked in any of the three date pickers; being shared, it only reflects the most
     * recent pick.
     */
    var dateTime = ""
    /**
     * Copied into addLicenseBean.image only when non-empty, so an empty list leaves the bean's
     * image as it was.
     */
    private val path = ArrayList<String>() //驾驶证图片
    /**
     * Filled by the postPic upload callback, mainPic when the activity's chooseMainPic1 is true
     * and normalPic otherwise; saveData refuses to submit while either is empty.
     */
    private var mainPic = ""
    private var normalPic = ""

    /**
     * Clears the plate (also on the activity), frame, engine, dates, brand, kind, use and address
     * fields when isClearInfo is true; false does nothing. Called from upDataFragment with index 6
     * of its array. Clearing the frame and then the engine EditText fires their TextWatchers,
     * which leaves isEditFrame at "2".
     */
    private fun clearCancelData(isClearInfo: Boolean) {
        if (isClearInfo) {
            requireView().findViewById<FormView>(R.id.truckNumView)?.setRightText("")
            (activity as AddTruckTabActivity).cardNumber = ""
            requireView().findViewById<EditText>(R.id.truckFrameEt)?.setText("")
            requireView().findViewById<EditText>(R.id.truckMotorEt)?.setText("")
            requireView().findViewById<FormView>(R.id.validDateView)?.setRightText("")
            requireView().findViewById<FormView>(R.id.truckMarkView)?.setRightText("")
            requireView().findViewById<FormView>(R.id.truckKindView)?.setRightText("")
            requireView().findViewById<FormView>(R.id.registerDateView)?.setRightText("")
            requireView().findViewById<FormView>(R.id.getCardDateView)?.setRightText("")
            requireView().findViewById<FormView>(R.id.useAimView)?.setRightText("")
            requireView().findViewById<EditText>(R.id.homeAddressET)?.setText("")
        }
    }

    //进来重置为0
    private var isEditFrame = "0"
    /**
     * Kept so that mOnResultListener, set to null in onDestroyView, is restored in onViewCreated.
     */
    private val ocrResultListener: OnResultListener<OcrResponseResult> =
        object : OnResultListener<OcrResponseResult> {
            // Walks the words_result object and copies each known key's "words" text into its
            // view; empty text leaves that view untouched. Issue and register dates pass through
            // TimeUtils.getFormatString before display. A present key whose object lacks "words"
            // makes getString throw JSONException, which is caught below and skips every key after
            // it in this order.
            override fun onResult(result: OcrResponseResult) {
                // The result can arrive after the fragment has left or lost its view. Returning
                // here keeps requireView() and the activity cast below from running then.
                if (this@AddCardChildFragment.isDetached || this@AddCardChildFragment.isRemoving || view == null) {
                    return
                }
                // Runs only after the view checks pass; when they fail, the dialog is left to the
                // dismiss in onDestroyView.
                progressDialog.dismiss()
                if (result.getJsonRes() != null) {
                    Log.e(
                        "MainActivity",
                        result.getJsonRes()
                    )
                }
                try {
                    // Despite its name this is the words_result object; optJSONObject gives null
                    // when it is missing or not an object, and then no field is filled.
                    val jsonArray =
                        JSONObject(result.getJsonRes()).optJSONObject("words_result")
                    jsonArray?.let {
                        val jsonObject1 = it.optJSONObject("品牌型号")
                        jsonObject1?.let {
                            val value = it.getString("words")
                            if (value == null || value.isEmpty()) {
                            } else {
                                requireView().findViewById<FormView>(R.id.truckMarkView)
                                    .setRightText(jsonObject1.getString("words"))
                            }
                        }

                        val jsonObject2 = it.optJSONObject("号牌号码")
                        jsonObject2?.let {
                            val value = it.getString("words")
                            if (value == null || value.isEmpty()) {
                            } else {
                                // The plate is also stored on the activity's cardNumber, so the
                                // activity holds it without reading this view.
                                requireView().findViewById<FormView>(R.id.truckNumView)
                                    .setRightText(jsonObject2.getString("words"))
                                (activity as AddTruckTabActivity).cardNumber = jsonObject2.getString("words")
                            }
                        }

                        //住址
                        val jsonObject3 = it.optJSONObject("住址")
                        jsonObject3?.let {
                            val value = it.getString("words")
                            if (value == null || value.isEmpty()) {
                            } else {
                                requireView().findViewById<EditText>(R.id.homeAddressET)
                                    .setText(jsonObject3.getString("words"))
                            }
                        }

                        //发证日期
                        val jsonObject4 = it.optJSONObject("发证日期")
                        jsonObject4?.let {
                            val value = it.getString("words")
                            if (value == null || value.isEmpty()) {
                            } else {
                                requireView().findViewById<FormView>(R.id.getCardDateView)
                                    .setRightText(TimeUtils.getFormatString(jsonObject4.getString("words")))
                            }
                        }

                        //使用性质
                        val jsonObject5 = it.optJSONObject("使用性质")
                        jsonObject5?.let {
                            val value = it.getString("words")
                            if (value == null || value.isEmpty()) {
                            } else {
                                requireView().findViewById<FormView>(R.id.useAimView)
                                    .setRightText(jsonObject5.getString("words"))
                            }
                        }

                        // Frame and engine numbers are written only while isScanInfo is false and
                        // the activity's truckId is 0; with a non-zero truckId the user's frame
                        // and engine text are kept.
                        if (!isScanInfo && (activity as AddTruckTabActivity).truckId == 0) {
                            val jsonObject6 = it.optJSONObject("车辆识别代号")
                            jsonObject6?.let {
                                val value = it.getString("words")
                                if (value == null || value.isEmpty()) {
                                } else {
                                    //不管三七二十一先赋值进去
                                    requireView().findViewById<EditText>(R.id.truckFrameEt)
                                        .setText(jsonObject6.getString("words"))
                                    //消失键盘后做校验
                                    isEditFrame = "1"
                                    // The setText above already fired the frame TextWatcher, which
                                    // set isEditFrame to "1"; compare then colours the frame field
                                    // against realFrameNum only when that reference is non-empty.
                                    val judgeStr = jsonObject6.getString("words")
                                    if (judgeStr != null && judgeStr.isNotEmpty()) {
                                        if (realFrameNum != null && realFrameNum!!.isNotEmpty()) {
                                            compare(
                                                jsonObject6.getString("words"),
                                                realFrameNum!!
                                            )//这里比较一下
                                        }
                                    }
                                }
                            }


                            //发动机号码
                            val jsonObject7 = it.optJSONObject("发动机号码")
                            jsonObject7?.let {
                                val value = it.getString("words")
                                if (value == null || value.isEmpty()) {
                                } else {
                                    requireView().findViewById<EditText>(R.id.truckMotorEt)
                                        .setText(jsonObject7.getString("words"))
                                    //消失键盘后做校验
                                    isEditFrame = "2"
                                    // Filling the engine field after the frame moves isEditFrame
                                    // to "2", so when both numbers are present the later
                                    // keyboard-hide check runs for the engine field.
                                    val judgetStr = jsonObject7.getString("words")
                                    if (judgetStr != null && judgetStr.isNotEmpty()) {
                                        if (realMotorNum != null && realMotorNum!!.isNotEmpty()) {
                                            compare(
                                                jsonObject7.getString("words"),
                                                realMotorNum!!
                                            )//这里比较一下
                                        }
                                    }
                                }
                            }
                        }

                        //注册日期
                        val jsonObject8 = it.optJSONObject("注册日期")
                        jsonObject8?.let {
                            val value = it.getString("words")
                            if (value == null || value.isEmpty()) {
                            } else {
                                requireView().findViewById<FormView>(R.id.registerDateView)
                                    .setRightText(TimeUtils.getFormatString(jsonObject8.getString("words")))
                            }
                        }

                        //所有人
                        it.optJSONObject("所有人")

                        //车辆类型
                        val jsonObject10 = it.optJSONObject("车辆类型")
                        jsonObject10?.let {
                            val value = it.getString("words")
                            if (value == null || value.isEmpty()) {
                            } else {
                                requireView().findViewById<FormView>(R.id.truckKindView)
                                    .setRightText(jsonObject10.getString("words"))
                            }
                        }
                    }
                } catch (exception: IOException) {
                    // Parse failures are only logged; fields already written stay filled and the
                    // dialog was already dismissed above.
                    exception.printStackTrace()
                } catch (exception: JSONException) {
                    exception.printStackTrace()
                }
            }

            // Unlike onResult, this does not check view; it dismisses the dialog and shows the
            // SDK's error message.
            override fun onError(error: OCRError) {
                if (this@AddCardChildFragment.isDetached || this@AddCardChildFragment.isRemoving) {
                    return
                }
                progressDialog.dismiss()
                ToastUtil.show("识别失败:" + error.message)
            }
        }
    /**
     * recVehicleCard passes this field, not ocrResultListener, to the SDK, so it is null between
     * onDestroyView and the next onViewCreated.
     */
    private var mOnResultListener: OnResultListener<OcrResponseResult>? = ocrResultListener

    /**
     * Hides the progress dialog on any message it receives; the message content is ignored.
     */
    val handle: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            progressDialog.hide()
        }
    }

    //两个都比较一下
    private fun compare(str: String, strCompare: String) {
        // Colours str against the reference strCompare and writes it back to the field named by
        // isEditFrame ("1" frame, "2" engine; any other value writes nothing). When lengths
        // differ, that field's judge label is shown and the whole text turns white on red. When
        // lengths match, both judge labels are hidden and each character is coloured alone: for
        // "ABC1" against "ABD1", index 2 is white on red and indices 0, 1 and 3 are normal text on
        // white.
        val colorRed = Color.parseColor("#F73D3D")
        val colorWhite = Color.parseColor("#FFFFFF")

        val colorNormal = Color.parseColor("#262B3E")
        val colorGray = Color.parseColor("#E0EFFF")
        // This path returns without resetting isEditFrame, so the next keyboard hide compares the
        // same field again.
        if (str.length != strCompare.length) {
            if (isEditFrame == "1") {
                requireView().findViewById<TextView>(R.id.truckFrameJudgeTv).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.truckFrameJudgeTv).text = "位数输入错误!"
                val spannable2 = SpannableString(strCompare)
                spannable2.setSpan(
                    BackgroundColorSpan(colorRed),
                    0,
                    spannable2.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannable2.setSpan(
                    ForegroundColorSpan(colorWhite),
                    0,
                    spannable2.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )


                val spannable = SpannableString(str)
                spannable.setSpan(
                    BackgroundColorSpan(colorRed),
                    0,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(colorWhite),
                    0,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // setText fires this field's TextWatcher, which sets isEditFrame to "1" again.
                requireView().findViewById<EditText>(R.id.truckFrameEt).setText(spannable)
            } else if (isEditFrame == "2") {
                requireView().findViewById<TextView>(R.id.truckMotorJudgeTv).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.truckMotorJudgeTv).text = "位数输入错误!"
                val spannable2 = SpannableString(strCompare)
                spannable2.setSpan(
                    BackgroundColorSpan(colorRed),
                    0,
                    spannable2.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannable2.setSpan(
                    ForegroundColorSpan(colorWhite),
                    0,
                    spannable2.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )


                val spannable = SpannableString(str)
                spannable.setSpan(
                    BackgroundColorSpan(colorRed),
                    0,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(colorWhite),
                    0,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                requireView().findViewById<EditText>(R.id.truckMotorEt).setText(spannable)
            }
            return
        }
        // Equal lengths clear both warnings, including the one for the field not being checked.
        requireView().findViewById<TextView>(R.id.truckMotorJudgeTv).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.truckFrameJudgeTv).visibility = View.INVISIBLE
        val chars1 = str.toCharArray()
        val chars2 = strCompare.toCharArray()
        val spannable =
            SpannableStringBuilder()
        val spannable2 =
            SpannableStringBuilder()

        // Each span starts at i and ends at the length just after appending, so it covers exactly
        // index i; with SPAN_INCLUSIVE_EXCLUSIVE the next character appended at the end does not
        // fall into it.
        for (i in chars1.indices) {
            spannable.append(chars1[i])
            // strCompare[i] is in range because the lengths were found equal above; spannable2
            // uses spannable.length as its end, which equals its own length at this point.
            spannable2.append(strCompare[i])
            if (chars1[i] != chars2[i]) {//红色
                spannable.setSpan(
                    BackgroundColorSpan(colorRed), i,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(colorWhite), i,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                spannable2.setSpan(
                    BackgroundColorSpan(colorRed), i,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannable2.setSpan(
                    ForegroundColorSpan(colorWhite), i,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } else {//黑色
                spannable.setSpan(
                    BackgroundColorSpan(colorWhite), i,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(colorNormal), i,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )


                spannable2.setSpan(
                    BackgroundColorSpan(colorGray), i,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannable2.setSpan(
                    ForegroundColorSpan(colorNormal), i,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        // An empty str gives an empty builder and leaves the field as it is.
        if (spannable.length > 0) {
            if (isEditFrame == "1") {
                requireView().findViewById<EditText>(R.id.truckFrameEt).setText(spannable)
            } else if (isEditFrame == "2") {
                requireView().findViewById<EditText>(R.id.truckMotorEt).setText(spannable)
            }
        }

        if (spannable2.length > 0) {
            if (isEditFrame == "1") {
            } else if (isEditFrame == "2") {
            }
        }
        // Reset last so that the TextWatcher fired by setText above does not leave the marker set.
        isEditFrame = "0"
    }

    //post请求的数据
    var addLicenseBean = DrivingLicenseBean()

    /**
     * Called from onViewCreated after the OCR listener is restored, and wires every listener of
     * the form. Its two Bus subscriptions are registered with this fragment as key and dropped in
     * onDestroyView, before the next view subscribes again.
     */
    private fun initView() {
        if (!isSaveSuccess) mId = 0
        arguments?.let {
            isMain = it.getBoolean("isMain", true)
        }

        initTitle()
        // Cross-tab events are routed by title. The subscription is tied to this fragment and
        // released in onDestroyView.
        Bus.observe<BusEvent>().subscribe {
            // An event without a title is ignored; the other titles select the no-permit flag, an
            // image path to run OCR on, an image path to upload, or a plate text to show in the
            // plate row and store on the activity.
            if (it?.title.isNullOrEmpty()) {
                val type = it.type
            } else if (it.title == "无需营运证") {
                isCheck = it.data as Boolean
            } else if ("行驶证解析" == it.title) {
                recVehicleCard(it.data.toString())
            } else if ("行驶证图片上传" == it.title) {
                postPic(it.data.toString())
            } else if ("行驶证-车牌号" == it.title) {
                requireView().findViewById<FormView>(R.id.truckNumView)
                    .setValue(it.data.toString())
                (activity as AddTruckTabActivity).cardNumber = it.data.toString()
            }
        }.registerInBus(this)
        // With TRUCK_TYPE 2 the engine row is hidden for a non-main vehicle, and with TRUCK_TYPE 1
        // it is always hidden; a hidden row exempts the engine number from saveData,
        // checkParamsDiff and checkParamsNone. The vehicleId set here is replaced by the
        // activity's truckId in saveData.
        if (StaticUtil.TRUCK_TYPE == 2) {
            if (!isMainTruck()) {
                requireView().findViewById<RelativeLayout>(R.id.motorRL).visibility = View.GONE
            }
            addLicenseBean.vehicleId = if (isMainTruck()) StaticUtil.TRUCK_ID else StaticUtil.TRAILER_ID

        } else {
            addLicenseBean.vehicleId = StaticUtil.TRUCK_ID
        }

        if (StaticUtil.TRUCK_TYPE == 1) {
            requireView().findViewById<RelativeLayout>(R.id.motorRL).visibility = View.GONE
        }
        // Opens the plate keyboard screen with the plate text currently shown.
        requireView().findViewById<FormView>(R.id.truckNumView).click {
            MyVehicleKeyBoardActivity.start(
                activity!!,
                requireView().findViewById<FormView>(R.id.truckNumView).getRightText(),
                1012
            )
        }

        Bus.observe<ChooseAddTruckEvent>().subscribe {

        }.registerInBus(this)

        // Register and certificate dates use limitTimePicker, the validity date
        // moreTimePicker(false); all three write the picked text to dateTime and then to their
        // row.
        requireView().findViewById<FormView>(R.id.registerDateView).click {
            limitTimePicker {
                dateTime = it
                requireView().findViewById<FormView>(R.id.registerDateView)
                    .setRightText(dateTime)
            }
        }

        requireView().findViewById<FormView>(R.id.getCardDateView).click {
            limitTimePicker {
                dateTime = it
                requireView().findViewById<FormView>(R.id.getCardDateView)
                    .setRightText(dateTime)
            }
        }

        requireView().findViewById<FormView>(R.id.validDateView).click {
            moreTimePicker(false) {
                dateTime = it
                requireView().findViewById<FormView>(R.id.validDateView)
                    .setRightText(dateTime)
            }
        }
        // Commit runs saveData through ClickUtil.click; submitAllData reaches the same handler by
        // performClick.
        ClickUtil.click(requireView().findViewById<NextView>(R.id.commitView)) {
            saveData()
        }
        //键盘收起后比较车架号/发动机号码
        SystemUtils.addOnSoftKeyBoardVisibleListener(activity, object :
            SystemUtils.IKeyBoardVisibleListener {
            // Acts only when the keyboard hides, and only for the field named by isEditFrame whose
            // reference number is non-empty; the text is upper-cased first, so lower-case input
            // can match an upper-case reference.
            override fun onSoftKeyBoardVisible(visible: Boolean, height: Int) {
                if (!visible) {//是否弹起键盘
                    //有数据再去比较一下
                    if (isEditFrame == "1" && realFrameNum != null && realFrameNum!!.isNotEmpty()) {
                        val value =
                            requireView().findViewById<EditText>(R.id.truckFrameEt).text
                        if (value == null || value.isEmpty()) {
                        } else {
                            compare(
                                requireView().findViewById<EditText>(R.id.truckFrameEt).text.toString()
                                    .toUpperCase(),
                                realFrameNum!!
                            )
                        }
                    } else if (isEditFrame == "2" && realMotorNum != null && realMotorNum!!.isNotEmpty()) {
                        val value =
                            requireView().findViewById<EditText>(R.id.truckMotorEt).text
                        if (value == null || value.isEmpty()) {
                        } else {
                            compare(
                                requireView().findViewById<EditText>(R.id.truckMotorEt).text.toString()
                                    .toUpperCase(), realMotorNum!!
                            )
                        }
                    }
                }
            }
        })

        // Every change, typed or set in code, marks the frame field as last edited; the engine
        // watcher below does the same with "2".
        requireView().findViewById<EditText>(R.id.truckFrameEt).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                //键盘输入
                isEditFrame = "1"
            }
        })

        requireView().findViewById<EditText>(R.id.truckMotorEt).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                //键盘输入
                isEditFrame = "2"
            }
        })
        // Each edit of the plate row sends its right text on Bus under the main-truck plate update
        // title.
        requireView().findViewById<FormView>(R.id.truckNumView)?.also {
            it.setEditChangeListener {
                Bus.send(
                    BusEvent(
                        "主车行驶证车牌更新",
                        requireView().findViewById<FormView>(R.id.truckNumView)?.getRightText()
                    )
                )
            }
        }
    }

    /**
     * Reads the host activity on every call, so it follows changes made there after initView.
     */
    private fun isMainTruck() =
        (activity as AddTruckTabActivity).isMainTruck


    /**
     * Without an SDK access token it shows a toast, starts OcrUtil.init when an activity is
     * present and returns; the photo is not kept, so the event must be sent again. Otherwise it
     * shows the progress dialog, which the result listener dismisses.
     */
    private fun recVehicleCard(filePath: String?) {
        val client = OCR.getInstance()
        if (client.getAccessToken() == null) {
            ToastUtil.show("图像解析SDK未初始化,请确保网络通畅")
            if (activity != null) {
                OcrUtil.init(activity!!)
            }
            return
        }
        progressDialog.show()
        val param = OcrRequestParams()
        param.setImageFile(File(filePath))
        // The result comes back through mOnResultListener, which is ocrResultListener while the
        // view exists.
        OCR.getInstance().recognizeVehicleLicense(param, mOnResultListener)
    }


    /**
     * Paths that are blank or start with "http" are refused with a message instead of being
     * uploaded. Otherwise the callback stores the result in mainPic or normalPic according to the
     * activity's chooseMainPic1 when the callback runs, and passes it to the matching activity
     * setter.
     */
    private fun postPic(filePath: String) {
        if (filePath.isBlank() || filePath.startsWith("http")) {
            ToastUtil.show(DataUtil.getTitleByMap(34))
        } else {
            progressDialog.show()
            UpLoadUtil.upLoadSingle(filePath, progressDialog) {
                if ((activity as AddTruckTabActivity).chooseMainPic1) {
                    DataUtil.getTitleByMap(32)
                    mainPic = it
                    (activity as AddTruckTabActivity).setMainPic1(it)
                } else {
                    DataUtil.getTitleByMap(33)
                    normalPic = it
                    (activity as AddTruckTabActivity).setNormalPic1(it)
                }
                progressDialog.hide()
            }
        }
    }

    /**
     * Returns true when already saved or when every listed field is empty; the first non-empty
     * field in the listed order returns false, so true means nothing has been entered yet.
     */
    override fun checkParams(): Boolean {
        if (isSaveSuccess) {
            return true
        }
        //有数据返回false，全部为空返回true
        return if (!requireView().findViewById<FormView>(R.id.truckNumView).getValue().isEmpty()) false
        else if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.truckFrameEt).text.toString())) false
        else if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.truckMotorEt).text.toString())) false
        else if (!TextUtils.isEmpty(requireView().findViewById<FormView>(R.id.validDateView).getValue())) false
        else if (!TextUtils.isEmpty(requireView().findViewById<FormView>(R.id.truckMarkView).getValue())) false
        else if (!TextUtils.isEmpty(requireView().findViewById<FormView>(R.id.truckKindView).getValue())) false
        else if (!TextUtils.isEmpty(requireView().findViewById<FormView>(R.id.registerDateView).getValue())) false
        else if (!TextUtils.isEmpty(requireView().findViewById<FormView>(R.id.getCardDateView).getValue())) false
        else if (!TextUtils.isEmpty(requireView().findViewById<FormView>(R.id.useAimView).getValue())) false
        else if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.homeAddressET).text.toString())) false
        else true
    }

    /**
     * Fails with a message when the frame or engine text (the engine only while its row is shown)
     * differs exactly, case-sensitively, from the given values. Only if both match does the
     * decision go to the base class.
     */
    override fun checkParamsDiff(frame: String?, motor: String?, no: String?): Boolean {
        //判断当前页面的内容和扫描信息一致
        if (requireView().findViewById<EditText>(R.id.truckFrameEt).text.toString() != frame) {
            //一种情况：当前页面输入的和扫描框的对比
            ToastUtil.show(DataUtil.getTitleByMap(7))
            return false
        }

        if (requireView().findViewById<RelativeLayout>(R.id.motorRL).visibility == View.VISIBLE &&
            requireView().findViewById<EditText>(R.id.truckMotorEt).text.toString() != motor) {
            //一种情况：当前页面输入的和扫描框的对比
            ToastUtil.show(DataUtil.getTitleByMap(8))
            return false
        }
        // Reached only when both texts equal the given values; a null frame never equals the field
        // text, so it fails at the first check.
        return super.checkParamsDiff(frame, motor, no)
    }

    /**
     * Requires the frame number, and the engine number while its row is shown, only while
     * DataUtil.isCheckParamsNone is set. Otherwise it always passes.
     */
    override fun checkParamsNone(): Boolean {
        if (DataUtil.isCheckParamsNone) {
            //一种情况：车辆识别代号框为空
            if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.truckFrameEt).text.toString())) {
                ToastUtil.show(DataUtil.getTitleByMap(7))
                return false
            }
            //发动机号码为空
            if (requireView().findViewById<RelativeLayout>(R.id.motorRL).visibility == View.VISIBLE &&
                TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.truckMotorEt).text.toString())) {
                ToastUtil.show(DataUtil.getTitleByMap(8))
                return false
            }
        }
        return true
    }

    /**
     * switchStatus 0, 1 and 2 set the trailer, plain and main-truck titles; any other value leaves
     * the title as it was.
     */
    private fun updateContent(switchStatus: Int) {
        if (switchStatus == 0) {
            requireView().findViewById<TextView>(R.id.tv_group_title).text = "挂车-行驶证信息"

        } else if (switchStatus == 1) {
            requireView().findViewById<TextView>(R.id.tv_group_title).text = "行驶证信息"

        } else if (switchStatus == 2) {
            requireView().findViewById<TextView>(R.id.tv_group_title).text = "主车-行驶证信息"

        }
    }

    /**
     * Copies the form into addLicenseBean, stopping at the first missing required value with its
     * message: main picture, other picture, frame number, engine number while its row is shown,
     * plate, then validity date. Kind, address, use, brand and the two dates are optional and
     * assigned only when non-empty, so the reused bean keeps a value from an earlier save when its
     * view is later emptied. Frame and engine are sent upper-cased.
     */
    private fun saveData() {
        addLicenseBean.vehicleId = (activity as AddTruckTabActivity).truckId
        if (path.isNotEmpty()) {
            addLicenseBean.image = path
        }
        addLicenseBean.remark = ""
        if (mainPic.isNotEmpty() && mainPic.length > 0) {
            addLicenseBean.driveImage = mainPic
        } else {
            ToastUtil.show(DataUtil.getTitleByMap(19))
            return
        }

        if (normalPic.isNotEmpty() && normalPic.length > 0) {
            addLicenseBean.driveAppendixImage = normalPic
        } else {
            ToastUtil.show(DataUtil.getTitleByMap(20))
            return
        }
        if (requireView().findViewById<EditText>(R.id.truckFrameEt).text.isNotEmpty() && requireView().findViewById<EditText>(
                R.id.truckFrameEt
            ).text.length > 0
        ) {
            addLicenseBean.frameNumber =
                requireView().findViewById<EditText>(R.id.truckFrameEt).text.toString()
                    .toUpperCase()
        } else {
            ToastUtil.show(DataUtil.getTitleByMap(21))
            return
        }

        if (requireView().findViewById<RelativeLayout>(R.id.motorRL).visibility == View.VISIBLE) {//显示的话 判断数据不为空值
            if (requireView().findViewById<EditText>(R.id.truckMotorEt).text.isNotEmpty() && requireView().findViewById<EditText>(
                    R.id.truckMotorEt
                ).text.length > 0
            ) {
                addLicenseBean.motorNumber =
                    requireView().findViewById<EditText>(R.id.truckMotorEt).text.toString()
                        .toUpperCase()
            } else {
                ToastUtil.show(DataUtil.getTitleByMap(24))
                return
            }
        }

        if (requireView().findViewById<FormView>(R.id.truckNumView).getValue().isNotEmpty() && requireView().findViewById<FormView>(
                R.id.truckNumView
            ).getValue().length > 0
        ) {
            addLicenseBean.plateNumber =
                requireView().findViewById<FormView>(R.id.truckNumView).getRightText()
        } else {
            ToastUtil.show(DataUtil.getTitleByMap(25))
            return
        }

        if (requireView().findViewById<FormView>(R.id.truckKindView)
                .getValue().isNotEmpty() && requireView().findViewById<FormView>(R.id.truckKindView)
                .getValue().length > 0
        ) {
            addLicenseBean.vehicleCategoryType =
                requireView().findViewById<FormView>(R.id.truckKindView).getRightText()
        }

        addLicenseBean.holder = ""

        if (requireView().findViewById<EditText>(R.id.homeAddressET).text.isNotEmpty() && requireView().findViewById<EditText>(
                R.id.homeAddressET
            ).text.length > 0
        ) {
            addLicenseBean.address =
                requireView().findViewById<EditText>(R.id.homeAddressET).text.toString()
        }
        if (requireView().findViewById<FormView>(R.id.useAimView)
                .getValue().isNotEmpty() && requireView().findViewById<FormView>(R.id.useAimView)
                .getValue().length > 0
        ) {
            addLicenseBean.operationType =
                requireView().findViewById<FormView>(R.id.useAimView).getRightText()
        }
        if (requireView().findViewById<FormView>(R.id.truckMarkView)
                .getValue().isNotEmpty() && requireView().findViewById<FormView>(R.id.truckMarkView)
                .getValue().length > 0
        ) {
            addLicenseBean.brandModel =
                requireView().findViewById<FormView>(R.id.truckMarkView).getRightText()
        }
        if (requireView().findViewById<FormView>(R.id.registerDateView)
                .getValue().isNotEmpty() && requireView().findViewById<FormView>(R.id.registerDateView)
                .getValue().length > 0
        ) {
            addLicenseBean.driveRegisterDate =
                requireView().findViewById<FormView>(R.id.registerDateView).getRightText()
        }
        if (requireView().findViewById<FormView>(R.id.getCardDateView)
                .getValue().isNotEmpty() && requireView().findViewById<FormView>(R.id.getCardDateView)
                .getValue().length > 0
        ) {
            addLicenseBean.driveCertificateDate =
                requireView().findViewById<FormView>(R.id.getCardDateView).getRightText()
        }
        if (requireView().findViewById<FormView>(R.id.validDateView)
                .getValue().isNotEmpty() && requireView().findViewById<FormView>(R.id.validDateView)
                .getValue().length > 0
        ) {
            addLicenseBean.driveEndtime =
                requireView().findViewById<FormView>(R.id.validDateView).getRightText()
        } else {
            ToastUtil.show(DataUtil.getTitleByMap(26))
            return
        }

        // vehicleId is the activity's truckId set at the top; 0 shows a message and sends the
        // tab-switch event with 1.
        if (addLicenseBean.vehicleId == 0) {//当前操作车辆不存在
            ToastUtil.show(DataUtil.getTitleByMap(27))
            Bus.send(BusEvent("切换Tab", 1))
            return
        }
        // The activity's checkMain must pass, and checkNormal as well when switchStatus is 2; a
        // false from either stops the save without a message from this class.
        if (! (activity as AddTruckTabActivity).checkMain()) {
            return
        }
        if ((activity as AddTruckTabActivity).switchStatus == 2) {
            //还是主车才去判断挂车信息
            if (! (activity as AddTruckTabActivity).checkNormal()) {
                return
            }
        }

        // A successful add sets isSaveSuccess, so every later save goes to postEditData with mId.
        if (! isSaveSuccess) {
            postData()
        } else {
            postEditData()
        }
    }

    /**
     * On success it reads id from the raw response (0 if absent) into mId, sets isSaveSuccess and
     * sends the icon-status event with this class's simple name; the response is handled only
     * while context and activity are present.
     */
    private fun postData() {
        progressDialog.show()
        ApiManager.getInstance()
            .post("https://service.example/api/travelLicence/add", addLicenseBean,
                object : HttpCallBack() {
                    override fun onNext(response: String?) {
                        if (context != null && activity != null) {
                            progressDialog?.dismiss()
                            val entity = Gson().fromJson(response, BaseBean::class.java)
                            if (entity.isSuccess()) {
                                mId = JSONObject(response).optInt("id", 0)
                                isSaveSuccess = true
                                ToastUtil.show(DataUtil.getTitleByMap(30))
                                Bus.send(BusEvent("图标更新状态", this@AddCardChildFragment.javaClass.simpleName))
                            } else {
                                ToastUtil.show(DataUtil.getTitleByMap(31))
                            }
                        }
                    }

                    override fun onErr() {
                        progressDialog?.dismiss()
                    }
                })

    }

    /**
     * Sends the bean with id set to mId, so after an add whose response had no id the update
     * carries id 0.
     */
    private fun postEditData() {
        progressDialog.show()
        addLicenseBean.id = mId
        ApiManager.getInstance()
            .post("https://service.example/api/travelLicence/update", addLicenseBean,
                object : HttpCallBack() {
                    override fun onNext(response: String?) {
                        progressDialog?.dismiss()
                        val entity = Gson().fromJson(response, BaseBean::class.java)
                        if (entity.isSuccess()) {
                            isSaveSuccess = true
                            ToastUtil.show(DataUtil.getTitleByMap(28))
                            Bus.send(BusEvent("图标更新状态", this@AddCardChildFragment.javaClass.simpleName))
                        } else {
                            ToastUtil.show(DataUtil.getTitleByMap(29))
                        }
                    }

                    override fun onErr() {
                        progressDialog?.dismiss()
                    }
                })
    }

    private fun initTitle() {

    }

    /**
     * Returns the plate value, or "" when the row is missing or its value is empty.
     */
    fun chePaiHao(): String {
        return if (requireView().findViewById<FormView>(R.id.truckNumView)?.getValue()
                .isNullOrEmpty()
        ) {
            ""
        } else {
            requireView().findViewById<FormView>(R.id.truckNumView)?.getValue()!!
        }
    }

    /**
     * The safe call ends before toString, so a missing view yields the text "null" rather than
     * null; this and getTruckMotorEt never return null despite their types.
     */
    fun getTruckFrameEt(): String? {
        return requireView().findViewById<EditText>(R.id.truckFrameEt)?.text.toString()
    }

    fun getTruckMotorEt(): String? {

        return requireView().findViewById<EditText>(R.id.truckMotorEt)?.text.toString()

    }

    /**
     * Unregisters from Bus again as the fragment itself ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)

    }

    /**
     * Dropping the Bus subscriptions here matters because initView subscribes again for each new
     * view; the listener is nulled so an OCR request made after this point has no callback.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Bus.unregister(this)
        mOnResultListener = null
        progressDialog?.dismiss()
    }

    /**
     * Restores the listener before initView, so OCR requested through the events initView
     * subscribes to has a callback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mOnResultListener = ocrResultListener
        initView()
    }

    override fun submitAllData() {
        requireView().findViewById<NextView>(R.id.commitView)?.performClick()
    }

    /**
     * Expects an Array of at least 7 elements: index 4 a Boolean (its cast is unchecked), index 5
     * an Int switchStatus for updateContent, index 6 a Boolean for clearCancelData; wrong types at
     * 5 and 6 are skipped. A change of isMain only prints a trace; no view is refreshed for it
     * here.
     */
    override fun upDataFragment(arg: Any?) {
        super.upDataFragment(arg)
        var localArray = arg as Array<Any>


        if (isMain != localArray[4] as Boolean) {
            println("说明更新了--1-------" + isMain + "---变成" + (!isMain))
            isMain = localArray[4] as Boolean
            if (isMain) {
                println("说明更新了--1-------主/整车")
            } else {
                println("说明更新了--1-------挂车")
            }
        }


        if (localArray[5] is Int) {
            updateContent(localArray[5] as Int)
        }
        if (localArray[6] is Boolean) {
            clearCancelData(localArray[6] as Boolean)
        }

    }

}

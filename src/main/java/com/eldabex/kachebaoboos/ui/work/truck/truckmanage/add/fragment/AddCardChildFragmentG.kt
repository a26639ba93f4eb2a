/*
 * Drives a form for a trailer's vehicle-license data: it fills fields from recognition of a
 * license photo, uploads the license photos, validates the input, and posts the record to a
 * server. The fragment receives commands over the event bus, such as running recognition on a
 * file, uploading a picture or setting the plate, and reports plate edits and save results back
 * over the same bus. Recognition results and hiding the soft keyboard both feed compare, which
 * colours each character of the frame or engine number. The commit button runs saveData: the first
 * successful save is an add, and each later save is an update. The host activity must be
 * AddTruckTabActivity, because trailerId, switchStatus, chooseMainPic2, checkNormal and checkMain
 * are read from it through unchecked casts, and initView must run after the view exists.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpRequestClient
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
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Every view lookup goes through requireView(), so any member that reads the form throws
 * IllegalStateException if it is called before onViewCreated or after onDestroyView.
 */
class AddCardChildFragmentG : TabBaseFragment() {


    /**
     * Holds the main-or-trailer flag. initView reads it from the arguments, defaulting to true
     * when the key is absent, and upDataFragment can overwrite it later.
     */
    private var isMain: Boolean = false

    /**
     * All three date pickers share this field, so it always holds the value most recently picked
     * in any of them, not the value of a particular row.
     */
    var dateTime = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_card_child_g
    }

    private fun initTitle() {
    }


    /**
     * Set only from a bus event carrying a Boolean payload. Nothing else in this class reads it.
     */
    private var isCheck = false

    private var isScanInfo = false

    /**
     * Records which field was edited last: "1" is the frame-number EditText, "2" is the
     * engine-number EditText, and "0" means no comparison is pending. The text watchers set it,
     * the keyboard listener reads it, and compare uses it to pick the field to recolour.
     */
    private var isEditFrame = "0"

    /**
     * Empties every form field when the flag is true and does nothing when it is false. It is
     * driven by index 6 of the array passed to upDataFragment.
     */
    private fun clearCancelData(isClear: Boolean) {
        if (isClear) {
            requireView().findViewById<FormView>(R.id.truckNumView)?.setRightText("")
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

    private fun initView() {
        // mId starts at 0 when the view is built before any successful add. After a successful
        // add it keeps the saved record's id, so a later update targets that record.
        if (!isSaveSuccess) mId = 0
        // Of the bundle keys that instance() writes, initView reads only isMain.
        arguments?.let {

            isMain = it.getBoolean("isMain", true)


        }

        initTitle()
        // Dispatches bus events by title: one runs recognition on a file path, one uploads a
        // picture, one sets the plate text, and one stores a Boolean. The subscription is tied to
        // this fragment through registerInBus, and onDestroyView and onDestroy release it. That
        // release matters because the handlers call requireView(), which throws once the view is
        // gone.
        Bus.bus.ofType(BusEvent::class.java).subscribe {
            println("挂车----" + it.title + "-----" + it?.data?.toString())
            if (it.title.isNullOrEmpty()) {
                val type = it?.type
            } else if (it?.title == "无需营运证") {
                // This cast throws ClassCastException if the event's data is not a Boolean.
                isCheck = it.data as Boolean
            } else if ("挂车行驶证解析" == it.title) {
                //请求解析行驶证
                recVehicleCard(it.data.toString())
            } else if ("挂车行驶证图片上传" == it?.title) {
                postPic(it.data.toString())
            } else if ("挂车行驶证-车牌号" == it?.title) {
                requireView().findViewById<FormView>(R.id.truckNumView)?.setValue(it?.data.toString())
            }
        }.registerInBus(this)

        // For truck type 2, the engine-number row is hidden unless the host activity reports a
        // main truck, and the vehicle id is taken from the truck or trailer id to match. For any
        // other type the truck id is used. saveData later replaces this id with the activity's
        // trailerId.
        if (StaticUtil.TRUCK_TYPE == 2) {
            if (!(isMainTruck()))
                requireView().findViewById<RelativeLayout>(R.id.motorRL).isVisible = false
            addLicenseBean.vehicleId = if(isMainTruck()) StaticUtil.TRUCK_ID else StaticUtil.TRAILER_ID
        } else {
            addLicenseBean.vehicleId =StaticUtil.TRUCK_ID
        }

        if (StaticUtil.TRUCK_TYPE == 1){
            // Type 1 also hides the engine-number row. The hidden state matters later, because
            // checkParamsNone, checkParamsDiff and saveData require the engine number only while
            // motorRL is visible.
            requireView().findViewById<RelativeLayout>(R.id.motorRL).isVisible = false
        }

        // Opens the plate keyboard screen, pre-filled with the current plate text and tagged with
        // request code 1011.
        requireView().findViewById<FormView>(R.id.truckNumView).click {
            MyVehicleKeyBoardActivity.start(
                activity!!,
                requireView().findViewById<FormView>(R.id.truckNumView).getRightText(),
                1011
            );
        }
        //选择按钮
        Bus.bus.ofType(ChooseAddTruckEvent::class.java).subscribe {
        }.registerInBus(this)



        //登记日期
        requireView().findViewById<FormView>(R.id.registerDateView).click {
            // Example: picking a registration date stores it in dateTime and shows it in
            // registerDateView. A later pick in another row then replaces dateTime.
            limitTimePicker {
                dateTime = it
                requireView().findViewById<FormView>(R.id.registerDateView)
                    .setRightText(dateTime)
            }
        }

        //发证日期
        requireView().findViewById<FormView>(R.id.getCardDateView).click {
            limitTimePicker {
                dateTime = it
                requireView().findViewById<FormView>(R.id.getCardDateView)
                    .setRightText(dateTime)
            }
        }

        //有效期
        requireView().findViewById<FormView>(R.id.validDateView).click {
            // The validity picker is called with showDay = false, unlike the two limitTimePicker
            // rows above.
            moreTimePicker(showDay = false) {
                dateTime = it
                requireView().findViewById<FormView>(R.id.validDateView)
                    .setRightText(dateTime)
            }
        }

        //完成
        ClickUtil.click(requireView().findViewById<NextView>(R.id.commitView)) {
            // Both the button and submitAllData, through performClick, end up here.
            // ClickUtil.click wraps the handler.
            saveData()
        }

        //获取位数是否相同
        SystemUtils.addOnSoftKeyBoardVisibleListener(
            activity,
            object : SystemUtils.IKeyBoardVisibleListener {
                // Runs only when the keyboard hides. It compares the last-edited field,
                // upper-cased with the default locale, against the stored real value. This happens
                // only when that real value and the field text are both non-empty.
                override fun onSoftKeyBoardVisible(visible: Boolean, keyboardHeight: Int) {
                    if (!visible) {
                        //获取核实状态
                        if (isEditFrame == "1") {
                            //说明是车架号
                            if (!realFrameNum.isNullOrEmpty()) {
                                if (!requireView().findViewById<EditText>(R.id.truckFrameEt)
                                        ?.getText()
                                        .isNullOrEmpty()
                                ) {
                                    compare(
                                        requireView().findViewById<EditText>(R.id.truckFrameEt)
                                            ?.getText().toString().uppercase(Locale.getDefault()), realFrameNum!!
                                    )
                                }
                            }
                        } else if (isEditFrame == "2") {
                            if (!realMotorNum.isNullOrEmpty()) {
                                if (!requireView().findViewById<EditText>(R.id.truckMotorEt)
                                        ?.getText().isNullOrEmpty()
                                ) {
                                    compare(
                                        requireView().findViewById<EditText>(R.id.truckMotorEt)
                                            ?.getText().toString().uppercase(Locale.getDefault()), realMotorNum!!
                                    )
                                }
                            }
                        }
                    }
                }
            })

        requireView().findViewById<EditText>(R.id.truckFrameEt)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                // Fires on every change to the field, including setText calls made from code. This
                // means compare's own setText also sets the marker back to "1".
                override fun afterTextChanged(p0: Editable?) {
                    isEditFrame = "1"
                }

            })

        //车牌号
        requireView().findViewById<FormView>(R.id.truckNumView)?.setEditChangeListener {
            // Broadcasts the plate text on each edit so that other listeners on the bus can follow
            // it.
            Bus.send(BusEvent("挂车行驶证车牌更新", requireView().findViewById<FormView>(R.id.truckNumView)?.getRightText()))
        }

        requireView().findViewById<EditText>(R.id.truckMotorEt)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    // Marks the engine-number field as last edited. The same setText caveat
                    // applies as for the frame field.
                    isEditFrame = "2"
                }

            })
    }

    /**
     * compare is only reached when these hold non-empty values. Nothing in this class assigns
     * them, so they stay null unless set from elsewhere.
     */
    private var realFrameNum: String? = null
    private var realMotorNum: String? = null
    /**
     * Writes a coloured version of ocrNums back into the field chosen by isEditFrame. If the
     * lengths differ, the whole string is painted red. If they are equal, each character gets its
     * own colour: red where it differs from realNums, plain where it matches. When isEditFrame is
     * "0", nothing is written.
     */
    private fun compare(ocrNums: String, realNums: String) {

        val obnormalColor = Color.parseColor("#F73D3D")
        val white = Color.parseColor("#FFFFFF")
        val normalColor = Color.parseColor("#262B3E")
        val mainTight = Color.parseColor("#E0EFFF")

        //先比较长度,相等则比较 位置
        if (ocrNums.length != realNums.length) {

            // On a length mismatch only the frame branch shows the "wrong number of digits" label,
            // and isEditFrame is not reset. Example: for ocrNums "ABC12" and a six-character
            // realNums, all five characters are painted white on red.
            if (isEditFrame == "1") {
                requireView().findViewById<TextView>(R.id.truckFrameJudgeTv).isVisible = true
                requireView().findViewById<TextView>(R.id.truckFrameJudgeTv).text = "位数输入错误!"
                //实际值红色
                val spannableString = SpannableString(realNums);
                spannableString.setSpan(BackgroundColorSpan(obnormalColor), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(ForegroundColorSpan(white), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                //识别值红色
                val spannableString1 = SpannableString(ocrNums);
                spannableString1.setSpan(BackgroundColorSpan(obnormalColor), 0, spannableString1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(ForegroundColorSpan(white), 0, spannableString1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                requireView().findViewById<EditText>(R.id.truckFrameEt)?.setText(spannableString1)

            } else if (isEditFrame == "2") {
                //实际值红色
                val spannableString = SpannableString(realNums);
                spannableString.setSpan(BackgroundColorSpan(obnormalColor), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(ForegroundColorSpan(white), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                //识别值红色
                val spannableString1 = SpannableString(ocrNums);
                spannableString1.setSpan(BackgroundColorSpan(obnormalColor), 0, spannableString1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(ForegroundColorSpan(white), 0, spannableString1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                requireView().findViewById<EditText>(R.id.truckMotorEt)?.setText(spannableString1)
            }
        } else {
            // Equal lengths hide the frame label using INVISIBLE, so the row keeps its height.
            requireView().findViewById<TextView>(R.id.truckFrameJudgeTv).visibility = View.INVISIBLE
            //长度相同, 比较内容
            val ocrNumsData = ocrNums.toCharArray()
            val realNumsData = realNums.toCharArray()
            val ocrNumsSpan = SpannableStringBuilder()
            val realNumsSpan = SpannableStringBuilder()
            // Each pass appends one character and then spans the range i to length, which is
            // exactly that one character. Example: for "AB1" against "AB2", indices 0 and 1 get
            // normalColor on white, and index 2 gets white on red.
            for (i in ocrNumsData.indices) {
                ocrNumsSpan.append(ocrNumsData[i])
                realNumsSpan.append(realNums[i])

                if (ocrNumsData[i] != realNumsData[i]) {
                    ocrNumsSpan.setSpan(ForegroundColorSpan(white), i, ocrNumsSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ocrNumsSpan.setSpan(BackgroundColorSpan(obnormalColor), i, ocrNumsSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    // The real-value builder gets its own colours, using mainTight behind
                    // characters that match, but only ocrNumsSpan is written back to a field
                    // below.
                    realNumsSpan.setSpan(ForegroundColorSpan(white), i, ocrNumsSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    realNumsSpan.setSpan(BackgroundColorSpan(obnormalColor), i, ocrNumsSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    ocrNumsSpan.setSpan(ForegroundColorSpan(normalColor), i, ocrNumsSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ocrNumsSpan.setSpan(BackgroundColorSpan(white), i, ocrNumsSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    realNumsSpan.setSpan(ForegroundColorSpan(normalColor), i, ocrNumsSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    realNumsSpan.setSpan(BackgroundColorSpan(mainTight), i, ocrNumsSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            // An empty ocrNums leaves the field untouched.
            if (ocrNumsSpan.length > 0) {
                if (isEditFrame == "1") {
                    requireView().findViewById<EditText>(R.id.truckFrameEt)?.setText(ocrNumsSpan)
                } else if (isEditFrame == "2") {
                    requireView().findViewById<EditText>(R.id.truckMotorEt)?.setText(ocrNumsSpan)
                }
            }
            // Runs after setText, whose text watcher has just set the marker back to "1" or "2".
            // Resetting it here stops the next keyboard hide from comparing the same field again.
            isEditFrame = "0"
        }
    }

    //车辆行驶证识别
    private fun recVehicleCard(filePath: String?) {
        // When the recognition SDK has no access token, the user sees a message and initialisation
        // is started again. The request is not retried, so the user has to trigger recognition
        // again.
        if (OCR.getInstance().accessToken == null) {
            ToastUtil.show("图像解析SDK未初始化,请确保网络通畅")
            activity?.let { OcrUtil.init(it) }

        } else {
            progressDialog?.show()
            //识别行驶证
            val params = OcrRequestParams()
            // The path arrives as the bus event's data converted to a string. The result is
            // delivered asynchronously to mOnResultListener.
            params.setImageFile(File(filePath))
            OCR.getInstance().recognizeVehicleLicense(params, mOnResultListener)
        }
    }

    /**
     * Nullable so that onDestroy can clear it. A request already in flight was given the object
     * itself, so its callbacks can still run after that.
     */
    private var mOnResultListener: OnResultListener<OcrResponseResult>? =
        object : OnResultListener<OcrResponseResult> {
            override fun onError(error: OCRError) {
                if (isDetached || isRemoving) {
                    return
                }
                // The error path only dismisses the progress dialog and shows the SDK's message.
                // The form is left unchanged.
                progressDialog?.dismiss()
                ToastUtil.show("识别失败:" + error.message)
            }
            override fun onResult(result: OcrResponseResult) {
                // Results can arrive after the fragment has left or lost its view. Returning early
                // avoids touching a view that no longer exists.
                if (isDetached || isRemoving || view == null) {
                    return
                }
                progressDialog?.dismiss()
                if (result.getJsonRes() != null) {
                    Log.e("MainActivity", result.getJsonRes())
                }
                // Each field is filled only when its key object exists and its "words" string is
                // non-empty. getString throws JSONException when "words" is missing. That
                // exception is caught at the end, which skips every field after the failing one.
                try {
                    val jsonObject = JSONObject(result.getJsonRes())
                    val wordsResultArray = jsonObject.optJSONObject("words_result")

                    if (wordsResultArray != null) {

                        // Brand/model goes to truckMarkView. The plate, address and use fields
                        // below follow the same pattern.
                        val markData = wordsResultArray.optJSONObject("品牌型号")
                        if (markData != null) {
                            if (!markData.getString("words").isNullOrEmpty()) {
                                requireView().findViewById<FormView>(R.id.truckMarkView)
                                    .setRightText(wordsResultArray.optJSONObject("品牌型号")
                                        .getString("words"))
                            }
                        }
                        //车牌号
                        val carNumber = wordsResultArray.optJSONObject("号牌号码")
                        if (carNumber != null) {
                            if (!carNumber.getString("words").isNullOrEmpty()) {
                                requireView().findViewById<FormView>(R.id.truckNumView)
                                    .setRightText(wordsResultArray.optJSONObject("号牌号码")
                                        .getString("words"))
                            }
                        }

                        //住址
                        val addressJson = wordsResultArray.optJSONObject("住址")
                        if (addressJson != null) {
                            if (!addressJson.getString("words").isNullOrEmpty()) {
                                requireView().findViewById<EditText>(R.id.homeAddressET)
                                    .setText(wordsResultArray.optJSONObject("住址")
                                        .getString("words"))
                            }
                        }

                        //发证日期
                        val issueDateJson = wordsResultArray.optJSONObject("发证日期")
                        // Issue and registration dates pass through TimeUtils.getFormatString
                        // before display. The other fields are shown as received.
                        if (issueDateJson != null) {
                            if (!issueDateJson.getString("words").isNullOrEmpty()) {
                                requireView().findViewById<FormView>(R.id.getCardDateView)
                                .setRightText(
                                        TimeUtils.getFormatString(
                                            wordsResultArray.optJSONObject("发证日期")
                                                .getString("words")
                                        )
                                    )
                            }
                        }

                        //行驶证使用性质
                        val useAimJson = wordsResultArray.optJSONObject("使用性质")
                        if (useAimJson != null) {
                            if (!useAimJson.getString("words").isNullOrEmpty()) {
                                requireView().findViewById<FormView>(R.id.useAimView)
                                    .setRightText(
                                        wordsResultArray.optJSONObject("使用性质")
                                            .getString("words")
                                    )
                            }
                        }
                        // Frame and engine numbers are filled only when isScanInfo is false and
                        // the host activity's trailerId is 0.
                        if (!isScanInfo) {
                            //车架号/电机号
                            if ((activity as AddTruckTabActivity).trailerId==0) {
                                val frameJson =
                                    wordsResultArray.optJSONObject("车辆识别代号")
                                if (frameJson != null) {
                                    if (!frameJson.getString("words").isNullOrEmpty()) {
                                        requireView().findViewById<EditText>(R.id.truckFrameEt)
                                            .setText(frameJson.getString("words"))
                                        // The field is marked explicitly before compare, because
                                        // compare picks its target field from isEditFrame. The
                                        // recognised text is passed as-is, without the
                                        // upper-casing the keyboard path applies.
                                        isEditFrame = "1"
                                        if (!wordsResultArray.optJSONObject("车辆识别代号")
                                                .getString("words").isNullOrEmpty() && !realFrameNum.isNullOrEmpty()
                                        ) {
                                            compare(
                                                wordsResultArray.optJSONObject("车辆识别代号")
                                                    .getString("words"), realFrameNum!!
                                            )
                                        }
                                    }
                                }

                                val motorJson =
                                    wordsResultArray.optJSONObject("发动机号码")
                                if (motorJson != null) {
                                    if (!motorJson.getString("words").isNullOrEmpty()) {
                                        requireView().findViewById<EditText>(R.id.truckMotorEt)
                                            .setText(motorJson.getString("words"))
                                        // This overwrites the "1" set for the frame field, so when
                                        // both numbers are present the engine number is compared
                                        // second, against realMotorNum.
                                        isEditFrame = "2"
                                        if (!wordsResultArray.optJSONObject("发动机号码")
                                                .getString("words").isNullOrEmpty() && !realMotorNum.isNullOrEmpty()
                                        ) {
                                            compare(
                                                wordsResultArray.optJSONObject("发动机号码")
                                                    .getString("words"), realMotorNum!!
                                            )
                                        }

                                    }
                                }
                            }
                        }
                        // The registration date is read outside the isScanInfo check, so it is
                        // filled whenever recognition returns it.
                        val enrollDateJson = wordsResultArray.optJSONObject("注册日期")
                        if (enrollDateJson != null) {
                            if (!enrollDateJson.getString("words").isNullOrEmpty()) {
                                requireView().findViewById<FormView>(R.id.registerDateView)
                                    .setRightText(
                                        TimeUtils.getFormatString(
                                            wordsResultArray.optJSONObject("注册日期")
                                                .getString("words")
                                        )
                                    )
                            }
                        }

                        //所有人（未使用）
                        wordsResultArray.optJSONObject("所有人")

                        //车辆类型
                        val typeJson = wordsResultArray.optJSONObject("车辆类型")
                        if (typeJson != null) {
                            if (!typeJson.getString("words").isNullOrEmpty()) {
                                requireView().findViewById<FormView>(R.id.truckKindView)
                                    .setRightText(
                                        wordsResultArray.optJSONObject("车辆类型")
                                            .getString("words")
                                    )
                            }
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }


    /**
     * Hides the progress dialog on any message, whatever its contents. The no-argument Handler
     * constructor binds to the looper of the thread that creates the fragment.
     */
    val handle: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            progressDialog.hide()
        }
    }


    /**
     * This id is sent by postEditData. A value of 0 means no add has succeeded yet.
     */
    private var mId = 0

    /**
     * Copied into the bean's image field only when non-empty. Nothing in this class adds to it.
     */
    private val path = ArrayList<String>()

    /**
     * Set by postPic from the upload result. saveData refuses to submit while either picture
     * string is empty.
     */
    private var mainPic = ""
    private var normalPic = ""

    //获取行驶证信息
    private var addLicenseBean = DrivingLicenseBean()

    /**
     * Active only when DataUtil.isCheckParamsNone is set. It then requires a frame number and,
     * while its row is shown, an engine number, and shows the matching message on the first one
     * missing.
     */
    override fun checkParamsNone(): Boolean {

        if (DataUtil.isCheckParamsNone) {

            if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.truckFrameEt)?.text.toString())) {
                ToastUtil.show(DataUtil.getTitleByMap(5))
                return false
            }
            if (requireView().findViewById<RelativeLayout>(R.id.motorRL).isVisible &&
                TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.truckMotorEt)?.text.toString())) {
                ToastUtil.show(DataUtil.getTitleByMap(6))
                return false
            }
        }
        return true
    }


    /**
     * The comparison is exact and case-sensitive against the given values; the engine number only
     * while its row is shown. The plate number argument is not checked.
     */
    override fun checkParamsDiff(realFrameNumber: String?, realMotorNumber: String?, plateNumber: String?):Boolean {
        if (requireView().findViewById<EditText>(R.id.truckFrameEt)?.text.toString() != realFrameNumber) {
            ToastUtil.show(DataUtil.getTitleByMap(5))
            return false
        }
        if (requireView().findViewById<RelativeLayout>(R.id.motorRL).isVisible &&
            requireView().findViewById<EditText>(R.id.truckMotorEt)?.text.toString() != realMotorNumber) {
            ToastUtil.show(DataUtil.getTitleByMap(6))
            return false
        }
        return true
    }

    /**
     * Returns true when a save has already succeeded, or when every field is empty. Any filled
     * field returns false. Example: a plate alone makes isInfoNull false immediately. With an
     * empty plate and a filled frame number, the first nested check makes it false, and none of
     * the later fields are read.
     */
    override fun checkParams(): Boolean {

        //已经保存数据了,就不用检查是否填了数据

        if (isSaveSuccess) {
            return true
        }
        //车牌号
        var isInfoNull = TextUtils.isEmpty(requireView().findViewById<FormView>(R.id.truckNumView)?.getValue())

        //所有信息都未填写时返回true
        if (isInfoNull) {
            //车架号
            isInfoNull = TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.truckFrameEt)?.text.toString())
            if (isInfoNull) {
                //电机号
                isInfoNull = TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.truckMotorEt)?.text.toString())
            }

            if (isInfoNull) {
                //有效日期
                isInfoNull = TextUtils.isEmpty(requireView().findViewById<FormView>(R.id.validDateView)?.getValue())
                if (isInfoNull) {
                    //品牌型号
                    isInfoNull = TextUtils.isEmpty(requireView().findViewById<FormView>(R.id.truckMarkView)?.getValue())
                    if (isInfoNull) {
                        //车辆类型
                        isInfoNull = TextUtils.isEmpty(requireView().findViewById<FormView>(R.id.truckKindView)?.getValue())
                        if (isInfoNull) {
                            //注册日期
                            isInfoNull = TextUtils.isEmpty(requireView().findViewById<FormView>(R.id.registerDateView)?.getValue())
                            if (isInfoNull) {
                                //发证日期
                                isInfoNull = TextUtils.isEmpty(requireView().findViewById<FormView>(R.id.getCardDateView)?.getValue())
                                if (isInfoNull) {
                                    //使用性质
                                    isInfoNull = TextUtils.isEmpty(requireView().findViewById<FormView>(R.id.useAimView)?.getValue())
                                    if (isInfoNull) {
                                        //住址
                                        isInfoNull = TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.homeAddressET)?.text.toString())
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The result is false as soon as one field in the chain is non-empty.
        return isInfoNull
    }


    override fun onDestroy() {
        super.onDestroy()
        // The bus subscriptions made in initView are released when the view is destroyed, and
        // again here when the fragment itself is destroyed.
        Bus.unregister(this)
        // Once the fragment is gone, the callback object is no longer referenced here.
        mOnResultListener = null
    }

    /**
     * Dismissing the dialog here keeps it from outliving the view that showed it. Unregistering
     * here stops bus handlers from calling requireView() on a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Bus.unregister(this)
        progressDialog?.dismiss()
    }

    /**
     * Adds a new record. On success the returned id is kept and isSaveSuccess is set, so the next
     * save becomes an update. A bus event then tells listeners that this class's data is saved.
     */
    private fun postData() {
        progressDialog?.show()
        HttpRequestClient.getInstance().post(
            "https://app.service.example/api/travelLicence/add", addLicenseBean,
            object : HttpCallBack() {
                override fun onNext(result: String?) {
                    if (context == null || activity == null) {
                        return
                    }
                    progressDialog!!.dismiss()

                    val baseBean = Gson().fromJson(result, BaseBean::class.java)
                    if (baseBean.isSuccess) {
                        // The id is read from the raw JSON with a default of 0. A success response
                        // without an id therefore leaves mId at 0, and the later update is sent
                        // with id 0.
                        mId = JSONObject(result).optInt("id", 0)
                        isSaveSuccess = true
                        ToastUtil.show(DataUtil.getTitleByMap(87))
                        //说明：更新没有保存信息的状态
                        Bus.send(
                            BusEvent("图标更新状态", this@AddCardChildFragmentG.javaClass.simpleName)
                        )
                    } else {
                        ToastUtil.show(DataUtil.getTitleByMap(88))
                    }
                }

                override fun onErr() {
                    progressDialog!!.dismiss()
                }
            })
    }

    /**
     * Updates the record identified by mId and reports success over the bus in the same way as
     * postData, but with a different message.
     */
    private fun postEditData() {
        progressDialog?.show()

        // mId is set only by a successful add, or reset to 0 in initView before any such add.
        addLicenseBean.id = mId
        HttpRequestClient.getInstance().post("https://app.service.example/api/travelLicence/update",
            addLicenseBean, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    if (context == null || activity == null) {
                        return
                    }
                    progressDialog!!.dismiss()

                    val baseBean = Gson().fromJson(result, BaseBean::class.java)
                    if (baseBean.isSuccess) {
                        isSaveSuccess = true
                        ToastUtil.show(DataUtil.getTitleByMap(89))
                        //说明：更新没有保存信息的状态
                        Bus.send(
                            BusEvent("图标更新状态", this@AddCardChildFragmentG.javaClass.simpleName)
                        )
                    } else {
                        ToastUtil.show(DataUtil.getTitleByMap(90))
                    }
                }

                override fun onErr() {
                    progressDialog!!.dismiss()
                }
            })
    }


    /**
     * 挂车图片
     */
    private fun postPic(path: String) {
        // Blank paths and paths starting with "http" are refused with a message, so only local
        // files are uploaded.
        if (path.isBlank() || path.startsWith("http")) {
            ToastUtil.show(DataUtil.getTitleByMap(97))
            return
        } else {

            progressDialog?.show()
            // The upload callback stores the returned string in the slot chosen by the activity's
            // chooseMainPic2 flag and also passes it to the activity.
            UpLoadUtil.upLoadSingle(path, progressDialog!!) { it ->
                if ((activity as AddTruckTabActivity).chooseMainPic2) {
                    ToastUtil.show(DataUtil.getTitleByMap(95))
                    mainPic = it
                    (activity as AddTruckTabActivity).setMainPic1g(it)
                } else {
                    ToastUtil.show(DataUtil.getTitleByMap(96))
                    normalPic = it
                    (activity as AddTruckTabActivity).setNormalPic1g(it)
                }
                progressDialog?.hide()
            }
        }
    }


    /**
     * Validates in a fixed order and stops at the first failure, showing its message. The order
     * is: both pictures, frame number, engine number (only while its row is visible), and validity
     * date. After that come the non-zero vehicle id and the activity's checks. Plate, type,
     * address, use, brand and the two dates are optional and are copied only when filled.
     */
    private fun saveData() {

        //车辆编号
        addLicenseBean.vehicleId = (activity as AddTruckTabActivity).trailerId

        //添加行驶证图片
        if (path.isNotEmpty()) {
            addLicenseBean.image = path
        }

        //备注
        addLicenseBean.remark = ""


        // Both picture strings must be set by postPic before saving. An empty one stops the save
        // with its own message.
        if (mainPic.isEmpty()) {
            ToastUtil.show(DataUtil.getTitleByMap(92))
            return
        } else {
            addLicenseBean.driveImage = mainPic
        }

        if (normalPic.isEmpty()) {
            ToastUtil.show(DataUtil.getTitleByMap(93))
            return
        } else {
            addLicenseBean.driveAppendixImage = normalPic
        }


        //车架号/电机号
        if (!requireView().findViewById<EditText>(R.id.truckFrameEt)?.text.isNullOrEmpty()) {
            addLicenseBean.frameNumber =
                requireView().findViewById<EditText>(R.id.truckFrameEt)?.text.toString().uppercase(Locale.getDefault())
        } else {
            ToastUtil.show(DataUtil.getTitleByMap(22))
            return
        }


        // While the engine row is hidden, the engine number is neither required nor written. The
        // bean keeps any earlier value.
        if (requireView().findViewById<RelativeLayout>(R.id.motorRL).isVisible) {
            if (!requireView().findViewById<EditText>(R.id.truckMotorEt)?.text.isNullOrEmpty()) {
                addLicenseBean.motorNumber = requireView().findViewById<EditText>(R.id.truckMotorEt)?.text.toString().uppercase(Locale.getDefault())
            } else {
                ToastUtil.show(DataUtil.getTitleByMap(23))
                return
            }
        }

        //车牌号
        if (!requireView().findViewById<FormView>(R.id.truckNumView)?.getValue()
                .isNullOrEmpty()
        ) {
            addLicenseBean.plateNumber =
                requireView().findViewById<FormView>(R.id.truckNumView)?.getRightText()
        }

        //车辆类型
        if (!requireView().findViewById<FormView>(R.id.truckKindView)?.getValue()
                .isNullOrEmpty()
        ) {
            addLicenseBean.vehicleCategoryType =
                requireView().findViewById<FormView>(R.id.truckKindView)?.getRightText()
        }

        addLicenseBean.holder = ""

        //住址
        if (!requireView().findViewById<EditText>(R.id.homeAddressET)?.text.isNullOrEmpty()) {
            addLicenseBean.address = requireView().findViewById<EditText>(R.id.homeAddressET)?.text.toString()
        }

        //使用性质 业务类型
        if (!requireView().findViewById<FormView>(R.id.useAimView)?.getValue()
                .isNullOrEmpty()
        ) {
            addLicenseBean.operationType =
                requireView().findViewById<FormView>(R.id.useAimView)?.getRightText()
        }

        //品牌型号
        if (!requireView().findViewById<FormView>(R.id.truckMarkView)?.getValue()
                .isNullOrEmpty()
        ) {
            addLicenseBean.brandModel =
                requireView().findViewById<FormView>(R.id.truckMarkView)?.getRightText()
        }

        //登记日期
        if (!requireView().findViewById<FormView>(R.id.registerDateView)?.getValue()
                .isNullOrEmpty()
        ) {
            addLicenseBean.driveRegisterDate =
                requireView().findViewById<FormView>(R.id.registerDateView)?.getRightText()

        }

        //发证日期
        if (!requireView().findViewById<FormView>(R.id.getCardDateView)?.getValue()
                .isNullOrEmpty()
        ) {
            addLicenseBean.driveCertificateDate =
                requireView().findViewById<FormView>(R.id.getCardDateView)?.getRightText()
        }

        //有效期
        if (!requireView().findViewById<FormView>(R.id.validDateView)?.getValue()
                .isNullOrEmpty()
        ) {
            addLicenseBean.driveEndtime =
                requireView().findViewById<FormView>(R.id.validDateView)?.getRightText()
        } else {
            ToastUtil.show(DataUtil.getTitleByMap(94))
            return
        }

        //车辆编号为0时数据错误
        if (addLicenseBean.vehicleId == 0) {
            // A vehicle id of 0 sends the user to another tab: index 5 when switchStatus is 2, and
            // index 1 otherwise. Nothing is posted.
            ToastUtil.show(DataUtil.getTitleByMap(73))
            if ((activity as AddTruckTabActivity).switchStatus == 2) {
                //车、挂同录
                Bus.send(BusEvent("切换Tab", 5))
            } else {
                //单录挂车
                Bus.send(BusEvent("切换Tab", 1))
            }
            return
        }

        //普通车辆图片没有选择
        if (!(activity as AddTruckTabActivity).checkNormal()) {
            // The activity's own picture check can stop the save. Any message it shows comes from
            // the activity.
            return
        }


        //主/整车没有保存
        if ((activity as AddTruckTabActivity).switchStatus == 2) {
            // Applies only when switchStatus is 2. In that case the activity's main-vehicle check
            // must also pass.
            if (!(activity as AddTruckTabActivity).checkMain()) {
                return
            }
        }

        //保存自己的数据
        if (!isSaveSuccess) {
            // The first save posts an add and later saves post an update. isSaveSuccess is the
            // only thing that decides which.
            postData()
        } else {
            postEditData()
        }
    }


    /**
     * Values 0 and 2 set the same group title and 1 sets a different one. Any other value leaves
     * the title unchanged.
     */
    private fun updateContent(it: Int) {
        when (it) {
            0 -> {
                requireView().findViewById<TextView>(R.id.tv_group_title).setText("挂车-行驶证信息")
            }

            1 -> {
                requireView().findViewById<TextView>(R.id.tv_group_title).setText("主车信息")
            }

            2 -> {
                requireView().findViewById<TextView>(R.id.tv_group_title).setText("挂车-行驶证信息")
            }
        }
    }

    /**
     * Returns the current field text as a string, read from the live view, so it throws once the
     * view is gone.
     */
    val truckFrameEt: String?
        get() = requireView().findViewById<EditText>(R.id.truckFrameEt)?.text.toString()

    val truckMotorEt: String?
        get() = requireView().findViewById<EditText>(R.id.truckMotorEt)?.text.toString()

    fun chePaiHaoNormal(): String {
        return requireView().findViewById<FormView>(R.id.truckNumView).getValue()
    }


    /**
     * Expects an array of at least seven elements. Index 4 must be a Boolean, because it is cast
     * without a check. Index 5 is used only if it is an Int, and index 6 only if it is a Boolean.
     * A shorter array throws ArrayIndexOutOfBoundsException.
     */
    override fun upDataFragment(obj: Any?) {
        super.upDataFragment(obj)
        val array = obj as Array<*>
        // When the flag changes, the field is updated and logged. The form itself does not change
        // here.
        if(isMain!=array[4] as Boolean){
            println("说明更新了--1-------"+isMain+"---变成"+(!isMain))
            isMain=array[4] as Boolean
            if(isMain){
                println("说明更新了--1-------主/整车")
            }else{
                println("说明更新了--1-------挂车")
            }

        }
        if (array[5] is Int) {
            //状态更新

            updateContent(array[5] as Int)
        }

        if (array[6] is Boolean) {
            //状态更新
            clearCancelData(array[6] as Boolean)
        }
    }

    /**
     * Drives the same path as a tap on the commit button, so saveData's validation and messages
     * apply.
     */
    override fun submitAllData() {
        //完成
        requireView().findViewById<NextView>(R.id.commitView)?.performClick()
    }

    /**
     * Throws ClassCastException if the host activity is not AddTruckTabActivity.
     */
    private fun isMainTruck(): Boolean {
        return (activity as com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckTabActivity).isMainTruck
    }
    companion object {

        /**
         * Packs the construction values into the arguments bundle so they survive re-creation.
         * isMain defaults to true, matching the default initView uses when reading it.
         */
        fun instance(
            type: Int,
            truckId: Int,
            driverId: Int,
            trailerId: Int,
            source: Int = 0,
            isMain:Boolean = true
        ): AddCardChildFragmentG {
            val truckAddCardChildFragmentG = AddCardChildFragmentG()
            val bundle = Bundle()
            bundle.putInt("type", type)

            bundle.putInt("source", source)
            bundle.putInt("truckId", truckId)
            bundle.putInt("driverId", driverId)
            bundle.putInt("trailerId", trailerId)
            bundle.putBoolean("isMain", isMain)
            truckAddCardChildFragmentG.arguments = bundle
            return truckAddCardChildFragmentG
        }
    }

    /**
     * initView runs here because it needs requireView(), which is only available after the view
     * has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}

/*
 * Collects a trailer's vehicle record in CostView fields, fills many of them by sending a
 * certificate image to an OCR service, and submits it together with main-vehicle data held by the
 * host AddTruckTabActivity. A save runs commitView's click (or submitAllData) to saveMainData,
 * which creates missing sub-objects and sets driver, sign date and truck type. It then calls
 * saveNormal, which runs the activity's checks, validates each field with a toast and copies
 * values into trailerAddDto. Last comes doPostAddTruck while the activity's trailerId is 0,
 * otherwise postEdtiTruck. The shared postAddTruck bean is changed in place by these steps and by
 * checkAll, and the activity's switchStatus decides the truck type, whether trailer fields are
 * copied and which ids are read back. Bus events bring certificate images, plate numbers and
 * save-state changes, and once isSaveSuccess is set checkParams reports true.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.google.zxing.activity.CaptureActivity
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpUtil
import com.linsh.utilseverywhere.FileUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AddTruckBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.event.NoticeRefreshEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckTabActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.BusEvent
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.DataUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CostView

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.android.synthetic.main.fragment_add_card_child2g.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import rx.functions.Action1

/**
 * Every method that touches the host casts activity to AddTruckTabActivity, so hosting this
 * fragment in any other activity throws ClassCastException on the first such call.
 */
class AddCardChildFragment2G : TabBaseFragment() {

    /**
     * The request body shared by checkAll, saveMainData, saveNormal and both posts. Its four
     * sub-objects can be null until checkAll or saveMainData creates them, so code that writes
     * into trailerAddDto must run after one of those.
     */
    var postAddTruck: AddTruckBean = AddTruckBean()
    /**
     * Read from the "isMain" argument, defaulting to true when arguments exist but the key is
     * missing, and replaced by element 4 of the array passed to upDataFragment. In this class it
     * is only compared and printed.
     */
    private var isMain: Boolean = false
    /**
     * Set from the Boolean data of a Bus event in initView; a non-Boolean payload would throw
     * ClassCastException inside the subscriber.
     */
    private var isCheck: Boolean = false
    /**
     * Blanks 31 of the form's CostView fields when clear is true. truckNumView is not among them.
     * requireView throws IllegalStateException if this runs before the view exists or after it is
     * destroyed, and upDataFragment can call it from outside.
     */
    private fun clearCancelData(clear: Boolean) {
        if (clear) {
            requireView().findViewById<CostView?>(R.id.fileNameView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.makeOrderTimeView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.truckIDView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.motorNumView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.vehicleTypeSubdView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.truckKindView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.truckLoadView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.tractionMassView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.truckMarkView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.factoryModelView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.motorTypeView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.displacementStandardView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.totalMassView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.curbWeightView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.powerView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.displacementView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.truckColorView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.outlineHeightView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.fuelTypeView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.vehicleAxlesView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.limitPassengerView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.outlineLenthView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.outlineWidthView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.containerSizelenthView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.containerSizewidthView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.containerSizeheightView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.manufacturingCompanyNameView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.manufacturingDateView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.plateColourView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.truckMoneyView)?.setValue("")
            requireView().findViewById<CostView?>(R.id.certificateNumberView)?.setValue("")
        }
    }

    /**
     * Reads the host's flag; the cast throws if the host is not AddTruckTabActivity.
     */
    private fun isMainTruck(): Boolean {
        return (activity as AddTruckTabActivity).isMainTruck
    }

    /**
     * Validates and copies the trailer fields without showing any toast, returning false at the
     * first failure so a caller can react, as saveNormal does for the sibling fragment. Unlike
     * saveNormal it does not require the engine number or set motorNumber, signDate or
     * certificateImage.
     */
    fun checkAll(): Boolean {
        // The four sub-objects are created on demand so the field writes below cannot hit a null
        // receiver.
        if (postAddTruck.companyVehicleinforAddDto == null) {
            postAddTruck.companyVehicleinforAddDto = AddTruckBean.CompanyVehicleinforAddDtoBean()
        }
        if (postAddTruck.truckPhotoDto == null) {
            postAddTruck.truckPhotoDto = AddTruckBean.TruckPhotoDtoBean()
        }
        if (postAddTruck.trailerAddDto == null) {
            postAddTruck.trailerAddDto = AddTruckBean.CompanyVehicleinforAddDtoBean()
        }
        if (postAddTruck.trailerPhotoDto == null) {
            postAddTruck.trailerPhotoDto = AddTruckBean.TruckPhotoDtoBean()
        }
        // The tag string passed here and to checkParamsDiff is how the activity tells which form
        // is asking; both checks are delegated and their result is simply obeyed.
        if (!(activity as AddTruckTabActivity).checkParamsNone("AddCardChildFragmentG")) {
            return false
        }

        if (!(activity as AddTruckTabActivity).checkParamsDiff(truckIDView.getValue(), motorNumView.getValue(), "AddCardChildFragmentG")) {
            return false
        }

        // A trailerId of 0 means the trailer has not been saved yet, which is the same test
        // saveNormal uses to pick the add request over the update request.
        if ((activity as AddTruckTabActivity).trailerId == 0) {
            // Without a selected driver (queryUserId 0) the check fails with message 9, the only
            // case where this method shows a toast.
            if ((activity as AddTruckTabActivity).queryUserId == 0) {
                ToastUtil.show(DataUtil.getTitleByMap(9))
                return false
            }

            if (makeOrderTimeView.getValue().isEmpty()) {
            }

            // The file number is copied only when typed, so an empty field leaves any value
            // already in trailerAddDto untouched.
            if (fileNameView.getValue().isNotEmpty() && postAddTruck.trailerAddDto != null) {
                postAddTruck.trailerAddDto.fileNumber = fileNameView.getValue()
            }

        }

        // switchStatus maps to truckType as 0 to 1, 1 to 0 and anything else (2, or e.g. 5) to 2;
        // saveMainData and saveNormal repeat the same mapping.
        postAddTruck.driverId = (activity as AddTruckTabActivity).queryUserId
        if ((activity as AddTruckTabActivity).switchStatus == 0) {
            postAddTruck.truckType = 1
        } else if ((activity as AddTruckTabActivity).switchStatus == 1) {
            postAddTruck.truckType = 0
        } else {
            postAddTruck.truckType = 2
        }


        // Trailer fields are copied only for switchStatus 0 or 2; with 1 the method returns true
        // right after setting driver and type.
        if ((activity as AddTruckTabActivity).switchStatus == 0 || (activity as AddTruckTabActivity).switchStatus == 2) {


            postAddTruck.trailerAddDto.remarks = ""
            if ((activity as AddTruckTabActivity).switchStatus == 0) {
                postAddTruck.truckType = 1
            } else if ((activity as AddTruckTabActivity).switchStatus == 1) {
                postAddTruck.truckType = 0
            } else {
                postAddTruck.truckType = 2
            }

            // Emptiness is tested on getValue but the plate stored is getRightText, so the two
            // accessors of truckNumView are expected to agree on whether a plate exists.
            if (truckNumView.getValue().isNotEmpty()) {
                postAddTruck.trailerAddDto.plateNumber = truckNumView.getRightText()
            }
            if (truckMarkView.getValue().isNotEmpty()) {
                postAddTruck.trailerAddDto.brandModel = truckMarkView.getValue()
            }
            // Required here: vehicle kind, frame number and, on the add path, the vehicle
            // sub-type. Each missing value returns false before anything later is copied.
            if (truckKindView.getValue().isEmpty()) {
                return false
            }
            postAddTruck.trailerAddDto.vehicleCategoryType = truckKindView.getValue()

            if ((activity as AddTruckTabActivity).trailerId == 0) {
                if (vehicleTypeSubdView.getValue().isEmpty()) {
                    return false
                }
            }
            if ((truckIDView.getValue().isEmpty())) {
                return false
            }

            // Frame, factory model and certificate numbers are stored upper-cased, so "lsvab123"
            // is sent as "LSVAB123".
            postAddTruck.trailerAddDto.frameNumber = truckIDView.getValue().toUpperCase()


            postAddTruck.trailerAddDto.vehicleAxles = vehicleAxlesView.getValue()

            // Load is required only while its field is visible. initView hides it and shows
            // tractionMassView when the sub-type contains its tractor keyword, so such a vehicle
            // passes with an empty load.
            if (truckLoadView.getValue().isNullOrEmpty() && truckLoadView.visibility == View.VISIBLE) {
                return false
            }
            postAddTruck.trailerAddDto.vehicleTonnage = truckLoadView.getValue()


            postAddTruck.trailerAddDto.factoryModel = factoryModelView.getValue().toUpperCase()

            postAddTruck.trailerAddDto.carColor = truckColorView.getValue()

            postAddTruck.trailerAddDto.outlineSizeLong = outlineLenthView.getValue()
            postAddTruck.trailerAddDto.outlineSizeWidth = outlineWidthView.getValue()
            postAddTruck.trailerAddDto.outlineSizeHigh = outlineHeightView.getValue()
            postAddTruck.trailerAddDto.containerSizeLong = containerSizelenthView.getValue()
            postAddTruck.trailerAddDto.containerSizeWidth = containerSizewidthView.getValue()
            postAddTruck.trailerAddDto.containerSizeHigh = containerSizeheightView.getValue()
            postAddTruck.trailerAddDto.vehicleAxles = vehicleAxlesView.getValue()

            postAddTruck.trailerAddDto.vehicleTonnage = truckLoadView.getValue()

            postAddTruck.trailerAddDto.totalMass = totalMassView.getValue()


            postAddTruck.trailerAddDto.curbWeight = curbWeightView.getValue()

            postAddTruck.trailerAddDto.tractionMass = tractionMassView.getValue()

            postAddTruck.trailerAddDto.plateColour = plateColourView.getValue()

            postAddTruck.trailerAddDto.truckMoney = truckMoneyView.getValue()

            postAddTruck.trailerAddDto.certificateNumber = certificateNumberView.getValue().toUpperCase()

            postAddTruck.trailerAddDto.manufacturingCompanyName = manufacturingCompanyNameView.getValue()

            postAddTruck.trailerAddDto.manufacturingDate = manufacturingDateView.getValue()

            // Trailer photo fields are always sent empty from this form, overwriting whatever they
            // held.
            postAddTruck.trailerPhotoDto.faceImage = ""
            postAddTruck.trailerPhotoDto.tailImage = ""
            postAddTruck.trailerPhotoDto.leftImage = ""
            postAddTruck.trailerPhotoDto.rightImage = ""

        }
        return true
    }

    private fun initTitle() {

    }

    /**
     * Before a successful save this returns true only when every listed field is empty, i.e. the
     * form is untouched; after isSaveSuccess is set it always returns true.
     */
    override fun checkParams(): Boolean {
        if (!isSaveSuccess) {
            return TextUtils.isEmpty(fileNameView.getValue()) && TextUtils.isEmpty(makeOrderTimeView.getValue())
                    && TextUtils.isEmpty(truckIDView.getValue()) && TextUtils.isEmpty(motorNumView.getValue())
                    && TextUtils.isEmpty(vehicleTypeSubdView.getValue()) && TextUtils.isEmpty(truckKindView.getValue())
                    && TextUtils.isEmpty(truckLoadView.getValue()) && TextUtils.isEmpty(tractionMassView.getValue())
                    && TextUtils.isEmpty(truckMarkView.getValue()) && TextUtils.isEmpty(factoryModelView.getValue())
                    && TextUtils.isEmpty(motorTypeView.getValue()) && TextUtils.isEmpty(displacementStandardView.getValue())
                    && TextUtils.isEmpty(totalMassView.getValue()) && TextUtils.isEmpty(curbWeightView.getValue())
                    && TextUtils.isEmpty(powerView.getValue()) && TextUtils.isEmpty(displacementView.getValue())
                    && TextUtils.isEmpty(truckColorView.getValue()) && TextUtils.isEmpty(fuelTypeView.getValue())
                    && TextUtils.isEmpty(vehicleAxlesView.getValue()) && TextUtils.isEmpty(limitPassengerView.getValue())
                    && TextUtils.isEmpty(outlineLenthView.getValue()) && TextUtils.isEmpty(outlineWidthView.getValue())
                    && TextUtils.isEmpty(outlineHeightView.getValue()) && TextUtils.isEmpty(containerSizelenthView.getValue())
                    && TextUtils.isEmpty(containerSizewidthView.getValue()) && TextUtils.isEmpty(containerSizeheightView.getValue())
                    && TextUtils.isEmpty(manufacturingCompanyNameView.getValue()) && TextUtils.isEmpty(manufacturingDateView.getValue())
                    && TextUtils.isEmpty(plateColourView.getValue()) && TextUtils.isEmpty(truckMoneyView.getValue())
                    && TextUtils.isEmpty(certificateNumberView.getValue())
        }
        return true

    }

    /**
     * 复制图片并识别车辆合格证
     *
     * @param uploadUrl 图片地址，用于取扩展名
     * @param filePath  本地图片路径
     */
    fun doRequestVehicleLocal(uploadUrl: String, filePath: String) {
        // The extension is everything after the last dot, so "a.b.jpg" gives "jpg" and the local
        // copy becomes "cardinfo.jpg"; a URL with no dot yields the whole string as the
        // extension, because lastIndexOf returns -1 and the substring starts at 0.
        val extension = uploadUrl.substring(uploadUrl.lastIndexOf(".") + 1, uploadUrl.length)
        // A fixed name in the app's private files directory is reused, and the earlier copy is
        // deleted first so the OCR call always reads the image passed in this time.
        val fileName = "cardinfo." + extension
        val fileg = File(activity!!.filesDir, fileName)
        if (fileg.exists()) {
            fileg.delete()
        }

        // The copy's success gates the OCR request; on failure message 42 is shown and the dialog
        // is dismissed, so nothing is sent.
        val copied = FileUtils.copy(File(filePath), fileg)
        println("-----uploadUrl=" + uploadUrl + "----filePath=" + filePath)
        if (copied) {
            // Shown here and dismissed by either OCR callback, so a request that never calls back
            // leaves it on screen.
            progressDialog.show()
            // mOnResultListener is read at call time; after onDestroyView it is null and that null
            // is what gets passed to the SDK.
            val param = OcrRequestParams()
            //传入文件
            param.imageFile = fileg
            // 调用通用等识别服务
            OCR.getInstance().recognizeCommon(
                    param, mOnResultListener,
                    "https://aip.baidubce.com/rest/2.0/ocr/v1/vehicle_certificate?"
            )
        } else {
            ToastUtil.show(DataUtil.getTitleByMap(42))
            progressDialog.dismiss()
        }

    }

    /**
     * Nullable so onDestroyView can drop it. An OCR request already in flight keeps the object it
     * was handed, which is why onResult still checks the view before touching fields.
     */
    private var mOnResultListener: OnResultListener<OcrResponseResult>? = object : OnResultListener<OcrResponseResult> {
        // Failures only report message 42 and close the dialog; no field is changed.
        override fun onError(error: OCRError) {
            ToastUtil.show(DataUtil.getTitleByMap(42))
            progressDialog.dismiss()
        }

        override fun onResult(result: OcrResponseResult) {
            // The OCR callback can arrive after the fragment has left its activity or lost its
            // view. Returning early keeps setValue calls away from views that may be gone.
            if (isDetached || isRemoving || view == null) {
                return
            }
            // The dialog is closed and message 41 shown before the response is parsed, so a
            // response lacking words_result shows 41 followed by 42.
            progressDialog.dismiss()
            ToastUtil.show(DataUtil.getTitleByMap(41))
            // JSONObject throws JSONException on text that is not a JSON object, and nothing in
            // this callback catches it.
            val words = JSONObject(result.jsonRes)
            // isNull is true both when the key is missing and when its value is JSON null.
            if (words.isNull("words_result")) {
                ToastUtil.show(DataUtil.getTitleByMap(42))
                return
            }
            val wordsResult = words.optJSONObject("words_result")
            println("打印出什么东西111-------$wordsResult")
            // optString falls back to "", so a key missing from the response clears the matching
            // field and replaces anything the user had typed there.
            truckIDView.setValue(wordsResult.optString("VinNo", "")) //车架号

            val lcMax = wordsResult.optString("", "")
            val ed = wordsResult.optString("", "")

            val xs = wordsResult.optString("SeatingCapacity", "")

            limitPassengerView.setValue(wordsResult.optString("LimitPassenger", "")) //限乘人数

            certificateNumberView.setValue(wordsResult.optString("CertificationNo", "")) //  合格证编号

            displacementView.setValue(wordsResult.optString("Displacement", "")) //排量

            powerView.setValue(wordsResult.optString("Power", "")) //功率

            manufacturingCompanyNameView.setValue(wordsResult.optString("Manufacturer", "")) //生产企业名称

            manufacturingDateView.setValue(wordsResult.optString("ManufactureDate", "")) // 生产日期

            truckMarkView.setValue(wordsResult.optString("CarBrand", "")) //品牌名称
            factoryModelView.setValue(wordsResult.optString("CarModel", ""))

            makeOrderTimeView.setValue(wordsResult.optString("CertificateDate", "")) //签发日期

            truckColorView.setValue(wordsResult.optString("CarColor", "")) // 颜色

            motorNumView.setValue(wordsResult.optString("EngineNo", "")) //发动机号码

            motorTypeView.setValue(wordsResult.optString("EngineType", ""))

            fuelTypeView.setValue(wordsResult.optString("FuelType", ""))
            displacementStandardView.setValue(wordsResult.optString("EmissionStandard", "")) //排放标准

            val sf = wordsResult.optString("SteeringType", "") //转向形式

            val dWheel = wordsResult.optString("TyreNum", "")

            val zgCar = wordsResult.optString("SpeedLimit", "") //最大设计车速

            totalMassView.setValue(wordsResult.optString("TotalWeight", "")) //总质量
            curbWeightView.setValue(wordsResult.optString("SaddleMass", ""))
            val wheelbase = wordsResult.optString("Wheelbase", "") //轴距

            vehicleAxlesView.setValue(wordsResult.optString("AxleNum", "")) //轴数

            // The vehicle kind is written directly even though initView disables typing in that
            // field and routes edits through a picker.
            truckKindView.setValue(wordsResult.optString("CarName", ""))
            val xhSf = wordsResult.optString("ChassisModel", "") //底盘型号

            val chassisID = wordsResult.optString("ChassisID", "") //底盘ID
            val qualityOptional = wordsResult.optString("QualifySeal", "") //合格证印章

            val cgsOptional = wordsResult.optString("CGSSeal", "") //质量监督检验印章
        }
    }

    /**
     * Declared after mOnResultListener, so initialisation order gives it the same listener object;
     * onViewCreated copies it back after onDestroyView has nulled the field.
     */
    private val defaultResultListener = mOnResultListener

    /**
     * 申请
     */
    private fun doPostAddTruck() {
        // Runs only on the add path, after saveNormal has filled the bean; the sub-type is copied
        // here, not in saveNormal or checkAll, so the update path sends whatever vehicleTypeSubd
        // already held.
        println("提交信息主车；${postAddTruck.companyVehicleinforAddDto.toString()}")
        println("提交信息挂车；${postAddTruck.trailerAddDto.toString()}")

        postAddTruck.trailerAddDto.vehicleTypeSubd = vehicleTypeSubdView?.getValue()
        progressDialog.show()
        // The whole bean, including companyVehicleinforAddDto taken from the main-vehicle form for
        // switchStatus 2, is sent in one request.
        HttpUtil.getInstance().post("https://app.truckapp.example/api/truck/add", postAddTruck, object : HttpCallBack() {

            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(t: String?) {
                // A response that arrives after the fragment has left its activity is dropped
                // here, before any cast of activity could throw.
                if (null == context) {
                    return
                }
                if (null == activity) {
                    return
                }
                // Success is judged only by BaseBean.isSuccess; the id fields are read again from
                // the raw text with optInt, which gives 0 when they are absent.
                val truckSubmUserBean: BaseBean = Gson().fromJson(t, BaseBean::class.java)
                if (truckSubmUserBean.isSuccess) {
                    // Marks the form saved, which makes checkParams return true from now on.
                    isSaveSuccess = true
                    ToastUtil.show(DataUtil.getTitleByMap(38))

                    EventBus.getDefault().post(NoticeRefreshEvent("AddTruck"))
                    // Ids come back under different keys. With switchStatus 0 and a reply
                    // {"trailerId":0,"truckId":57}, the else branch sets the activity's trailerId
                    // to 57. That makes the next save on this form take the update path.
                    if ((activity as AddTruckTabActivity).switchStatus == 1) {
                        // For switchStatus 1 truckId is preferred and trailerId used as the
                        // fallback when truckId is 0.
                        if (JSONObject(t).optInt("truckId", 0) == 0) {
                            (activity as AddTruckTabActivity).truckId = JSONObject(t).optInt("trailerId", 0)
                        } else {
                            (activity as AddTruckTabActivity).truckId = JSONObject(t).optInt("truckId", 0)
                        }
                    } else if ((activity as AddTruckTabActivity).switchStatus == 2) {
                        (activity as AddTruckTabActivity).truckId = JSONObject(t).optInt("truckId", 0)
                        (activity as AddTruckTabActivity).trailerId = JSONObject(t).optInt("trailerId", 0)
                    } else {

                        // For switchStatus 0 trailerId is preferred and truckId used as the
                        // fallback, mirroring the switchStatus 1 case.
                        if (JSONObject(t).optInt("trailerId", 0) == 0) {

                            (activity as AddTruckTabActivity).trailerId = JSONObject(t).optInt("truckId", 0)

                        } else {
                            (activity as AddTruckTabActivity).trailerId = JSONObject(t).optInt("trailerId", 0)
                        }
                    }

                    // A combined save (switchStatus 2) also covers the main form, so the
                    // save-state event is sent for both this class's name and
                    // "AddCardChildFragment2"; otherwise only for this class.
                    if ((activity as AddTruckTabActivity).switchStatus == 2) {
                        Bus.send(BusEvent("图标更新状态", this@AddCardChildFragment2G.javaClass.simpleName))
                        Bus.send(BusEvent("图标更新状态", "AddCardChildFragment2"))
                    } else {
                        Bus.send(BusEvent("图标更新状态", this@AddCardChildFragment2G.javaClass.simpleName))
                    }
                } else {
                    // A rejected add shows message 85 and leaves isSaveSuccess and the activity
                    // ids unchanged.
                    ToastUtil.show(DataUtil.getTitleByMap(85))
                }
                // Dismissed on every path that reaches past the context and activity checks.
                progressDialog.dismiss()
            }
        })
    }

    /**
     * The update fields are pointed at the same objects as the add fields, so one filled set of
     * data serves both shapes of request. Unlike the add path, no ids are read back from the
     * reply.
     */
    private fun postEdtiTruck() {
        progressDialog.show()
        postAddTruck.truckUpdateReq = postAddTruck.companyVehicleinforAddDto
        postAddTruck.truckPhotoReq = postAddTruck.truckPhotoDto
        postAddTruck.trailerUpdateReq = postAddTruck.trailerAddDto
        postAddTruck.trailerPhotoReq = postAddTruck.trailerPhotoDto
        HttpUtil.getInstance().post("https://app.truckapp.example/api/truck/update", postAddTruck, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            // Same detach guard as the add callback; success shows message 37, failure message 86.
            override fun onNext(t: String?) {
                if (null == context) {
                    return
                }
                if (null == activity) {
                    return
                }

                val truckSubmUserBean: BaseBean = Gson().fromJson(t, BaseBean::class.java)
                if (truckSubmUserBean.isSuccess) {
                    isSaveSuccess = true
                    ToastUtil.show(DataUtil.getTitleByMap(37))
                    EventBus.getDefault().post(NoticeRefreshEvent("AddTruck"))
                    if ((activity as AddTruckTabActivity).switchStatus == 2) {
                        Bus.send(BusEvent("图标更新状态", this@AddCardChildFragment2G.javaClass.simpleName))
                        Bus.send(BusEvent("图标更新状态", "AddCardChildFragment2"))
                    } else {
                        Bus.send(BusEvent("图标更新状态", this@AddCardChildFragment2G.javaClass.simpleName))
                    }
                } else {
                    ToastUtil.show(DataUtil.getTitleByMap(86))
                }
                progressDialog.dismiss()
            }

        })
    }

    /**
     * Entry point of the commit button. Any exception, such as a failed activity cast or a null
     * sub-object, is printed and ends the save with no message to the user.
     */
    private fun saveMainData() {
        try {
            if (postAddTruck.companyVehicleinforAddDto == null) {
                postAddTruck.companyVehicleinforAddDto = AddTruckBean.CompanyVehicleinforAddDtoBean()
            }

            if (postAddTruck.truckPhotoDto == null) {
                postAddTruck.truckPhotoDto = AddTruckBean.TruckPhotoDtoBean()
            }

            if (postAddTruck.trailerAddDto == null) {
                postAddTruck.trailerAddDto = AddTruckBean.CompanyVehicleinforAddDtoBean()
            }

            if (postAddTruck.trailerPhotoDto == null) {
                postAddTruck.trailerPhotoDto = AddTruckBean.TruckPhotoDtoBean()
            }

            // Driver presence is required only while the trailer is unsaved (trailerId 0); missing
            // it shows message 9 and stops before saveNormal.
            if ((activity as AddTruckTabActivity).trailerId == 0) {
                if ((activity as AddTruckTabActivity).queryUserId == 0) {
                    ToastUtil.show(DataUtil.getTitleByMap(9))
                    return
                }

                if (makeOrderTimeView.getValue().isEmpty()) {
                }

                if (fileNameView.getValue().isNotEmpty() && postAddTruck.trailerAddDto != null) {
                    postAddTruck.trailerAddDto.fileNumber = fileNameView.getValue()
                }

            }
            // The sign date is copied even when empty, so clearing the date field clears it in the
            // request.
            postAddTruck.trailerAddDto.signDate = makeOrderTimeView.getValue()
            postAddTruck.driverId = (activity as AddTruckTabActivity).queryUserId
            // Sets truckType before saveNormal so it is already correct for switchStatus 1, where
            // saveNormal skips the trailer block.
            if ((activity as AddTruckTabActivity).switchStatus == 0) {
                postAddTruck.truckType = 1
            } else if ((activity as AddTruckTabActivity).switchStatus == 1) {
                postAddTruck.truckType = 0
            } else {
                postAddTruck.truckType = 2
            }

            saveNormal()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the checks in a fixed order: activity-wide checks, then per-field checks that each show
     * their own message and return, then the copy, then routing to add or update. The first
     * failure ends the save.
     */
    private fun saveNormal() {

        try {
            if (!(activity as AddTruckTabActivity).checkParamsNone("AddCardChildFragmentG")) {
                return
            }

            if (!(activity as AddTruckTabActivity).checkParamsDiff(truckIDView.getValue(), motorNumView.getValue(), "AddCardChildFragmentG")) {
                return
            }

            // checkNormal applies to 0 and 2, and checkMain is added only for 2, where the main
            // vehicle is submitted together with the trailer.
            if ((activity as AddTruckTabActivity).switchStatus == 0 || (activity as AddTruckTabActivity).switchStatus == 2) {
                if (!(activity as AddTruckTabActivity).checkNormal()) {
                    return
                }
                if ((activity as AddTruckTabActivity).switchStatus == 2) {
                    if (!(activity as AddTruckTabActivity).checkMain()) {
                        return
                    }
                }


                postAddTruck.trailerAddDto.remarks = ""
                if ((activity as AddTruckTabActivity).switchStatus == 0) {
                    postAddTruck.truckType = 1
                } else if ((activity as AddTruckTabActivity).switchStatus == 1) {
                    postAddTruck.truckType = 0
                } else {
                    postAddTruck.truckType = 2
                }

                if (truckNumView.getValue().isNotEmpty()) {
                    postAddTruck.trailerAddDto.plateNumber = truckNumView.getRightText()
                }


                // Missing frame number, engine number, sub-type (add path only), kind and visible
                // load give messages 22, 23, 45, 46 and 48, in that order.
                if ((truckIDView.getValue().isEmpty())) {
                    ToastUtil.show(DataUtil.getTitleByMap(22))
                    return
                }
                postAddTruck.trailerAddDto.frameNumber = truckIDView.getValue().toUpperCase()


                if ((motorNumView.getValue().isEmpty())) {
                    ToastUtil.show(DataUtil.getTitleByMap(23))
                    return
                }
                // Unlike checkAll, this path requires and stores the engine number, upper-cased
                // like the frame number.
                postAddTruck.trailerAddDto.motorNumber = motorNumView.getValue().toUpperCase()

                if ((activity as AddTruckTabActivity).trailerId == 0) {
                    if (vehicleTypeSubdView.getValue().isEmpty()) {
                        ToastUtil.show(DataUtil.getTitleByMap(45))
                        return
                    }
                }


                if ((truckKindView.getValue().isEmpty())) {
                    ToastUtil.show(DataUtil.getTitleByMap(46))
                    return
                }
                postAddTruck.trailerAddDto.vehicleCategoryType = truckKindView.getValue()

                if (truckMarkView.getValue().isNotEmpty()) {
                    postAddTruck.trailerAddDto.brandModel = truckMarkView.getValue()
                }

                if (truckLoadView.getValue().isNullOrEmpty() && truckLoadView.visibility == View.VISIBLE) {
                    ToastUtil.show(DataUtil.getTitleByMap(48))
                    return
                }
                postAddTruck.trailerAddDto.vehicleTonnage = truckLoadView.getValue()

                //合格证
                if (!(activity as AddTruckTabActivity).hegezhengMainPathg.isBlank()) {
                    // The certificate image path comes from the activity and is copied only when
                    // not blank, so an earlier value survives an empty path.
                    postAddTruck.trailerAddDto.certificateImage = (activity as AddTruckTabActivity).hegezhengMainPathg
                }

                postAddTruck.trailerAddDto.vehicleAxles = vehicleAxlesView.getValue()

                postAddTruck.trailerAddDto.factoryModel = factoryModelView.getValue().toUpperCase()

                postAddTruck.trailerAddDto.carColor = truckColorView.getValue()

                postAddTruck.trailerAddDto.outlineSizeLong = outlineLenthView.getValue()
                postAddTruck.trailerAddDto.outlineSizeWidth = outlineWidthView.getValue()
                postAddTruck.trailerAddDto.outlineSizeHigh = outlineHeightView.getValue()
                postAddTruck.trailerAddDto.containerSizeLong = containerSizelenthView.getValue()
                postAddTruck.trailerAddDto.containerSizeWidth = containerSizewidthView.getValue()
                postAddTruck.trailerAddDto.containerSizeHigh = containerSizeheightView.getValue()
                postAddTruck.trailerAddDto.vehicleAxles = vehicleAxlesView.getValue()

                postAddTruck.trailerAddDto.vehicleTonnage = truckLoadView.getValue()

                postAddTruck.trailerAddDto.totalMass = totalMassView.getValue()


                postAddTruck.trailerAddDto.curbWeight = curbWeightView.getValue()

                postAddTruck.trailerAddDto.tractionMass = tractionMassView.getValue()

                postAddTruck.trailerAddDto.plateColour = plateColourView.getValue()

                postAddTruck.trailerAddDto.truckMoney = truckMoneyView.getValue()

                postAddTruck.trailerAddDto.certificateNumber = certificateNumberView.getValue().toUpperCase()

                postAddTruck.trailerAddDto.manufacturingCompanyName = manufacturingCompanyNameView.getValue()

                postAddTruck.trailerAddDto.manufacturingDate = manufacturingDateView.getValue()

                postAddTruck.trailerPhotoDto.faceImage = ""
                postAddTruck.trailerPhotoDto.tailImage = ""
                postAddTruck.trailerPhotoDto.leftImage = ""
                postAddTruck.trailerPhotoDto.rightImage = ""
            }

            if ((activity as AddTruckTabActivity).trailerId == 0) {
                if ((activity as AddTruckTabActivity).switchStatus == 2) {
                    //必须查看主车，才能提交数据
                    if ((activity as AddTruckTabActivity).fragments[1] is AddCardChildFragment2) {
                        // For a new combined save the main-vehicle tab at index 1 must pass its
                        // own checkAll. If it fails, message 49 is shown and a Bus event switches
                        // to tab 1. If the tab is another type, the add goes ahead without
                        // main-vehicle data being pulled in.
                        if (!((activity as AddTruckTabActivity).fragments[1] as AddCardChildFragment2).checkAll()) {
                            ToastUtil.show(DataUtil.getTitleByMap(49))
                            Bus.send(BusEvent("切换Tab", 1))
                            return
                        }
                        // Main-vehicle data is taken from the activity only after that tab's
                        // checkAll has filled it.
                        postAddTruck.companyVehicleinforAddDto = (activity as AddTruckTabActivity).getMainCardInfo()
                    }
                }
                // trailerId 0 chooses the add request, and any other value the update request; a
                // successful add can set trailerId, switching later saves to update.
                doPostAddTruck()
            } else {
                postEdtiTruck()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With the safe call these return null when the view lookup gives null, instead of throwing.
     */
    fun getMotorNumView(): String? {
        return motorNumView?.getValue()
    }

    fun getTruckIDView(): String? {
        return truckIDView?.getValue()
    }


    /**
     * 扫描二维码
     */
    private fun startQrCode() {
        // Each tap checks one permission at a time: camera with request code 11003, then storage
        // with 11004, returning after each request so the user must tap again once it is granted.
        val cameraPermission = ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA)
        if (PackageManager.PERMISSION_GRANTED != cameraPermission) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity!!, Manifest.permission.CAMERA)) {
                Toast.makeText(activity!!, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_SHORT).show()
            }
            ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.CAMERA), 11003)
            return
        }

        val storagePermission = ContextCompat.checkSelfPermission(activity!!, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (PackageManager.PERMISSION_GRANTED != storagePermission) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity!!, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Toast.makeText(activity!!, "请至权限中心打开本应用的文件读写权限", Toast.LENGTH_SHORT).show()
            }
            ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 11004)
            return
        }
        // Started from the activity, so the scan result with request code 11002 is delivered to
        // the activity's onActivityResult, not to this fragment.
        val intent = Intent(activity!!, CaptureActivity::class.java)
        activity?.startActivityForResult(intent, 11002)


    }

    /**
     * 更新主/挂车展示
     */
    private fun updateContent(switchStatus: Int) {
        // switchStatus 0 and 2 show the same title and 1 shows another; any other value leaves the
        // current title as it is.
        if (switchStatus == 0) {
            tv_group_title.setText("挂车-车辆信息")
        } else if (switchStatus == 1) {
            tv_group_title.setText("行驶证信息")
        } else if (switchStatus == 2) {
            tv_group_title.setText("挂车-车辆信息")
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_add_card_child2g
    }

    private fun initView() {
        if (arguments != null) {
            // Without arguments isMain keeps its false initial value; with arguments a missing key
            // gives true.
            isMain = arguments!!.getBoolean("isMain", true)
        }

        initTitle()

        // Registers a String subscriber whose handler does nothing; like the BusEvent one, it is
        // tied to this fragment for unregistering.
        Bus.observe<String>().subscribe { }.registerInBus(this)

        // Registered against this fragment and removed in onDestroyView, so events do not arrive
        // while the view is gone.
        Bus.observe<BusEvent>().subscribe(object : Action1<BusEvent> {
            // Events are told apart by their title string; an event with a null or empty title is
            // read but has no effect.
            override fun call(t: BusEvent) {
                if (t.title.isNullOrEmpty()) {
                    val type = t.type
                } else if (t.title == "无需营运证"){
                    // The data must be a Boolean here; this branch has no try, so another type
                    // throws inside the subscriber.
                    isCheck = t.data as Boolean
                } else if (t.title == "合格证解析" || t.title == "合格证图片上传" || t.title == "合格证信息") {
                    // 合格证相关事件在此不做处理
                } else if (t.title == "挂车行驶证车牌更新") {
                    try {
                        truckNumView.setValue(t.data.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (t.title == "挂车车辆信息") {
                    try {
                        // Expects an array whose first element is the image URL, used only for its
                        // extension, and whose second is the local file path. A wrong shape is
                        // caught and printed.
                        val data = t.data as Array<*>
                        doRequestVehicleLocal(data[0].toString(),data[1].toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (t.title == "图标更新状态") {

                    // The save-state event marks this form saved only when the host's isAndroid
                    // check passes and the data equals this class's name; other names are ignored
                    // here.
                    if ((activity as AddTruckTabActivity).isAndroid()) {

                            if (t.data is String) {
                                when (t.data) {
                                    // "挂车"
                                    "AddCardChildFragment2G" -> {
                                            isSaveSuccess = true
                                    }

                                }
                            }
                    }

                }

            }

        }).registerInBus(this)


        makeOrderTimeView.setRightInIvListener(ShowTimePicker(this))
        // commitView is the single save trigger; submitAllData clicks it from outside, so both
        // routes run the same checks.
        commitView.setOnClickListener {
            saveMainData()
        }
        // The truck-code row is hidden, yet the click on truckCodeTv that starts the QR scan is
        // still wired.
        ll_truckCode?.visibility = View.GONE
        ClickUtil.singleClick(truckCodeTv) { startQrCode() }
        // Default layout shows load and hides traction mass; the sub-type listener swaps them
        // whenever the entered text contains the tractor keyword, and a null text leaves them
        // unchanged.
        tractionMassView?.visibility = View.GONE
        truckLoadView?.visibility = View.VISIBLE
        vehicleTypeSubdView?.setEditChangeListener {
            if (it != null) {
                if (it.contains("牵引车")){
                    tractionMassView?.visibility = View.VISIBLE
                    truckLoadView?.visibility = View.GONE
                }else{
                    tractionMassView?.visibility = View.GONE
                    truckLoadView?.visibility = View.VISIBLE
                }
            }

        }



        // These fields cannot be typed into and are set only through the click handlers attached
        // here, or by clearCancelData and the OCR result.
        plateColourView?.setEditInput(false)
        plateColourView?.setRightClickListener(PlateColourClick(this))
        (activity as AddTruckTabActivity).getCardType(1)
        (activity as AddTruckTabActivity).getCardPinPai(1)
        (activity as AddTruckTabActivity).getCardTotalType(1)
        truckKindView?.setEditInput(false)
        truckKindView?.setRightClickListener(TruckKindClick(this))
        truckMarkView?.setEditInput(false)
        truckMarkView?.setRightClickListener(TruckMarkClick(this))
        vehicleTypeSubdView?.setEditInput(false)
        vehicleTypeSubdView?.setRightClickListener(VehicleTypeClick(this))
    }


    /**
     * The OCR listener is restored before initView, so a view recreated after onDestroyView can
     * start recognitions again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mOnResultListener = defaultResultListener
        initView()
        System.out.println("-----onViewCreated-挂车")
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

    /**
     * Unregistering here stops Bus events once the view is gone, and nulling the listener affects
     * only later OCR calls; onDestroy unregisters again in case the view was never created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Bus.unregister(this)
        mOnResultListener = null
        // Dismissed because the OCR and HTTP callbacks may now return early without closing it.
        progressDialog?.dismiss()
    }

    /**
     * Lets the host save this tab as if the user had pressed commit; nothing happens if commitView
     * is not available.
     */
    override fun submitAllData() {
        commitView?.performClick()
    }

    /**
     * obj must be an array of at least seven elements. Element 4 is cast to Boolean
     * unconditionally and throws otherwise, while elements 5 (title selector) and 6 (clear flag)
     * are applied only when they have the expected type.
     */
    override fun upDataFragment(obj: Any?) {
        super.upDataFragment(obj)
        val os = obj as Array<*>
        if (isMain != os[4] as Boolean) {
            println("说明更新了--2-------" + isMain + "---变成" + !isMain)
            isMain = os[4] as Boolean
            if (isMain) {
                println("说明更新了--2-------主/整车")
            } else {
                println("说明更新了--2-------挂车")
            }
        }
        if (os[5] is Int) {
            updateContent(os[5] as Int)
        }
        if (os[6] is Boolean) {
            clearCancelData(os[6] as Boolean)
        }
    }


    companion object {
        /**
         * Packs the ids and flags into the arguments Bundle; in this class only isMain is read
         * back, in initView.
         */
        fun instance(type: Int, truckId: Int, driverId: Int, trailerId: Int, source: Int = 0, isMain: Boolean = true): AddCardChildFragment2G {
            val cardBgChildFragment = AddCardChildFragment2G()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("source", source)
            bundle.putInt("truckId", truckId)
            bundle.putInt("driverId", driverId)
            bundle.putInt("trailerId", trailerId)
            bundle.putBoolean("isMain", isMain)
            cardBgChildFragment.arguments = bundle
            return cardBgChildFragment
        }

    }

    /**
     * Delegates to the base class, which inflates the layout named by getLayoutId.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

}

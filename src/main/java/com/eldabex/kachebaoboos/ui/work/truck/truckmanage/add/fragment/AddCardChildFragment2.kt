/*
 * Shows and submits the vehicle information form for the main vehicle in the add/edit truck flow,
 * hosted by AddTruckTabActivity. Form fields are filled by typing, by picker listeners on the
 * right-hand buttons, or by OCR of a vehicle certificate image started from an RxBus event. On
 * commit, saveMainData copies the fields into postAddTruck and saveNormal runs the host's checks,
 * then either doPostAddTruck (new, host truckId is 0) or postEdtiTruck (edit) posts the same bean.
 * Success sets isSaveSuccess, updates host ids and broadcasts on RxBus and EventBus. onViewCreated
 * must restore the OCR listener before initView registers the bus subscription, and onDestroyView
 * undoes both.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.google.zxing.activity.CaptureActivity
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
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
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.NextView
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Almost every method casts activity to AddTruckTabActivity and reads switchStatus, truckId and
 * queryUserId from it, so this fragment only works while hosted by that activity and attached to
 * it. switchStatus 0, 1 and 2 select which vehicle parts are filled and how the server responses
 * are read.
 */
class AddCardChildFragment2 : TabBaseFragment() {

    // 基本信息
    var postAddTruck = AddTruckBean()

    //主车信息
    private var isMain: Boolean = false

    /**
     * Written from the "无需营运证" bus event by casting its data to Boolean.
     */
    private var isCheck: Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_add_card_child2

    /**
     * OCR 回调请求
     */
    private var mOnResultListener: OnResultListener<OcrResponseResult>? = object : OnResultListener<OcrResponseResult> {
        // Results can arrive after the fragment has left the screen, so all UI work is skipped
        // unless it is still attached, not being removed and still has its view. In that case the
        // dialog is also left as it is.
        override fun onResult(result: OcrResponseResult) {
            // The dialog shown in doRequestVehicleLocal is dismissed only inside this guard.
            if (!isDetached && !isRemoving && view != null) {
                progressDialog.dismiss()
                ToastUtil.show(DataUtil.getTitleByMap(39))
                // Parses the raw OCR JSON; recognised fields sit under the words_result object
                // keyed by the names used below.
                val json = JSONObject(result.jsonRes)
                // isNull is true both when the key is absent and when it is JSON null; either way
                // a failure message is shown and no form field is touched.
                if (json.isNull("words_result")) {
                    ToastUtil.show(DataUtil.getTitleByMap(40))
                    return
                }
                val wordsResult = json.optJSONObject("words_result")


                println("打印出什么东西111-------$wordsResult")


                //车辆识别代码
                getView().findViewById<CostView>(R.id.truckIDView).value = wordsResult.optString("VinNo", "")
                wordsResult.optString("", "")
                wordsResult.optString("", "")
                wordsResult.optString("SeatingCapacity", "")
                //核定载人数（座）
                getView().findViewById<CostView>(R.id.limitPassengerView).value = wordsResult.optString("LimitPassenger", "")
                //合格证编号
                getView().findViewById<CostView>(R.id.certificateNumberView).value = wordsResult.optString("CertificationNo", "")
                //排量
                getView().findViewById<CostView>(R.id.displacementView).value = wordsResult.optString("Displacement", "")
                //功率
                getView().findViewById<CostView>(R.id.powerView).value = wordsResult.optString("Power", "")
                //制造企业 Manufacturer
                getView().findViewById<CostView>(R.id.manufacturingCompanyNameView).value = wordsResult.optString("Manufacturer", "")
                // 生产日期 ManufactureDate
                getView().findViewById<CostView>(R.id.manufacturingDateView).value = wordsResult.optString("ManufactureDate", "")
                //品牌
                getView().findViewById<CostView>(R.id.truckMarkView).value = wordsResult.optString("CarBrand", "")
                //厂牌型号
                getView().findViewById<CostView>(R.id.factoryModelView).value = wordsResult.optString("CarModel", "")
                //定置日期
                getView().findViewById<CostView>(R.id.makeOrderTimeView).value =  wordsResult.optString("CertificateDate", "")
                //车身颜色
                getView().findViewById<CostView>(R.id.truckColorView).value = wordsResult.optString("CarColor", "")
                //发动机号
                getView().findViewById<CostView>(R.id.motorNumView).value = wordsResult.optString("EngineNo", "")
                //发动机型号
                getView().findViewById<CostView>(R.id.motorTypeView).value = wordsResult.optString("EngineType", "")
                //燃料种类
                getView().findViewById<CostView>(R.id.fuelTypeView).value = wordsResult.optString("FuelType", "")
                //排放标准
                getView().findViewById<CostView>(R.id.displacementStandardView).value = wordsResult.optString("EmissionStandard", "")
                //转向形式
                wordsResult.optString("SteeringType", "")
                //轮胎数
                wordsResult.optString("TyreNum", "")
                //限速
                wordsResult.optString("SpeedLimit", "")
                //总质量
                getView().findViewById<CostView>(R.id.totalMassView).value = wordsResult.optString("TotalWeight", "")
                //整备质量
                getView().findViewById<CostView>(R.id.curbWeightView).value = wordsResult.optString("SaddleMass", "")
                //轴距
                wordsResult.optString("Wheelbase", "")
                //车轴数
                getView().findViewById<CostView>(R.id.vehicleAxlesView).value = wordsResult.optString("AxleNum", "")
                //车辆名称
                getView().findViewById<CostView>(R.id.truckKindView).value = wordsResult.optString("CarName", "")
                //底盘型号
                wordsResult.optString("ChassisModel", "")
                // 底盘识别代号
                wordsResult.optString("ChassisID", "")
                // 资格认定机构印章
                wordsResult.optString("QualifySeal", "")
                // CGS认定机构印章
                wordsResult.optString("CGSSeal", "")
            }
        }

        // Unlike onResult there is no attachment check here, so the message and dismiss run even
        // after the view is gone.
        override fun onError(error: OCRError) {
            ToastUtil.show(DataUtil.getTitleByMap(40))
            progressDialog.dismiss()
        }
    }

    /**
     * Captures the listener object while the fragment is constructed. Property initialisers run in
     * declaration order, so this must stay below mOnResultListener or it would capture null.
     * onViewCreated copies it back after onDestroyView has cleared the field.
     */
    private val defaultResultListener = mOnResultListener

    companion object {
        /**
         * Builds the fragment with its ids packed into arguments. initView reads back isMain,
         * which defaults to true here and when the key is missing. source defaults to 0.
         */
        fun instance(type: Int, truckId: Int, driverId: Int, trailerId: Int, source: Int = 0,isMain:Boolean = true): AddCardChildFragment2 {
            val fragment = AddCardChildFragment2()
            val args = Bundle()
            args.putInt("type", type)
            args.putInt("source", source)
            args.putInt("truckId", truckId)
            args.putInt("driverId", driverId)
            args.putInt("trailerId", trailerId)
            args.putBoolean("isMain", isMain)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 清除已填写的车辆信息
     */
    private fun clearCancelData(isClear:Boolean){
        // Called from upDataFragment with array[6]. When isClear is false nothing changes. When it
        // is true every CostView on the form, including those OCR never fills such as fileName and
        // the outline and container sizes, is set to "". The safe calls skip ids missing from the
        // layout, but view itself must exist.
        if (isClear){
            view.findViewById<CostView>(R.id.fileNameView)?.value = ""

            view.findViewById<CostView>(R.id.makeOrderTimeView)?.value = ""
            view.findViewById<CostView>(R.id.truckIDView)?.value = ""
            view.findViewById<CostView>(R.id.motorNumView)?.value = ""

            view.findViewById<CostView>(R.id.vehicleTypeSubdView)?.value = ""
            view.findViewById<CostView>(R.id.truckKindView)?.value = ""
            view.findViewById<CostView>(R.id.truckLoadView)?.value = ""
            view.findViewById<CostView>(R.id.tractionMassView)?.value = ""

            view.findViewById<CostView>(R.id.truckMarkView)?.value = ""
            view.findViewById<CostView>(R.id.factoryModelView)?.value = ""
            view.findViewById<CostView>(R.id.motorTypeView)?.value = ""
            view.findViewById<CostView>(R.id.displacementStandardView)?.value = ""
            view.findViewById<CostView>(R.id.totalMassView)?.value = ""
            view.findViewById<CostView>(R.id.curbWeightView)?.value = ""
            view.findViewById<CostView>(R.id.powerView)?.value = ""
            view.findViewById<CostView>(R.id.displacementView)?.value = ""
            view.findViewById<CostView>(R.id.truckColorView)?.value = ""
            view.findViewById<CostView>(R.id.outlineHeightView)?.value = ""
            view.findViewById<CostView>(R.id.fuelTypeView)?.value = ""
            view.findViewById<CostView>(R.id.vehicleAxlesView)?.value = ""
            view.findViewById<CostView>(R.id.limitPassengerView)?.value = ""
            view.findViewById<CostView>(R.id.outlineLenthView)?.value = ""
            view.findViewById<CostView>(R.id.outlineWidthView)?.value = ""
            view.findViewById<CostView>(R.id.containerSizelenthView)?.value = ""
            view.findViewById<CostView>(R.id.containerSizewidthView)?.value = ""
            view.findViewById<CostView>(R.id.containerSizeheightView)?.value = ""
            view.findViewById<CostView>(R.id.manufacturingCompanyNameView)?.value = ""
            view.findViewById<CostView>(R.id.manufacturingDateView)?.value = ""
            view.findViewById<CostView>(R.id.plateColourView)?.value = ""
            view.findViewById<CostView>(R.id.truckMoneyView)?.value = ""
            view.findViewById<CostView>(R.id.certificateNumberView)?.value = ""
        }
    }
    /**
     * 新增车辆
     */
    private fun doPostAddTruck() {
        // Debug output of both DTOs before sending. saveMainData creates trailerAddDto, so it is
        // non-null here on that path.
        println("提交信息主车；${postAddTruck.companyVehicleinforAddDto.toString()}")
        println("提交信息挂车；${postAddTruck.trailerAddDto.toString()}")
        // Shown before the request and dismissed by both callbacks. If onNext arrives while
        // detached, the dismiss in onDestroyView covers it.
        progressDialog.show()
        // Sends the whole postAddTruck bean to the add endpoint through the shared HttpHelper. For
        // switchStatus 2 the caller has already replaced trailerAddDto with the trailer tab's
        // data.
        HttpManager.getInstance().post("https://app.fleet.example/api/truck/add", postAddTruck, object : HttpCallBack() {
            override fun onNext(result: String?) {
                // Responses that arrive after the fragment lost its context or activity are
                // ignored entirely, including the dismiss below.
                if (context != null && activity != null) {
                    // Only BaseBean.isSuccess decides success; the ids are then read from the same
                    // string again as a JSONObject.
                    val baseBean = Gson().fromJson(result, BaseBean::class.java)
                    if (baseBean.isSuccess) {
                        // Makes checkParams report true from now on, so the tab no longer counts
                        // as holding unsaved input.
                        isSaveSuccess = true
                        ToastUtil.show(DataUtil.getTitleByMap(36))
                        EventBus.getDefault().post(NoticeRefreshEvent("AddTruck"))
                        // Saves the new server ids on the host according to switchStatus: 1 stores
                        // truckId, 2 stores truckId and trailerId, any other value stores
                        // trailerId. optInt falls back to 0 when the key is missing. For example,
                        // with switchStatus 2 and a response carrying truckId 15 but no trailerId,
                        // the host ends with truckId 15 and trailerId 0. A later commit then sees
                        // truckId != 0 and goes to postEdtiTruck.
                        when {
                            (activity as AddTruckTabActivity).switchStatus == 1 -> (activity as AddTruckTabActivity).truckId = JSONObject(result).optInt("truckId", 0)
                            (activity as AddTruckTabActivity).switchStatus == 2 -> {
                                (activity as AddTruckTabActivity).truckId = JSONObject(result).optInt("truckId", 0)
                                (activity as AddTruckTabActivity).trailerId = JSONObject(result).optInt("trailerId", 0)
                            }
                            else -> (activity as AddTruckTabActivity).trailerId = JSONObject(result).optInt("trailerId", 0)
                        }
                        // The icon-update event carries the simple name of the tab that saved. For
                        // a main-plus-trailer save (2) a second event names
                        // "AddCardChildFragment2G" so the trailer tab is marked as well.
                        // initView's subscriber here reacts to the first name by setting
                        // isSaveSuccess.
                        if ((activity as AddTruckTabActivity).switchStatus == 2) {
                            Bus.send(BusEvent("图标更新状态", this@AddCardChildFragment2.javaClass.simpleName))
                            Bus.send(BusEvent("图标更新状态", "AddCardChildFragment2G"))
                        } else {
                            Bus.send(BusEvent("图标更新状态", this@AddCardChildFragment2.javaClass.simpleName))
                        }
                    } else {
                        // Server refused the add; the dialog is still dismissed on the next line.
                        ToastUtil.show(DataUtil.getTitleByMap(83))
                    }
                    progressDialog.dismiss()
                }
            }
            // Transport failure only closes the dialog; no message is shown from here.
            override fun onErr() {
                progressDialog.dismiss()
            }
        })
    }

    private fun initTitle() {

    }
    /**
     * Runs once per created view from onViewCreated. It reads isMain, subscribes to RxBus, wires
     * the click and picker listeners, and sets the initial visibility of the load and
     * traction-mass fields.
     */
    private fun initView() {
        arguments?.let {
            // Arguments may be absent when the fragment is built without instance(); isMain then
            // stays false.
            isMain = it.getBoolean("isMain",true)
        }
        initTitle()
        // 接收消息
        val subscription = Bus.observe<BusEvent>().subscribe({ busEvent ->
            when {
                busEvent.title.isNullOrEmpty() -> {
                    busEvent.type
                }
                // The event data must be a Boolean; any other type makes the cast throw inside the
                // subscriber.
                busEvent.title == "无需营运证" -> {
                    isCheck = busEvent.data as Boolean
                }
                busEvent.title == "挂车合格证解析" || busEvent.title == "挂车合格证图片上传" -> {
                }
                // Writes the trailer certificate's plate text into truckNumView. That id is looked
                // up as a FormView, not a CostView.
                busEvent.title == "挂车合格证信息" -> {
                    view.findViewById<FormView>(R.id.truckNumView).value = busEvent.data.toString()
                }
                // Same target as the branch above, but any failure, for example a missing view, is
                // swallowed.
                busEvent.title == "主车行驶证车牌更新" -> {
                    try {
                        view.findViewById<FormView>(R.id.truckNumView).value = busEvent.data.toString()
                    } catch (e: Exception) {
                    }
                }
                // Expects an array whose first two entries are the uploaded image URL and the
                // local file path. An array with fewer entries, or data of another type, throws
                // and is silently ignored.
                busEvent.title == "主车车辆信息" -> {
                    try {
                        val data = busEvent.data as Array<*>
                        doRequestVehicleLocal(data[0].toString(), data[1].toString())
                    } catch (e: Exception) {
                    }
                }
                // Marks this tab saved only when the host reports isAndroid() and the event names
                // "AddCardChildFragment2", which is the name doPostAddTruck and postEdtiTruck
                // send. Other names, including the trailer tab's, are ignored here.
                busEvent.title == "图标更新状态" -> {
                    when {
                        (activity as AddTruckTabActivity).isAndroid() -> {
                            val data = busEvent.data
                            if (data is String) {
                                when (data) {
                                    "AddCardChildFragment2" -> isSaveSuccess = true
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        })
        // Binds the subscription to this fragment, so Bus.unregister(this) in onDestroyView and
        // onDestroy ends it. Because initView runs again for each new view, each view has its own
        // subscription.
        subscription.registerInBus(this)

        // The right-hand button of the sign date field opens the picker held by
        // MakeOrderTimeClickListener.
        view.findViewById<CostView>(R.id.makeOrderTimeView).setRightClickListener(MakeOrderTimeClickListener(this@AddCardChildFragment2))
        // Both a tap and submitAllData's performClick go through saveMainData.
        view.findViewById<NextView>(R.id.commitView).setOnClickListener {
            saveMainData()
        }

        // The truck code row starts hidden, but its scan button still has a single-click handler
        // that opens the QR scanner.
        view.findViewById<LinearLayout>(R.id.ll_truckCode)?.visibility = View.GONE
        ClickUtil.singleClick(view.findViewById<TextView>(R.id.truckCodeTv)) { startQrCode() }
        // Initial state shows the load field and hides traction mass. The listener below swaps
        // them. saveMainData and checkAll require the load only while it is visible.
        view.findViewById<CostView>(R.id.tractionMassView)?.visibility = View.GONE
        view.findViewById<CostView>(R.id.truckLoadView)?.visibility = View.VISIBLE

        view.findViewById<CostView>(R.id.vehicleTypeSubdView)?.apply {
            // A subtype containing "牵引车" shows traction mass and hides the load; any other
            // non-null text reverses that. For example, a subtype text that contains "牵引车" hides
            // truckLoadView, so an empty load no longer blocks saving. A null text leaves
            // visibility unchanged.
            setEditChangeListener {
                if (it != null) {
                    if (it.contains("牵引车")) {
                        view.findViewById<CostView>(R.id.tractionMassView)?.visibility = View.VISIBLE
                        view.findViewById<CostView>(R.id.truckLoadView)?.visibility = View.GONE
                    } else {
                        view.findViewById<CostView>(R.id.tractionMassView)?.visibility = View.GONE
                        view.findViewById<CostView>(R.id.truckLoadView)?.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Plate colour cannot be typed; its value comes only from the picker wired just below.
        view.findViewById<CostView>(R.id.plateColourView)?.apply {
            setEditInput(false)
        }
        view.findViewById<CostView>(R.id.plateColourView)?.apply {
            setRightClickListener(PlateColourClickListener(this@AddCardChildFragment2))
        }

        (activity as AddTruckTabActivity).getCardType(0)
        (activity as AddTruckTabActivity).getCardPinPai(0)

        (activity as AddTruckTabActivity).getCardTotalType(0)

        // Vehicle kind, brand and subtype follow the same pattern as plate colour: typing is
        // disabled and a picker listener supplies the value. The host is asked to load the data
        // for these pickers just above.
        view.findViewById<CostView>(R.id.truckKindView)?.apply {
            setEditInput(false)
        }
        view.findViewById<CostView>(R.id.truckKindView)?.apply {
            setRightClickListener(TruckKindClickListener(this@AddCardChildFragment2))
        }

        view.findViewById<CostView>(R.id.truckMarkView)?.apply {
            setEditInput(false)
        }

        view.findViewById<CostView>(R.id.truckMarkView)?.apply {
            setRightClickListener(TruckMarkClickListener(this@AddCardChildFragment2))
        }

        view.findViewById<CostView>(R.id.vehicleTypeSubdView)?.apply {
            setEditInput(false)
        }
        view.findViewById<CostView>(R.id.vehicleTypeSubdView)?.apply {
            setRightClickListener(VehicleTypeSubdClickListener(this@AddCardChildFragment2))
        }

    }

    /**是否是主车**/
    private fun isMainTruck(): Boolean {
        // Reads the host's isMainTruck flag, not this fragment's own isMain field.
        return (activity as AddTruckTabActivity).isMainTruck
    }
    /**
     * Edit path, used when the host already has a truckId. The same DTO objects are assigned to
     * the update-request fields, so the update endpoint receives exactly what saveMainData filled.
     */
    private fun postEdtiTruck() {
        progressDialog.show()

        // 主车
        postAddTruck.truckUpdateReq = postAddTruck.companyVehicleinforAddDto

        postAddTruck.truckPhotoReq = postAddTruck.truckPhotoDto
        // 挂车
        postAddTruck.trailerUpdateReq = postAddTruck.trailerAddDto
        postAddTruck.trailerPhotoReq = postAddTruck.trailerPhotoDto
        // Sends to the update endpoint. Unlike doPostAddTruck, a success here does not change the
        // host's truckId or trailerId.
        HttpManager.getInstance().post("https://app.fleet.example/api/truck/update", postAddTruck, object : HttpCallBack() {
            override fun onNext(result: String?) {
                // As in doPostAddTruck, a response that arrives while detached is dropped without
                // dismissing the dialog.
                if (context != null && activity != null) {
                    val baseBean = Gson().fromJson(result, BaseBean::class.java)
                    if (baseBean.isSuccess) {
                        isSaveSuccess = true
                        ToastUtil.show(DataUtil.getTitleByMap(35))
                        EventBus.getDefault().post(NoticeRefreshEvent("AddTruck"))
                        // Same icon-update broadcast as after an add: two events when switchStatus
                        // is 2, otherwise one naming this tab.
                        if ((activity as AddTruckTabActivity).switchStatus == 2) {
                            Bus.send(BusEvent("图标更新状态", this@AddCardChildFragment2.javaClass.simpleName))
                            Bus.send(BusEvent("图标更新状态", "AddCardChildFragment2G"))
                        } else {
                            Bus.send(BusEvent("图标更新状态", this@AddCardChildFragment2.javaClass.simpleName))
                        }
                    } else {
                        // Update refused by the server; a message is shown and the dialog closes
                        // below.
                        ToastUtil.show(DataUtil.getTitleByMap(84))
                    }
                    progressDialog.dismiss()
                }
            }

            // Transport failure only closes the dialog.
            override fun onErr() {
                progressDialog.dismiss()
            }
        })
    }

    /**
     * Copies the form into postAddTruck with a message and an early return at the first missing
     * required field, then hands over to saveNormal.
     */
    private fun saveMainData(){
        // Any exception in here, such as a failed cast of activity or a missing view, is only
        // printed. The commit then ends without a message, and no dialog has been shown yet.
        try {
            // All four nested DTOs are created if absent, so the field writes below and the prints
            // and copies in doPostAddTruck and postEdtiTruck never meet a null DTO.
            if (postAddTruck.companyVehicleinforAddDto == null)
                postAddTruck.companyVehicleinforAddDto = AddTruckBean.CompanyVehicleinforAddDtoBean()
            if (postAddTruck.truckPhotoDto == null)
                postAddTruck.truckPhotoDto = AddTruckBean.TruckPhotoDtoBean()
            if (postAddTruck.trailerAddDto == null) {
                postAddTruck.trailerAddDto = AddTruckBean.CompanyVehicleinforAddDtoBean()
            }
            if (postAddTruck.trailerPhotoDto == null) {
                postAddTruck.trailerPhotoDto = AddTruckBean.TruckPhotoDtoBean()
            }
            // 修改不需要传入用户ID
            if ((activity as AddTruckTabActivity).truckId == 0) {
                // A new vehicle needs a selected user; queryUserId 0 stops the commit with a
                // message. Edits skip this check.
                if ((activity as AddTruckTabActivity).queryUserId == 0) {
                    ToastUtil.show(DataUtil.getTitleByMap(9))
                    return
                }
                view.findViewById<CostView>(R.id.makeOrderTimeView).value.length
                // The file number is only sent for new vehicles and only when filled, so an empty
                // field leaves any earlier value in the DTO.
                if (view.findViewById<CostView>(R.id.fileNameView).value.isNotEmpty()) {
                    postAddTruck.companyVehicleinforAddDto.fileNumber =  view.findViewById<CostView>(R.id.fileNameView).value
                }
            }
            // 签合同日期（定置日期）
            postAddTruck.companyVehicleinforAddDto.signDate = view.findViewById<CostView>(R.id.makeOrderTimeView).value
            // driverId is always taken from the host, including 0 on an edit where no user is
            // selected.
            postAddTruck.driverId = (activity as AddTruckTabActivity).queryUserId
            // Maps the host tab mode to the server truckType: switchStatus 0 gives 1, switchStatus
            // 1 gives 0, and any other value, such as 2, gives 2.
            when {
                (activity as AddTruckTabActivity).switchStatus == 0 -> postAddTruck.truckType = 1
                (activity as AddTruckTabActivity).switchStatus == 1 -> postAddTruck.truckType = 0
                else -> postAddTruck.truckType = 2
            }
            // The vehicle fields are copied only for modes 1 and 2. In mode 0 only signDate,
            // fileNumber, driverId, truckType and vehicleTypeSubd are set before saveNormal.
            if ((activity as AddTruckTabActivity).switchStatus == 1 || (activity as AddTruckTabActivity).switchStatus == 2) {
                // 合格证地址
                if (((activity as AddTruckTabActivity).hegezhengMainPath.isNotEmpty())) {
                    // An empty certificate path leaves certificateImage as it was, so a path from
                    // an earlier commit is kept.
                    postAddTruck.companyVehicleinforAddDto.certificateImage = (activity as AddTruckTabActivity).hegezhengMainPath
                }
                // remarks is always the fixed text "无备注".
                postAddTruck.companyVehicleinforAddDto.remarks = "无备注"
                postAddTruck.companyVehicleinforAddDto.factoryModel = view.findViewById<CostView>(R.id.factoryModelView).value.toUpperCase()
                // Frame number and engine number are required in both add and edit. They are
                // stored upper-cased, so "lgb123" is sent as "LGB123".
                if (view.findViewById<CostView>(R.id.truckIDView).value.isEmpty()) {
                    ToastUtil.show(DataUtil.getTitleByMap(21))
                    return
                }
                postAddTruck.companyVehicleinforAddDto.frameNumber = view.findViewById<CostView>(R.id.truckIDView).value.toUpperCase()
                if (view.findViewById<CostView>(R.id.motorNumView).value.isEmpty()) {
                    ToastUtil.show(DataUtil.getTitleByMap(24))
                    return
                }
                postAddTruck.companyVehicleinforAddDto.motorNumber =
                        view.findViewById<CostView>(R.id.motorNumView).value.toUpperCase()
                // The subtype is required only when adding; an edit may leave it empty.
                if ((activity as AddTruckTabActivity).truckId == 0) {
                    if (view.findViewById<CostView>(R.id.vehicleTypeSubdView).value.isEmpty()) {
                        ToastUtil.show(DataUtil.getTitleByMap(43))
                        return
                    }
                }
                // Vehicle kind is required in both modes.
                if (view.findViewById<CostView>(R.id.truckKindView).value.isEmpty()) {
                    ToastUtil.show(DataUtil.getTitleByMap(44))
                    return
                }
                postAddTruck.companyVehicleinforAddDto.vehicleCategoryType =
                        view.findViewById<CostView>(R.id.truckKindView).value

                // An empty load blocks the commit only while truckLoadView is visible, meaning the
                // subtype does not mark a tractor.
                if (view.findViewById<CostView>(R.id.truckLoadView).value.isNullOrEmpty()) {
                    if (view.findViewById<CostView>(R.id.truckLoadView).visibility == View.VISIBLE) {
                        ToastUtil.show(DataUtil.getTitleByMap(47))
                        return
                    }
                }
                // Copied even when empty, so a hidden load field sends "".
                postAddTruck.companyVehicleinforAddDto.vehicleTonnage =
                        view.findViewById<CostView>(R.id.truckLoadView).value
                // Brand is only overwritten when filled, so an empty field keeps whatever
                // brandModel already holds.
                if (view.findViewById<CostView>(R.id.truckMarkView).value.isNotEmpty()) {
                    postAddTruck.companyVehicleinforAddDto.brandModel =
                            view.findViewById<CostView>(R.id.truckMarkView).value
                }
                // The remaining fields are copied as typed, including empty strings, and are not
                // validated here.
                postAddTruck.companyVehicleinforAddDto.motorType = view.findViewById<CostView>(R.id.motorTypeView).value
                postAddTruck.companyVehicleinforAddDto.carColor =
                        view.findViewById<CostView>(R.id.truckColorView).value
                postAddTruck.companyVehicleinforAddDto.outlineSizeLong =
                        view.findViewById<CostView>(R.id.outlineLenthView).value
                postAddTruck.companyVehicleinforAddDto.outlineSizeWidth =
                        view.findViewById<CostView>(R.id.outlineWidthView).value
                postAddTruck.companyVehicleinforAddDto.outlineSizeHigh =
                        view.findViewById<CostView>(R.id.outlineHeightView).value
                postAddTruck.companyVehicleinforAddDto.containerSizeLong =
                        view.findViewById<CostView>(R.id.containerSizelenthView).value
                postAddTruck.companyVehicleinforAddDto.containerSizeWidth =
                        view.findViewById<CostView>(R.id.containerSizewidthView).value
                postAddTruck.companyVehicleinforAddDto.containerSizeHigh =
                        view.findViewById<CostView>(R.id.containerSizeheightView).value
                postAddTruck.companyVehicleinforAddDto.vehicleAxles =
                        view.findViewById<CostView>(R.id.vehicleAxlesView).value
                postAddTruck.companyVehicleinforAddDto.fuelType =
                        view.findViewById<CostView>(R.id.fuelTypeView).value
                postAddTruck.companyVehicleinforAddDto.totalMass =
                        view.findViewById<CostView>(R.id.totalMassView).value
                postAddTruck.companyVehicleinforAddDto.curbWeight =
                        view.findViewById<CostView>(R.id.curbWeightView).value
                postAddTruck.companyVehicleinforAddDto.plateColour =
                        view.findViewById<CostView>(R.id.plateColourView).value
                postAddTruck.companyVehicleinforAddDto.truckMoney =
                        view.findViewById<CostView>(R.id.truckMoneyView).value
                postAddTruck.companyVehicleinforAddDto.tractionMass =
                        view.findViewById<CostView>(R.id.tractionMassView).value
                postAddTruck.companyVehicleinforAddDto.displacementStandard =
                        view.findViewById<CostView>(R.id.displacementStandardView).value
                postAddTruck.companyVehicleinforAddDto.displacement =
                        view.findViewById<CostView>(R.id.displacementView).value
                postAddTruck.companyVehicleinforAddDto.power =
                        view.findViewById<CostView>(R.id.powerView).value
                postAddTruck.companyVehicleinforAddDto.limitPassenger =
                        view.findViewById<CostView>(R.id.limitPassengerView).value
                // The certificate number is upper-cased like the frame and engine numbers.
                postAddTruck.companyVehicleinforAddDto.certificateNumber =
                        view.findViewById<CostView>(R.id.certificateNumberView).value.toUpperCase()
                postAddTruck.companyVehicleinforAddDto.manufacturingCompanyName =
                        view.findViewById<CostView>(R.id.manufacturingCompanyNameView).value
                postAddTruck.companyVehicleinforAddDto.manufacturingDate =
                        view.findViewById<CostView>(R.id.manufacturingDateView).value
                // The four truck photo fields are always sent as empty strings from this tab.
                postAddTruck.truckPhotoDto.faceImage = ""
                postAddTruck.truckPhotoDto.tailImage = ""
                postAddTruck.truckPhotoDto.leftImage = ""
                postAddTruck.truckPhotoDto.rightImage = ""
            }
            // Set for every mode, including mode 0, which skipped the block above.
            postAddTruck.companyVehicleinforAddDto.vehicleTypeSubd = view.findViewById<CostView>(R.id.vehicleTypeSubdView).value
            // Runs only after every check above has passed.
            saveNormal()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Runs the host's checks in order and stops silently at the first that returns false. It then
     * posts an update if the host has a truckId, otherwise an add. Exceptions are printed and
     * swallowed, as in saveMainData.
     */
    private fun saveNormal() {
        try {
            // checkMain must pass in every mode; checkNormal is added only for mode 2.
            if (!(activity as AddTruckTabActivity).checkMain()){
                return
            }
            if ((activity as AddTruckTabActivity).switchStatus == 2) {
                if (!(activity as AddTruckTabActivity).checkNormal())
                    return
            }
            // Both checks receive this tab's key "AddCardChildFragment". checkParamsDiff also
            // receives the current frame and engine numbers.
            if (!(activity as AddTruckTabActivity).checkParamsNone("AddCardChildFragment")) return
            if (!(activity as AddTruckTabActivity).checkParamsDiff(view.findViewById<CostView>(R.id.truckIDView).value, view.findViewById<CostView>(R.id.motorNumView).value, "AddCardChildFragment")) {
                return
            }
            // A non-zero truckId means the vehicle already exists, and it is updated rather than
            // added again.
            if ((activity as AddTruckTabActivity).truckId != 0)
                postEdtiTruck()
            else {
                // A new main-plus-trailer vehicle also needs the trailer tab. Host fragment index
                // 5 must be an AddCardChildFragment2G, and its checkAll must pass. Otherwise the
                // user is told and switched to tab 5 through the "切换Tab" bus event, and nothing is
                // sent.
                if ((activity as AddTruckTabActivity).switchStatus == 2) {
                    if ((activity as AddTruckTabActivity).fragments[5] is AddCardChildFragment2G) {
                        if (!((activity as AddTruckTabActivity).fragments[5] as AddCardChildFragment2G).checkAll()) {
                            ToastUtil.show(DataUtil.getTitleByMap(50))
                            Bus.send(BusEvent("切换Tab", 5))
                            return
                        }
                        // The trailer DTO is replaced with the host's getNormalCardInfo() result.
                        // If index 5 is not an AddCardChildFragment2G, the add is sent with the
                        // trailerAddDto already in the bean.
                        postAddTruck.trailerAddDto = (activity as AddTruckTabActivity).getNormalCardInfo()
                    }
                }
                doPostAddTruck()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Opens the QR scanner after camera and storage-read permissions are granted. Each missing
     * permission triggers its own request (codes 11003 and 11004) and ends the call, so the user
     * has to tap again once it is granted. A rationale toast is shown first when the system says
     * one is due.
     */
    private fun startQrCode() {
        // 申请相机权限
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity!!, Manifest.permission.CAMERA)) {
                Toast.makeText(activity!!, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_SHORT).show()
            }
            ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.CAMERA), 11003)
            return
        }
        // 申请文件读写权限
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity!!, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Toast.makeText(activity!!, "请至权限中心打开本应用的文件读写权限", Toast.LENGTH_SHORT).show()
            }
            ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 11004)
            return
        }

        // 二维码扫码
        val intent = Intent(activity!!, CaptureActivity::class.java)
        // Started through the activity, so the result for request code 11002 reaches the
        // activity's onActivityResult rather than this fragment's.
        activity?.startActivityForResult(intent, 11002)
    }


    /**
     * Sets the group title from the mode passed in upDataFragment: 0, 1 and 2 each have their own
     * title, and any other value leaves the title unchanged.
     */
    private fun updateContent(status: Int) {
        when {
            status == 0 -> {
                view.findViewById<TextView>(R.id.tv_group_title).text = "挂车-车辆信息"
            }
            status == 1 -> {
                view.findViewById<TextView>(R.id.tv_group_title).text = "主车信息"
            }
            status == 2 -> {
                view.findViewById<TextView>(R.id.tv_group_title).text = "主车-车辆信息"
            }
        }
    }
    /**
     * 校验并填充主车信息，不弹提示
     */
    fun checkAll(): Boolean {
        // 主车
        if (postAddTruck.companyVehicleinforAddDto == null)
            // Silent counterpart of saveMainData, called by other tabs. It returns false at the
            // first failed rule instead of showing a message; the missing-user check is the only
            // one that shows one here. Unlike saveMainData, the host checks run before the fields
            // are copied, and neither signDate nor vehicleTypeSubd is written.
            postAddTruck.companyVehicleinforAddDto = AddTruckBean.CompanyVehicleinforAddDtoBean()
         if (postAddTruck.truckPhotoDto == null)
            postAddTruck.truckPhotoDto = AddTruckBean.TruckPhotoDtoBean()
        // 挂车
         if (postAddTruck.trailerAddDto == null) {
            postAddTruck.trailerAddDto = AddTruckBean.CompanyVehicleinforAddDtoBean()
        }
        // 挂车
         if (postAddTruck.trailerPhotoDto == null) {
            postAddTruck.trailerPhotoDto = AddTruckBean.TruckPhotoDtoBean()
        }
        // Both host checks use the same key and values as saveNormal. A false result returns
        // before any field is copied.
        if (!(activity as AddTruckTabActivity).checkParamsNone("AddCardChildFragment")) return false
        if (!(activity as AddTruckTabActivity).checkParamsDiff(view.findViewById<CostView>(R.id.truckIDView).value, view .findViewById<CostView>(R.id.motorNumView).value, "AddCardChildFragment")) { return false }
        // 修改不需要传入用户ID
        if ((activity as AddTruckTabActivity).truckId == 0) {
            // Same user rule as saveMainData, and the only branch in checkAll that shows a
            // message.
            if ((activity as AddTruckTabActivity).queryUserId == 0) {
                ToastUtil.show(DataUtil.getTitleByMap(9))
                return false
            }
            view.findViewById<CostView>(R.id.makeOrderTimeView).value.length
            if (view.findViewById<CostView>(R.id.fileNameView).value.isNotEmpty()) {
                postAddTruck.companyVehicleinforAddDto.fileNumber = view.findViewById<CostView>(R.id.fileNameView).value
            }
        }
        // driverId and the switchStatus-to-truckType mapping match saveMainData: 0 gives 1, 1
        // gives 0, anything else gives 2.
        postAddTruck.driverId = (activity as AddTruckTabActivity).queryUserId
        when {
            (activity as AddTruckTabActivity).switchStatus == 0 -> postAddTruck.truckType = 1
            (activity as AddTruckTabActivity).switchStatus == 1 -> postAddTruck.truckType = 0
            else -> postAddTruck.truckType = 2
        }
        // As in saveMainData, the vehicle fields are only read for modes 1 and 2. Mode 0 returns
        // true after setting the ids and type.
        if ((activity as AddTruckTabActivity).switchStatus == 1 || (activity as AddTruckTabActivity).switchStatus == 2) {
            // 合格证地址
            if (((activity as AddTruckTabActivity).hegezhengMainPath.isNotEmpty())) {
                postAddTruck.companyVehicleinforAddDto.certificateImage = (activity as AddTruckTabActivity).hegezhengMainPath
            }
            postAddTruck.companyVehicleinforAddDto.remarks = "无备注"
            if (view.findViewById<CostView>(R.id.truckMarkView).value.isNotEmpty()) {
                postAddTruck.companyVehicleinforAddDto.brandModel =
                        view.findViewById<CostView>(R.id.truckMarkView).value
            }
            // The required fields are kind, subtype when adding, frame number and engine number,
            // and load when visible. The order differs from saveMainData, but the same inputs pass
            // or fail.
            if (view.findViewById<CostView>(R.id.truckKindView).value.isEmpty()) { return false }
            postAddTruck.companyVehicleinforAddDto.vehicleCategoryType =
                    view.findViewById<CostView>(R.id.truckKindView).value
            if ((activity as AddTruckTabActivity).truckId == 0) {
                if (view.findViewById<CostView>(R.id.vehicleTypeSubdView).value.isEmpty()) {
                    return false
                }
            }
            postAddTruck.companyVehicleinforAddDto.factoryModel = view.findViewById<CostView>(R.id.factoryModelView).value.toUpperCase()
            if (view.findViewById<CostView>(R.id.truckIDView).value.isEmpty()) {
                return false
            }
            postAddTruck.companyVehicleinforAddDto.frameNumber = view.findViewById<CostView>(R.id.truckIDView).value.toUpperCase()
            if (view.findViewById<CostView>(R.id.motorNumView).value.isEmpty()) {
                return false
            }
            postAddTruck.companyVehicleinforAddDto.motorNumber =
                    view.findViewById<CostView>(R.id.motorNumView).value.toUpperCase()
            postAddTruck.companyVehicleinforAddDto.motorType = view.findViewById<CostView>(R.id.motorTypeView).value
            postAddTruck.companyVehicleinforAddDto.carColor =
                    view.findViewById<CostView>(R.id.truckColorView).value
            postAddTruck.companyVehicleinforAddDto.outlineSizeLong =
                    view.findViewById<CostView>(R.id.outlineLenthView).value
            postAddTruck.companyVehicleinforAddDto.outlineSizeWidth =
                    view.findViewById<CostView>(R.id.outlineWidthView).value
            postAddTruck.companyVehicleinforAddDto.outlineSizeHigh =
                    view.findViewById<CostView>(R.id.outlineHeightView).value
            postAddTruck.companyVehicleinforAddDto.containerSizeLong =
                    view.findViewById<CostView>(R.id.containerSizelenthView).value
            postAddTruck.companyVehicleinforAddDto.containerSizeWidth =
                    view.findViewById<CostView>(R.id.containerSizewidthView).value
            postAddTruck.companyVehicleinforAddDto.containerSizeHigh =
                    view.findViewById<CostView>(R.id.containerSizeheightView).value
            postAddTruck.companyVehicleinforAddDto.vehicleAxles =
                    view.findViewById<CostView>(R.id.vehicleAxlesView).value
            // The load is required only while visible, which follows the subtype listener in
            // initView.
            if (view.findViewById<CostView>(R.id.truckLoadView).value.isNullOrEmpty()) {
                if (view.findViewById<CostView>(R.id.truckLoadView).visibility == View.VISIBLE) {
                    return false
                }
            }
            postAddTruck.companyVehicleinforAddDto.vehicleTonnage =
                    view.findViewById<CostView>(R.id.truckLoadView).value
            postAddTruck.companyVehicleinforAddDto.fuelType =
                    view.findViewById<CostView>(R.id.fuelTypeView).value
            postAddTruck.companyVehicleinforAddDto.totalMass =
                    view.findViewById<CostView>(R.id.totalMassView).value
            postAddTruck.companyVehicleinforAddDto.curbWeight =
                    view.findViewById<CostView>(R.id.curbWeightView).value
            postAddTruck.companyVehicleinforAddDto.plateColour =
                    view.findViewById<CostView>(R.id.plateColourView).value
            postAddTruck.companyVehicleinforAddDto.truckMoney =
                    view.findViewById<CostView>(R.id.truckMoneyView).value
            postAddTruck.companyVehicleinforAddDto.tractionMass = view.findViewById<CostView>(R.id.tractionMassView).value
            postAddTruck.companyVehicleinforAddDto.displacementStandard =
                    view.findViewById<CostView>(R.id.displacementStandardView).value
            postAddTruck.companyVehicleinforAddDto.displacement =
                    view.findViewById<CostView>(R.id.displacementView).value
            postAddTruck.companyVehicleinforAddDto.power =
                    view.findViewById<CostView>(R.id.powerView).value
            postAddTruck.companyVehicleinforAddDto.limitPassenger =
                    view.findViewById<CostView>(R.id.limitPassengerView).value
            postAddTruck.companyVehicleinforAddDto.certificateNumber =
                    view.findViewById<CostView>(R.id.certificateNumberView).value.toUpperCase()
            postAddTruck.companyVehicleinforAddDto.manufacturingCompanyName =
                    view.findViewById<CostView>(R.id.manufacturingCompanyNameView).value
            postAddTruck.companyVehicleinforAddDto.manufacturingDate =
                    view.findViewById<CostView>(R.id.manufacturingDateView).value
            // Photo fields are blanked here too, so checkAll and saveMainData leave the photo DTO
            // in the same state.
            postAddTruck.truckPhotoDto.faceImage = ""
            postAddTruck.truckPhotoDto.tailImage = ""
            postAddTruck.truckPhotoDto.leftImage = ""
            postAddTruck.truckPhotoDto.rightImage = ""
        }
        // Reached only after every rule passed, with postAddTruck now holding the form's values.
        return true
    }

    /**
     * Returns true when this tab has been saved, or when every listed form field is empty. For
     * example, an unsaved form with only the engine number typed returns false.
     */
    override fun checkParams(): Boolean {
        return if (isSaveSuccess) {
            true
        } else (TextUtils.isEmpty(view.findViewById<CostView>(R.id.fileNameView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.makeOrderTimeView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.truckIDView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.motorNumView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.vehicleTypeSubdView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.truckKindView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.truckLoadView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.tractionMassView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.truckMarkView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.factoryModelView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.motorTypeView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.displacementStandardView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.totalMassView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.curbWeightView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.powerView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.displacementView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.truckColorView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.fuelTypeView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.vehicleAxlesView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.limitPassengerView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.outlineLenthView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.outlineWidthView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.outlineHeightView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.containerSizelenthView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.containerSizewidthView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.containerSizeheightView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.manufacturingCompanyNameView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.manufacturingDateView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.plateColourView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.truckMoneyView).value)
                && TextUtils.isEmpty(view.findViewById<CostView>(R.id.certificateNumberView).value))
    }

    /**
     * Expects an Array with at least seven entries. Index 4 must be a Boolean (the cast throws
     * otherwise) and replaces isMain when it differs. Index 5 updates the title only when it is an
     * Int. Index 6 clears the form only when it is a Boolean true.
     */
    override fun upDataFragment(any: Any?) {
        super.upDataFragment(any)
        val array = any as Array<*>
        if (isMain != (array[4] as Boolean)){
            // Debug output of the isMain switch, printed before the field is updated.
            println("说明更新了--2-------${isMain}---变成${!isMain}")
            isMain = (array[4] as Boolean)
            if (isMain){
                println("说明更新了--2-------主/整车")
            }else{
                println("说明更新了--2-------挂车")
            }
        }
        if (array[5] is Int){
            updateContent(array[5] as Int)
        }
        if (array[6] is Boolean)
            clearCancelData(array[6] as Boolean)
    }
    // 识别车辆合格证
    fun doRequestVehicleLocal(uploadUrl: String, filePath: String) {
        // The file extension is the text after the last dot of uploadUrl: "x/y/card.jpg" gives
        // "jpg". A URL without a dot gives lastIndexOf -1, so the whole string becomes the
        // extension.
        val pcType: String = uploadUrl.substring(
            uploadUrl.lastIndexOf(".") + 1,
            uploadUrl.length
        )
        // Each recognition reuses the same file name in the app's private files directory. The
        // older copy is deleted first, so only the latest image is kept.
        val file2 =
            File(activity!!.filesDir, "cardinfo.$pcType") // 本地保存相机拍照出来的图片了
        if (file2.exists()) {
            file2.delete()
        }
        // OCR runs on the local copy, not on the uploaded URL. A failed copy shows the failure
        // message and never calls OCR.
        val copy =
            FileUtils.copy(File(filePath), file2)
        println("-----uploadUrl=$uploadUrl----filePath=$filePath")
        if (copy) {
            // Stays visible until onResult or onError dismisses it. An onResult that arrives after
            // the view is gone skips the dismiss, and onDestroyView dismisses it instead.
            progressDialog.show()
            // The image file is the only parameter set; the result is delivered to
            // mOnResultListener, which onViewCreated restores after onDestroyView cleared it.
            val params = OcrRequestParams()
            // 设置ocr图片（必填）
            params.setImageFile(file2)
            // 调用0CR接口
            OCR.getInstance().recognizeCommon(
                params,
                mOnResultListener,
                "https://aip.baidubce.com/rest/2.0/ocr/v1/vehicle_certificate?"
            )
        } else {
            // The dismiss here is for a dialog left showing by an earlier call; this path never
            // showed it.
            ToastUtil.show(DataUtil.getTitleByMap(40))
            progressDialog.dismiss()
        }
    }
    /**
     * Reads the current frame number; another tab can compare it with its own value. Returns null
     * when the field is absent from the layout.
     */
    fun getTruckIDView():String?{
        return view.findViewById<CostView>(R.id.truckIDView)?.value
    }

    /**
     * Reads the current engine number the same way; null when the field is absent.
     */
    fun getMotorNumView():String?{
        return view.findViewById<CostView>(R.id.motorNumView)?.value
    }


    /**
     * Unregisters again in case the view was never destroyed first. The same call also runs in
     * onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

    /**
     * Clears the OCR listener field and the progress dialog with the view. The bus subscription
     * from initView ends so the next view can register its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mOnResultListener = null
        progressDialog?.dismiss()
        Bus.unregister(this)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initView, so that an OCR request triggered by the new view's bus events
        // gets a non-null listener.
        mOnResultListener = defaultResultListener
        initView()
        println("-----onViewCreated-主车")
    }

    override fun submitAllData() {
        // Lets the host trigger a save by clicking the commit button, which takes the same path as
        // a user tap: saveMainData and then saveNormal.
        view.findViewById<NextView>(R.id.commitView)?.performClick()
    }
}

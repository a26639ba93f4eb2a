/*
 * Collects one operation permit form: plate number, two dates, a remark and two uploaded images.
 * Image paths arrive as bus events and are uploaded by postPic, which stores the returned value in
 * mainPic or normalPic depending on a flag on the host AddTruckTabActivity. saveData checks every
 * field in a fixed order, fills the shared addOperateBean and hands it to postData, which posts
 * only when the host supplies a non-zero truckId. The host starts a save through submitAllData,
 * asks checkParams whether leaving is allowed, and pushes mode changes through upDataFragment.
 * initView must run after the view exists because every step uses requireView.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.OperationPermitBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckTabActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.BusEvent
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.DataUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.NextView
import com.eldabex.kachebaoboos.view.RemarkView
import com.eldabex.kachebaoboos.view.limitTimePicker
import com.eldabex.kachebaoboos.view.moreTimePicker

class AddCardChildFragment3 : TabBaseFragment() {

    /**
     * Reset to 0 by initView and set to 1 once the add request reports success.
     */
    private var editId = 0
    /**
     * Set only from the bus event's data, which is cast to Boolean, so a non-Boolean payload
     * throws inside the subscriber.
     */
    private var isCheck = false
    /**
     * Read from arguments with a default of true, then replaced whenever upDataFragment receives a
     * different value at index 4.
     */
    private var isMain = false

    companion object {

        /**
         * Of the keys packed here, initView reads back only isMain, defaulting to true when it is
         * absent.
         */
        fun instance(
            type: Int,
            truckId: Int,
            driverId: Int,
            trailerId: Int,
            source: Int = 0,
            isMain: Boolean = true
        ): AddCardChildFragment3 {
            return AddCardChildFragment3().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putInt("source", source)
                    putInt("truckId", truckId)
                    putInt("driverId", driverId)
                    putInt("trailerId", trailerId)
                    putBoolean("isMain", isMain)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_add_card_child3

    /**
     * Uploaded image values. postPic appends to it and the delete events remove from it, but
     * saveData clears it and rebuilds it from mainPic and normalPic before posting.
     */
    var mPath = ArrayList<String>()
    /**
     * A single bean reused for every save, so each saveData overwrites its fields in place rather
     * than starting from a fresh object.
     */
    private var addOperateBean = OperationPermitBean()
    /**
     * Empty means no image is held for that page; saveData refuses to continue while either
     * mainPic or normalPic is empty.
     */
    private var mainPic = ""
    private var normalPic = ""
    /**
     * Shared by both date pickers, so it holds whichever date was chosen last, not a specific
     * field.
     */
    var dateTime = ""

    /**
     * With false nothing happens. With true the four fields are blanked, while the pictures and
     * addOperateBean keep their values.
     */
    private fun clearCancelData(isClearInfo: Boolean) {
        if (isClearInfo) {
            requireView().findViewById<CostView>(R.id.truckNumView)?.setValue("")
            requireView().findViewById<FormView>(R.id.getCardDateView)?.setValue("")
            requireView().findViewById<FormView>(R.id.validDateView)?.setValue("")
            requireView().findViewById<RemarkView>(R.id.remarkView)?.setValue("")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun initTitle() {

    }

    /**
     * initView is called here rather than earlier because it reads views through requireView,
     * which throws before a view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    private fun initView() {
        editId = 0
        arguments?.let {
            isMain = it.getBoolean("isMain", true)
        }
        initTitle()
        // Events are matched by their title string. This subscription is tied to this fragment and
        // released in onDestroyView via Bus.unregister.
        Bus.observe<BusEvent>().subscribe {
            if (it.title.isNullOrEmpty()) {
                when (it.type) {
                }
            } else {
                if (it.title == "无需营运证") {
                    isCheck = it.data as Boolean
                } else if (it.title == "营运证解析") {
                } else if (it.title == "营运证图片上传") {
                    postPic(it.data.toString())
                } else if (it.title == "营运证信息") {
                }else if (it.title == "删除营运证正页"){
                    if (mPath.contains(mainPic)){
                        mPath.remove(mainPic)
                    }
                    mainPic = ""
                }else if (it.title == "删除营运证副页"){
                    if (mPath.contains(normalPic)){
                        mPath.remove(normalPic)
                    }
                    normalPic = ""
                }else if (it.title == "主车行驶证车牌更新") {
                    try {
                        requireView().findViewById<CostView>(R.id.truckNumView).setValue(it.data.toString())
                    }catch (e: Exception){

                    }
                }
            }
        }.registerInBus(this)

        // The commit button is the single entry into saveData; submitAllData reaches the same path
        // by simulating a click on it.
        ClickUtil.singleClick(requireView().findViewById<NextView>(R.id.commitView)) {
            saveData()
        }

        // The picked time goes into the field's right text, which is what saveData later stores as
        // driveCertificateDate.
        requireView().findViewById<FormView>(R.id.getCardDateView).click {
            limitTimePicker { time ->
                dateTime = time
                requireView().findViewById<FormView>(R.id.getCardDateView)
                    .setRightText(dateTime)
            }
        }

        requireView().findViewById<FormView>(R.id.validDateView).click {
            moreTimePicker(false) { time ->
                dateTime = time
                requireView().findViewById<FormView>(R.id.validDateView)
                    .setRightText(dateTime)
            }
        }


        // Prefills the plate from the host. If the host is not an AddTruckTabActivity, the cast
        // throws and is swallowed, leaving the field as it was.
        try {
            requireView().findViewById<CostView>(R.id.truckNumView)
                .setValue((activity as AddTruckTabActivity).chePaiHao())
        }catch (e: Exception){

        }

    }

    /**
     * Lets the host trigger a save without this fragment's button, running the full saveData
     * validation.
     */
    override fun submitAllData() {
        requireView().findViewById<NextView>(R.id.commitView)?.apply {
            performClick()
        }
    }

    /**
     * Returns true when a save has already succeeded, or when the two dates and the remark are all
     * empty. For example, an unsaved form with only a remark filled returns false. The plate field
     * is not considered.
     */
    override fun checkParams(): Boolean {
        if (isSaveSuccess) {
            return true
        } else {
            val cardDate = requireView().findViewById<FormView>(R.id.getCardDateView).getValue()
            val validDate = requireView().findViewById<FormView>(R.id.validDateView).getValue()
            val remark = requireView().findViewById<RemarkView>(R.id.remarkView).getValue()
            if (cardDate.isNotEmpty() || validDate.isNotEmpty() || remark.isNotEmpty()) {
            } else {
                return true
            }

            return false
        }
    }

    private fun isMainTruck(): Boolean {
        return (activity as AddTruckTabActivity).isMainTruck
    }

    /**
     * Both branches read the same truckId. A value of 0 shows a message and sends nothing, so the
     * dialog is never shown in that case.
     */
    private fun postData() {

        if ((activity as AddTruckTabActivity).switchStatus != 0) {
            addOperateBean.vehicleId = (activity as AddTruckTabActivity).truckId
        } else {
            addOperateBean.vehicleId = (activity as AddTruckTabActivity).truckId
        }
        if (addOperateBean.vehicleId == 0) {
            ToastUtil.show(DataUtil.getTitleByMap(27))
            return
        }
        progressDialog.show()
        HttpManager.getInstance()
            .post("https://app.fleet-service.example/api/operationLicence/add", addOperateBean, object : HttpCallBack() {

                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    // The response can arrive after the fragment is detached; returning here skips
                    // the toast and bus event in that case.
                    if (context == null || activity == null)
                        return
                    progressDialog.dismiss()
                    // A response that Gson cannot parse throws here, after the dialog has already
                    // been dismissed.
                    val bean = Gson().fromJson(result, BaseBean::class.java)
                    if (bean.isSuccess()) {
                        editId = 1
                        // Setting isSaveSuccess makes checkParams return true from now on. The bus
                        // event carries this class's simple name so listeners can tell which tab
                        // finished.
                        isSaveSuccess = true
                        ToastUtil.show(DataUtil.getTitleByMap(64))
                        Bus.send(BusEvent("图标更新状态", this@AddCardChildFragment3.javaClass.simpleName))
                    } else {
                        ToastUtil.show(DataUtil.getTitleByMap(65))
                    }
                }

            })
    }

    /**
     * Posts the same bean to the update endpoint. Unlike postData it has no detach guard and does
     * not set isSaveSuccess.
     */
    private fun postEditData() {
        progressDialog.show()
        HttpManager.getInstance()
            .post("https://app.fleet-service.example/api/operationLicence/update", addOperateBean, object : HttpCallBack() {

                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    val bean = Gson().fromJson(result, BaseBean::class.java)
                    if (bean.isSuccess()) {
                        ToastUtil.show(DataUtil.getTitleByMap(62))
                    } else {
                        ToastUtil.show(DataUtil.getTitleByMap(63))
                    }
                }

            })
    }

    private fun postPic(path: String) {
        // Blank paths and values already starting with "http" are skipped, so an image that is
        // already remote is not uploaded again.
        if (path.isBlank() || path.startsWith("http"))
            return
        progressDialog.show()
        UpLoadUtil.upLoadSingle(path, progressDialog) {
            // The slot is chosen by reading the host flag when the upload finishes, not when it
            // starts.
            if ((activity as AddTruckTabActivity).chooseMainPicYY) {
                mainPic = it
                ToastUtil.show(DataUtil.getTitleByMap(55))
            } else {
                normalPic = it
                ToastUtil.show(DataUtil.getTitleByMap(56))
            }
            // Replacing an image appends the new value without removing the old one; saveData's
            // rebuild keeps the stale entry from being posted.
            mPath.add(it)
            progressDialog.dismiss()
        }


    }

    private fun saveData() {
        // After the two picture checks pass, mPath is exactly [mainPic, normalPic] in that order.
        // Each failing check shows its own message and returns before any request.
        mPath.clear()
        if (mainPic.isEmpty()) {
            ToastUtil.show(DataUtil.getTitleByMap(51))
            return
        }else{
            mPath.add(mainPic)
        }
        if (normalPic.isEmpty()) {
            ToastUtil.show(DataUtil.getTitleByMap(52))
            return
        }else{
            mPath.add(normalPic)
        }
        if (mPath.isNotEmpty()) {
            addOperateBean.image = mPath
        }
        // switchStatus 2 maps to "1", 1 maps to "3", and any other value, including 0, maps to
        // "2".
        if ((activity as AddTruckTabActivity).switchStatus == 2) {
            addOperateBean.vehicleCategoryType = "1"
        } else if ((activity as AddTruckTabActivity).switchStatus == 1) {
            addOperateBean.vehicleCategoryType = "3"
        } else {
            addOperateBean.vehicleCategoryType = "2"
        }

        if (requireView().findViewById<CostView>(R.id.truckNumView).getValue().isNotEmpty()) {
            addOperateBean.plateNumber =
                requireView().findViewById<CostView>(R.id.truckNumView).getValue()
            // The entered plate must equal the host's cardNumber exactly. For example, a differing
            // value stops the save with message 59.
            if ((activity as AddTruckTabActivity).cardNumber != addOperateBean.plateNumber) {
                ToastUtil.show(DataUtil.getTitleByMap(59))
                return
            }
        } else {
            ToastUtil.show(DataUtil.getTitleByMap(25))
            return
        }

        // Emptiness is tested on getValue, but the value stored is getRightText, the text the
        // picker wrote.
        if (requireView().findViewById<FormView>(R.id.getCardDateView).getValue().isNotEmpty()) {
            addOperateBean.driveCertificateDate =
                requireView().findViewById<FormView>(R.id.getCardDateView).getRightText()
        } else {
            ToastUtil.show(DataUtil.getTitleByMap(60))
            return
        }

        if (requireView().findViewById<FormView>(R.id.validDateView).getValue().isNotEmpty()) {
            addOperateBean.driveEndtime =
                requireView().findViewById<FormView>(R.id.validDateView).getRightText()
        } else {
            ToastUtil.show(DataUtil.getTitleByMap(61))
            return
        }
        // The remark is optional and is copied even when empty.
        addOperateBean.remark = requireView().findViewById<RemarkView>(R.id.remarkView).getValue()

        // Both images were already required above, so these two assignments always run at this
        // point.
        if (mainPic.isNotEmpty()) {
            addOperateBean.driveImage = mainPic
        }

        if (normalPic.isNotEmpty()) {
            addOperateBean.driveAppendixImage = normalPic
        }
        postData()
    }

    /**
     * Expects an Array of at least seven elements. Index 4 is cast to Boolean unconditionally, so
     * a wrong type throws, while indices 5 and 6 are applied only when they have the expected
     * type.
     */
    override fun upDataFragment(obj: Any?) {
        super.upDataFragment(obj)
        obj as Array<Any?>
        if (isMain != (obj[4] as Boolean)) {
            println("说明更新了--3-------${isMain}---变成${!isMain}")
            isMain = obj[4] as Boolean
            if (isMain) {
                println("说明更新了--3-------主/整车")
            } else {
                println("说明更新了--3-------挂车")
            }
        }
        if (obj[5] is Int) {
            updateContent(obj[5] as Int)
        }
        if (obj[6] is Boolean) {
            clearCancelData(obj[6] as Boolean)
        }
    }

    /**
     * Values 0, 1 and 2 each select one fixed title; any other value leaves the current title
     * unchanged.
     */
    private fun updateContent(switchStatus: Int) {
        when (switchStatus) {
            0 -> {
                requireView().findViewById<TextView>(R.id.tv_group_title)
                    .setText("挂车-营运证信息")
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_group_title)
                    .setText("营运证信息")
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tv_group_title)
                    .setText("主车-营运证信息")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters again here in addition to onDestroyView, so the subscription is also
        // released if the view teardown did not run.
        Bus.unregister(this)
    }

    override fun onDestroyView() {
        Bus.unregister(this)
        super.onDestroyView()
    }
}

/*
 * Collects an operating-permit record (front and back images, plate number, issue date, validity
 * date, remark) inside the AddTruckTabActivity tab flow and posts it to the server for the vehicle
 * whose id is the activity's trailerId. Bus events drive image upload and deletion, plate updates
 * and the "无需营运证" flag, and uploaded image URLs land in mainPic or normalPic depending on the
 * activity's chooseMainPicYYg flag. Tapping the commit view runs saveData, which checks the fields
 * in order, fills addOperateBean and calls postData. A successful post sets isSaveSuccess, which
 * checkParams then reports as passing. upDataFragment takes an array from the host and reads
 * indexes 4, 5 and 6 to switch isMain, the group title and the clearing of inputs.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import android.os.Bundle
import android.text.TextUtils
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

/**
 * 营运证
 */
class AddCardChildFragment3G : TabBaseFragment() {
    /**
     * Reset to 0 on each view creation in initView and set to 1 after a successful add.
     */
    private var editId = 0

    /**
     * Taken from the data of the "无需营运证" event, cast to Boolean, so any other data type throws
     * inside the handler.
     */
    private var isCheck = false//是否勾选无需营运证

    private var isMain = false

    /**
     * saveData clears this list and rebuilds it as exactly [mainPic, normalPic] before it becomes
     * the bean's image list.
     */
    var mPath = ArrayList<String>()
    /**
     * One bean is kept for the fragment's lifetime, and each saveData overwrites its fields before
     * posting.
     */
    private var addOperateBean = OperationPermitBean()
    /**
     * Remote URL of the front page; empty means nothing is uploaded, and saveData then stops with
     * message 53.
     */
    private var mainPic = ""
    /**
     * Remote URL of the back page; empty makes saveData stop with message 54.
     */
    private var normalPic = ""
    /**
     * Shared by both date pickers, so it holds whichever date was picked last; saveData reads the
     * dates from the views, not from here.
     */
    var dateTime = ""

    companion object {
        /**
         * Of these arguments, initView reads back only isMain, which defaults to true.
         */
        fun instance(
            type: Int,
            truckId: Int,
            driverId: Int,
            trailerId: Int,
            source: Int = 0,
            isMain: Boolean = true
        ): AddCardChildFragment3G {
            val fragment = AddCardChildFragment3G()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("source", source)
            bundle.putInt("truckId", truckId)
            bundle.putInt("driverId", driverId)
            bundle.putInt("trailerId", trailerId)
            bundle.putBoolean("isMain", isMain)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_card_child3
    }

    /**
     *  参数：
     * isClearInfo：是否清除输入框信息
     */
    private fun clearCancelData(isClearInfo: Boolean) {
        // With false nothing is touched; the safe calls skip missing child views, but view!! still
        // throws if the fragment has no view.
        if (isClearInfo) {
            view!!.findViewById<CostView>(R.id.truckNumView)?.setValue("")
            view!!.findViewById<FormView>(R.id.getCardDateView)?.setValue("")
            view!!.findViewById<FormView>(R.id.validDateView)?.setValue("")
            view!!.findViewById<RemarkView>(R.id.remarkView)?.setValue("")
        }
    }

    private fun initView() {
        editId = 0
        val bundle = arguments
        if (bundle != null) {
            // Falls back to true when the argument is absent.
            isMain = bundle.getBoolean("isMain", true)
        }

        initTitle()
        // Subscribed in initView, which runs on every onViewCreated, and unregistered in
        // onDestroyView, so each view holds a single subscriber.
        Bus.observe<BusEvent>().subscribe {
            if (it.title.isNullOrEmpty()) {
                when (val position = it.type) {

                }
            } else if (it.title == "无需营运证") {
                // Deleting a page removes its URL from mPath and blanks the slot, so saveData
                // blocks until a new image is uploaded.
                isCheck = it.data as Boolean
            } else if ("挂车营运证图片上传" == it.title) {
                // The local path arrives as the event data's toString(); postPic decides whether
                // it needs uploading.
                postPic(it.data.toString())

            } else if ("删除挂车营运证正页" == it.title) {
                if (mPath.contains(mainPic)) {
                    mPath.remove(mainPic)
                }
                mainPic = ""
            } else if ("删除挂车营运证副页" == it.title) {
                if (mPath.contains(normalPic)) {
                    mPath.remove(normalPic)
                }
                normalPic = ""
            } else if ("挂车行驶证车牌更新" == it.title) {
                //车牌更新了
                try {
                    // Any exception here, for example when there is no view, is swallowed so the
                    // bus handler keeps running.
                    view!!.findViewById<CostView>(R.id.truckNumView)
                        ?.setValue(it.data.toString())
                } catch (e: Exception) {
                }
            }
        }.registerInBus(this)


        // submitAllData reaches the same saveData path by calling performClick on this view.
        ClickUtil.click(view!!.findViewById<NextView>(R.id.commitView)) {

            saveData()
        }

        //发证日期
        view!!.findViewById<FormView>(R.id.getCardDateView).click {
            // The picked date is shown as the right text, and saveData later copies getRightText
            // into driveCertificateDate.
            limitTimePicker {
                dateTime = it
                view!!.findViewById<FormView>(R.id.getCardDateView).setRightText(dateTime)
            }
        }

        //有效期
        view!!.findViewById<FormView>(R.id.validDateView).click {
            // Same as above for the validity date, which saveData copies into driveEndtime.
            moreTimePicker(false) {
                dateTime = it
                view!!.findViewById<FormView>(R.id.validDateView).setRightText(dateTime)
            }
        }

        //车牌号填写
        try {
            // Prefills the plate from the activity's chePaiHao(); a failed cast or any other error
            // leaves the field unchanged.
            val cpNum = view!!.findViewById<CostView>(R.id.truckNumView)
            val act = activity as AddTruckTabActivity
            cpNum.setValue(act.chePaiHao())

        } catch (e: Exception) {
        }
    }

    /**
     * 整车
     */
    private fun isMainTruck(): Boolean {
        // Throws ClassCastException if the host activity is not AddTruckTabActivity.
        val act = activity as AddTruckTabActivity
        return act.isMainTruck
    }

    private fun initTitle() {
    }

    /**
     * 提交数据
     */
    private fun postData() {
        val act = activity as AddTruckTabActivity
        // Both branches use trailerId, so switchStatus does not change the id sent.
        if (act.switchStatus != 0) {
            addOperateBean.vehicleId = act.trailerId
        } else {
            addOperateBean.vehicleId = act.trailerId
        }
        // An id of 0 means there is no vehicle to attach to, so message 73 is shown and no request
        // is made.
        if (addOperateBean.vehicleId == 0) {
            ToastUtil.show(DataUtil.getTitleByMap(73))
            return
        }
        println("addOperateBean=$addOperateBean")
        progressDialog.show()
        HttpManager.getInstance()
            .post("https://app.service.example/api/operationLicence/add", addOperateBean, object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    // The response is handled only while the fragment still has a context and an
                    // activity.
                    if (context != null && activity != null) {
                        progressDialog.dismiss()
                        val baseBean = Gson().fromJson(result, BaseBean::class.java)
                        if (baseBean.isSuccess) {
                            editId = 1
                            // From now on checkParams returns true regardless of the field
                            // contents.
                            isSaveSuccess = true
                            ToastUtil.show(DataUtil.getTitleByMap(66))
                            // Broadcasts "图标更新状态" with this class's simple name so listeners can
                            // tell which tab was saved.
                            Bus.send(BusEvent("图标更新状态", this@AddCardChildFragment3G::class.java.simpleName))
                        } else {
                            ToastUtil.show(DataUtil.getTitleByMap(67))
                        }
                    }

                }

            })
    }

    /**
     * 提交数据
     */
    private fun postEditData() {
        // Sends the same bean to the update endpoint and shows message 71 on success or 72 on
        // failure.
        progressDialog.show()

        HttpManager.getInstance()
            .post("https://app.service.example/api/operationLicence/update", addOperateBean, object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()

                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    val baseBean = Gson().fromJson(result, BaseBean::class.java)
                    if (baseBean.isSuccess) {
                        ToastUtil.show(DataUtil.getTitleByMap(71))

                    } else {
                        ToastUtil.show(DataUtil.getTitleByMap(72))

                    }
                }
            })
    }

    override fun submitAllData() {
        // Lets the host submit this tab through the same validation as a user tap.
        val btn = view!!.findViewById<NextView>(R.id.commitView)
        btn?.performClick()
    }

    //上传本地图片，已是网络地址的不再上传
    private fun postPic(path: String) {
        progressDialog.show()
        // Blank paths and paths already starting with "http" are not uploaded, and the dialog
        // shown just above is closed again for them.
        if (path.isBlank() || path.startsWith("http")) {
            progressDialog.dismiss()
        } else {
            // The callback gets the remote URL; chooseMainPicYYg on the activity picks the front
            // or back slot.
            UpLoadUtil.upLoadSingle(path, progressDialog) {
                val act = activity as AddTruckTabActivity
                if (act.chooseMainPicYYg) {//营运证
                    mainPic = it
                    DataUtil.getTitleByMap(57)

                } else {
                    normalPic = it
                    DataUtil.getTitleByMap(58)
                }
                // saveData clears mPath first, so URLs added here do not pile up in the bean.
                mPath.add(it)
                progressDialog.dismiss()
            }
        }
    }

    /**
     * 保存信息
     */
    private fun saveData() {
        // Checks run in order: front image (53), back image (54), plate (68), issue date (69),
        // validity date (70); the first failure shows its message and returns without posting, and
        // the remark is optional.
        mPath.clear()
        if (TextUtils.isEmpty(mainPic)) {
            ToastUtil.show(DataUtil.getTitleByMap(53))
            return
        } else {
            mPath.add(mainPic)
        }
        if (TextUtils.isEmpty(normalPic)) {
            ToastUtil.show(DataUtil.getTitleByMap(54))
            return
        } else {
            mPath.add(normalPic)
        }
        // Both images passed the checks above, so the list holds two entries at this point.
        if (mPath.isNotEmpty()) {
            addOperateBean.image = mPath//多图上传
        }
        //判断整车/挂车
        val act = activity as AddTruckTabActivity
        // Mapping: switchStatus 2 gives "1", 1 gives "3", and anything else, including 0, gives
        // "2".
        if (act.switchStatus == 2) {
            addOperateBean.vehicleCategoryType = "1"
        } else if (act.switchStatus == 1) {
            addOperateBean.vehicleCategoryType = "3"

        } else {
            addOperateBean.vehicleCategoryType = "2"

        }

        if (view!!.findViewById<CostView>(R.id.truckNumView).getValue().isNotEmpty()) {
            addOperateBean.plateNumber = view!!.findViewById<CostView>(R.id.truckNumView).getValue()
        } else {
            ToastUtil.show(DataUtil.getTitleByMap(68))
            return
        }

        // The emptiness check uses getValue while the stored date comes from getRightText, which
        // the picker sets.
        if (view!!.findViewById<FormView>(R.id.getCardDateView).getValue().isNotEmpty()) {
            addOperateBean.driveCertificateDate = view!!.findViewById<FormView>(R.id.getCardDateView).getRightText()
        } else {
            ToastUtil.show(DataUtil.getTitleByMap(69))
            return
        }

        if (view!!.findViewById<FormView>(R.id.validDateView).getValue().isNotEmpty()) {
            addOperateBean.driveEndtime = view!!.findViewById<FormView>(R.id.validDateView).getRightText()
        } else {
            ToastUtil.show(DataUtil.getTitleByMap(70))
            return
        }
        addOperateBean.remark = view!!.findViewById<RemarkView>(R.id.remarkView).getValue()

        // Both URLs are non-empty here, so both fields are always copied.
        if (mainPic.isNotEmpty()) {
            addOperateBean.driveImage = mainPic
        }
        if (normalPic.isNotEmpty()) {
            addOperateBean.driveAppendixImage = normalPic
        }

        postData()

    }

    /**
     * Only the issue date, validity date and remark are checked, so a prefilled plate or uploaded
     * images alone still count as unfilled and pass.
     */
    override fun checkParams(): Boolean {
        if (isSaveSuccess) {
            return true
        }
        //未填写任何信息时视为通过
        if (
            TextUtils.isEmpty(view!!.findViewById<FormView>(R.id.getCardDateView).getValue()) &&
            TextUtils.isEmpty(view!!.findViewById<FormView>(R.id.validDateView).getValue()) &&
            TextUtils.isEmpty(view!!.findViewById<RemarkView>(R.id.remarkView).getValue())
        ) {
            return true
        }
        return false
    }

    /**
     * 更新内容
     */
    private fun updateContent(switchStatus: Int) {
        // 0 and 2 both show the trailer title and 1 shows the plain title; any other value leaves
        // the text as it is.
        if (switchStatus == 0) {
            view!!.findViewById<TextView>(R.id.tv_group_title).setText("挂车-营运证信息")
        } else if (switchStatus == 1) {
            view!!.findViewById<TextView>(R.id.tv_group_title).setText("营运证信息")

        } else if (switchStatus == 2) {
            view!!.findViewById<TextView>(R.id.tv_group_title).setText("挂车-营运证信息")

        }
    }

    //点击不同的类型，更新内容
    override fun upDataFragment(any: Any?) {
        super.upDataFragment(any)
        // The cast throws if the payload is not an array; it needs at least seven elements, index
        // 4 is cast to Boolean without a check, while 5 and 6 are type-checked and skipped
        // otherwise.
        any as Array<*>
        if (isMain != (any[4] as Boolean)) {
            println("说明更新了--3-------" + isMain + "---变成" + !isMain)
            isMain = any[4] as Boolean
            if (isMain) {
                //整车
                println("说明更新了--3-------" + "主/整车")
            } else {
                println("说明更新了--3-------" + "挂车")
            }
        }
        if (any[5] is Int) {
            updateContent(any[5] as Int)
        }
        if (any[6] is Boolean) {
            clearCancelData(any[6] as Boolean)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the subscription made in initView, so the next view subscribes afresh.
        Bus.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the layout, presumably the one from getLayoutId.
        return super.onCreateView(inflater, container, savedInstanceState)

    }

}

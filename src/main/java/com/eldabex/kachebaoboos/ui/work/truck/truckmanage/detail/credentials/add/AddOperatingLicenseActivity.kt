/*
 * Adds or edits an operating licence record for a vehicle: it collects an issue date, an expiry
 * month, a remark, grid images and two single photos, then posts an OperationPermitBean to an add
 * or update endpoint. onCreate runs initView, which reads the intent extras, picks add or edit
 * mode from the ID extra and wires the click handlers; in edit mode quaryData fetches the record
 * and updateUI fills the form. Photo picks return through onActivityResult, where the licensePic
 * and chooseMainPic flags decide whether a result feeds the grid or one of the two single photos.
 * Each photo is uploaded through UpLoadUtil, and the returned URL is kept in path, mainPic or
 * normalPic. saveData reads these fields and the views back into addOperateBean before sending.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.luck.picture.lib.PictureSelector
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.PicAddGridAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.OperationPermitBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.view.getTime
import com.eldabex.kachebaoboos.view.limitTimePickerOption4
import com.eldabex.kachebaoboos.view.moreTimePickerOption4
import com.eldabex.kachebaoboos.view.clearPickerOnDestroy
import com.eldabex.kachebaoboos.view.pickerTime
import com.eldabex.kachebaoboos.view.pvTime
import kotlinx.android.synthetic.main.activity_new_operating_license.*

import java.util.Calendar
import java.util.Date
import com.luck.picture.lib.config.PictureConfig

class AddOperatingLicenseActivity : BaseActivity() {
    /**
     * Read from the IS_MAIN_TRUCK extra; only consulted for new records when StaticUtil.TRUCK_TYPE
     * is 2, to choose between StaticUtil.TRUCK_ID and StaticUtil.TRAILER_ID.
     */
    private var isMainTruck: Boolean = false
    private var truckId: Int = 0
    private var trailerId: Int = 0
    //道路运输证id
    private var itemId: Int = 0

    private var mGridAdapter: PicAddGridAdapter? = null
    /**
     * Uploaded image URLs shown by the grid; the adapter holds this same list, so changes appear
     * after notifyDataSetChanged.
     */
    private var path: ArrayList<String> = ArrayList()
    private var chooseMainPic: Boolean = false//是否是选择正页照片
    private var chooseTime: Int = 0


    /**
     * Holds the form state; quaryData replaces it wholesale with the server response, so an edit
     * submits the fetched fields together with the edited ones.
     */
    private var addOperateBean: OperationPermitBean = OperationPermitBean()

    /**
     * Set true just before a single-photo pick is opened, and reset once that result is handled;
     * false means picker results go to the grid.
     */
    private var licensePic: Boolean = false

    /**
     * Last value chosen in either picker; both pickers overwrite it.
     */
    var dateTime: String = ""
    /**
     * Remote URL of the uploaded front photo; it stays empty until an upload callback fills it,
     * and saveData only copies it when non-empty, so in edit mode the fetched driveImage is kept
     * unless a new photo is uploaded.
     */
    private var mainPic: String = ""
    private var normalPic: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_operating_license)

        initView()
        initPickPhoto()
    }

    /**
     * The grid shares path with the adapter. A tap on the last laid-out child opens the picker
     * only while fewer than 7 images exist, asking for the remainder, e.g. 3 images already
     * present allows up to 4 more.
     */
    private fun initPickPhoto() {
        mGridAdapter = PicAddGridAdapter(this, path)
        gridView.adapter = mGridAdapter

        gridView.setOnItemClickListener { parent, view, position, id ->
            if (position == parent.childCount - 1 && path.size != 7) {
                PhotoUtil.openPhoto(activity, 7 - path.size)
            }
        }
    }

    /**
     * Upload callbacks post here to refresh the grid and hide the progress dialog; the message
     * text is never read.
     */
    val handle = object : Handler() {
        override fun handleMessage(msg: Message?) {
            mGridAdapter?.notifyDataSetChanged()
            progressDialog.hide()
        }
    }

    /**
     * Both the grid and the single-photo buttons use the same picker request code, so licensePic
     * is what tells the two kinds of result apart.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            //图片选择器返回
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val selectedList = PictureSelector.obtainMultipleResult(data)
                if (!licensePic) {
                    // Each selected file is uploaded on its own, and its URL is appended to path
                    // only when that upload's callback fires.
                    for (localMedia in selectedList) {
                        progressDialog.show()
                        // Prefer the compressed file when the picker produced one, otherwise
                        // upload the original.
                        val p = if (localMedia.compressPath != null) localMedia.compressPath
                        else localMedia.path
                        UpLoadUtil.upLoadSingle(
                            p,
                            progressDialog
                        ) {
                                path.add(it)
                                var message = Message.obtain()
                                message.obj = "更新图片"
                                handle.sendMessage(message)
                        }
                    }
                } else {
                    progressDialog.show()
                    // Only the first result is used, because single-photo picks are opened with a
                    // count of 1.
                    var p = selectedList[0].compressPath
                    if (p == null) p = selectedList[0].path

                    // The local file is previewed right away, while the upload runs in the
                    // background.
                    if (chooseMainPic) {
                        mainPicView.load(p)
                    } else {
                        nomalPicView.load(p)
                    }
                    postPic(p)
                    licensePic = false
                }
            }
        }
    }

    /**
     * Blank paths and paths already starting with http are not uploaded again. On success the URL
     * goes to mainPic or normalPic, according to chooseMainPic as it stands when the callback
     * runs.
     */
    private fun postPic(absolutePath: String) {
        if (absolutePath.isNullOrBlank() || absolutePath.startsWith("http")) return

        UpLoadUtil.upLoadSingle(absolutePath,progressDialog){
            if(chooseMainPic){
                mainPic = it
            }else{
                normalPic = it
            }
            progressDialog.hide()
        }
    }

    /**
     * Posts the record id and parses the whole reply as OperationPermitBean. The form bean is
     * replaced even when isSuccess is false, but the UI is only refreshed on success.
     */
    private fun quaryData() {
        var params = HashMap<String, Any>()
        itemId = intent.getIntExtra(ID, 0)
        params[ID] = itemId
        val url = "https://api.fleet.example/api/operationLicence/getById"

        HttpManager.getInstance().post(url, params, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val responseBean = Gson().fromJson<OperationPermitBean>(
                    result,
                    OperationPermitBean::class.java
                )
                addOperateBean = responseBean

                if (addOperateBean.isSuccess) {
                    updateUI()
                }
            }
        })
    }

    /**
     * Reads the extras first, because itemId decides the title, whether a vehicleId is preset, and
     * whether the existing record is fetched at the end.
     */
    private fun initView() {
        isMainTruck = intent.getBooleanExtra(IS_MAIN_TRUCK, false)
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        trailerId = intent.getIntExtra(TRAILER_ID, 0)
        itemId = intent.getIntExtra(ID, 0)
        if (itemId != 0) {
            titleBar.setTitle("编辑营运证")
        } else {
            // For new records only: with TRUCK_TYPE 2 the vehicle id follows isMainTruck, and any
            // other type always uses StaticUtil.TRUCK_ID.
            if (StaticUtil.TRUCK_TYPE == 2) {
                addOperateBean.vehicleId = if (isMainTruck) StaticUtil.TRUCK_ID else StaticUtil.TRAILER_ID
            } else {
                addOperateBean.vehicleId = StaticUtil.TRUCK_ID
            }
        }
        getCardDateView.click {
            //发证日期
            initCustomTimePicker2()
        }
        validDateView.click {
            //有效期结束时间
            initCustomTimePicker4()
        }
        ClickUtil.throttleClick(commitView) {
            //保存
            saveData()
        }

        //主页驾驶证
        ClickUtil.throttleClick(mainPicView) {
            // Flag the next picker result as the front photo before opening a one-image picker.
            licensePic = true
            chooseMainPic = true
            PhotoUtil.openPhoto(this, 1)
        }

        //副页驾驶证
        ClickUtil.throttleClick(nomalPicView) {
            // Flag the next picker result as the appendix photo.
            licensePic = true
            chooseMainPic = false
            PhotoUtil.openPhoto(this, 1)
        }
        // The fetch starts after all listeners are wired, so updateUI fills views that are already
        // set up.
        if (itemId != 0) {
            quaryData()
        }
    }

    /**
     * Builds the request step by step. A missing issue date or expiry shows a toast and returns
     * before anything is sent, although fields set earlier stay on the bean.
     */
    private fun saveData() {
        // An empty grid leaves image as it was, e.g. the fetched list in edit mode.
        if (path.isNotEmpty()) {
            addOperateBean.image = path
        }

        // A visible truckContainer maps the main choice to category "3" and the other to "2", each
        // taking the plate from the checked view's text. If neither is checked, both fields keep
        // their old values. A hidden container gives category "1" and StaticUtil.MAINTRUCK_NUM.
        if (truckContainer.visibility == View.VISIBLE) {
            if (chooseMainTruck.isChecked) {
                addOperateBean.vehicleCategoryType = "3"
                addOperateBean.plateNumber = chooseMainTruck.text.toString()
            } else if (chooseNomalTruck.isChecked) {
                addOperateBean.vehicleCategoryType = "2"
                addOperateBean.plateNumber = chooseNomalTruck.text.toString()
            }
        } else {
            addOperateBean.vehicleCategoryType = "1"
            addOperateBean.plateNumber = StaticUtil.MAINTRUCK_NUM
        }

        if (getCardDateView.rightText.isNotEmpty()) {
            addOperateBean.driveCertificateDate = getCardDateView.rightText
        } else {
            ToastUtil.show("请选择发证日期")
            return
        }

        if (validDateView.rightText.isNotEmpty()) {
            addOperateBean.driveEndtime = validDateView.rightText
        } else {
            ToastUtil.show("请选择有效期结束时间")
            return
        }

        addOperateBean.remark = remarkView.value

        if (mainPic.isNotEmpty()) {
            addOperateBean.driveImage = mainPic
        }
        if (normalPic.isNotEmpty()) {
            addOperateBean.driveAppendixImage = normalPic
        }

        // itemId, set from the intent in initView, chooses between the add and update requests.
        if (itemId == 0) {
            postData()
        } else {
            postEditData()
        }
    }

    /**
     * Sends the whole bean, including the id received from quaryData. On success it shows a toast
     * and closes the screen; on failure the screen stays open for another attempt.
     */
    private fun postEditData() {
        progressDialog.show()
        val url = "https://api.fleet.example/api/operationLicence/update"

        HttpManager.getInstance().post(url, addOperateBean, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()

            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val responseBean = Gson().fromJson<BaseBean>(
                    result, BaseBean::class.java
                )
                if (responseBean.isSuccess) {
                    ToastUtil.show("修改成功")
                    finish()
                } else {
                    ToastUtil.show("修改失败")
                }
            }
        })
    }

    /**
     * Appends the server images to path, which the adapter shares. If no adapter exists yet, the
     * grid is built instead. mainPic and normalPic stay empty here, so the loaded photos are only
     * previews.
     */
    private fun updateUI() {
        if(!addOperateBean.image.isNullOrEmpty()) {
            path.addAll(addOperateBean.image)
            if(mGridAdapter == null){
                initPickPhoto()
            }else {
                mGridAdapter?.notifyDataSetChanged()
            }
        }

        getCardDateView.rightText = addOperateBean.driveCertificateDate
        validDateView.rightText = addOperateBean.driveEndtime

        remarkView.setValue(addOperateBean.remark)

        mainPicView.load(addOperateBean.driveImage)
        nomalPicView.load(addOperateBean.driveAppendixImage)

    }

    /**
     * Same flow as postEditData, but against the add endpoint; it is used when itemId is 0.
     */
    private fun postData() {
        progressDialog.show()
        val url = "https://api.fleet.example/api/operationLicence/add"

        HttpManager.getInstance().post(url, addOperateBean, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val responseBean = Gson().fromJson<BaseBean>(
                    result, BaseBean::class.java)

                if (responseBean.isSuccess) {
                    ToastUtil.show("添加成功")
                    finish()
                } else {
                    ToastUtil.show("添加失败")
                }
            }
        })
    }

    /**
     * Issue-date picker showing year, month and day, limited to dates from 23 January 1940 up to
     * now, with now as the start value. A new picker is built on every tap and registered with
     * clearPickerOnDestroy.
     */
    private fun initCustomTimePicker2() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so 0 is January.
        startDate.set(1940, 0, 23)
        //时间选择器 ，自定义布局
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            //选中事件回调
            val time = getTime(date)
            if (time != null) {
                dateTime = time
                getCardDateView.rightText = dateTime
            }
        })
            .setTimeSelectChangeListener { _: Date -> }
            .setType(booleanArrayOf(true, true, true, false, false, false)) //年月日时分秒 的显示与否
            .isDialog(true)
            .addOnCancelClickListener(View.OnClickListener { })
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2f)
            .setDate(selectedDate)
            .isCyclic(true)
            .setLayoutRes(R.layout.view_picker_time, limitTimePickerOption4)
            .setRangDate(startDate, selectedDate)
            .isAlphaGradient(true)
            .build()
        clearPickerOnDestroy(this, pvTime)
        // Makes the dialog span the full width at the bottom of the screen, with a slide animation
        // and a 0.3 dim.
        val mDialog = pvTime?.getDialog()
        if (mDialog != null) {
            val params =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
            pvTime?.getDialogContainerLayout()?.setLayoutParams(params)
            val dialogWindow =
                mDialog.getWindow()
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
        pvTime?.show()
    }

    /**
     * Expiry picker showing only year and month, with no range or start date set. The choice is
     * formatted with getTime(date, false) and written to validDateView.
     */
    private fun initCustomTimePicker4() {
        //时间选择器 ，自定义布局

        pickerTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            //选中事件回调
            val time = getTime(date, false)
            if (time != null) {
                dateTime = time
                validDateView.rightText = dateTime
            }
        })
            .setTimeSelectChangeListener { _: Date -> }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener(View.OnClickListener { })
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2f)
            .setLayoutRes(R.layout.view_picker_time, moreTimePickerOption4)
            .isAlphaGradient(true)
            .build()
        clearPickerOnDestroy(this, pickerTime)
        val mDialog = pickerTime?.getDialog()
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            // Zero side margins keep the container flush with the screen edges.
            params.leftMargin = 0
            params.rightMargin = 0
            pickerTime?.getDialogContainerLayout()?.setLayoutParams(params)
            val dialogWindow = mDialog.getWindow()
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
        pickerTime?.show()
    }

    companion object {
        private const val REQUEST_CODE_CAMERA: Int = 102
        private const val REQUEST_CODE_DRIVING_LICENSE: Int = 103
        private const val REQUEST_CODE_VEHICLE_LICENSE: Int = 104

        /**
         * Extra keys shared by the start overloads and by initView and quaryData; a launch and its
         * read must use the same key.
         */
        private const val IS_MAIN_TRUCK: String = "isMainTruck"
        private const val TRUCK_ID: String = "truckId"
        private const val TRAILER_ID: String = "trailerId"
        private const val ID: String = "id"

        /**
         * Add mode: no ID extra, so itemId reads as 0.
         */
        fun start(context: Context, truckId: Int, trailerId: Int) {
            val intent = Intent(context, AddOperatingLicenseActivity::class.java).apply {
                putExtra(TRUCK_ID, truckId)
                putExtra(TRAILER_ID, trailerId)
            }
            context.startActivity(intent)
        }

        /**
         * Edit mode. FLAG_ACTIVITY_NEW_TASK allows launching from a context that is not an
         * Activity.
         */
        fun start(context: Context, id: Int, truckId: Int, trailerId: Int) {
            val intent = Intent(context, AddOperatingLicenseActivity::class.java).apply {
                putExtra(ID, id)
                putExtra(TRUCK_ID, truckId)
                putExtra(TRAILER_ID, trailerId)
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Add mode driven only by isMainTruck; truckId and trailerId read as 0.
         */
        fun start(context: Context, isMainTruck: Boolean) {
            val intent = Intent(context, AddOperatingLicenseActivity::class.java).apply {
                putExtra(IS_MAIN_TRUCK, isMainTruck)
            }
            context.startActivity(intent)
        }
    }
}

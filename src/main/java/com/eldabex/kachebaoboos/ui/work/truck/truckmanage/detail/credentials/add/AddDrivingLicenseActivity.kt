/*
 * Adds or edits a driving licence held in one DrivingLicenseBean. When adding, the bean starts
 * empty with only vehicleId set; when editing, it is replaced by the record loaded by id. Photos
 * are uploaded as soon as they are picked, and their URLs are stored on the bean. The text and
 * date fields are copied into the bean only in saveData. saveData checks the required fields and
 * posts the whole bean to the add or update endpoint, depending on itemId.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.luck.picture.lib.PictureSelector
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.DrivingLicenseBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import kotlinx.android.synthetic.main.activity_add_driving_license.*
import com.luck.picture.lib.config.PictureConfig

/**
 * 行驶证: adds or edits a truck's driving licence (vehicle data, the three dates, the two page
 * photos), the sibling of AddOperatingLicenseActivity. A nonzero id edits the saved licence.
 */
class AddDrivingLicenseActivity : BaseActivity() {
    /**
     * Selects the trailer's id for a new licence; it has no effect when editing.
     */
    private var isMainTruck = false
    /**
     * Nonzero means edit mode: it sets the title, triggers the load and selects the update
     * endpoint.
     */
    private var itemId = 0
    /**
     * Which of the two photo slots the pending pick fills.
     */
    private var chooseMainPic = false
    /**
     * Everything sent on save. A successful load replaces it as a whole.
     */
    private var licenseBean = DrivingLicenseBean()

    /** Last picked date, shared by the three date pickers. */
    var dateTime: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_driving_license)
        isMainTruck = intent.getBooleanExtra(IS_MAIN_TRUCK, false)
        itemId = intent.getIntExtra(ID, 0)
        if (itemId != 0) {
            titleBar.setTitle("编辑行驶证")
            quaryData()
        } else {
            // For example, StaticUtil.TRUCK_TYPE 2 with isMainTruck false assigns the licence to
            // StaticUtil.TRAILER_ID; every other combination uses StaticUtil.TRUCK_ID.
            licenseBean.vehicleId = if (StaticUtil.TRUCK_TYPE == 2 && !isMainTruck) StaticUtil.TRAILER_ID else StaticUtil.TRUCK_ID
        }
        registerDateView.click { RegisterDatePickerAction(this).invoke() }
        getCardDateView.click { CardDatePickerAction(this).invoke() }
        validDateView.click { ValidDatePickerAction(this).invoke() }
        // The flag is set before the picker opens, because onActivityResult reads it to route the
        // result.
        ClickUtil.throttleClick(mainPicView) {
            chooseMainPic = true
            PhotoUtil.openPhoto(this, 1)
        }
        ClickUtil.throttleClick(nomalPicView) {
            chooseMainPic = false
            PhotoUtil.openPhoto(this, 1)
        }
        ClickUtil.throttleClick(commitView) { saveData() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || requestCode != PictureConfig.CHOOSE_REQUEST) return
        val media = PictureSelector.obtainMultipleResult(data).firstOrNull() ?: return
        val path = if (media.isCompressed) media.compressPath else media.realPath ?: media.path
        // The slot is captured before the upload so that a later pick cannot redirect this URL.
        // The local image is shown at once while the upload runs.
        val main = chooseMainPic
        (if (main) mainPicView else nomalPicView).load(path)
        progressDialog.show()
        UpLoadUtil.upLoadSingle(path, progressDialog) {
            // The bean stores the uploaded URL, not the local path. Only the dialog dismissal is
            // posted to the UI thread.
            if (main) licenseBean.driveImage = it else licenseBean.driveAppendixImage = it
            runOnUiThread { progressDialog.dismiss() }
        }
    }

    private fun quaryData() {
        progressDialog.show()
        HttpManager.getInstance().post("https://api.fleet.example/api/travelLicence/getById", hashMapOf<String, Any>(ID to itemId), object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val bean = Gson().fromJson(result, DrivingLicenseBean::class.java)
                // Only a successful load replaces the bean. Otherwise the form stays empty and
                // vehicleId stays unset.
                if (bean.isSuccess) {
                    licenseBean = bean
                    updateUI()
                }
            }
        })
    }

    private fun updateUI() {
        plateNumberView.setValue(licenseBean.plateNumber)
        vehicleCategoryTypeView.setValue(licenseBean.vehicleCategoryType)
        holderView.setValue(licenseBean.holder)
        addressView.setValue(licenseBean.address)
        operationTypeView.setValue(licenseBean.operationType)
        brandModelView.setValue(licenseBean.brandModel)
        frameNumberView.setValue(licenseBean.frameNumber)
        motorNumberView.setValue(licenseBean.motorNumber)
        // Dates are shown through rightText, and saveData reads them back from there.
        registerDateView.rightText = licenseBean.driveRegisterDate
        getCardDateView.rightText = licenseBean.driveCertificateDate
        validDateView.rightText = licenseBean.driveEndtime
        remarkView.setValue(licenseBean.remark)
        mainPicView.load(licenseBean.driveImage)
        nomalPicView.load(licenseBean.driveAppendixImage)
    }

    private fun saveData() {
        // Plate, issue date and valid-until date are required. They are checked in this order and
        // the first gap found is reported; the register date may be empty.
        if (plateNumberView.value.isEmpty()) {
            ToastUtil.show("请输入车牌号")
            return
        }
        if (getCardDateView.rightText.isEmpty()) {
            ToastUtil.show("请选择发证日期")
            return
        }
        if (validDateView.rightText.isEmpty()) {
            ToastUtil.show("请选择检验有效期")
            return
        }
        // Plate, frame and motor numbers are upper-cased. Fields are copied into the existing
        // bean, so an edited record keeps everything else getById returned.
        licenseBean.plateNumber = plateNumberView.value.toUpperCase()
        licenseBean.vehicleCategoryType = vehicleCategoryTypeView.value
        licenseBean.holder = holderView.value
        licenseBean.address = addressView.value
        licenseBean.operationType = operationTypeView.value
        licenseBean.brandModel = brandModelView.value
        licenseBean.frameNumber = frameNumberView.value.toUpperCase()
        licenseBean.motorNumber = motorNumberView.value.toUpperCase()
        licenseBean.driveRegisterDate = registerDateView.rightText
        licenseBean.driveCertificateDate = getCardDateView.rightText
        licenseBean.driveEndtime = validDateView.rightText
        licenseBean.remark = remarkView.value
        progressDialog.show()
        // itemId alone chooses between add and update, matching the choice made in onCreate.
        val url = if (itemId == 0) "https://api.fleet.example/api/travelLicence/add" else "https://api.fleet.example/api/travelLicence/update"
        HttpManager.getInstance().post(url, licenseBean, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                // Server messages are not shown; the toast only distinguishes adding from editing.
                if (Gson().fromJson(result, BaseBean::class.java).isSuccess) {
                    ToastUtil.show(if (itemId == 0) "添加成功" else "修改成功")
                    finish()
                } else {
                    ToastUtil.show(if (itemId == 0) "添加失败" else "修改失败")
                }
            }
        })
    }

    companion object {
        private const val IS_MAIN_TRUCK = "isMainTruck"
        private const val TRUCK_ID = "truckId"
        private const val TRAILER_ID = "trailerId"
        private const val ID = "id"

        /** Adds a licence; isMainTruck picks the trailer's id when StaticUtil.TRUCK_TYPE is 2. */
        fun start(context: Context, isMainTruck: Boolean) {
            context.startActivity(Intent(context, AddDrivingLicenseActivity::class.java).putExtra(IS_MAIN_TRUCK, isMainTruck))
        }

        /** Edits the licence with this id; NEW_TASK lets a popup's context start it. */
        fun start(context: Context, id: Int, truckId: Int, trailerId: Int) {
            val intent = Intent(context, AddDrivingLicenseActivity::class.java).apply {
                putExtra(ID, id)
                putExtra(TRUCK_ID, truckId)
                putExtra(TRAILER_ID, trailerId)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}

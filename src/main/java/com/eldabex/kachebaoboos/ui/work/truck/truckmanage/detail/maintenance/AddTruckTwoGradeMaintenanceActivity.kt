/*
 * Lets the user add a maintenance record for a truck or edit an existing one, then sends it to the
 * service. A nonzero maintenance id in the intent selects edit mode: onCreate loads the record by
 * GET, update fills the views from it, and saveData later posts to the update endpoint instead of
 * the add endpoint. postData is the one bean shared by all steps; loading replaces it and saveData
 * overwrites its edited fields before sending. Photos picked in onActivityResult are uploaded one
 * by one, and the values returned are collected in imageList, which both the grid and the saved
 * record read.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.maintenance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.luck.picture.lib.PictureSelector
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.PicAddGridAdapter
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.MaintenanceBean
import com.eldabex.kachebaoboos.bean.PicBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.view.TitleBar
import com.eldabex.kachebaoboos.view.popup.PopDatePick
import kotlinx.android.synthetic.main.activity_edit_car_miantenance.*
import com.luck.picture.lib.config.PictureConfig

class AddTruckTwoGradeMaintenanceActivity : BaseActivity() {
    private var driverId: Int = 0

    private var mGridAdapter: PicAddGridAdapter? = null

    /**
     * Zero means add mode; any other value is the record being edited. onCreate sets it, and the
     * detail query reads it again from the same extra.
     */
    var id: Int = 0
    /**
     * Picture limit used by PicAdapter for its placeholder and picker counts.
     */
    var maxCount = 9
    private var truckId: Int = 0
    private var trailerId: Int = 0

    val imageAdapter by lazy {
        PicAdapter(1)
    }
    private var truckNumber = ""


    /**时间选择*/
    private var year = ""
    private var month = ""
    private var day = ""
    private var dateTime = ""
    /**
     * Only the start time row sets this, and the date callback writes into that row only while it
     * is true.
     */
    private var isStartTime = false

    /**
     * Holds the uploaded image values in order. The grid adapter is built on this same list
     * object, so replacing the reference needs a new adapter, as update does.
     */
    var imageList: ArrayList<String> = ArrayList()

    /**日期选择弹出框*/
    private var popDate: PopDatePick? = null

    private var postData: MaintenanceBean = MaintenanceBean()


    /**
     * Upload callbacks post a message here so the grid refresh runs on this Handler's looper,
     * which is the thread that created the activity.
     */
    val handle = object : Handler() {
        override fun handleMessage(msg: Message?) {
            mGridAdapter?.notifyDataSetChanged()
        }
    }

    private fun initPickPhoto() {
        mGridAdapter = PicAddGridAdapter(this, imageList)
        recycler1.adapter = mGridAdapter

        recycler1.setOnItemClickListener { parent, view, position, id ->
            if (position == parent.childCount - 1 && imageList!!.size != 9) {
                PhotoUtil.openPhoto(activity, 9 - imageList.size)
            }
        }
    }

    companion object {
        private val TRUCK_ID = "truckId"
        private val TRUCK_NUMBER = "truckNumber"
        private val TRAILED_ID = "trailerId"
        private val DRIVERID_ID = "driverId"
        private val MAINTENANCE_ID = "maintenanceId"

        /**
         * Edit entry. Zero ids and an empty truck number make saveData keep the values loaded from
         * the server for those fields.
         */
        fun start(context: Context, maintenanceId: Int) {
            val starter = Intent(context, AddTruckTwoGradeMaintenanceActivity::class.java)
            starter.putExtra(TRUCK_ID, 0)
            starter.putExtra(TRAILED_ID, 0)
            starter.putExtra(DRIVERID_ID, 0)
            starter.putExtra(MAINTENANCE_ID, maintenanceId)
            starter.putExtra(TRUCK_NUMBER, "")
            context.startActivity(starter)

        }

        /**
         * Add entry. No maintenance id is put, so onCreate reads the default 0 and the screen runs
         * in add mode.
         */
        fun start(
            context: Context,
            truckId: Int,
            trailerId: Int,
            driverId: Int,
            truckNumber: String
        ) {
            val starter = Intent(context, AddTruckTwoGradeMaintenanceActivity::class.java)
            starter.putExtra(TRUCK_ID, truckId)
            starter.putExtra(TRAILED_ID, trailerId)
            starter.putExtra(DRIVERID_ID, driverId)
            starter.putExtra(TRUCK_NUMBER, truckNumber)
            context.startActivity(starter)

        }
    }


    /**
     * 提交数据
     */

    private fun postAddData() {
        progressDialog.show()
        HttpClient.getInstance().post("https://service.example/api/maintenance/add", postData, object :
            HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val data = Gson().fromJson(result, BaseBean::class.java)
                // On a non-success response the screen stays open with its inputs, so the user can
                // submit again.
                if (data.isSuccess()) {
                    ToastUtil.show("添加成功")
                    finish()
                }
            }

        })
    }

    private fun postEditData() {
        progressDialog.show()
        HttpClient.getInstance().post("https://service.example/api/maintenance/update", postData, object :
            HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val data = Gson().fromJson(result, BaseBean::class.java)
                if (data.isSuccess()) {
                    ToastUtil.show("修改成功")
                    finish()
                }
            }

        })
    }

    /**
     * 上传图片列表中的图片
     */
    private fun postPic() {
        // Rebuilds the list from the adapter's entries, skipping empty placeholders; the upload
        // callback then stores the returned values on postData.
        imageList.clear()
        imageAdapter.data.forEach {
            if (!it.pic.isNullOrEmpty()) {
                imageList.add(it.pic)
            }
        }
        if (imageList.isNotEmpty()) {
            UpLoadUtil.upLoadArray(imageList, progressDialog) {
                postData.image = it
            }
        }
    }


    /**
     * 获取保养记录详情
     */
    private fun quaryInsuranceDetailInfo() {

        val param = mutableMapOf<String, Any>()
        id = intent.getIntExtra(MAINTENANCE_ID, 0)
        param["id"] = id
        HttpClient.getInstance().get("https://service.example/api/maintenance/getById", param, object :
            HttpCallBack() {
            override fun onErr() {
                // Edit mode cannot continue without the record, so a failed load closes the
                // screen.
                finish()
            }

            override fun onNext(result: String?) {
                // Replaces the whole bean with the server record. saveData later overwrites the
                // edited fields, and driverId, truckNumber and truckId only when the start gave them.
                postData = Gson().fromJson(result, MaintenanceBean::class.java)
                update()
            }

        })

    }

    private fun saveData() {
        // In add mode the value is always written; in edit mode only when the start gave one.
        // Editing via the maintenance id start has driverId 0, so the loaded driver stays.
        if (id == 0 || driverId != 0) postData.driverId = driverId
        if (id == 0 || truckNumber.isNotEmpty()) postData.truckNumber = truckNumber

        val radioGroup = findViewById<RadioGroup>(R.id.radioGroup)
        // The main or trailer choice decides which id is sent; an unchecked main button means the
        // trailer id.
        if (radioGroup.visibility == View.VISIBLE) {//显示主副车
            val mainTruck = findViewById<RadioButton>(R.id.chooseMainTruck)
            val tId = if (mainTruck.isChecked) {//点击主车
                truckId

            } else {
                trailerId
            }
            if (id == 0 || tId != 0) postData.truckId = tId
        } else {
            // Without the choice the truck id wins when set: truckId 0 and trailerId 7 send 7.
            if (id == 0 || truckId != 0 || trailerId != 0) postData.truckId = if (truckId != 0) truckId else trailerId
        }

        // The maintenance time is required; when it is empty a toast is shown and nothing is sent.
        if (startTimeView.getValue().isNotEmpty()) {
            postData.maintenanceTime = startTimeView.getValue()
        } else {
            ToastUtil.show("请选择开始时间")
            return
        }
        postData.remark = remarkView.getValue()
        // Sends the values collected from uploads or loaded from the record, not local file paths.
        postData.image = imageList

        // The same id that chose the screen title decides between the update and add endpoints.
        if (id != 0) {
            postEditData()
        } else {
            postAddData()
        }

    }

    private fun update() {
        if (!postData.remark.isNullOrEmpty()) {
            remarkView.setValue(postData.remark)
        }

        if (postData.image.isNotEmpty()) {
            // The loaded list becomes imageList, and the adapter is rebuilt because the old one
            // still holds the previous list.
            imageList = postData.image as ArrayList<String>
            initPickPhoto()
        }

        // Set even when empty, so a loaded record with no time leaves the row blank and saveData
        // will refuse it.
        startTimeView.setValue(postData.maintenanceTime)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only a successful result from the picture picker; the dialog stays up while
        // uploads run.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            progressDialog.show()
            for (media in PictureSelector.obtainMultipleResult(data)) {
                val path =
                    if (media.isCompressed) {
                        // A compressed pick uses its compressed file, falling back to the original
                        // path when that is null.
                        media.compressPath ?: media.path
                    } else {
                        media.path
                    }
                UpLoadUtil.upLoadSingle(path, progressDialog) {
                    // Each file uploads on its own, and every returned value is appended in
                    // callback order.
                    imageList!!.add(it)
                    val message = Message.obtain()
                    message.obj = "更新图片"
                    handle.sendMessage(message)
                    progressDialog.hide()
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_car_miantenance)

        truckId = intent.getIntExtra(TRUCK_ID, 0)
        trailerId = intent.getIntExtra(TRAILED_ID, 0)
        driverId = intent.getIntExtra(DRIVERID_ID, 0)
        id = intent.getIntExtra(MAINTENANCE_ID, 0)
        // Both start overloads put this extra, so the non-null assertion holds for intents built
        // by them.
        truckNumber = intent.getStringExtra(TRUCK_NUMBER)!!

        postData.image = ArrayList()

        if (id != 0) {
            //编辑这一条记录的信息
            quaryInsuranceDetailInfo()
            findViewById<TitleBar>(R.id.titleBar).setTitle("编辑记录")
        }



        // The main or trailer choice and its description appear only for truck type 2, labelled
        // with the stored numbers when they are not blank.
        if (StaticUtil.TRUCK_TYPE != 2) {
            radioGroup.visibility = View.GONE
            descTv.visibility = View.GONE
        } else {
            if (!StaticUtil.MAINTRUCK_NUM.isNullOrBlank()) {
                chooseMainTruck.text = StaticUtil.MAINTRUCK_NUM
            }
            if (!StaticUtil.NORMALTRUCK_NUM.isNullOrBlank()) {
                chooseNormalTruck.text = StaticUtil.NORMALTRUCK_NUM
            }
        }


        if (id == 0) {
            // Add mode starts the picture adapter with one entry holding an empty picture value.
            imageAdapter.addData(PicBean(""))
        }

        popDate = PopDatePick(this, false, false)
        popDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            override fun onDateItemSelected(result: Array<String>) {
                year = result[0]
                month = result[1]
                day = result[2]
                // The picker returns year, month and day in that order, joined as year-month-day,
                // so parts a, b, c give a-b-c.
                dateTime = "$year-$month-$day"
                if (isStartTime) {
                    startTimeView.setValue(dateTime)
                }
            }

        })



        startTimeView.setRightClickListener {
            isStartTime = true
            popDate?.showPopupWindow()
        }

        ClickUtil.setOnClick(commitTv) {
            saveData()
        }

        initPickPhoto()


    }

    /**
     * 适配器相关*/

    inner class PicAdapter(var type: Int) : RecyclerAdapter<PicBean>(R.layout.item_pic_add) {
        override fun convert(holder: BaseViewHolder, item: PicBean) {
            val imageView = holder.getView<ImageView>(com.xiaoka.app.R.id.image)
            val deleteIv = holder.getView<ImageView>(com.xiaoka.app.R.id.deleteIv)
            val adapterPosition = holder.adapterPosition

            ClickUtil.setOnClick(deleteIv) {
                remove(adapterPosition)
                // With maxCount 9, a removal that leaves 8 entries whose last one is a real
                // picture means the grid was full and had no add cell, so an empty PicBean is
                // appended to restore it.
                if (data.size == maxCount - 1) {
                    val bean = data[data.size - 1]
                    if (!bean.pic.isNullOrBlank()) {
                        addData(PicBean())
                    }
                }
            }
            // An entry with a null picture is the add cell: it shows the add icon and hides the
            // delete button.
            if (item.pic == null) {
                imageView.setImageResource(R.drawable.hx_compose_pic_add)
                deleteIv.visibility = View.GONE
            } else {
                deleteIv.visibility = View.VISIBLE
                GlideHelper.loadBanner(mContext, item.pic, imageView)
            }
            ClickUtil.setOnClick(imageView) {
                if (item.pic == null) {
                    // The entry count includes the add cell, so with 4 entries the picker allows 9
                    // - 4 + 1 = 6 photos.
                    PhotoUtil.openPhoto(this@AddTruckTwoGradeMaintenanceActivity.activity, maxCount - data.size + 1)
                }
            }
        }
    }


}

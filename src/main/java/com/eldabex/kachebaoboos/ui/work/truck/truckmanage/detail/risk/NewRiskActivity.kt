/*
 * Collects a new accident (loss) report for a truck or trailer and posts it as an AddRiskBean.
 * Callers open the screen through start, which stores the driver, truck and trailer ids as extras;
 * tapping commit runs saveData, which checks the form and fills the shared bean, then postData
 * adds the ids and sends it. Picked photos come back in onActivityResult, are uploaded, and the
 * returned URLs reach PicAdapter through handle. One date popup serves both date fields, and
 * chooseDate says which field gets the result. The accident grade comes from a bus subscription
 * that is registered in onCreate and released in onDestroy.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.risk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.luck.picture.lib.PictureSelector
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddRiskBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.PicBean
import com.eldabex.kachebaoboos.event.ChooseAddTruckEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.DateUtils
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.popup.PopDatePick
import kotlinx.android.synthetic.main.activity_new_risk.*
import com.luck.picture.lib.config.PictureConfig

class NewRiskActivity : BaseActivity() {
        /**
         * Limit on the photo grid's size, counting the empty "add" tile; PicAdapter uses it to
         * size picker requests and to decide when to restore that tile.
         */
        var maxCount = 9
        private val adapter =PicAdapter()
        /**
         * Placeholder parts of a date; every popup pick overwrites them, and they are used only to
         * build dateTime.
         */
        private var year = "2018"
        private var month = "5"
        private var day = "12"
        private var dateTime = ""
        private var popDate: PopDatePick? = null
        /**
         * Holds the URLs of the latest upload batch only; onActivityResult clears it before each
         * batch and handle reads it.
         */
        var picBean = ArrayList<PicBean>()
        /**
         * Filled field by field by saveData and sent as a whole by postData; the same instance is
         * reused on every commit attempt.
         */
        private var addRiskBean = AddRiskBean()
        /**
         * A no-argument Handler runs on the thread that creates it, here the activity's
         * construction thread, so adapter changes happen there; the message content is ignored.
         */
        val handle = object : Handler() {
                override fun handleMessage(msg: Message?) {
                        // Inserting the batch at index 0 keeps the empty add tile last; e.g. the
                        // tile alone plus 3 uploads gives 4 items.
                        adapter.addData(0, picBean)
                        // Once the grid reaches the limit, this drops the trailing add tile: 5
                        // photos plus the tile (6 items) let the picker ask for 9-6+1=4 more,
                        // giving 10, and index 9 is the tile.
                        if (adapter.data.size > 9) {
                                adapter.remove(9)
                        }
                        adapter.notifyDataSetChanged()
                        // Closes the dialog that onActivityResult opened for the upload.
                        progressDialog.hide()
                }
        }

        companion object {
                private const val DRIVER_ID = "driverId"
                private const val TRUCK_ID = "truckId"
                private const val TRAILER_ID = "trailerId"
                /**
                 * The three ids travel as Int extras and are read back only when postData runs.
                 */
                fun start(
                        context: Context,
                        driverId: Int,
                        truckId: Int,
                        trailerId: Int
                ) {
                        val intent = Intent(context, NewRiskActivity::class.java)
                        intent.putExtra(DRIVER_ID, driverId)
                        intent.putExtra(TRUCK_ID, truckId)
                        intent.putExtra(TRAILER_ID, trailerId)
                        context.startActivity(intent)
                }
        }

        private var driverId = 0
        private var truckId = 0
        private var trailerId = 0

        /**
         * A zero id means "not given"; a non-zero truckId wins over trailerId, and both end up in
         * the bean's truckId, e.g. truckId=0, trailerId=7 sends truckId 7.
         */
        private fun postData() {
                truckId = intent.getIntExtra(TRUCK_ID, 0)
                trailerId = intent.getIntExtra(TRAILER_ID, 0)
                driverId = intent.getIntExtra(DRIVER_ID, 0)
                if (truckId != 0) {
                        addRiskBean.truckId = truckId
                } else if (trailerId != 0) {
                        addRiskBean.truckId = trailerId
                }
                addRiskBean.driverId = driverId
                progressDialog.show()
                // The progress dialog is dismissed on both the error path and the response path.
                HttpClient.getInstance().post("https://service.example/api/loss/add", addRiskBean, object : HttpCallBack() {
                        override fun onErr() {
                                progressDialog.dismiss()
                        }

                        override fun onNext(t: String?) {
                                progressDialog.dismiss()
                                val bean = Gson().fromJson(t, BaseBean::class.java)
                                // Only a successful response shows the toast and closes the
                                // screen; otherwise the form stays open with what was entered.
                                if (bean.isSuccess) {
                                        ToastUtil.show("添加成功")
                                        finish()
                                }
                        }
                })
        }

        private var chooseDate = 0 //1：事故日期 ,2:报案日期
        /**
         * Required fields are checked in a fixed order (report date, accident date, grade, phone,
         * insurer, reporter, location), and the first empty one stops with a toast; injury and
         * death counts, description and remarks are copied only when non-empty.
         */
        private fun saveData() {
                if (dateView.getRightText().isEmpty()) {
                        ToastUtil.show("请选择报案时间")
                        return
                } else {
                        addRiskBean.reportDate = dateView.getRightText() //报案日期
                }
                if (dateAccidentView.getRightText().isEmpty()) {
                        ToastUtil.show("请选择事故时间")
                        return
                } else {
                        addRiskBean.accidentDate = dateAccidentView.getRightText() //事故日期
                }
                if (accidentLevelView.getRightText().isEmpty()) {
                        ToastUtil.show("请选择事故等级")
                        return
                } else {
                        addRiskBean.accidentGrade = accidentLevelView.getRightText() //事故等级
                }
                if (personPhoneTv.getRightText().isEmpty()) {
                        ToastUtil.show("请输入联系电话")
                        return
                } else {
                        addRiskBean.reportPhone = personPhoneTv.getRightText() //联系电话
                }
                if (companyVIew.getRightText().isEmpty()) {
                        ToastUtil.show("请输入保险公司")
                        return
                } else {
                        addRiskBean.insuranceCompany = companyVIew.getRightText() //保险公司
                }
                if (hurtView.getRightText().isNotEmpty()) {
                        addRiskBean.injuredNumber = hurtView.getRightText().toInt() //受伤人数
                }
                if (deadView.getRightText().isNotEmpty()) {
                        addRiskBean.deathNumber = deadView.getRightText().toInt() //死亡人数
                }
                if (personNameTv.getRightText().isEmpty()) {
                        ToastUtil.show("请输入报案人")
                        return
                } else {
                        addRiskBean.reportName = personNameTv.getRightText() //报案人
                }
                if (addressView.getRightText().isEmpty()) {
                        ToastUtil.show("请输入案件发生地点")
                        return
                } else {
                        addRiskBean.accidentLocation = addressView.getRightText() //事故地点
                }
                if (desc1Tv.value.isNotEmpty()) {
                        addRiskBean.accidentDescription = desc1Tv.value //事故描述
                }
                if (remarkView.value.isNotEmpty()) {
                        addRiskBean.remarks = remarkView.value //备注
                }
                // Starting a fresh list makes each attempt send only the images currently in the
                // grid.
                addRiskBean.lossImage = ArrayList()
                // Uploaded images are placed before the add tile, so an empty first item means the
                // grid holds only the tile and there is nothing to collect.
                if (!adapter.data[0].pic.isNullOrEmpty()) {
                        for (mLocalMedium in adapter.data) {
                                if (!mLocalMedium.pic.isNullOrEmpty()) {
                                        // Only entries starting with "http" are kept, which leaves
                                        // out the add tile, whose pic is null.
                                        if (mLocalMedium.pic!!.startsWith("http")) {
                                                addRiskBean.lossImage.add(mLocalMedium.pic) //结果图片列表
                                        }
                                }
                        }
                }
                // Reached only when every required field passed, so the post always carries them.
                postData()
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                super.onActivityResult(requestCode, resultCode, data)
                // Only successful picker results are handled; a cancelled pick changes nothing.
                if (resultCode == RESULT_OK) {
                        when (requestCode) {
                                PictureConfig.CHOOSE_REQUEST -> {
                                        val localMedias = PictureSelector.obtainMultipleResult(data)
                                        // Clearing here means handle inserts just this batch and
                                        // not earlier ones again.
                                        picBean.clear()
                                        progressDialog.show()
                                        val urlS = ArrayList<String>()
                                        for (localMedia in localMedias) {
                                                // Uses compressPath when it is non-null and path
                                                // otherwise as the path to upload.
                                                val url = if (localMedia!!
                                                                        .compressPath != null
                                                )
                                                        // Uses compressPath when present and path otherwise.
                                                        localMedia.compressPath
                                                else localMedia.path
                                                urlS.add(url)
                                        }
                                        // The callback wraps each returned string in a PicBean and
                                        // hands the grid update to handle rather than changing the
                                        // adapter here.
                                        UpLoadUtil.upLoadArray(urlS, progressDialog) {
                                                for (mS in it) {
                                                        val mPicBean = PicBean()
                                                        mPicBean.pic = mS
                                                        picBean.add(mPicBean)
                                                }
                                                val mMessage = Message.obtain()
                                                // This text is never read; handleMessage reacts to
                                                // any message.
                                                mMessage.obj = "更新图片"
                                                handle.sendMessage(mMessage)
                                        }
                                }
                        }
                }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.activity_new_risk)
                recycler.adapter = adapter
                // The single empty PicBean is the add tile; PicAdapter treats a null pic as "open
                // the picker".
                adapter.addData(PicBean())
                accidentLevelView.click {
                        // The chosen grade is not read back from an activity result; it arrives
                        // through the ChooseAddTruckEvent subscription below.
                        start(AccidentLevelActivity::class.java)
                }
                // Events with an empty grade are ignored; registering with this activity lets
                // onDestroy unregister it.
                Bus
                        .observe<ChooseAddTruckEvent>()
                        .subscribe { event ->
                                if (!event.accidentGrade.isNullOrEmpty()) {
                                        accidentLevelView.setRightText(event.accidentGrade)
                                }
                        }
                        .registerInBus(this)
                // 初始化时间选择器
                popDate = PopDatePick(this, false, false)
                // result holds year, month and day at indices 0 to 2; dateTime is not zero-padded,
                // e.g. "2018-5-12".
                popDate!!.setOnPopItemClick { result ->
                        year = result[0]
                        month = result[1]
                        day = result[2]
                        dateTime = "$year-$month-$day"
                        // The picked day at midnight is compared with the current time, so any
                        // later day is rejected while today is accepted.
                        if (DateUtils.isDateOneBigger(
                                        dateTime + " 00:00:00",
                                        TimeUtils.getNowString()
                                )
                        ) {
                                ToastUtil.show("不能选择比今日大的日期")
                        } else {
                                // With chooseDate still 0 no field is written, so a pick made
                                // before either date view was tapped is dropped.
                                when (chooseDate) {
                                        1 -> {
                                                dateAccidentView.setRightText(dateTime)
                                        }
                                        2 -> {
                                                dateView.setRightText(dateTime)
                                        }
                                }
                        }
                }
                dateView.click {
                        popDate!!.showPopupWindow()
                        // Set right after the popup opens but before the user can pick, so the
                        // result goes to the report date.
                        chooseDate = 2
                }
                dateAccidentView.click {
                        popDate!!.showPopupWindow()
                        // Marks the accident date as the field the next popup pick should fill.
                        chooseDate = 1
                }
                commitTv.click {
                        saveData()
                }
        }

        /**
         * Inner class so it can read maxCount and the activity's adapter field, which is this same
         * instance.
         */
        inner class PicAdapter :
                RecyclerAdapter<PicBean>(R.layout.item_pic_add) {
                override fun convert(
                        helper: BaseViewHolder,
                        item: PicBean
                ) {
                        val image = helper.getView<ImageView>(com.xiaoka.app.R.id.image)
                        val deleteIv = helper.getView<ImageView>(com.xiaoka.app.R.id.deleteIv)
                        // Position captured at bind time and used when the delete icon is tapped.
                        val adapterPosition = helper.adapterPosition
                        deleteIv.click {
                                adapter.remove(adapterPosition)
                                // After a delete, 8 items with a photo last means the add tile had
                                // been trimmed at full size, so it is added back; e.g. 9 photos,
                                // delete one, and 8 photos plus the tile make 9.
                                if (adapter.data.size == maxCount - 1) {
                                        if (!adapter.data[data.size - 1].pic.isNullOrBlank()) {
                                                adapter.addData(PicBean())
                                        }
                                }
                        }
                        // A null pic marks the add tile, which shows the add image and no delete
                        // icon.
                        if (item.pic == null) {
                                image.setImageResource(R.drawable.hx_compose_pic_add)
                                deleteIv.visibility = View.GONE
                        } else {
                                deleteIv.visibility = View.VISIBLE
                                GlideHelper.loadBanner(
                                        mContext, item.pic, image
                                )
                        }
                        image.click {
                                if (item.pic == null) {
                                        // Requests maxCount - data.size + 1 photos, since the add
                                        // tile is not a photo; e.g. 3 photos plus the tile (4
                                        // items) allow 6 more.
                                        PhotoUtil.openPhoto(
                                                activity,
                                                maxCount - data.size + 1
                                        )
                                }
                        }
                }
        }

        override fun onDestroy() {
                super.onDestroy()
                // Releases the subscription that registerInBus tied to this activity in onCreate.
                Bus.unregister(this)
        }
}

/*
 * Builds a handling-progress entry for a loss record and posts it to the server. The entry has a
 * time chosen in a date popup, a required description, an optional mailing company and number, and
 * up to nine photos. Picked photos are uploaded in onActivityResult, each returned address is
 * appended to path, and a Handler message redraws the grid. The commit button runs saveData, which
 * validates the fields, fills an AddInsuranceRecordBean and posts it, finishing on a successful
 * reply. start() supplies the trialId extra that saveData sends as lossId.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.risk

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.AdapterView
import java.util.concurrent.atomic.AtomicInteger

import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.PicAddGridAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddInsuranceRecordBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.view.popup.PopDatePick
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import kotlinx.android.synthetic.main.activity_add_insurance_record.*
import com.luck.picture.lib.config.PictureConfig

class AddRiskProgressActivity : BaseActivity() {
    private var isInsuranceActivity = false
    private var trialId = 0
    private var popDate: PopDatePick? = null /*选择时间弹窗*/

    /**
     * These date parts keep their initial values until the popup reports a selection, and they
     * only feed the label text.
     */
    private var year = "2018"
    private var month = "5"
    private var day = "12"

    private var mGridAdapter: PicAddGridAdapter? = null /* 图片适配器*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_insurance_record)
        initView()
    }

    private var TAG = "AddProgressActivity"

    private fun initPickPhoto() {

        // The adapter gets the same path list, so appending to path and calling
        // notifyDataSetChanged is enough to show new images.
        mGridAdapter = PicAddGridAdapter(this, path)
        this.gridView.adapter = mGridAdapter

        gridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->

            if (position == parent.count - 1) {
                if (path.size != 9) {
                    //启动相册选择器
                    PhotoUtil.openPhoto(activity, 9 - path.size)

                } else {
                    return@OnItemClickListener
                }

            }
        }
    }

    private fun updatePic(pic: String) {

    }

    private fun initView() {

        popDate = PopDatePick(this, false, false)

        popDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            override fun onDateItemSelected(ss: Array<out String>) {

                // The popup array holds year, month and day in that order.
                this@AddRiskProgressActivity.year = ss[0]

                this@AddRiskProgressActivity.month = ss[1]

                this@AddRiskProgressActivity.day = ss[2]

                Log.e(TAG, "date:" + year + month + day)

                // No zero padding is added, so the defaults give the text 2018-5-12.
                chooseTimeView.setValue(year + "-" + month + "-" + day)
            }
        })

        chooseTimeView.setRightClickListener {

            popDate?.showPopupWindow()

        }

        initPickPhoto()

        ClickUtil.click(commitTv) {

            saveData()

        }

    }

    //path 出险图片

    //remark 办理说明
    //time 办理时间

    //mailingConpany 邮寄公司 无必填
    //mailingNember 邮件单号 无必填
    //image 照片封装

    private var addRecordBean = AddInsuranceRecordBean()

    private fun saveData() {

        // The id is read at save time and falls back to 0 when the activity was started without
        // the extra.
        trialId = intent.getIntExtra(TRIAL_ID, 0)
        addRecordBean.lossId = trialId

        // Time is checked before description. The first missing field shows a toast and returns
        // before any request is made.
        if (chooseTimeView.value.isEmpty()) {

            ToastUtil.show("请选择办理时间")
            return
        }

        addRecordBean.setTime(chooseTimeView.value)

        if (dealDescTv.text.isEmpty()) {

            ToastUtil.show("请填写办理说明")
            return
        }
        addRecordBean.remark = dealDescTv.text.toString()

        if (mailCompanyTv.text.isNotEmpty()) {

            addRecordBean.mailingConpany = mailCompanyTv.text.toString()
        }

        if (mailIDTv.text.isNotEmpty()) {

            addRecordBean.mailingNember = mailIDTv.text.toString()
        }

        // Each save starts from an empty list. When photos exist, the bean then holds the path
        // list itself rather than a copy.
        addRecordBean.image = ArrayList<String>()

        if (path.isNotEmpty()) {

            addRecordBean.image = path
        }

        // start() never puts this extra, so it reads as true when the screen is opened that way.
        isInsuranceActivity = intent.getBooleanExtra(IS_INSURANCE_ACTIVITY, true)


        HttpManager.getInstance().post("https://app.example/api/loss/addSchedule", addRecordBean, object : HttpCallBack() {

            override fun onErr() {

            }

            override fun onNext(result: String?) {
                val baseBean = Gson().fromJson(result, BaseBean::class.java)
                // Success shows a toast and closes the screen. Any non-empty server message is
                // shown afterward in every case, so a success can show two toasts.
                if (baseBean.isSuccess) {
                    ToastUtil.show("添加成功")
                    finish()
                }
                if (baseBean.message != null && baseBean.message.isNotEmpty()) ToastUtil.show(baseBean.message)
            }

        })
    }

    /**
     * Holds the uploaded image addresses. It is shared by the grid adapter and the bean sent in
     * saveData.
     */
    private val path = arrayListOf<String>()
    private val postPath = arrayListOf<String>()

    @SuppressLint("HandlerLeak")
    val handle = object : Handler() {
        override fun handleMessage(msg: Message?) {
            mGridAdapter?.notifyDataSetChanged()

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {

                PictureConfig.CHOOSE_REQUEST -> {

                    val result = PictureSelector.obtainMultipleResult(data)
                    // Counts the callbacks still due. The dialog hides only when the last one
                    // brings it to zero, so 3 picks go 3, 2, 1, 0 and hide once.
                    val pending = AtomicInteger(result.size)
                    for (media in result) {

                        var path: String? = null
                        // The compressed file is preferred. The original path is used when the
                        // item is not compressed or its compressed path is null.
                        if (media.isCompressed) {
                            // 压缩图地址为空时使用原图地址
                            path = media.compressPath
                        }

                        if (path == null) path = media.path

                        progressDialog.show()

                        UpLoadUtil.upLoadSingle(path!!, progressDialog) {

                            // The loop's local path shadows the field, so the qualified reference
                            // is needed to append to the shared list.
                            this@AddRiskProgressActivity.path.add(it)

                            var msg = Message.obtain()
                            msg.obj = "更新图片"

                            Log.e(TAG, "出险图片" + it)
                            handle.sendMessage(msg)
                            if (pending.decrementAndGet() == 0) this@AddRiskProgressActivity.progressDialog.hide()
                        }

                    }

                }


            }
        }
    }

    companion object {
        /**
         * These extra keys tie start() to what saveData reads back.
         */
        private val TRIAL_ID = "trialId"
        private val IS_INSURANCE_ACTIVITY = "isInsuranceActivity"

        fun start(context: Context, trialId: Int) {
            val intent = Intent(context, AddRiskProgressActivity::class.java)
            intent.putExtra(TRIAL_ID, trialId)
            context.startActivity(intent)
        }
    }
}

/*
 * Collects one handling record for a trial and posts it as JSON to one of two endpoints. start()
 * puts the trial id and an insurance flag into the intent, and onCreate then wires the date
 * picker, the photo grid and the commit button. Picked photos come back in onActivityResult, where
 * each is uploaded and the string it returns is added to path; path is the list the grid adapter
 * displays and the list saveData copies into the bean. saveData reads both extras, checks the
 * fields, fills addRecordBean and posts it, closing the screen when the server reports success.
 */
package com.eldabex.kachebaoboos.ui.work.truck.insurance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.PicAddGridAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddInsuranceRecordBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.view.popup.PopDatePick

import kotlinx.android.synthetic.main.activity_add_insurance_record.*

/**
 * describe:添加办理记录
 */
class AddInsuranceRecordActivity : BaseActivity() {

    // Built over path, so notifyDataSetChanged is enough to show newly uploaded images.
    private var mGridAdapter: PicAddGridAdapter? = null
    private var popDate: PopDatePick? = null
    private var trialId = 0
    // Overwritten by each date pick; chooseTimeView is only filled from the picker callback, so
    // these starting values are never shown by this code.
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    private var TAG = "AddProgressActivity"



    private fun initPickPhoto() {
        mGridAdapter = PicAddGridAdapter(this,path)
        gridView.adapter = mGridAdapter
        gridView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
                // Opens the photo picker only for a tap on the last child and only while fewer
                // than nine images are held; it requests the remaining slots, e.g. 3 held gives up
                // to 6 more.
                if (position == adapterView.childCount -1 && path.size != 9) {
                    PhotoUtil.openPhoto(activity, 9-path.size)
                }
            }
        }
    }

    private var isInsuranceActivity = false

    private fun initView() {
        //日期选择
        popDate = PopDatePick(this, false, false)
        popDate?.let {
            it.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
                override fun onDateItemSelected(ss: Array<String?>?) {
                    // The picker hands back year, month and day at indexes 0 to 2; they are joined
                    // with dashes without padding, e.g. 2018, 5, 12 gives "2018-5-12".
                    year = ss!![0]!!
                    month = ss!![1]!!
                    day = ss!![2]!!
                    Log.e(TAG,"date:$year$month$day")
                    chooseTimeView.value = "$year-$month-$day"
                }

            })
        }
        //选择时间
        chooseTimeView.setRightClickListener {
            popDate?.showPopupWindow()
        }
        //选择照片
        initPickPhoto()
        //发布
        ClickUtil.click(commitTv) { saveData() }
    }

    // One bean is reused across commit taps; the mailing fields are only assigned when non-empty,
    // so a value from an earlier tap stays if the field is later cleared.
    private var addRecordBean = AddInsuranceRecordBean()

    //操作
    private fun saveData() {
        // Read on each commit; a missing extra gives 0.
        trialId = intent.getIntExtra(TRIAL_ID, 0)
        addRecordBean.trialId = trialId
        //时间
        if (chooseTimeView.value.isNotEmpty()) {
            addRecordBean.time = chooseTimeView.value
        } else {
            ToastUtil.show("请选择办理时间")
            return
        }
        //办理说明
        if (dealDescTv.text.isNotEmpty()) {
            addRecordBean.remark = dealDescTv.text.toString()
        } else {
            ToastUtil.show("请填写办理说明")
            return
        }
        //邮寄公司和单号
        if (mailCompanyTv.text.isNotEmpty()) {
            addRecordBean.mailingConpany = mailCompanyTv.text.toString()
        }
        if (mailIDTv.text.isNotEmpty()) {
            addRecordBean.mailingNember = mailIDTv.text.toString()
        }
        // Ensures image is an empty list rather than unset when no photos were uploaded.
        addRecordBean.image = arrayListOf()
        if (path.isNotEmpty()) {
            addRecordBean.image = path
        }

        val utoken = Prefrence.getUtoken()
        val usrId = Prefrence.getUsrId()
        // Defaults to true when the extra is absent, which selects the insurance endpoint; false
        // selects the license one.
        isInsuranceActivity =
                intent.getBooleanExtra(IS_INSURANCE_ACTIVITY, true) //是否是保险，如果不是想保险就是审证
        val url: String
        url = if (isInsuranceActivity)
            "https://app.backend.example/api/insurance/addTrialSchedule?userId=$usrId&uToken=$utoken&url=https://app.backend.example"
        else
            "https://app.backend.example/api/license/addTrialSchedule?userId=$usrId&uToken=$utoken&url=https://app.backend.example"
        HttpClient.getInstance().post(url, addRecordBean, object : HttpCallBack() {
            override fun onNext(t: String?) {
                // On success a toast is shown and the screen finishes; any non-empty server
                // message is then shown as well, so success can produce two toasts.
                val bean = Gson().fromJson(t, BaseBean::class.java)
                if (bean.isSuccess) {
                    ToastUtil.show("添加成功")
                    finish()
                }
                if (!bean.message.isNullOrEmpty()) {
                    ToastUtil.show(bean.message)
                }
            }

            override fun onErr() {}
        })
    }

    private fun updatePic(pic: String?) {

    }

    private val path = ArrayList<String>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)

                    // Each selected item is uploaded on its own, using the compressed file when
                    // one exists.
                    for (media in selectList) {
                        //use the compressed file when there is one, otherwise the original path
                        val compressPath = if (media.isCompressed && media.compressPath != null)
                            media.compressPath else media.path
                        UpLoadUtil.upLoadSingle(compressPath, progressDialog) {
                            path.add(it)
                            //这里放必须的更新UI的代码
                            val message = Message.obtain()
                            message.obj = "更新图片"
                            Log.e(TAG, "出险图片$it")
                            handle.sendMessage(message)
                        }

                    }

                }
            }
        }
    }

    //这里处理需要更新UI的返回
    val handle = object : Handler() {
        // The message content is ignored; any message just refreshes the grid.
        override fun handleMessage(msg: Message?) {
            mGridAdapter?.notifyDataSetChanged()
        }
    }


    companion object {
        private const val TRIAL_ID = "trialId"
        private const val IS_INSURANCE_ACTIVITY = "isInsuranceActivity"
        /**
         * These extras are read back by saveData on every commit, not in onCreate.
         */
        fun start(context: Context, trialId: Int,isInsuranceActivity:Boolean) {
            val intent = Intent(context, AddInsuranceRecordActivity::class.java)
            intent.putExtra(TRIAL_ID, trialId)
            intent.putExtra(IS_INSURANCE_ACTIVITY, isInsuranceActivity)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_insurance_record)
        initView()
    }
}

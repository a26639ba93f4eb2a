/*
 * Handles the server reply after AddDriverBaseInfoActivity posts a driver's base info. Both
 * callbacks dismiss the activity's progress dialog. A reply broadcasts a refresh event. On success
 * it stores the returned id, shows a warning dialog with the entered name and confirm and cancel
 * actions bound to this callback, and relabels the commit button. On failure it only toasts a
 * non-empty server message.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.widget.EditText
import android.widget.TextView

import com.google.gson.Gson
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.event.NoticeRefreshEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class PostDriverInfoCallback(val activity: AddDriverBaseInfoActivity) : HttpCallBack() {

    override fun onErr() {
        activity.apply {
            progressDialog.dismiss()
        }
    }

    override fun onNext(result: String?) {
        activity.progressDialog.dismiss()
        val bean = Gson().fromJson(result, BaseBean::class.java)
        // Posted before the success check, so listeners reload even when the server rejects the
        // submission.
        EventBus.getDefault().post(NoticeRefreshEvent("AddDriver"))
        if (bean.isSuccess) {
            activity.apply {
                val json = JSONObject(result)
                // Read from the raw JSON rather than from BaseBean; a missing or non-numeric id
                // stores 0.
                mCardUserId = json.optInt("id", 0)
                val nameEt = findViewById<EditText>(R.id.nameEdit)
                ListDialogUtil.showWarning(this,
                        nameEt.text.toString(),
                        "",
                        "",
                        "",
                        ConfirmAction(this@PostDriverInfoCallback),
                        CancelAction(this@PostDriverInfoCallback))
                val commitTv = findViewById<TextView>(R.id.commitTv)
                commitTv.text = "去录入车辆信息"
            }
        } else if (!bean.message.isNullOrEmpty()) {
            ToastUtil.show(bean.message)
        }
    }
}
